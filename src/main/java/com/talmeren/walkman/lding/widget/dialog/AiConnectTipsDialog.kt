/*
 * Centered tip dialog with two buttons. One tries to open the system Bluetooth settings and then
 * closes the dialog; the other just closes it. A companion reference limits getInstance to one
 * dialog at a time. Dismissal or view destruction clears that reference.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import me.jessyan.autosize.utils.AutoSizeUtils

class AiConnectTipsDialog : DialogFragment() {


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
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }


    override fun onResume() {
        super.onResume()
        // Fixes the window at 280 x 156.5 dp on every resume. dialog!! throws if the fragment has
        // no dialog.
        dialog!!.window?.setLayout(
            AutoSizeUtils.dp2px(activity, 280f),
            AutoSizeUtils.dp2px(activity, 156.5f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_connect_tips, container, false)
        dialog?.window?.setGravity(Gravity.CENTER)
        view.findViewById<TextView>((R.id.connect_blue)).setOnClickListener {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            // 检查设备是否有处理该Intent的Activity
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            }
            // Unlike AiConnectBlueDialog, this dismisses even when no activity handles the
            // settings intent.
            dismiss()
        }

        view.findViewById<TextView>((R.id.tv_ok)).setOnClickListener {
            dismiss()
        }
        return view
    }




    companion object {
        private var dialogFragment: AiConnectTipsDialog? = null
        /**
         * Returns null while an instance is recorded, so a second show request gets nothing to
         * show.
         */
        fun getInstance(): AiConnectTipsDialog? {
            if (dialogFragment == null) {
                dialogFragment = AiConnectTipsDialog()
                return dialogFragment
            }
            return null
        }
    }


}
