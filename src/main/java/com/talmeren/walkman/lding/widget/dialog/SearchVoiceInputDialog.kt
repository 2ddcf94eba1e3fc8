/*
 * Shows a bottom dialog where the user holds a button to dictate a search query, streams
 * microphone audio to a speech recognition socket, and returns the recognized text to a listener.
 * A press starts the wave animation and a one-second polling loop. The socket's onOpen sends
 * START, the START_ACK reply starts the recorder, and each Base64 chunk from the recorder is sent
 * as SEND_AUDIO. Releasing the press, or sixty seconds passing, stops the recorder and sends
 * FINISH. FINISH_ACK then hands the collected text to voiceToTextListener and closes the socket,
 * while a companion field keeps at most one live instance.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

class SearchVoiceInputDialog : DialogFragment(), View.OnTouchListener,
    SocketClient.SocketCallback,
    AudioRecorderThread.AudioRecoRderListener {
    /**
     * Holds only the sentences that are already finished in the current session. It is cleared on
     * START_ACK, so text from an earlier press never leaks into a new one.
     */
    val stringBuilder = StringBuilder()
    private val socketClient by lazy { SocketClient.getInstance()!! }
    private val audioRecorder by lazy { AudioRecorderThread() }
    private var tvSearchVoiceText: TextView? = null
    private var reVoiceInput: RelativeLayout? = null
    private var waveButton: PAGView? = null
    private var tvSearchVoice: TextView? = null
    private var imSearchIcon: ImageView? = null
    /**
     * When false, a press is ignored and the matching release only resets it to true, so the whole
     * gesture is skipped.
     */
    private var isVoiceTouch=true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Fills the width and fixes the height at 358dp, converted to pixels for the current
        // screen.
        dialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(
                activity, 358f
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the shared socket and the recorder before the dialog goes away, so no audio keeps
        // streaming. Clearing the companion field afterwards lets getInstance build a new dialog
        // next time.
        socketClient?.close()
        audioRecorder.stopRecording()
        super.onDismiss(dialog)
        dialogFragment = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_search_voice_input, container, false)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        tvSearchVoiceText = view.findViewById(R.id.tv_search_voice_text)
        reVoiceInput = view.findViewById(R.id.re_voice_input)
        waveButton = view.findViewById(R.id.wave_button)
        tvSearchVoice = view.findViewById(R.id.tv_search_voice)
        imSearchIcon = view.findViewById(R.id.im_search_icon)
        reVoiceInput?.setOnTouchListener(this)
        // Routes the shared socket client's events to this dialog, so onOpen and onMessage below
        // drive the session.
        socketClient?.setSocketCallback(this)
        tvSearchVoiceText?.text = ""
        return view
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onOpen() {
        socketClient?.send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\"]}}")
    }

    override fun onMessage(text: String?) {
        if (text != null) {
            val aiSpeechData = Gson().fromJson<AiSpeechData>(
                text,
                object : TypeToken<AiSpeechData?>() {}.type
            )
            when (aiSpeechData.event) {
                "START_ACK" -> {
                    stringBuilder.clear()
                    audioRecorder.setAudioRecoRderListener(this)
                    audioRecorder.startRecording()
                }

                "FINISH_ACK" -> {
                    // The listener runs only when some sentence was finished, so an empty result
                    // never reaches the caller.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (stringBuilder.isNotEmpty()) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                voiceToTextListener?.invoke(stringBuilder.toString())
                            }
                        }
                    }
                    socketClient?.close()
                }

                "RECOGNIZED_TEXT" -> {
                    val message: String
                    // A finished sentence is stored for good. A partial one is only shown after
                    // the stored text: with "hello " stored and partial "wor", the view shows
                    // "hello wor" and the builder keeps "hello ".
                    if (aiSpeechData.data.isSentenceEnd) {
                        stringBuilder.append(aiSpeechData?.data?.recognizedText)
                        message = stringBuilder.toString()
                    } else {
                        message =
                            stringBuilder.toString() + aiSpeechData?.data?.recognizedText
                    }
                    // View writes go through the Main dispatcher, so they run on the main thread
                    // whichever thread delivers the message.
                    lifecycleScope.launch(Dispatchers.Main) {
                        tvSearchVoiceText?.text = message
                    }
                }

                "ERROR" -> {
                    // On a server error the session is torn down and the server's message is shown
                    // as a toast.
                    socketClient?.close()
                    audioRecorder.stopRecording()
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show(aiSpeechData.data.message)
                    }
                }
            }
        }
    }

    override fun onClosed() {

    }

    override fun onFailure() {
    }

    /**
     * Returning true for every event consumes ACTION_DOWN, which is what makes the later ACTION_UP
     * or ACTION_CANCEL arrive here.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) return true
                tvSearchVoiceText?.text = "请说话..."
                tvSearchVoice?.gone()
                imSearchIcon?.visible()
                playVoiceBuAnim()
                startVoice()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isVoiceTouch){
                    isVoiceTouch=true
                    return true
                }
                tvSearchVoice?.visible()
                imSearchIcon?.gone()
                playVoiceBuAnim(true)
                // Only ends the polling loop in startVoice. That loop then calls voiceStop within
                // about one second.
                voiceRecorder = false
            }
        }
        return true
    }


    private var times = 0
    private var voiceRecorder = false
    private fun startVoice() {
        times = 0
        voiceRecorder = true
        // Only sets the endpoint path; START is sent later, from onOpen.
        socketClient?.setSocketUrl("search/streamAsr")
        // Recording ends on release or after 60 seconds at most
        lifecycleScope.launch {
            // Counts one tick per second. After 60 ticks the flag drops even while the finger is
            // still down, which caps a session near 60 seconds.
            while (voiceRecorder) {
                ViseLog.e("正在录音")
                delay(1000)
                times++
                if (times >= 60) {
                    voiceRecorder = false
                }
            }
            ViseLog.e("录音超时结束录音根据是否需要发送来进行对应操作")
            voiceStop()
        }
    }

    private fun voiceStop() {
        audioRecorder.stopRecording()
        tvSearchVoiceText?.text = ""
        // Asks the server to finish. The final text arrives with the FINISH_ACK handled in
        // onMessage.
        socketClient?.send("{\"event\":\"FINISH\"}")
    }

    override fun updateBase64Data(data: String) {
        // Each Base64 chunk from the recorder is wrapped in its own SEND_AUDIO message and
        // inserted into the JSON as it stands.
        socketClient?.send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"" + data + "\"}}")
    }

    private fun playVoiceBuAnim(isStop: Boolean = false) {
        if (isStop) {
            waveButton?.gone()
            waveButton?.stop()
        } else {
            waveButton?.visible()
            val pagFile =
                PAGFile.Load(requireContext().assets, "search_pag_anim.pag") as PAGComposition
            waveButton?.setComposition(pagFile)
            waveButton?.setRepeatCount(-1)
            waveButton?.setScaleMode(1)
            waveButton?.play()
        }
    }

    /**
     * Receives the full recognized text once per session, on the main thread, after FINISH_ACK.
     */
    var voiceToTextListener: ((String) -> Unit)? = null
    fun setConfirmListener(confirmListener: (String) -> Unit) {
        this.voiceToTextListener = confirmListener
    }

    companion object {
        private var dialogFragment: SearchVoiceInputDialog? = null

        // Returns null while an instance already exists
        fun getInstance(): SearchVoiceInputDialog? {
            // A new dialog is made only when none is held. The field is cleared again in onDismiss
            // and onDestroyView, so callers must handle null while a dialog is still open.
            if (dialogFragment == null) {
                dialogFragment = SearchVoiceInputDialog()
                return dialogFragment
            }
            return null
        }
    }
}
