package com.talmeren.walkman.lding.rerxmvp.view.home

import android.media.MediaRecorder
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.R
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.ImageAndTextDetailPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserSetModePresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale

class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener,
    VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView, AiVoiceInterface,
    VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView,
    VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    /**
     * These lookups use requireView, so none may be touched before the fragment's view exists.
     * Each lazy keeps the first view it finds.
     */
    private val reAi by lazy { requireView().findViewById<RelativeLayout>(R.id.re_ai) }
    private val re_root by lazy { requireView().findViewById<RelativeLayout>(R.id.re_root) }
    private val reGuideVoice by lazy { requireView().findViewById<RelativeLayout>(R.id.re_guide_voice) }

    private val voiceBack by lazy { requireView().findViewById<TextView>(R.id.voice_back) }

    private val voiceXre by lazy { requireView().findViewById<PullRecyclerView>(R.id.voice_xre) }

    private val reInput by lazy { requireView().findViewById<RelativeLayout>(R.id.re_input) }
    private val reDel by lazy { requireView().findViewById<RelativeLayout>(R.id.re_del) }

    private val reAudioLz by lazy { requireView().findViewById<RelativeLayout>(R.id.re_audio_lz) }

    private val linVoiceTime by lazy { requireView().findViewById<LinearLayout>(R.id.lin_voice_time) }
    private val tvVoiceTime by lazy { requireView().findViewById<TextView>(R.id.tv_voice_time) }
    private val voiceNum by lazy { requireView().findViewById<ImageView>(R.id.voice_num) }
    private val imGif by lazy { requireView().findViewById<FrameLayout>(R.id.im_gif) }

    private val linVoiceModel by lazy { requireView().findViewById<RelativeLayout>(R.id.lin_voice_model) }
    private val tvVoiceModel by lazy { requireView().findViewById<TextView>(R.id.tv_voice_model) }

    private val tvModelGuide by lazy { requireView().findViewById<TextView>(R.id.tv_model_guide) }

    private val voiceImages = intArrayOf(
        R.drawable.aio_audioplay_pa_loading_01,
        R.drawable.aio_audioplay_pa_loading_02,
        R.drawable.aio_audioplay_pa_loading_03,
        R.drawable.aio_audioplay_pa_loading_04,
        R.drawable.aio_audioplay_pa_loading_05,
        R.drawable.aio_audioplay_pa_loading_06,
        R.drawable.aio_audioplay_pa_loading_07,
        R.drawable.aio_audioplay_pa_loading_08,
        R.drawable.aio_audioplay_pa_loading_09,
        R.drawable.aio_audioplay_pa_loading_10,
        R.drawable.aio_audioplay_pa_loading_11,
        R.drawable.aio_audioplay_pa_loading_12,
        R.drawable.aio_audioplay_pa_loading_13,
        R.drawable.aio_audioplay_pa_loading_14
    )
    private val imVioce by lazy { requireView().findViewById<ImageView>(R.id.im_voice) }
    private val editVoice by lazy { requireView().findViewById<EditText>(R.id.edit_voice) }
    private val imSend by lazy { requireView().findViewById<TextView>(R.id.im_send) }
    private val tvMore by lazy { requireView().findViewById<TextView>(R.id.tv_more) }
    private val tvCanaleVoice by lazy { requireView().findViewById<TextView>(R.id.tv_canale_voice) }
    private val imVoiceLogin by lazy { requireView().findViewById<TextView>(R.id.im_voice_login) }
    private val imVoiceClick by lazy { requireView().findViewById<TextView>(R.id.im_voice_click) }
    private val imLaunchChange by lazy { requireView().findViewById<ImageView>(R.id.im_launch_change) }
    private val voiceOnOff by lazy { requireView().findViewById<ImageView>(R.id.voice_on_off) }
    private val reKeybord by lazy { requireView().findViewById<RelativeLayout>(R.id.re_keybord) }
    private val reVoiceList by lazy { requireView().findViewById<RelativeLayout>(R.id.re_voice_list) }
    private val reMove by lazy { requireView().findViewById<RelativeLayout>(R.id.re_move) }
    private val voiceMoveXre by lazy { requireView().findViewById<RecyclerView>(R.id.voice_move_xre) }
    private val reMoveView by lazy { requireView().findViewById<RelativeLayout>(R.id.re_move_view) }

    private val linGuideText by lazy { requireView().findViewById<LinearLayout>(R.id.lin_guide_text) }

    private var voiceTimeCount: Int = 0

    private var isVoiceTouch: Boolean = true


    private var audioSaveDir: String? = null // 语音文件保存路径
    private var voiceFileName: String? = null
    private var voiceFilePath: String? = null
    private var isRecording: Boolean = false                // 是否录音标志
    private var mMediaRecorder: MediaRecorder? = null         // 录音实例
    private var timeCountJob: Job? = null
    private var voiceCountJob: Job? = null

    override fun initView() {
        val instance = KVUtils.getInstance()
        if (instance != null) {
            // Activated and unactivated users get the input bar and a mode fetch. Visitors only
            // get the login prompt. Any other or empty state leaves the layout as inflated.
            when (instance.getString("LOGIN_STATE_K", "")) {
                "USE_STATE_ACTIVATE", "USE_STATE_UN_ACTIVATE" -> {
                    imVoiceLogin.visibility=View.GONE
                    reInput.visibility = View.VISIBLE
                    linVoiceModel.visibility = View.VISIBLE
                    UserSetModePresenter.getPresenter(
                        this,
                        requireActivity()
                    )!!.getUserSetMode(requireActivity())
                }
                "USE_STATE_VISITOR" ->{
                    //游客无法开启语音登录
                    imVoiceLogin.visibility=View.VISIBLE
                    reInput.visibility = View.GONE
                    linVoiceModel.visibility = View.GONE
                }
                else -> {}
            }
        }
        initAI()
        ImageAndTextDetailPresenter.getPresenter(this, requireActivity())!!.getImageAndTextDetail(requireActivity())
    }


    private fun startVoice() {
        // A recorder left over is reused. stopVoice always releases it and sets it to null, so
        // normally a fresh one is built here.
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        }
        try {
            mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB)
            mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB)
            // The name has one-second resolution, so two recordings started in the same second get
            // the same path.
            voiceFileName = DateFormat.format(
                "yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA)
            )
                .toString() + ".amr"
            // audioSaveDir is joined with no separator, so it must already end with one.
            voiceFilePath = audioSaveDir + voiceFileName
            ViseLog.e(voiceFilePath)
            mMediaRecorder?.setOutputFile(voiceFilePath)
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
        } catch (e: IllegalStateException) {
            ViseLog.i("failed!" + e.message)
        } catch (e: IOException) {
            ViseLog.i("failed!" + e.message)
        }
        isRecording = true
        // Both jobs run in lifecycleScope, so they are cancelled when the fragment is destroyed.
        timeCountJob = lifecycleScope.launch {
            while (isRecording) {
                ViseLog.d("正在录音")
                // The counter is bumped before the delay, so the label shows 1 as soon as
                // recording starts. About 60 ticks of one second reach the limit.
                voiceTimeCount++
                tvVoiceTime.text = "${voiceTimeCount}”"
                delay(1000)
                // 录音超时结束录音并根据是否需要发送来进行对应操作
                if (voiceTimeCount >= 60) {
                    ViseLog.d("录音超时结束录音根据是否需要发送来进行对应操作")
                    isVoiceTouch = false
                    voiceStop()
                }
            }
        }

        // Refreshes the level image every 100 ms while recording.
        voiceCountJob = lifecycleScope.launch {
            while (isRecording) {
                // 返回采样振幅
                if (mMediaRecorder != null) {
                    // getMaxAmplitude returns 0..32767 (the peak since the previous call), so this
                    // maps onto indices 0..13 of the 14 voiceImages frames. Multiplying before
                    // dividing keeps the integer result from collapsing to 0. For example, 16384
                    // gives 13*16384/32767 = 6.
                    val recorderGrade: Int = 13 * mMediaRecorder!!.getMaxAmplitude() / 32767
                    voiceNum.setImageResource(voiceImages[recorderGrade])
                }
                delay(100)
            }
        }
    }

    private fun stopVoice() {
        //结束录音
        try {
            mMediaRecorder!!.stop()
            mMediaRecorder!!.release()
            mMediaRecorder = null
        } catch (e: RuntimeException) {
            ViseLog.e(e.toString())
            mMediaRecorder!!.reset()
            mMediaRecorder!!.release()
            mMediaRecorder = null
            val file = File(voiceFilePath!!)
            if (file.exists()) {
                file.delete()
            }
            // An empty path, not null, marks that no usable file exists.
            voiceFilePath = ""
        }
        // Clearing the flag ends both polling loops. Cancelling also interrupts any pending delay,
        // so no stale tick updates the UI afterwards.
        isRecording = false
        voiceCountJob?.cancel()
        timeCountJob?.cancel()
        ViseLog.d("结束录音")
        // The counter is zeroed so the next recording counts from 0 and the label shows 0 again.
        voiceTimeCount = 0
        tvVoiceTime.text = "${voiceTimeCount}”"
    }


}
