package com.talmeren.walkman.lding.ui.ai

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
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
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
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

class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    private var animationView: SVGAImageView? = null

    private var modelSelDialog: Dialog? = null
    private var reModelOne: RelativeLayout? = null
    private var reModelTwo: RelativeLayout? = null
    private var imSel: ImageView? = null
    private var imSel2: ImageView? = null
    private var modelPromptDialog: Dialog? = null
    /**
     * Switches voiceModelType between 0 (simplified) and 1 (detailed) and updates the label and
     * the toast to match. The selection images are only touched while the mode dialog exists,
     * because imSel and imSel2 are read with !!.
     */
    private fun hideDialog() {

        if (voiceModelType == 0) {
            //精简模式改为 进化模式
            voiceModelType = 1
            // "ai_voice_launch" defaults to true. True picks the Chinese text, false picks the
            // English text.
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                tvVoiceModel.text = "进化模式"
            } else {
                tvVoiceModel.text = "Detailed Mode"
            }
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                ToastUtils.show("已切换至进化模式")
            } else {
                ToastUtils.show("Switched to Detailed Mode")
            }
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
                tvVoiceModel.text = "精简模式"
            } else {
                tvVoiceModel.text = "Simplified Mode"
            }

            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                ToastUtils.show("已切换至精简模式")
            } else {
                ToastUtils.show("Switched to Simplified Mode")
            }
        }

        modelSelDialog?.dismiss()
        modelPromptDialog?.dismiss()

    }

    private var showModelPromptTimerJob: Job? = null

    internal fun showModelPromptTimer(isRunning: Boolean) {
        // Passing false cancels any pending prompt and clears the job.
        if (!isRunning) {
            ViseLog.e("不让倒计时")
            showModelPromptTimerJob?.cancel()
            showModelPromptTimerJob = null
            return
        } else {
            ViseLog.e("倒计时")
            if (isShowModeTip == 1) {
                // The prompt fires 8000 ms later, only if the tip flag is 1 when the timer starts.
                // It runs in lifecycleScope, so it is cancelled with the activity.
                showModelPromptTimerJob = lifecycleScope.launch {
                    delay(8000)
                    showModelPromptDialog()
                }
            }

        }
    }

    private var maxWords = 0
    private var minWords = 0
    private var voiceModelType = 0
    private var isShowModeTip = 0
    private var isShowsetTip = 0

    private fun showModelPromptDialog() {
        // The flag is checked again here, because it may have changed while the timer was waiting.
        if (isShowModeTip == 0) {
            return
        }
        modelPromptDialog = Dialog(this, R.style.single_dialog)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_voice_model_prompt, null)
        val imClose = view.findViewById<ImageView>(R.id.im_close)
        val tvJhmodel = view.findViewById<TextView>(R.id.tv_jhmodel)
        val tvDqmodel = view.findViewById<TextView>(R.id.tv_dqmodel)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            tvTitle.text = "途途的进化模式，可以提供更精彩的回答，快试试吧"
            tvContent.text = "(进化模式回答较详尽，等待回复可能需要更多时间~)"
            tvJhmodel.text = "进化模式"
            tvDqmodel.text = "继续当前模式"
        } else {
            tvTitle.text = "Detailed Mode offers better answers.have a try!"
            tvContent.text = "(The answer in Detailed Mode is informative, please be patient~)"
            tvJhmodel.text = "Detailed Mode"
            tvDqmodel.text = "Continue current mode"
        }



        tvJhmodel.setOnClickListener {
            // Asks for mode "1", the detailed mode. This listener does not close the dialog.
            UserCurrentAnswerModePresenter.getPresenter(
                this@AiQuestionActivity,
                this@AiQuestionActivity
            )!!.saveUserCurrentAnswerMode(this@AiQuestionActivity, "1")
        }
        tvDqmodel.setOnClickListener {
            modelPromptDialog!!.dismiss()
        }
        imClose.setOnClickListener {
            modelPromptDialog!!.dismiss()
        }

        // The dialog is shown before its window is configured, and the content view is set
        // afterwards.
        modelPromptDialog!!.show()
        val window: Window = modelPromptDialog!!.window!!
        val params = window.attributes

        params.gravity = Gravity.CENTER
        // 设置宽度占满全屏 可以分别设置高度和宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = params
        window.setContentView(view)
        window.setWindowAnimations(R.style.MyCenterDialog)
        // Every time the prompt is shown, this records it with the value "1".
        UserAnswerModeTipRecordPresenter.getPresenter(this, this@AiQuestionActivity)!!
            .saveUserAnswerModeTipRecord(this@AiQuestionActivity, "1")

        // Closing the prompt by any path hides the keyboard, and shows the guide only when
        // isShowsetTip is 0.
        modelPromptDialog!!.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this@AiQuestionActivity, editVoice)
            if (isShowsetTip == 0) {
                hideOrShowGuide(true)
            }
        }

    }


    /**
     * 控制webtoscket
     */
    internal var webSocketService: WebSocketService? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // 服务已连接
            val localBinder = binder as WebSocketService.LocalBinder
            webSocketService = localBinder.getService()
        }

        // Clearing the reference here makes later calls through webSocketService do nothing.
        override fun onServiceDisconnected(name: ComponentName) {
            // 服务已断开连接
            webSocketService = null
        }
    }

    private fun initWebSocket() {
        // 绑定服务
        val intent = Intent(this, WebSocketService::class.java)
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun stopWebSocket() {
        // 在Activity或其他需要断开连接的地方调用
        webSocketService?.close()
        // unbindService throws IllegalArgumentException if the connection was never bound, so this
        // must follow initWebSocket.
        unbindService(serviceConnection)
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_aiquestion
    }


    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }


    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View) {
    }

    override fun getQuestionAnswerError(throwable: Throwable?) {

    }

    override fun getHttpData(context: Context?) {
    }


    override fun getUserSetModeSuccess(dataRsp: AiUserModeRsp) {

        // A failed response or a null content leaves every field unchanged.
        if (dataRsp.success) {
            dataRsp.content?.run {
                voiceModelType = userSetMode
                this@AiQuestionActivity.maxWords = this.maxWords
                this@AiQuestionActivity.minWords = this.minWords
                this@AiQuestionActivity.isShowModeTip = this.isShowModeTip
                this@AiQuestionActivity.isShowsetTip = this.isShowsetTip
                // When the server asks for the tip, the prompt is shown right away, not after the
                // timer.
                if (this@AiQuestionActivity.isShowModeTip == 1) {
                    showModelPromptDialog()
                }

                // A mode other than 0 or 1 is stored, but the label keeps its old text.
                when (voiceModelType) {

                    0 //精简模式
                    -> {
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            tvVoiceModel.text = "精简模式"
                        } else {
                            tvVoiceModel.text = "Simplified Mode"
                        }

                    }

                    1 //详细模式
                    -> {
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            tvVoiceModel.text = "进化模式"
                        } else {
                            tvVoiceModel.text = "Detailed Mode"
                        }

                    }
                }
            }
        }
    }

    override fun getUserSetModeError(throwable: Throwable?) {

    }


    override fun saveUserCurrentAnswerModeError(throwable: Throwable?) {

    }

    override fun saveUserAnswerModeTipRecordModeSuccess(dataRsp: AiUserModeRsp) {

    }

    override fun saveUserAnswerModeTipRecordError(throwable: Throwable?) {

    }

    internal fun loadGif(gifUrl: String) {
        // The animation view is created once and reused, so later calls only swap the loaded
        // image.
        if (animationView == null) {
            animationView = SVGAImageView(this)
            animationView!!.loops = 0
            animationView!!.setBackgroundColor(Color.TRANSPARENT)

            // Inserting at childCount - 1 puts the animation under the last existing child, so
            // that child stays drawn on top. With no children the index is -1, which appends.
            imGif.addView(animationView, imGif.childCount - 1)
        }
        // Skips the load when the activity is no longer a usable Glide context.
        if (AppUtilsLy.isValidContextForGlide(this)) {
            Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(gifUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).into(animationView!!)
        }
    }

}
