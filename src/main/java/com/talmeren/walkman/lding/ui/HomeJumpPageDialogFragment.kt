/*
 * Shows one popup detail as a full-screen image dialog. getInstance stores the detail in the
 * arguments under the data key, and onViewCreated reads it back, loads its imgUrl with Glide and
 * wires the two clicks. Tapping the image passes the detail to retryListener, and the close button
 * dismisses the dialog. onResume reshapes the window on every resume so it fills the screen with a
 * transparent background, no padding and no animation. If the arguments hold no detail, no image
 * is loaded and no click handlers are set.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.DialogHomeJumpPageBinding
import com.talmeren.walkman.lding.entity.HomePopupData

class HomeJumpPageDialogFragment : DialogFragment() {
    lateinit var homeJumpPageBinding : DialogHomeJumpPageBinding
    var data : HomePopupData.PopupActivityDetail? = null

    /**
     * Set through setConfirmListener. While it is null, image taps do nothing.
     */
    var retryListener: ((data: HomePopupData.PopupActivityDetail) -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Touches outside the content do not close the dialog, so only the close button dismisses
        // it.
        dialog?.setCanceledOnTouchOutside(false)
        homeJumpPageBinding = DialogHomeJumpPageBinding.inflate(inflater,container,false)
        return homeJumpPageBinding.root
    }

    override fun onResume() {
        super.onResume()
        // When there is no dialog, the window setup is skipped.
        val window: Window? = dialog?.window
        window?.run {
            // The decor padding is removed so the content reaches the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams: WindowManager.LayoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.windowAnimations = 0 // 取消过渡动画效果
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The changed attributes only take effect once they are set back on the window.
            setAttributes(layoutParams)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data = arguments?.getParcelable<HomePopupData.PopupActivityDetail>("data")
        data?.let { popupData ->
            Glide.with(requireActivity()).load(popupData.imgUrl).into(homeJumpPageBinding.jumpPageBg)

            homeJumpPageBinding.jumpPageBg.setOnClickListener {
                retryListener?.invoke(popupData)
            }

            homeJumpPageBinding.jumpPageClose.setOnClickListener {
                // This dismiss does not throw if the host state is already saved.
                dismissAllowingStateLoss()
            }
        }
    }

    fun setConfirmListener(confirmListener: ((data: HomePopupData.PopupActivityDetail) -> Unit)) {
        retryListener = confirmListener
    }

    companion object{
        fun getInstance(data: HomePopupData.PopupActivityDetail) : HomeJumpPageDialogFragment{
            val homeJumpPageDialogFragment = HomeJumpPageDialogFragment()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated.
            bundle.putParcelable("data",data)
            homeJumpPageDialogFragment.arguments = bundle

            return homeJumpPageDialogFragment
        }
    }
}
