/*
 * Fixed-size centered dialog that shows a stored message and a button that opens the system
 * Bluetooth settings. A companion-held reference lets getInstance hand out a new dialog only while
 * none is recorded. onDismiss and onDestroyView clear that reference, so a later call can create
 * one again. Every dismissal also posts ConvertMessage(4) on the default EventBus, so subscribers
 * hear of each close.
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
import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.utils.KVUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus

class AiConnectBlueDialog : DialogFragment() {
    // 点击确认事件回调
    var retryListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This is also posted when the settings button closes the dialog.
        EventBus.getDefault().post(ConvertMessage(4))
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
        // Runs on each resume and sets the window to 280 x 350 dp, converted with AutoSizeUtils.
        // dialog!! throws if the fragment has no dialog.
        dialog!!.window?.setLayout(
            AutoSizeUtils.dp2px(activity, 280f),
            AutoSizeUtils.dp2px(activity, 350f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_connect_blue, container, false)
        dialog?.window?.setGravity(Gravity.CENTER)
        view.findViewById<TextView>((R.id.tv_connect_text)).apply {
            // The text is read from the key-value store under AI_DIALOG_INFO, with empty as the
            // default.
            text = KVUtils.getInstance()?.getString("AI_DIALOG_INFO", "")
        }
        view.findViewById<TextView>((R.id.open_blue)).setOnClickListener {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            // 检查设备是否有处理该Intent的Activity
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
                dismiss()
            }
        }
        return view
    }

    fun setConfirmListener(confirmListener: () -> Unit) {
        retryListener = confirmListener
    }

    companion object {


        private var dialogFragment: AiConnectBlueDialog? = null
        /**
         * Returns null while an instance is recorded, so callers must null-check the result.
         */
        fun getInstance(): AiConnectBlueDialog? {
            if (dialogFragment == null) {
                dialogFragment = AiConnectBlueDialog()
                return dialogFragment
            }
            return null
        }
    }


}
