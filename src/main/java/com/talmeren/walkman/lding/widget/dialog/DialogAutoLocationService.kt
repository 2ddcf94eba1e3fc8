/*
 * Asks the user to turn on system positioning and, on confirm, calls
 * Permissionly.getLocationServicePage with the fragment's context before closing. Cancel only
 * closes. A single companion field tracks the live instance: getInstance creates one only while
 * the field is null and otherwise returns null, and dismissal or view teardown sets the field back
 * to null. English strings are applied at view setup when the companion's isEn flag is true.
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
import com.talmeren.walkman.lding.utils.Permissionly

class DialogAutoLocationService : DialogFragment(), View.OnClickListener {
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
            // This runs only if a Dialog already exists at view creation. It blocks back-key and
            // outside-touch cancelling so that a button press is needed.
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_auto_location_service, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view: View = this.view!!
        val commitView = view.findViewById<TextView>(R.id.tv_commit)
        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
        // The flag is read from the companion, so it reflects the most recent getInstance call,
        // not necessarily the one that created this instance.
        if (isEn) {
            (view.findViewById<View>(R.id.tv_content) as TextView).text =
                "Please enable system positioning service to experience better automatic navigation services."
            commitView.text = "Turn on"
            cancelView.text = "Cancel"
        }
        commitView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_cancel) {
            this.dismiss()
        } else if (v.id == R.id.tv_commit) {
            // The settings page is opened before dismiss, while the fragment is still attached and
            // requireContext can return a context.
            Permissionly.getLocationServicePage(requireContext())
            this.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dialogFragment = null
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Covers view teardown without a dismiss, for example when the host goes away, so the
        // guard is not left holding a dead instance.
        dialogFragment = null
        super.onDestroyView()
    }

    companion object {
        private var dialogFragment: DialogAutoLocationService? = null
        private var isEn = false
        /**
         * A null return means an instance already exists; the caller then has nothing new to show.
         */
        fun getInstance(context: Context?, isEn: Boolean = false): DialogAutoLocationService? {
            this.isEn = isEn
            if (dialogFragment == null) {
                dialogFragment = DialogAutoLocationService()
                return dialogFragment
            }
            return null
        }
    }
}
