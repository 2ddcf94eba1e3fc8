package com.talmeren.walkman.lding.ui.ai

import android.media.MediaRecorder
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.R
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.ImageAndTextDetailPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserSetModePresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale

class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView,
    VMContract.CheckComplianceView, VMContract.UserSetModeView,
    VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    private var timeCountJob: Job? = null

    private var voiceCountJob: Job? = null

    val reAi: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_ai) }

    //语音

    val reGuideVoice: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_guide_voice) }

    val voiceBack: TextView by lazy { findViewById<TextView>(R.id.voice_back) }

    val voiceXre: PullRecyclerView by lazy { findViewById<PullRecyclerView>(R.id.voice_xre) }

    val reInput: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_input) }

    val reDel: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_del) }

    val reAudioLz: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_audio_lz) }

    val linVoiceTime: LinearLayout by lazy { findViewById<LinearLayout>(R.id.lin_voice_time) }

    val tvVoiceTime: TextView by lazy { findViewById<TextView>(R.id.tv_voice_time) }

    val voiceNum: ImageView by lazy { findViewById<ImageView>(R.id.voice_num) }

    val imGif: FrameLayout by lazy { findViewById<FrameLayout>(R.id.im_gif) }

    val linVoiceModel: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.lin_voice_model) }

    val tvVoiceModel: TextView by lazy { findViewById<TextView>(R.id.tv_voice_model) }

    val tvModelGuide: TextView by lazy { findViewById<TextView>(R.id.tv_model_guide) }

    private val voiceImages: IntArray = intArrayOf(
        R.drawable.yy_gif01,
        R.drawable.yy_gif02, R.drawable.yy_gif03, R.drawable.yy_gif04, R.drawable.yy_gif05,
        R.drawable.yy_gif06, R.drawable.yy_gif07, R.drawable.yy_gif08, R.drawable.yy_gif09,
        R.drawable.yy_gif10, R.drawable.yy_gif11, R.drawable.yy_gif12, R.drawable.yy_gif13
    )

    val imVioce: ImageView by lazy { findViewById<ImageView>(R.id.im_vioce) }

    val editVoice: EditText by lazy { findViewById<EditText>(R.id.edit_voice) }

    val imSend: TextView by lazy { findViewById<TextView>(R.id.im_send) }

    val tvMore: TextView by lazy { findViewById<TextView>(R.id.tv_more) }


    val tvCanaleVoice: TextView by lazy { findViewById<TextView>(R.id.tv_canale_voice) }

    val imVoiceLogin: TextView by lazy { findViewById<TextView>(R.id.im_voice_login) }

    val imVoiceClick: TextView by lazy { findViewById<TextView>(R.id.im_voice_click) }

    val imLaunchChange: ImageView by lazy { findViewById<ImageView>(R.id.im_launch_change) }

    val voiceOnOff: ImageView by lazy { findViewById<ImageView>(R.id.voice_on_off) }

    val reKeybord: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_keybord) }

    val reVoiceList: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_voice_list) }

    val reMove: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_move) }

    val voiceMoveXre: RecyclerView by lazy { findViewById<RecyclerView>(R.id.voice_move_xre) }

    val reMoveView: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_move_view) }

    val linGuideText: LinearLayout by lazy { findViewById<LinearLayout>(R.id.lin_guide_text) }

    //语音相关
    private var isRecording = false
    private var mMediaRecorder: MediaRecorder? = null
    private var voiceTimeCount = 0
    private var voiceFileName: String? = null
    private var audioSaveDir: String? = null
    private var voiceFilePath: String? = null
    private var isVoiceTouch = false

    val aiNsv: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.aiNsv) }

    val reIsScroll: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_is_scroll) }

    val re_root: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_root) }

    override fun initView() {
        // Visitors only see the login prompt; signed-in users get the input and their answer mode
        when (KVUtils.instance?.getString("LOGIN_STATE_K", "")) {
            "USE_STATE_VISITOR" -> {
                imVoiceLogin.visibility = View.VISIBLE
                reInput.visibility = View.GONE
                linVoiceModel.visibility = View.GONE
            }
            "USE_STATE_ACTIVATE", "USE_STATE_UN_ACTIVATE" -> {
                imVoiceLogin.visibility = View.GONE
                reInput.visibility = View.VISIBLE
                linVoiceModel.visibility = View.VISIBLE
                UserSetModePresenter.getPresenter(this, this)!!.getUserSetMode(this)
            }
        }
        AppLoadingDialog.getInstance().show(this)
        initAI()
        ImageAndTextDetailPresenter.getPresenter(this, this)!!.getImageAndTextDetail(this)
    }

    fun scrollBtoom() {
        // This is posted so that the scroll runs after the pending layout pass, once the new
        // content height is known.
        aiNsv.post(Runnable { aiNsv.fullScroll(View.FOCUS_DOWN) })
    }

    private fun startVoice() {
        // stopVoice releases the recorder and sets it to null, so each recording normally gets a
        // fresh instance.
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        }
        try {
            mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            // MediaRecorder requires this order: audio source, then output format, then encoder,
            // then output file, then prepare and start. A different order throws
            // IllegalStateException.
            mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB)
            mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB)
            // The name has one-second resolution, so two recordings started within the same second
            // get the same path.
            voiceFileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)).toString() + ".amr"
            // The name is appended with no separator, so audioSaveDir must already end with one.
            voiceFilePath = audioSaveDir + voiceFileName
            ViseLog.e(voiceFilePath)
            mMediaRecorder!!.setOutputFile(voiceFilePath)
            mMediaRecorder!!.prepare()
            mMediaRecorder!!.start()
        } catch (e: IllegalStateException) {
            ViseLog.i("failed!" + e.message)
        } catch (e: IOException) {
            ViseLog.i("failed!" + e.message)
        }
        isRecording = true
        // lifecycleScope runs on the main thread, which lets these loops update views. The jobs
        // are cancelled when the activity is destroyed.
        timeCountJob = lifecycleScope.launch {
            while (isRecording) {
                ViseLog.d("正在录音")
                // The counter is incremented before the first delay, so the label reads 1 as soon
                // as recording begins.
                tvVoiceTime.setText("${++voiceTimeCount}”")
                delay(1_000)
                // The count rises once per second, so this ends the recording after about 60
                // seconds.
                if (voiceTimeCount >= 60) {
                    ViseLog.d("录音超时结束录音根据是否需要发送来进行对应操作")
                    isVoiceTouch = false
                    voiceStop()
                }
            }
        }
        voiceCountJob = lifecycleScope.launch {
            while (isRecording) {
                mMediaRecorder?.let {
                    // maxAmplitude reports the peak since the previous call, on a 0..32767 scale,
                    // so polling every 100 ms gives the peak of each interval. Scaling by 13 picks
                    // a frame, e.g. 16384 * 13 / 32767 = 6, which shows yy_gif07.
                    val num = it.maxAmplitude * 13 / 32767         //录音分贝数
                    voiceNum.setImageResource(voiceImages[num])
                }
                delay(100)
            }
        }
    }

    private fun stopVoice() {
        try {
            mMediaRecorder!!.stop()
            mMediaRecorder!!.release()
            mMediaRecorder = null
        } catch (e: RuntimeException) {
            ViseLog.e(e.toString())
            mMediaRecorder!!.reset()
            mMediaRecorder!!.release()
            mMediaRecorder = null
            val file: File = File(voiceFilePath!!)
            if (file.exists()) {
                file.delete()
            }
            voiceFilePath = ""
        }
        // Clearing the flag also ends both polling loops at their next check, in addition to the
        // explicit cancels below.
        isRecording = false
        voiceCountJob?.cancel()
        timeCountJob?.cancel()
        ViseLog.d("结束录音")
        // The counter is reset so the next recording counts from 1 again.
        voiceTimeCount = 0
        tvVoiceTime.setText("${voiceTimeCount}”")
    }
}
