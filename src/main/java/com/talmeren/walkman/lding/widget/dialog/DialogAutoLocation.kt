/*
 * Prompts the user to enable the system location service. Confirm hands off to
 * PermissionAll.gotoPermission with the fragment's context and then dismisses; cancel just
 * dismisses. A companion field allows one instance at a time: getInstance returns a new fragment
 * only when the field is null and returns null otherwise. The field is reset when the dialog is
 * dismissed or its view is destroyed.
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
import com.talmeren.walkman.lding.utils.PermissionAll

class DialogAutoLocation : DialogFragment(), View.OnClickListener {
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
            // Both ways of cancelling from outside are turned off, so the user must pick one of
            // the two buttons.
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_auto_location, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view: View = this.view!!
        val commitView = view.findViewById<TextView>(R.id.tv_commit)
        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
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
            // requireContext needs the fragment to be attached, which holds here because the click
            // comes from the fragment's own live view.
            PermissionAll.gotoPermission(requireContext())
            this.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Resetting the guard here allows the prompt to be created and shown again later.
        dialogFragment = null
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    companion object {
        private var dialogFragment: DialogAutoLocation? = null
        private var isEn = false
        /**
         * isEn is stored even when null is returned, so it also affects the instance already held
         * if that instance has not built its view yet.
         */
        fun getInstance(context: Context?, isEn: Boolean = false): DialogAutoLocation? {
            this.isEn = isEn
            if (dialogFragment == null) {
                dialogFragment = DialogAutoLocation()
                return dialogFragment
            }
            return null
        }
    }
}
