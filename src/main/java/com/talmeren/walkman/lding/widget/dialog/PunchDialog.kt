/*
 * Shows a full-screen card that lets the user share or save a snapshot of a punch record showing
 * their avatar, their name, today's date and the images passed to setData. Callers get the dialog
 * from getInstance, call setData before the view is created and register a callback with
 * setConfirmListener. onCreateView then reads the stored fields and wires the buttons. Each action
 * button draws re_share_view into a bitmap and either hands it to the callback with a type code or
 * saves it to the gallery after a storage permission check.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.BitmapSaveToGalleryUtils
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.img.RoundImageView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class PunchDialog : DialogFragment() {
    /**
     * These are filled only by setData and read once in onCreateView, so values set after the view
     * exists do not appear until the view is recreated.
     */
    private var punchImg = ""
    private var punchName = ""
    private var shareImg = ""

    /**
     * Receives the captured card and a type code: 0 from the punch_wechat button and 1 from
     * punch_moments. While this is null, those taps still capture a bitmap but deliver it nowhere.
     */
    var retryListener: ((shareImg: Bitmap, type: Int) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the static reference here and in onDestroyView lets the next getInstance call
        // build a new dialog instead of returning null.
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onResume() {
        super.onResume()
        // -1 is MATCH_PARENT, so the window fills the screen in both directions. This is set in
        // onResume because the dialog window exists by then.
        requireDialog().window?.setLayout(-1, -1)
    }

    fun setData(punchImg: String, punchName: String, shareImg: String) {
        this.punchImg = punchImg
        this.punchName = punchName
        this.shareImg = shareImg
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_punch_share,container,false)
        dialog?.window?.setGravity(Gravity.CENTER)
        val re_share = view.findViewById<RelativeLayout>(R.id.re_share_view)
        val iv_close = view.findViewById<ImageView>(R.id.punch_close)
        val iv_head = view.findViewById<CircleImageView>(R.id.punch_header)
        val tv_name= view.findViewById<TextView>(R.id.tv_dialog_punch_name)
        val tv_time = view.findViewById<TextView>(R.id.tv_punch_time)
        val iv_punch = view.findViewById<RoundImageView>(R.id.im_punch)
        val tv_punch_name= view.findViewById<TextView>(R.id.tv_punch_name)
        val shareImage = view.findViewById<ImageView>(R.id.share_img)
        Glide.with(shareImage.context).load(shareImg).into(shareImage)
        Glide.with(iv_head.context).load(GlobalLiveData.userInfoLiveData.value?.headUrl?:"").into(iv_head)
        tv_name.text = GlobalLiveData.userInfoLiveData.value?.userName?:""
        tv_time.text = DateUtil.getSysDate()
        Glide.with(iv_punch.context).load(punchImg).into(iv_punch)
        tv_punch_name.text = "扫码试听$punchName"+"景区讲解"
        view.findViewById<TextView>(R.id.punch_wechat).setOnClickListener {
            // The close icon is hidden for the capture and shown again afterwards, which keeps it
            // out of the snapshot if it sits inside re_share_view.
            gone(iv_close)
            // RGB_565 drops alpha and uses half the memory per pixel of ARGB_8888. drawToBitmap
            // needs a laid-out view, which holds once the button can be clicked.
            val screenShot: Bitmap = re_share.drawToBitmap(Bitmap.Config.RGB_565)
            retryListener?.invoke(screenShot,0)
            visible(iv_close)
        }
        view.findViewById<TextView>(R.id.punch_moments).setOnClickListener {
            gone(iv_close)
            val screenShot: Bitmap = re_share.drawToBitmap(Bitmap.Config.RGB_565)
            retryListener?.invoke(screenShot,1)
            visible(iv_close)
        }
        view.findViewById<TextView>(R.id.punch_save).setOnClickListener {
            gone(iv_close)
            val screenShot: Bitmap = re_share.drawToBitmap(Bitmap.Config.RGB_565)
            savePhoto(screenShot)
            visible(iv_close)
        }
        iv_close.setOnClickListener {
            dismiss()
        }
        return view
    }

    fun setConfirmListener(confirmListener: ((shareImg: Bitmap, type: Int) -> Unit)) {
        this.retryListener = { shareImg, type ->
            confirmListener.invoke(shareImg, type)
        }
    }

    private fun savePhoto(screenShot: Bitmap) {
        // If storage access is already granted, the bitmap is saved at once. Otherwise
        // XXPermissions requests it, with an interceptor that shows the given explanation text.
        if (XXPermissions.isGranted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            BitmapSaveToGalleryUtils.saveBitmap(requireContext(), screenShot)
        } else {
            XXPermissions.with(requireContext()).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(PermissionInterceptor("旅途随身听申请存储权限，用于提供图片保存服务"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // The bitmap is saved only when every requested permission was granted.
                        if (all) {
                            BitmapSaveToGalleryUtils.saveBitmap(requireContext(), screenShot)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // never is true for a permanent denial. In that case the user is sent to
                        // the app's permission settings, while a plain denial only shows a toast.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(requireContext(), permissions)
                        } else {
                            ToastUtils.show("获取权限失败")
                        }
                    }
                })
        }
    }
    companion object {
        private var dialogFragment: PunchDialog? = null
        /**
         * Builds a dialog only when none is held. While one exists this returns null, so callers
         * must check for null, which prevents a second copy from being shown.
         */
        fun getInstance(): PunchDialog? {
            if (dialogFragment == null) {
                dialogFragment = PunchDialog()
                return dialogFragment
            }
            return null
        }
    }
}
