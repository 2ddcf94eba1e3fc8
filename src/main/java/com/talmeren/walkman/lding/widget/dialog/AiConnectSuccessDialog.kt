/*
 * Small centered dialog confirming a connection. Its one button may stop playback first, then
 * opens AieHeadphonesActivity with isConnectSuccess set to true and dismisses. A companion
 * reference makes getInstance return a new dialog only when none is recorded. onDismiss and
 * onDestroyView clear that reference so another can be made.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.ai.AieHeadphonesActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.KVUtils
import me.jessyan.autosize.utils.AutoSizeUtils

class AiConnectSuccessDialog : DialogFragment() {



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
        // Fixes the window at 217 x 220 dp on every resume. dialog!! throws if the fragment has no
        // dialog.
        dialog!!.window?.setLayout(
            AutoSizeUtils.dp2px(activity, 217f),
            AutoSizeUtils.dp2px(activity, 220f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_connect_success_blue, container, false)
        dialog?.window?.setGravity(Gravity.CENTER)
        view.findViewById<TextView>((R.id.action_blue)).setOnClickListener {
            // The play_view key is blanked and command 7 is broadcast only when
            // MusicService.current_status is 0 or 1. Any other status goes straight to starting
            // the activity.
            if ( MusicService.current_status == 0 ||MusicService.current_status == 1) {
                // !! throws if KVUtils.getInstance() returns null.
                KVUtils.getInstance()!!.putString("play_view", "")
                MusicController.sendBroadcastOnCommand(7)
            }
            val intent = Intent(requireActivity(), AieHeadphonesActivity::class.java).apply {
                putExtra("isConnectSuccess", true)
            }
            // The activity is started from the host activity before dismissing. Dismissing then
            // clears the companion reference through onDismiss.
            requireActivity().startActivity(intent)
            dismiss()
        }
        return view
    }




    companion object {
        private var dialogFragment: AiConnectSuccessDialog? = null
        /**
         * Returns null while an instance is recorded, so callers must null-check the result.
         */
        fun getInstance(): AiConnectSuccessDialog? {
            if (dialogFragment == null) {
                dialogFragment = AiConnectSuccessDialog()
                return dialogFragment
            }
            return null
        }
    }


}
