/*
 * Asks for confirmation before leaving automatic navigation so that continuous playback can
 * proceed. Confirm posts EventMessage(16) to the default EventBus and dismisses; cancel only
 * dismisses. Creation is gated by the companion's dialogFragment field, which getInstance fills
 * only when it is empty and which onDismiss and onDestroyView reset to null. English texts replace
 * the layout's strings when the companion's isEn flag, written by the latest getInstance call, is
 * true at the time the view is wired up.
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

class DialogAutoCloseContinue : DialogFragment(), View.OnClickListener {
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
            it.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_auto_close_continue, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The non-null assertion relies on onCreateView having returned the inflated layout before
        // this callback runs.
        val view: View = this.view!!
        val commitView = view.findViewById<View>(R.id.tv_commit_logout) as TextView
        val cancelView = view.findViewById<View>(R.id.tv_cancel_logout) as TextView
        if (isEn) {
            (view.findViewById<View>(R.id.tv_tips) as TextView).text = "Tips"
            (view.findViewById<View>(R.id.tv_content) as TextView).text =
                "Continuous playback is only possible after turning off automatic navigation. Are you sure you want to exit ?"
            commitView.text = "Confirm"
            cancelView.text = "Cancel"
        }
        commitView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_cancel_logout) {
            this.dismiss()
        } else if (v.id == R.id.tv_commit_logout) {
            // Subscribers on the default bus receive event code 16 first, and only then does the
            // dialog close.
            EventBus.getDefault().post(EventMessage(16))
            this.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dialogFragment = null
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Resetting the field here too covers teardown that does not pass through onDismiss, so
        // the guard does not stay set.
        dialogFragment = null
        super.onDestroyView()
    }

    companion object {
        private var dialogFragment: DialogAutoCloseContinue? = null
        private var context: Context? = null
        private var isEn = false
        /**
         * Example: two calls in a row return a new fragment and then null; after the first one is
         * dismissed, a third call returns a new fragment again. Every call overwrites isEn, even
         * when it returns null.
         */
        fun getInstance(context: Context?, isEn: Boolean = false): DialogAutoCloseContinue? {
            this.isEn = isEn
            DialogAutoCloseContinue.context = context?.applicationContext
            if (dialogFragment == null) {
                dialogFragment = DialogAutoCloseContinue()
                return dialogFragment
            }
            return null
        }

    }
}
