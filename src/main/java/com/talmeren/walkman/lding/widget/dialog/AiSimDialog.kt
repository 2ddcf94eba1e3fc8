/*
 * Shows a fixed-size, untitled dialog with a description and two buttons. getInstance stores the
 * text in the fragment arguments, so the text comes back when the dialog is recreated.
 * onCreateView inflates the binding, and onViewCreated fills in the text and wires up the buttons.
 * onResume sets the window size every time the dialog comes back to the foreground.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogSimBinding
import me.jessyan.autosize.utils.AutoSizeUtils

class AiSimDialog : DialogFragment() {

    var okListener: (() -> Unit)? =null
    /**
     * Assigned in onCreateView, so it may only be read from onViewCreated onward.
     */
    lateinit var bind: DialogSimBinding

    override fun onResume() {
        super.onResume()
        dialog!!.window?.setLayout(
            AutoSizeUtils.dp2px(activity, 280f),
            AutoSizeUtils.dp2px(activity, 156.5f)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    companion object {
        fun getInstance(desc: String?): AiSimDialog {
            val dialog = AiSimDialog()
            val bundle = Bundle()
            bundle.putString("desc", desc)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bind = DialogSimBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.tvDes.text = arguments?.getString("desc")

        bind.aiStop.setOnClickListener {
            // invoke returns Unit, which is never null, so dismiss runs only when no listener is
            // set. A listener that wants the dialog closed must dismiss it itself.
            okListener?.invoke() ?: this.dismiss()
        }
        bind.aiCancel.setOnClickListener {
            this.dismiss()
        }
    }

    fun setConfirmListener(confirmListener: () -> Unit) {
        this.okListener = confirmListener
    }

}
