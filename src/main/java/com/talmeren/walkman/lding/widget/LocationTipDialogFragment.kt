/*
 * Shows a centered dialog that asks the user to confirm a location step, and what confirming does
 * depends on the int stored by getInstance. Cancel and close only dismiss the dialog. Confirm
 * dismisses it first and then either requests both location permissions through XXPermissions or
 * opens the page that Permissionly.getLocationServicePage returns. When every permission is
 * granted, the location count in LoadingApp is reset and BDLocationUtils is asked for a location.
 * Create the dialog through getInstance so that the argument exists.
 */
package com.talmeren.walkman.lding.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.databinding.DialogLocationTipBinding
import com.talmeren.walkman.lding.entity.VIPSale
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class LocationTipDialogFragment : DialogFragment() {
    lateinit var binding: DialogLocationTipBinding

    var data: VIPSale.Content? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window exists by this point. A transparent background and WRAP_CONTENT let the
        // inflated layout decide the dialog's look and size. Reassigning attributes at the end
        // applies the edited copy.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp: WindowManager.LayoutParams = attributes
            lp.gravity = Gravity.CENTER
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = lp
        }
        dialog?.setCanceledOnTouchOutside(false)

        binding = DialogLocationTipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when no arguments were set, and then confirm only dismisses the dialog. If
        // a bundle exists without the key, getInt returns 0 and the permission branch runs.
        val penmType = arguments?.getInt("penmType")

        binding.tvCancel.setOnClickListener {
            //点击处理事件
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            //点击处理事件
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            //点击确认事件
            val hostActivity = requireActivity()
            dismiss()
            when (penmType) {
                0 -> {
                    XXPermissions.with(this@LocationTipDialogFragment)
                        .permission("android.permission.ACCESS_COARSE_LOCATION")
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .interceptor(PermissionInterceptor("旅途随身听申请位置信息权限，用于获取您的位置并提供附近景点"))
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                // Runs only if both coarse and fine location were granted. A
                                // partial grant, such as coarse only, does nothing here.
                                if (all) {
                                    LoadingApp.setLocationCount(0)
                                    BDLocationUtils.get().requestLocation()
                                }
                            }

                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                // never is true when the user denied permanently. The denied
                                // permissions are passed on so that the system settings page can
                                // be opened for them.
                                if (never) {
                                    ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(
                                        hostActivity,
                                        permissions
                                    )
                                } else {
                                    ToastUtils.show("获取权限失败")
                                }
                            }
                        })
                }
                1 -> {
                    // Type 1 skips the permission request. Any value other than 0 or 1 only
                    // dismisses.
                    Permissionly.getLocationServicePage(requireContext())
                }
            }
        }
    }

    companion object {
        /**
         * Stores penmType in the arguments so that onViewCreated can read it back, including after
         * the fragment is recreated.
         */
        fun getInstance(penmType: Int): LocationTipDialogFragment {
            val fragment = LocationTipDialogFragment()
            val bundle = Bundle()
            bundle.putInt("penmType", penmType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
