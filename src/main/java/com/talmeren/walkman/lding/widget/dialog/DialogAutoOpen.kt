/*
 * Offers to switch on automatic navigation once the user is inside the scenic area. Confirm posts
 * EventMessage(17) on the default EventBus and dismisses; cancel only dismisses. The companion's
 * dialogFragment field keeps one instance alive at a time: getInstance fills it and returns the
 * new fragment only when it is null, and onDismiss and onDestroyView clear it. The companion's
 * isEn flag, set by getInstance, decides at view setup whether English texts overwrite the
 * layout's own.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import org.greenrobot.eventbus.EventBus

class DialogAutoOpen : DialogFragment(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        getDialog()?.let {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.setCanceledOnTouchOutside(false)
            // With both cancel routes disabled, the dialog stays up until one of the two buttons
            // is pressed.
            it.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_auto_open, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view: View = this.view!!
        val commitView = view.findViewById<View>(R.id.tv_commit) as TextView
        val cancelView = view.findViewById<View>(R.id.tv_cancel) as TextView
        if (isEn) {
            (view.findViewById<View>(R.id.tv_tips) as TextView).text = "Tips"
            (view.findViewById<View>(R.id.tv_content) as TextView).text =
                "You are already within the scenic area. Do you want to turn on the automatic navigation mode?"
            commitView.text = "Confirm"
            cancelView.text = "Cancel"
        }
        commitView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_cancel) {
            this.dismiss()
        } else if (v.id == R.id.tv_commit) {
            // Event code 17 goes to subscribers of the default bus before the dialog closes.
            EventBus.getDefault().post(EventMessage(17))
            this.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Here the field is cleared after the superclass call rather than before it; either way it
        // is null once onDismiss returns.
        super.onDismiss(dialog)
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Unlike in the sibling dialogs, this field is public, so code outside the class can read
         * or reset the guard directly.
         */
        var dialogFragment: DialogAutoOpen? = null
        private var isEn = false
        /**
         * 获取单例
         */
        fun getInstance(context: Context?, isEn: Boolean = false): DialogAutoOpen? {
            // Example: with no dialog held, a call returns a new fragment; a repeat call before it
            // is dismissed returns null, but it still updates isEn.
            this.isEn = isEn
            if (dialogFragment == null) {
                dialogFragment = DialogAutoOpen()
                return dialogFragment
            }
            return null
        }
    }
}
