/*
 * Shows a full-width dialog pinned to the bottom of the screen that offers album, camera or
 * cancel. The caller registers optional callbacks before showing it. onCreateView styles the
 * window and inflates the layout, onViewCreated wires the three buttons, and each button closes
 * the dialog.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogSelectPicBinding

class SelectPicDialog : DialogFragment() {
    lateinit var binding: DialogSelectPicBinding
    /**
     * Null until the caller sets it, and it is held only in this instance; while it is null, a tap
     * on the matching button just dismisses the dialog.
     */
    private var selectAlbumListener: (() -> Unit)? = null
    private var selectCameraListener: (() -> Unit)? = null

    fun setSelectAlbumListener(listener: () -> Unit) {
        selectAlbumListener = listener
    }

    fun setSelectCameraListener(listener: () -> Unit) {
        selectCameraListener = listener
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The ?. calls skip all window styling when the fragment has no dialog.
        dialog?.window?.apply {
            decorView.apply { setPadding(0, 0, 0, 0) }
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                windowAnimations = R.style.BottomDialog // 添加动画
            }
            // Writing the params object back through the setter makes the window apply the changed
            // gravity, size and animation.
            attributes = attributes
            // Without this, the default dialog frame would draw behind the layout's own
            // background.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 改成透明背景
        }
        dialog?.setCanceledOnTouchOutside(true) // 触控dialog外部消失
        binding = DialogSelectPicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs before dismiss() is called.
        binding.tvAlbum.setOnClickListener {
            selectAlbumListener?.invoke()
            dismiss()
        }
        binding.tvCamera.setOnClickListener {
            selectCameraListener?.invoke()
            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
