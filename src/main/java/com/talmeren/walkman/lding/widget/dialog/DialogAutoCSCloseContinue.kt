/*
 * Shows a confirmation dialog that back presses and outside touches cannot close. Confirm posts an
 * EventMessage with code 36 on the default EventBus and dismisses, while cancel only dismisses.
 * getInstance creates a fragment only when the companion holds none, and returns null otherwise.
 * The held reference is cleared when the view is destroyed or the dialog is dismissed, so the next
 * call can create another one.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage

import org.greenrobot.eventbus.EventBus

class DialogAutoCSCloseContinue : DialogFragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.requestFeature(STYLE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            // Together with setCanceledOnTouchOutside(false), this leaves the two buttons as the
            // only way to close the dialog.
            dialog.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_auto_close_continue, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so the view exists here. Both buttons route
        // to this fragment's onClick.
        view!!.run {
            findViewById<View>(R.id.tv_commit_logout).setOnClickListener(this@DialogAutoCSCloseContinue)
            findViewById<View>(R.id.tv_cancel_logout).setOnClickListener(this@DialogAutoCSCloseContinue)
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel_logout -> dismiss()
            R.id.tv_commit_logout -> {
                // The event is posted before dismiss, so subscribers are notified even though the
                // dialog closes right after.
                EventBus.getDefault().post(EventMessage(36))
                dismiss()
            }

        }
    }

    /**
     * The reference is cleared in both onDestroyView and onDismiss, whichever runs first.
     */
    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        dialogFragment = null
        super.onDismiss(dialog)
    }

    companion object {
       private var dialogFragment: DialogAutoCSCloseContinue? = null
        private var context: Context? = null

        fun getInstance(context: Context): DialogAutoCSCloseContinue? {
            DialogAutoCSCloseContinue.context = context.applicationContext

            // Example: the first call returns a new fragment, and a second call before it is
            // dismissed returns null, so callers must check for null.
            if (dialogFragment == null) {
                dialogFragment = DialogAutoCSCloseContinue()
                return dialogFragment
            }
            return null
        }
    }
}
