package com.talmeren.walkman.lding.ui.ai

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.entity.CheckComplianceRsp
import com.talmeren.walkman.lding.entity.QuestionAnswerRsp
import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.UserCurrentAnswerModePresenter
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView,VMContract.CheckComplianceView,VMContract.UserSetModeView
    ,VMContract.UserCurrentAnswerModeView,VMContract.UserAnswerModeTipRecordView{


    var voicePlayer: DialogueAudioPlayerUtil? = null //音频播放控制器
    internal lateinit var aiList: ArrayList<AiRsp>
    internal var aiAdapter: AiAdapter? =null
    private var animationView: SVGAImageView? = null
    private var timeCountJob: Job? = null
    private var voiceCountJob: Job? = null
    private var guideJob: Job? = null
    private var adminJob: Job? = null
    private var scheduledMessagesQueueJob: Job? = null
    internal var questionId: String?= null
    private var isTimer: Boolean = false
    private var modelSelDialog: Dialog? = null
    private var reModelOne: RelativeLayout?=null
    private var reModelTwo: RelativeLayout?=null
    private var imSel: ImageView?=null
    private var imSel2: ImageView?=null
    private var voiceModelType: Int =0 //0 精简模式   1进化模式
    private var isShowModeTip = 0 //询问是否提醒
    private var isShowsetTip = 0 //询问是否设置


    // Jobs are cancelled before super.onDestroy() so no coroutine touches the views afterwards.
    // voicePlayer must have been set by this point, or the !! throws.
    override fun onDestroy() {
        timeCountJob?.cancel()
        voiceCountJob?.cancel()
        guideJob?.cancel()
        adminJob?.cancel()
        scheduledMessagesQueueJob?.cancel()
        voicePlayer!!.onDestroyed()
        stopWebSocket()
        // The SVGA view is cleared and its reference dropped so the activity does not hold it
        // after destroy.
        animationView?.let {
            it.clear()
            animationView=null
        }
        super.onDestroy()
    }

    private fun scheduledMessagesQueue(message: String = ""){
        // Stops the timer flag and cancels adminJob before the last bubble is rewritten, so a
        // pending job cannot change it afterwards.
        isTimer=false
        adminJob?.let {
            it.cancel()
            adminJob = null
        }
        // aiList must hold at least one entry. The last entry's text is blanked first, so an empty
        // message leaves that bubble empty instead of keeping the old text.
        aiList[aiList.size-1].message = ""
        scheduledMessagesQueueJob = lifecycleScope.launch(Dispatchers.Main) {
            if (message.isNotEmpty()) {
                aiList[aiList.size - 1].message = message
                aiAdapter?.notifyItemChanged(aiList.size - 1)
            }
        }

    }

    override fun getQuestionAnswerSuccess(dataRsp: QuestionAnswerRsp) {
        dataRsp.run {
            // Nothing changes unless the response succeeded and both content and answerAudioUrl
            // are non-null.
            if (success){
                content?.run {
                    answerAudioUrl?.let {
                        // Walks from newest to oldest so that only the most recent entry with this
                        // questionId gets the audio URL. The break keeps older duplicates
                        // untouched.
                        for (i in aiList.lastIndex downTo 0) {
                            val aiRsp = aiList[i]
                            if (aiRsp.questionId==questionId){
                                aiRsp.voiceUrl = answerAudioUrl
                                aiAdapter!!.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override fun questionAndAnswerError(throwable: Throwable?) {
        // "ai_voice_launch" defaults to true, which selects the Chinese strings. False selects the
        // English ones. The same switch is used by every dialog below.
        if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) ToastUtils.show("请求失败") else ToastUtils.show("This question request failed")
        adminJob?.cancel()
        // Drops the last entry on failure. aiList must be non-empty here, or removeAt(-1) throws.
        aiList.removeAt(aiList.size-1)
        aiAdapter!!.setDatas(aiList)
        scrollBtoom()
        sendStatue()
    }


    override fun getImageAndTextDetailError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    override fun checkComplianceSuccess(dataRsp: CheckComplianceRsp) {
        AppLoadingDialog.getInstance().dismiss()
        dataRsp.run {
            if (success){
                content?.run {
                    // The qualified this is needed because content has properties with the same
                    // names. Without it these lines would assign the fields to themselves.
                    this@AiQuestionActivity.isShowModeTip = isShowModeTip
                    this@AiQuestionActivity.isShowsetTip = isShowsetTip
                    // An isCompliance of 0 blocks the send. The send state is reset and the
                    // rejection text is shown. Any other value sends the question.
                    if (isCompliance == 0){ //合规判断
                        sendStatue()
                        showComplianceMessage(noComplianceMes!!)
                    }else{
                        // voiceModelType gives "0" or "1", the same strings passed to
                        // saveUserCurrentAnswerMode.
                        sendAiMessage(questionContent!!,questionId!!,voiceModelType.toString())
                        editVoice.setText("")
                    }
                }
            }else{
                sendStatue()
                ToastUtils.show(message!!)
            }
        }
    }

    override fun checkComplianceError(throwable: Throwable?) {
        sendStatue()
        AppLoadingDialog.getInstance().dismiss()
    }

    private fun showComplianceMessage(str:String){
        editVoice.setText("")
        val dialog = Dialog(this, R.style.single_dialog)
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_voice_compliance, null)
        val tvTitle: TextView = dialogView.findViewById(R.id.tv_title)
        val tvMessage: TextView = dialogView.findViewById(R.id.tv_message)
        val tvClose: TextView = dialogView.findViewById(R.id.tv_close)

        if(!KVUtils.instance!!.getBoolean("ai_voice_launch", true)){
            tvTitle.text = "Caution!！"
            tvClose.text = "OK"
        }

        tvMessage.text = str
        tvClose.setOnClickListener { dialog.dismiss() }
        // The dialog cannot be cancelled with back or an outside touch. It only closes through
        // tvClose.
        dialog.setCancelable(false)
        dialog.show()
        // The window is sized after show(). MATCH_PARENT width with WRAP_CONTENT height gives a
        // full-width dialog centred on screen.
        val window = dialog.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setContentView(dialogView)
        dialog.window!!.setWindowAnimations(R.style.MyCenterDialog)
        // Dismissing hides the soft keyboard left open by editVoice.
        dialog.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this@AiQuestionActivity, editVoice)
        }
    }

    //显示模式选择提示框
    @SuppressLint("SetTextI18n")
    private fun showModelSelDialog() {
        // The guide text is hidden first so it is not shown together with the mode dialog.
        if (linGuideText.visibility == View.VISIBLE) hideOrShowGuide(false)
        modelSelDialog = Dialog(this, R.style.single_dialog)
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_voice_model_sel, null)
        reModelOne = dialogView.findViewById(R.id.re_model_one)
        imSel = dialogView.findViewById(R.id.im_sel)

        reModelTwo = dialogView.findViewById(R.id.re_model_two)
        imSel2 = dialogView.findViewById(R.id.im_sel2)
        val imClose: ImageView = dialogView.findViewById(R.id.im_close)
        val tvTitle: TextView = dialogView.findViewById(R.id.tv_title)
        val tvJJModelStr:TextView = dialogView.findViewById(R.id.tv_jjmodel_str)
        val tvJJModelContent:TextView = dialogView.findViewById(R.id.tv_jjmodel_content)
        val tvJHModelStr:TextView = dialogView.findViewById(R.id.tv_jhmodel_str)
        val tvJHModelContent:TextView = dialogView.findViewById(R.id.tv_jhmodel_content)


        if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)){
            tvTitle.text = "选择回答模式"
            tvJJModelStr.text = "精简模式"
            tvJJModelContent.text = "回答速度较快，内容简要精炼"
            tvJHModelStr.text = "进化模式"
            tvJHModelContent.text = "回答内容更详尽，但需要一些等待时间"
        }else{
            tvTitle.text = "Choose the answer mode."
            tvJJModelStr.text = "Simplified Mode"
            tvJJModelContent.text = "The answer in Simple Mode is fast and concise."
            tvJHModelStr.text = "Detailed Mode"
            tvJHModelContent.text = "The answer in Detailed Mode is informative, please be patient."
        }

        // Only 0 and 1 are handled. Any other value leaves the inflated defaults in place and
        // tvVoiceModel unchanged.
        when(voiceModelType){
            0->{
                imSel!!.visibility = View.VISIBLE
                imSel2!!.visibility = View.GONE
                // The two backgrounds swap between cases, so the selected card always carries
                // voice_model_one_bac.
                reModelOne!!.setBackgroundResource(R.drawable.voice_model_one_bac)
                reModelTwo!!.setBackgroundResource(R.drawable.voice_model_two_bac)
                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)){
                    tvVoiceModel.text = "精简模式"
                }else{
                    tvVoiceModel.text = "Simplified Mode"
                }
            }

            1->{
                imSel!!.visibility = View.GONE
                imSel2!!.visibility = View.VISIBLE
                reModelOne!!.setBackgroundResource(R.drawable.voice_model_two_bac)
                reModelTwo!!.setBackgroundResource(R.drawable.voice_model_one_bac)

                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)){
                    tvVoiceModel.text = "进化模式"
                }else{
                    tvVoiceModel.text = "Detailed Mode"
                }
            }
        }
        // A click does not change voiceModelType here. It only sends "0" or "1" to the presenter,
        // and the result arrives in saveUserCurrentAnswerModeSuccess.
        reModelOne!!.setOnClickListener {
            UserCurrentAnswerModePresenter.getPresenter(this,this@AiQuestionActivity)!!.saveUserCurrentAnswerMode(this@AiQuestionActivity,"0")
        }

        reModelTwo!!.setOnClickListener {
            UserCurrentAnswerModePresenter.getPresenter(this,this@AiQuestionActivity)!!.saveUserCurrentAnswerMode(this@AiQuestionActivity,"1")
        }
        imClose.setOnClickListener {
            modelSelDialog!!.dismiss()
        }

        modelSelDialog!!.show()
        val window = modelSelDialog!!.window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        modelSelDialog!!.window!!.attributes = lp
        modelSelDialog!!.window!!.setContentView(dialogView)
        modelSelDialog!!.window!!.setWindowAnimations(R.style.MyCenterDialog)
        modelSelDialog!!.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this@AiQuestionActivity, editVoice)
        }
    }

    override fun saveUserCurrentAnswerModeSuccess(dataRsp: AiUserModeRsp) {
        dataRsp.run {
            // hideDialog() runs only on success. On failure the server message is shown, and it is
            // assumed to be non-null.
            if (success){
                hideDialog()
            }else{
                ToastUtils.show(message!!)
            }
        }
    }

}
