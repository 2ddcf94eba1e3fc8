/*
 * Shows a bottom sheet with two share choices and a cancel button, and reports the chosen choice
 * as an integer through retryListener. A companion field holds the current instance, so
 * getInstance hands out at most one dialog at a time. onDismiss and onDestroyView clear that field
 * so the next call can build a new one.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.setVisible
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * isShow is a constructor value, not a Bundle argument, and decides whether the second share
 * option is visible.
 */
class TravelWXChatShareDialog(val isShow:Boolean = true) : DialogFragment() {

    var retryListener: ((type: Int) -> Unit)? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        dialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AutoSizeUtils.dp2px(activity, 267f)
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_travel_whchat_share, container, false)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // The first option reports type 0 and the second type 1. Each one then dismisses, which
        // also clears the held instance.
        view.findViewById<TextView>(R.id.tv_share_wxchat).setOnClickListener {
            retryListener?.invoke(0)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_share_wxchat_pyq).setVisible(isShow)
        view.findViewById<TextView>(R.id.tv_share_wxchat_pyq).setOnClickListener {
            retryListener?.invoke(1)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        return view
    }


    fun setConfirmListener(confirmListener: (type: Int) -> Unit) {
        retryListener = confirmListener
    }

    companion object {
        private var dialogFragment: TravelWXChatShareDialog? = null
        fun getInstance(
            isShow: Boolean= true
        ): TravelWXChatShareDialog? {
            // Returns null while an earlier instance is still alive, so callers must handle null;
            // this keeps two sheets from showing at once.
            if (dialogFragment == null) {
                dialogFragment = TravelWXChatShareDialog(isShow)
                return dialogFragment
            }
            return null
        }
    }
}
