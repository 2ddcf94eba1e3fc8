package com.talmeren.walkman.lding.ui.ai

import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.net.ChatData
import com.talmeren.walkman.lding.net.WebSocketService
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.QuestAndAnswerPresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.google.gson.Gson
import com.vise.log.ViseLog
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView,
    AiVoiceInterface,
    VMContract.ImageAndTextDetailView,
    VMContract.CheckComplianceView,
    VMContract.UserSetModeView,
    VMContract.UserCurrentAnswerModeView,
    VMContract.UserAnswerModeTipRecordView {
    private lateinit var aiAdapter: AiAdapter
    private var isTouch = false
    private var aiList = ArrayList<AiRsp>()
    private var isTimer = false
    private var isShowModeTip=0
    private var isShowsetTip=0
    private lateinit var questionId: String
    private var voiceFilePath: String? = null
    private var voiceParams: RelativeLayout.LayoutParams? = null
    private var voiceModelType = 0
    private var isDel = false
    private var delParams: RelativeLayout.LayoutParams? = null
    private var isConner = false
    private var adminJob: Job? = null
    private var connerTime=0
    private var isSend = false
    private var voicePlayer: DialogueAudioPlayerUtil? = null
    private var voicePlayItem = -1
    private var awaitList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null
    private var tutuGifs: List<String>? = null
    private var webSocketService: WebSocketService? = null
    private var roleId=""
    private var maxWords=0
    private var minWords=0
    private fun voiceStop() {
        stopVoice()
        voiceParams!!.topMargin = AutoSizeUtils.dp2px(this, 96f)
        linVoiceTime.layoutParams = voiceParams
        delParams!!.topMargin = 0
        reDel.layoutParams = delParams
        // isDel means the finger was lifted over the cancel area: the recording is deleted and not
        // sent.
        if (isDel) {
            val file = File(voiceFilePath!!)
            if (file.exists()) {
                file.delete()
            }
            voiceFilePath = ""
            ViseLog.e("\u5728\u53d6\u6d88\u6309\u94ae\u5904\u62ac\u8d77,\u4e0d\u6267\u884c\u53d1\u9001\u6570\u636e")
            reMoveView.visibility = VISIBLE
        } else {
            // Uploads the recording for recognition. Voice input stays disabled until
            // questionAndAnswerSuccess restores it.
            QuestAndAnswerPresenter.getPresenter(this, this)!!.questionAndAnswer(
                this,
                launchStr,
                voiceModelType.toString(),
                voiceFilePath!!
            )
            isTouch = false
            editVoice.isEnabled = false
            ViseLog.e("\u6267\u884c\u53d1\u9001\u6570\u636e$voiceFilePath")
        }
        longClickVoice(1)
        isDel = false
    }
    /**
     * Puts the input back into its ready state after a failure, a rejection or a timeout.
     */
    private fun sendStatue(){
        isTouch=true
        editVoice.isEnabled = true
        reMoveView.visibility = VISIBLE
        reIsScroll.visibility = GONE
    }

    override fun questionAndAnswerSuccess(dataRsp: QuestionRsp) {
        if (dataRsp.success) {
            dataRsp.content?.let {
                isShowModeTip=it.isShowModeTip
                isShowsetTip=it.isShowsetTip
                // A non-compliant question is never forwarded. noComplianceMes must be non-null in
                // this case.
                if (it.isCompliance==0){
                    sendStatue()
                    val noComplianceMess=it.noComplianceMes
                    showComplianceMessage(noComplianceMess!!)
                }else{
                    // Nothing was recognised, so input is restored and nothing is sent.
                    if (TextUtils.isEmpty(it.recognitionResults)){
                        sendStatue()
                    }else{
                        val recognitionResults = it.recognitionResults!!
                        val answerModeStr=voiceModelType.toString()
                        val questionId=it.questionId!!
                        sendAiMessage(recognitionResults, questionId,answerModeStr)
                    }
                }
            }
        } else {
            sendStatue()
            ToastUtils.show(dataRsp.message!!)
        }
    }

    private fun sendAiMessage(message: String, questionId: String = "",answerMode:String="0",selectId:String="") {
        if (!TextUtils.isEmpty(message)) {
            // Stops any earlier wait loop and restarts the timeout count, so only one loop drives
            // the last item.
            if (adminJob != null) {
                adminJob!!.cancel()
                adminJob = null
            }
            connerTime=0
            this@AiQuestionActivity.questionId = questionId
            //点击发送消息时，如果右正在播放的，停掉
            if (voicePlayer != null) {
                voicePlayer!!.stop()
                // Bounds check, because voicePlayItem is -1 when nothing is playing.
                if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                    aiList[voicePlayItem].voicePlayAnim = false
                    aiAdapter.notifyItemChanged(voicePlayItem)
                    voicePlayItem = -1
                }
            }
            reMoveView.visibility = GONE
            webSocketService?.connectSocket()
            // Index 1 is the waiting animation and index 0 is the idle one, so tutuGifs needs at
            // least two entries.
            tutuGifs?.let { loadGif(it[1]) }
            //添加我的消息
            val myRsp = AiRsp()
            myRsp.message = message
            myRsp.type = 2
            aiList.add(myRsp)
            aiAdapter.setDatas(aiList)
            scrollBtoom()
            //添加等待动画消息
            val await = awaitList!!
            val tage = getRandom(await.size)
            val watingRsp = AiRsp()
            watingRsp.message = await[tage].text
            watingRsp.enMessage = await[tage].enText
            watingRsp.type = 0
            watingRsp.voiceModel = answerMode.toInt()
            //添加动画数据
            aiList.add(watingRsp)
            aiAdapter.setDatas(aiList)
            scrollBtoom()
            //开始发送socket消息
            val strAwaitText = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                await[tage].text
            } else {
                await[tage].enText
            }
            isSend=false
            isTimer=true
            // Ticks every 500 ms until isTimer is cleared. Each tick tries to send (only the first
            // successful send goes out, see isSend) and advances the dot animation; after 20000
            // ms, that is 40 ticks without a reply, it switches to the timeout branch.
            adminJob = lifecycleScope.launch {
                while (isTimer) {
                    if (connerTime < 20000){
                        socketSendMessage(message)
                        //修改动画
                        val stopMessage= if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            // Assumes the last item is still the waiting bubble added above.
                            aiList[aiAdapter.itemCount - 1].message
                        } else {
                            aiList[aiAdapter.itemCount - 1].enMessage
                        }
                        // Cycles the waiting text through text, text•, text••, text••• and back.
                        // If the last item's text matches none of these four forms, it is left
                        // unchanged.
                        when(stopMessage){
                            strAwaitText->{
                                aiList[aiAdapter.itemCount - 1].message = "$strAwaitText\u2022"
                                aiList[aiAdapter.itemCount - 1].enMessage = "$strAwaitText\u2022"
                            }
                            "$strAwaitText\u2022"->{
                                aiList[aiAdapter.itemCount - 1].message = "$strAwaitText\u2022\u2022"
                                aiList[aiAdapter.itemCount - 1].enMessage = "$strAwaitText\u2022\u2022"
                            }
                            "$strAwaitText\u2022\u2022"->{
                                aiList[aiAdapter.itemCount - 1].message = "$strAwaitText\u2022\u2022\u2022"
                                aiList[aiAdapter.itemCount - 1].enMessage = "$strAwaitText\u2022\u2022\u2022"
                            }
                            "$strAwaitText\u2022\u2022\u2022"->{
                                aiList[aiAdapter.itemCount - 1].message = strAwaitText
                                aiList[aiAdapter.itemCount - 1].enMessage = strAwaitText
                            }
                        }
                        aiAdapter.notifyItemChanged(aiAdapter.itemCount - 1)
                        delay(500L)
                        connerTime += 500
                    }else{
                        //超时 显示重试
                        connerTime=0
                        isTimer=false
                        // Cancelling from inside the job only marks it cancelled. The remaining
                        // lines here still run because none of them suspends, and isTimer = false
                        // ends the loop.
                        if (adminJob != null) {
                            adminJob!!.cancel()
                            adminJob = null
                        }
                        // Turns the waiting bubble into an error bubble. It keeps questionId so
                        // that item can be retried.
                        aiList[aiList.size - 1].type = 1
                        aiList[aiList.size - 1].error = true
                        aiList[aiList.size - 1].message = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            "\u95ee\u9898\u8bf7\u6c42\u5931\u8d25\u8bf7\u91cd\u8bd5"
                        } else {
                            "The question request failed.Please try again."
                        }
                        aiList[aiList.size - 1].questionId = questionId
                        aiAdapter.notifyItemChanged(aiAdapter.itemCount - 1)
                        tutuGifs?.let { loadGif(it[0]) }
                        scrollBtoom()
                        sendStatue()
                        webSocketService?.close()
                    }

                }
            }
            showModelPromptTimer(false)
        } else {
            // An empty message sends nothing and just re-enables touch input.
            isTouch = true
        }
    }

    /***
     * 通过socket请求数据
     * */
    private fun socketSendMessage(message: String) {
        // Sends at most once per sendAiMessage call: it waits until the socket reports connected,
        // then isSend blocks the repeats from later ticks.
        if (isConner && webSocketService != null && !isSend) {
            isSend=true
            reIsScroll.visibility = VISIBLE
            val selectId = "${userId()}_3"
            val chatData = ChatData(
                message,
                selectId, if (voiceModelType==0){minWords.toString()}else{maxWords.toString()},
                roleId, launchStr
            )
            val jsonData = Gson().toJson(chatData)
            webSocketService!!.send(jsonData)
        }
    }

    private fun stopItemVoice() {
        // Clears the playing animation on the previous item before switching.
        if (voicePlayItem != -1) {
            aiList[voicePlayItem].voicePlayAnim = false
            aiAdapter.notifyItemChanged(voicePlayItem)
        }
    }

    private var launchStr: String = ""
    override fun onPlay(path: String, po: Int) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        stopItemVoice()
        // Tapping the item that is already playing stops it (toggle). Tapping any other item
        // starts playing that one.
        if (voicePlayItem == po) {
            voicePlayer!!.stop()
            voicePlayItem = -1
        } else {
            voicePlayItem = po
            voicePlayer!!.initPlay(path)
        }
    }


}
