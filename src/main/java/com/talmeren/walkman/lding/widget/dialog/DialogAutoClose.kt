/*
 * Shows a confirmation prompt that can only be closed through its two buttons: confirm posts
 * EventMessage(9) on the default EventBus and then dismisses, while cancel only dismisses. The
 * companion object holds at most one instance at a time. It hands out a new fragment only while
 * its field is null, and onDismiss and onDestroyView clear that field again. The language flag
 * passed to getInstance is stored in the companion and read later in onActivityCreated, so it
 * applies to whichever instance builds its view next.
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

class DialogAutoClose : DialogFragment(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getDialog is null when the fragment is shown embedded rather than as a dialog, and these
        // settings are then skipped. When a dialog exists, turning off outside-touch and back-key
        // cancelling leaves the buttons as the only way out.
        getDialog()?.let {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_auto_close, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view: View = this.view!!
        val commitView = view.findViewById<View>(R.id.tv_commit_logout) as TextView
        val cancelView = view.findViewById<View>(R.id.tv_cancel_logout) as TextView
        // When the flag is false, the texts defined in the layout stay as they are.
        if (isEn) {
            (view.findViewById<View>(R.id.tv_tips) as TextView).text = "Tips"
            (view.findViewById<View>(R.id.tv_content) as TextView).text =
                "You are in automatic navigation mode. Are you sure you want to exit ?"
            commitView.text = "Confirm to exit"
            cancelView.text = "Cancel"
        }
        commitView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_cancel_logout) {
            this.dismiss()
        } else if (v.id == R.id.tv_commit_logout) {
            EventBus.getDefault().post(EventMessage(9))
            this.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the field lets the next getInstance call create a fresh dialog.
        dialogFragment = null
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    companion object {
        private var dialogFragment: DialogAutoClose? = null
        private var context: Context? = null
        private var isEn = false
        /**
         * Returns null while an instance is held, so a second call before dismissal gives nothing
         * to show and callers must check for null.
         */
        fun getInstance(context: Context?, isEn: Boolean = false): DialogAutoClose? {
            this.isEn = isEn
            this.context = context?.applicationContext
            if (dialogFragment == null) {
                dialogFragment = DialogAutoClose()
                return dialogFragment
            }
            return null
        }
    }
}
