package com.talmeren.walkman.lding.rerxmvp.view.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.net.WebSocketService
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.UserAnswerModeTipRecordPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserCurrentAnswerModePresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.opensource.svgaplayer.SVGAImageView
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener,
    VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface,
    VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView,
    VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    //-----------切换模式--------------------
    //模式选择弹框
    private var modelSelDialog: Dialog? = null

    //0精简模式 1进化模式
    private var voiceModelType = 0

    private var modelPromptDialog: Dialog? = null

    //延时八秒后显示大模型提示弹框的任务
    private var showModelPromptTimerJob: Job? = null
    private var reModelOne: RelativeLayout? = null
    private var reModelTwo: RelativeLayout? = null
    private var imSel: ImageView? = null
    private var imSel2: ImageView? = null
    private var animationView: SVGAImageView? = null
    /**
     * Default word limits, replaced by the values from getUserSetModeSuccess.
     */
    private var maxWords = 15
    private var minWords = 7
    //-----大模型------
    var webSocketService: WebSocketService? = null
    private lateinit var serviceConnection: ServiceConnection
    //输入框提示弹框是否显示
    private var isShowsetTip: Int = 0
    //大模型弹框是否显示
    private var isShowModeTip: Int = 0

    /**
     * Flips voiceModelType between 0 and 1, updates the label and toast text to match, then closes
     * both the selection and prompt dialogs if they exist.
     */
    private fun hideDialog() {
        if (voiceModelType == 0) {
            voiceModelType = 1
            // The "ai_voice_launch" flag defaults to true, so Chinese text is used unless it is
            // explicitly stored as false.
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                getTvVoiceModel().text = "进化模式"
            } else {
                getTvVoiceModel().text = "Detailed Mode"
            }
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                ToastUtils.show("已切换至进化模式")
            } else {
                ToastUtils.show("Switched to Detailed Mode")
            }
            // The selection views are dereferenced with !!, so they must be set whenever
            // modelSelDialog is non-null.
            if (modelSelDialog != null) {
                imSel!!.visibility = View.GONE
                imSel2!!.visibility = View.VISIBLE
                reModelOne!!.setBackgroundResource(R.drawable.voice_model_two_bac)

                reModelTwo!!.setBackgroundResource(R.drawable.voice_model_one_bac)
            }
        } else {
            if (modelSelDialog != null) {
                imSel!!.visibility = View.VISIBLE
                imSel2!!.visibility = View.GONE
                reModelOne!!.setBackgroundResource(R.drawable.voice_model_one_bac)

                reModelTwo!!.setBackgroundResource(R.drawable.voice_model_two_bac)
            }
            voiceModelType = 0
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                getTvVoiceModel().text = "精简模式"
            } else {
                getTvVoiceModel().text = "Simplified Mode"
            }
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                ToastUtils.show("已切换至精简模式")
            } else {
                ToastUtils.show("Switched to Simplified Mode")
            }
        }
        if (modelSelDialog != null) {
            modelSelDialog!!.dismiss()
        }
        if (modelPromptDialog != null) {
            modelPromptDialog!!.dismiss()
        }
    }

    //开启时延时八秒显示大模型提示弹框，关闭时取消计时
    @SuppressLint("SetTextI18n")
    internal fun showModelPromptTimer(isRunning: Boolean) {
        // The job is nulled after cancelling, so a later stop call does nothing.
        if (!isRunning) {
            ViseLog.e("不让倒计时")
            if (showModelPromptTimerJob != null) {
                showModelPromptTimerJob!!.cancel()
                showModelPromptTimerJob = null
            }
        } else {
            ViseLog.e("倒计时")
            if (isShowModeTip == 1) {
                // A timer is scheduled only when the server asked for the mode tip.
                showModelPromptTimerJob = lifecycleScope.launch {
                    // Eight seconds. The job runs in lifecycleScope, so it is also cancelled when
                    // the fragment's lifecycle is destroyed.
                    delay(8000L)
                    showModelPromptDialog()
                }
            }
        }
    }

    //显示大模型提示弹框，isShowModeTip为0时不显示
    @SuppressLint("SetTextI18n")
    private fun showModelPromptDialog() {
        // Checked again because the server response can change isShowModeTip during the
        // eight-second wait, and getUserSetModeSuccess calls this directly without the timer.
        if (isShowModeTip == 0) return
        // A new dialog is built on every call and replaces the previous reference.
        modelPromptDialog = Dialog(requireActivity(), R.style.single_dialog)
        val rootView: View = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_voice_model_prompt, null)
        val imClose = rootView.findViewById<ImageView>(R.id.im_close)
        val tvJhmodel = rootView.findViewById<TextView>(R.id.tv_jhmodel)
        val tvDqModel = rootView.findViewById<TextView>(R.id.tv_dqmodel)
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            tvTitle.text = "途途的进化模式，可以提供更精彩的回答，快试试吧"
            tvContent.text = "(进化模式回答较详尽，等待回复可能需要更多时间~)"
            tvJhmodel.text = "进化模式"
            tvDqModel.text = "继续当前模式"
        } else {
            tvTitle.text = "Detailed Mode offers better answers.have a try!"
            tvContent.text = "(The answer in Detailed Mode is informative, please be patient~)"
            tvJhmodel.text = "Detailed Mode"
            tvDqModel.text = "Continue current mode"
        }
        // Only sends mode "1" to the server; this neither dismisses the dialog nor changes
        // voiceModelType.
        tvJhmodel.setOnClickListener {
            UserCurrentAnswerModePresenter.getPresenter(this, requireActivity())!!
                .saveUserCurrentAnswerMode(requireActivity(), "1")
        }
        tvDqModel.setOnClickListener {
            modelPromptDialog!!.dismiss()
        }
        imClose.setOnClickListener {
            modelPromptDialog!!.dismiss()
        }
        // Width and gravity are applied after show(), giving a full-width dialog centred on
        // screen.
        modelPromptDialog!!.show()
        val window = modelPromptDialog!!.window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度设置为wrap_content
        modelPromptDialog!!.window!!.attributes = lp
        modelPromptDialog!!.window!!.setContentView(rootView)
        modelPromptDialog!!.window!!.setWindowAnimations(R.style.MyCenterDialog)

        // Records with "1" that the tip was displayed, once per time the dialog is shown.
        UserAnswerModeTipRecordPresenter.getPresenter(this, requireActivity())!!
            .saveUserAnswerModeTipRecord(
                requireActivity(),
                "1"
            )

        // Runs on every dismissal path (close icon, continue button, or hideDialog), so the
        // keyboard is always hidden, and the guide is shown only while isShowsetTip is 0.
        modelPromptDialog!!.setOnDismissListener {
            HideUtil.hideSoftKeyboard(requireActivity(), getEditVoice())
            if (isShowsetTip == 0) {
                hideOrShowGuide(true)
            }
        }
    }

    /**
     * serviceConnection must be initialised before this call. BIND_AUTO_CREATE starts the service
     * if it is not already running.
     */
    private fun initWebSocket() {
        requireActivity().bindService(
            Intent(requireActivity(), WebSocketService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * The socket is closed before unbinding. unbindService throws IllegalArgumentException if the
     * connection was never bound.
     */
    private fun stopWebSocket() {
        if (webSocketService != null) {
            webSocketService!!.close()
        }
        requireActivity().unbindService(serviceConnection)
    }

    override val contentViewLayoutId: Int
        get() = R.layout.activity_aiquestion

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getHttpData(baseActivity: Context?) {
    }

    override fun onWidgetClick(view: View?) {
    }

    override fun isBindEventBusHere(): Boolean {
        return false
    }

    override fun getQuestionAnswerError(throwable: Throwable) {
    }

    override fun getUserSetModeSuccess(dataRsp: AiUserModeRsp) {
        if (dataRsp.success) {
            // Nothing changes unless the request succeeded and content is non-null.
            dataRsp.content?.run {
                voiceModelType = this.userSetMode
                this@TuTuInterlocutionFragment.maxWords = this.maxWords
                this@TuTuInterlocutionFragment.minWords = this.minWords
                this@TuTuInterlocutionFragment.isShowModeTip = this.isShowModeTip
                this@TuTuInterlocutionFragment.isShowsetTip = this.isShowsetTip
                if (this@TuTuInterlocutionFragment.isShowModeTip == 1) {
                    showModelPromptDialog()
                }
                // Values other than 0 and 1 leave the label text unchanged.
                when (voiceModelType) {
                    0 -> {
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            getTvVoiceModel().text = "精简模式"
                        } else {
                            getTvVoiceModel().text = "Simplified Mode"
                        }
                    }
                    1 -> {
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            getTvVoiceModel().text = "进化模式"
                        } else {
                            getTvVoiceModel().text = "Detailed Mode"
                        }
                    }
                }
            }
        }
    }

    override fun getUserSetModeError(throwable: Throwable) {
    }

    override fun saveUserAnswerModeTipRecordModeSuccess(dataRsp: AiUserModeRsp) {
    }

    override fun saveUserAnswerModeTipRecordError(throwable: Throwable) {
    }

    override fun saveUserCurrentAnswerModeError(throwable: Throwable) {
    }

    internal fun loadGif(gifUrl: String?) {
        if (animationView == null) {
            // Created once and reused, so later calls only load a new image into it.
            animationView = SVGAImageView(requireActivity())
            animationView!!.loops = 0
            animationView!!.setBackgroundColor(Color.TRANSPARENT)
            // 放在最上层子view之下
            getImGif().addView(
                animationView,
                getImGif().childCount - 1
            )
        }
        // Loads only when AppUtilsLy.isValidContextForGlide accepts the activity. Glide.with(this)
        // ties the request to the fragment's lifecycle.
        if (AppUtilsLy.isValidContextForGlide(requireActivity())) {
            Glide.with(this)
                .load(AppUtilsLy.checkImgBaseRrl(gifUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(animationView!!)
        }
    }

    //-----------切换模式--------------------
}
