/*
 * Shows a bottom dialog with two share targets and a cancel button. Tapping a target calls
 * retryListener with 0 or 1 and then dismisses the dialog. Instances come from getInstance, which
 * returns null while one is already held, and the dismiss and view-destroy callbacks free that
 * slot.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.talmeren.walkman.R

import me.jessyan.autosize.utils.AutoSizeUtils

class WXChatShareDialog : DialogFragment() {
    /**
     * Receives 0 for tv_share_wxchat and 1 for tv_share_wxchat_pyq. When it is null, taps only
     * close the dialog.
     */
    var retryListener: ((Int) -> Unit)? = null

    companion object {
        private var dialogFragment: WXChatShareDialog? = null
        fun getInstance(): WXChatShareDialog? {
            if (dialogFragment == null) { // 如果dialogFragment为空
                dialogFragment = WXChatShareDialog() // 新建一个dialogFragment
                return dialogFragment // 并返回dialogFragment
            }
            return null // 如果 dialogFragment 不为空，则表示它已经被创建，返回null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogFragment = null // 检测到退出时将它置空
    }

    override fun onDestroyView() {
        dialogFragment = null // 检测到退出时将它置空
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Full width and 150dp tall, set once the window exists.
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(activity, 150.toFloat()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_whchat_share, container, false)
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
        }
        view.findViewById<TextView>(R.id.tv_share_wxchat).setOnClickListener {
            // The listener runs before dismiss, so it still sees the fragment attached.
            retryListener?.invoke(0)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_share_wxchat_pyq).setOnClickListener {
            retryListener?.invoke(1)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        return view
    }

    /**
     * Same effect as assigning retryListener directly.
     */
    fun setConfirmListener(confirmListener: (Int) -> Unit) {
        this.retryListener = confirmListener
    }
}
