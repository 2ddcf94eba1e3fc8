/*
 * Generic confirm dialog. The title and description travel in the arguments Bundle, while every
 * other option lives in plain fields set through the setter methods. onViewCreated reads those
 * fields once, so they must be set before the view is created. Because they are not in the Bundle,
 * a fragment rebuilt by the system comes back with their defaults.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogAiAllBinding
import com.talmeren.walkman.lding.utils.setVisible

class AiDialogFragment : DialogFragment() {
    var tipIconVisible = false
    var cancelViewVisible = false
    var canceledOnTouchOutside = false
    var okListener: (() -> Unit)? = null
    var cancelText = ""
    var confirmText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    lateinit var bind: DialogAiAllBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned here; reading bind before onCreateView throws because it is lateinit.
        bind = DialogAiAllBinding .inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("title")
        val desc = arguments?.getString("desc")
        bind.tvTitle.text = title
        bind.tvDesc.text = desc
        // The title is hidden when null or empty. The description is set as given, even if null.
        bind.tvTitle.setVisible(!(title.isNullOrEmpty()))
        // An empty string keeps the button text from the layout.
        if (cancelText.isNotEmpty()) {
            bind.tvCancel.text = cancelText
        }
        if (confirmText.isNotEmpty()) {
            bind.confirmView.text = confirmText
        }
        // With a listener set, confirm only invokes it and does not dismiss, so the listener must
        // close the dialog itself. Without a listener, confirm just dismisses.
        bind.confirmView.setOnClickListener {
            if (okListener != null) {
                okListener?.invoke()
            } else {
                dismiss()
            }
        }
        bind.alertView.setVisible(tipIconVisible)
        // When the flag is true, touches outside stop cancelling the dialog. When it is false, the
        // dialog's default is left unchanged.
        if (canceledOnTouchOutside) {
            dialog?.setCanceledOnTouchOutside(false)
        }
        bind.cancelView.setVisible(cancelViewVisible)
        bind.cancelView.setOnClickListener {
            dismiss()
        }
    }

    fun setTipIconVisible() {
        tipIconVisible = true
    }

    fun setCancelTouch() {
        canceledOnTouchOutside = true
    }

    fun setCancelVisible() {
        cancelViewVisible = true
    }

    fun setBottomText(cancelText: String, confirmText: String) {
        this.cancelText = cancelText
        this.confirmText = confirmText
    }

    fun setConfirmListener(confirmListener: () -> Unit) {
        okListener = confirmListener
    }

    companion object {
        /**
         * desc may be null. An empty title hides the title view.
         */
        fun getInstance(title: String, desc: String?): AiDialogFragment {
            val dialog = AiDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("desc", desc)
            dialog.arguments = args
            return dialog
        }
    }
}
