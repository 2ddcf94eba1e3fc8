/*
 * Fixed-size centered dialog whose single button dismisses it. The listener given to
 * setConfirmListener runs on every dismissal, whether from the button or any other way the dialog
 * closes. getInstance hands out a new dialog only when the companion reference is empty. onDismiss
 * and onDestroyView clear that reference.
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

class AiSimActionDialog : DialogFragment() {
    // 点击确认事件回调
    var retryListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs before the reference is cleared, so a getInstance call made inside it
        // returns null.
        retryListener?.let {
            it()
        }
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }


    override fun onResume() {
        super.onResume()
        // Fixes the window at 296 x 336 dp on every resume. dialog!! throws if the fragment has no
        // dialog.
        dialog!!.window?.setLayout(
            AutoSizeUtils.dp2px(activity, 296f),
            AutoSizeUtils.dp2px(activity, 336f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_ai_sim_action, container, false)
        dialog?.window?.setGravity(Gravity.CENTER)
        view.findViewById<TextView>((R.id.sim_ok)).setOnClickListener {
            dismiss()
        }
        return view
    }

    /**
     * Despite its name, the listener fires on any dismissal, not only on the button.
     */
    fun setConfirmListener(confirmListener: () -> Unit) {
        retryListener = confirmListener
    }

    companion object {


        private var dialogFragment: AiSimActionDialog? = null
        /**
         * Returns null while an instance is recorded, so callers must null-check the result.
         */
        fun getInstance(): AiSimActionDialog? {
            if (dialogFragment == null) {
                dialogFragment = AiSimActionDialog()
                return dialogFragment
            }
            return null
        }
    }


}
