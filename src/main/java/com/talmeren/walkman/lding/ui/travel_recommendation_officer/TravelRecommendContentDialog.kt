/*
 * Shows a full-screen dialog with a travel poster, user icon, QR image and text, and lets the user
 * share or save a snapshot of it. The companion object keeps the most recent PosterListData and at
 * most one tracked instance. getInstance stores the data on every call but returns a new dialog
 * only when no instance is tracked, and onDismiss and onDestroyView clear that slot. onCreateView
 * loads the stored data and wires the buttons. The share buttons hand a bitmap of reSaveView to
 * retryListener with type 1 or 2 and leave the sharing to the caller, while the save button goes
 * through savePhoto's storage-permission check.
 */
package com.talmeren.walkman.lding.ui.travel_recommendation_officer

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogTravelRecommendContentBinding
import com.talmeren.walkman.lding.net.travel_recommend.PosterListData
import com.talmeren.walkman.lding.utils.BitmapSaveToGalleryUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 *
 * @Description : TravelRecommendContentDialog
 */
class TravelRecommendContentDialog : DialogFragment() {
    companion object {

        private var dialogFragment: TravelRecommendContentDialog? = null
        private var shareData: PosterListData? = null

        /**
         * Example: calling this twice before the first dialog is dismissed stores the second data
         * but returns null, so callers must handle null; the already-open dialog keeps the content
         * it has already bound.
         */
        fun getInstance( shareData: PosterListData, ):  TravelRecommendContentDialog? {
            this.shareData = shareData
            //设置个标识，防止重复创建dialog
            if (dialogFragment == null) {
                dialogFragment = TravelRecommendContentDialog()
                return dialogFragment
            } else {
                return null
            }
        }
    }

    private lateinit var binding: DialogTravelRecommendContentBinding
    /**
     * If no listener was set, the share buttons still render a bitmap but nothing further happens.
     */
    var retryListener: ((type: Int, drawToBitmap: Bitmap) -> Unit)? = null
    fun setConfirmListener(confirmListener: ((type: Int, drawToBitmap: Bitmap) -> Unit)) {
        retryListener = confirmListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the slot here lets the next getInstance call create a fresh dialog.
        dialogFragment = null
    }

    override fun onDestroyView() {
        // Cleared before super as well, so view teardown also frees the slot.
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onResume() {
        super.onResume()

        // Done in onResume because the dialog window exists by then; MATCH_PARENT in both
        // directions makes the dialog fill the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogTravelRecommendContentBinding.inflate(inflater, container, false)
        dialog?.window?.setGravity(Gravity.CENTER)
        // Missing fields fall back to an empty string; only the poster has a placeholder drawable.
        Glide.with(this).load(shareData?.posterImg?:"").placeholder(R.drawable.default_image).into(binding.shareRoundImg)
        Glide.with(this).load(shareData?.userIcon?:"").into(binding.shareHeard)
        Glide.with(this).load(shareData?.qrLink?:"").into(binding.wxminiCode)
        binding.shareContentStr.text = shareData?.content?:""

        binding.tvShareWxchat.setOnClickListener {
            // Snapshots the reSaveView container, so the shared image is the composed poster
            // rather than a single image view.
            val bitmap2 = binding.reSaveView.drawToBitmap(Bitmap.Config.RGB_565)
            retryListener?.invoke(1, bitmap2)
        }
        binding.tvShareWxchatPyq.setOnClickListener {
            val bitmap2 = binding.reSaveView.drawToBitmap(Bitmap.Config.RGB_565)
            retryListener?.invoke(2, bitmap2)
        }
        binding.tvShareSave.setOnClickListener {
            val bitmap2 = binding.reSaveView.drawToBitmap(Bitmap.Config.RGB_565)
            savePhoto(bitmap2)
        }
        binding.dialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        return binding.root
    }


    private fun savePhoto(bitmap2: Bitmap) {
        // If already granted, the dialog saves and dismisses at once; otherwise it requests the
        // permission through the interceptor with a rationale message.
        if (XXPermissions.isGranted(
                requireActivity(),
                Permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            BitmapSaveToGalleryUtils.saveBitmap(requireActivity(), bitmap2)
            dismiss()
        } else {
            XXPermissions.with(requireActivity())
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(PermissionInterceptor("旅途随身听申请存储权限，用于提供图片保存服务"))
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // Saves only if every requested permission was granted; otherwise the
                        // dialog stays open.
                        if (all) {
                            BitmapSaveToGalleryUtils.saveBitmap(requireActivity(), bitmap2)
                            dismiss()
                        }

                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                        // When never is true the denial is permanent, so the settings page is
                        // opened for the denied permissions; the bitmap is not saved, and the user
                        // must tap save again after granting.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(requireActivity(), permissions)
                        } else {
                            ToastUtils.show("获取权限失败")
                        }

                    }

                })
        }
    }

}
