package com.talmeren.walkman.lding.rerxmvp.view.home

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.net.ChatData
import com.talmeren.walkman.lding.net.WebSocketService
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener, VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView,
    AiVoiceInterface, VMContract.ImageAndTextDetailView,
    VMContract.CheckComplianceView,
    VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView,
    VMContract.UserAnswerModeTipRecordView {
    var voicePlayer: DialogueAudioPlayerUtil? = null
    private var isTimer = false
    lateinit var aiList: ArrayList<AiRsp>
    var isTouch = false
    private var voicePlayItem = 0
    private var maxWords = 0
    lateinit var launchStr: String
    lateinit var questionId: String
    private var awaitList: MutableList<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null
    private var roleId = "2"
    lateinit var aiAdapter: AiAdapter
    private var isConner = false
    private var adminJob: Job? = null
    private var connerTime = 0


    private var isSend = false
    private var animationView: SVGAImageView? = null
    var tutuGifs: MutableList<String>? = null

    private fun sendAiMessage(message: String, questionId: String, answerMode: String, selectId: String) {
        // An empty message sends nothing; it only marks the view as touched.
        if (!TextUtils.isEmpty(message)) {
            // Cancels a previous waiting loop so two timers never update the same row.
            adminJob?.let {
                it.cancel()
                adminJob = null
            }
            connerTime = 0
            this.questionId = questionId
            // Stops any playing reply and clears its animation so it does not overlap the new
            // question.
            voicePlayer?.let {
                it.stop()
                if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                    aiList[voicePlayItem].voicePlayAnim = false
                    aiAdapter.notifyItemChanged(voicePlayItem)
                    voicePlayItem = -1
                }
            }

            getReMoveView().visibility = View.GONE
            webSocketService?.connectSocket()
            tutuGifs?.let {
                // Index 1 is the busy animation and index 0 the idle one, so tutuGifs needs at
                // least two entries.
                loadGif(it[1])
            }
            val aiRsp = AiRsp()
            aiRsp.message = message
            aiRsp.type = 2
            aiList.add(aiRsp)
            aiAdapter.datas = aiList
            scrollBtoom()

            /***添加等待时发送的信息**/
            val await = awaitList!!
            val index = getRandom(await.size)
            val aiRsp1 = AiRsp()
            aiRsp1.message = await[index].text
            aiRsp1.enMessage = await[index].enText
            aiRsp1.type = 0
            aiRsp1.voiceModel = answerMode.toInt()
            aiList.add(aiRsp1)
            aiAdapter.datas = aiList
            scrollBtoom()

            // The displayed text depends on the language flag (default true), so the dot animation
            // compares against the same field the loop reads.
            val mMessage = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                await[index].text
            } else {
                await[index].enText
            }

            // Both flags are reset for every question, so a new send is allowed and the timeout
            // loop runs again.
            isSend = false
            isTimer = true
            adminJob = lifecycleScope.launch {
                while (isTimer) {
                    // Each tick adds 500 ms, so the request times out after 40 ticks (20 s)
                    // without an answer; the last item then turns into a retryable error row.
                    if (connerTime >= 20000) {
                        connerTime = 0
                        isTimer = false
                        // Cancelling the job from inside itself takes effect only at the next
                        // suspension point, so the rest of this block still runs before the loop
                        // would stop.
                        adminJob?.let {
                            it.cancel()
                            adminJob = null
                        }
                        aiList[aiList.size - 1].type = 1
                        aiList[aiList.size - 1].error = true
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            aiList[aiList.size - 1].message = "问题请求失败请重试"
                        } else {
                            aiList[aiList.size - 1].message = "The question request failed.Please try again."
                        }
                        aiList[aiList.size - 1].questionId = questionId
                        aiAdapter.notifyItemChanged(aiAdapter.itemCount - 1)
                        tutuGifs?.let {
                            loadGif(it[0])
                        }
                        scrollBtoom()
                        sendStatue()
                        webSocketService?.close()
                    } else {
                        // This is retried every tick, but isSend lets it go out only once per
                        // question, and only after the socket has connected.
                        socketSendMessage(message)
                        val message = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            aiList[aiAdapter.itemCount - 1].message
                        } else {
                            aiList[aiAdapter.itemCount - 1].enMessage
                        }
                        // Cycles the waiting text through one, two and three trailing dots and
                        // back every 500 ms. Any other text means the answer has arrived, so it is
                        // left alone.
                        if (message == mMessage) {
                            aiList[aiAdapter.itemCount - 1].message = "$mMessage•"
                            aiList[aiAdapter.itemCount - 1].enMessage = "$mMessage•"
                        } else if (message == "$mMessage•") {
                            aiList[aiAdapter.itemCount - 1].message = "$mMessage••"
                            aiList[aiAdapter.itemCount - 1].enMessage = "$mMessage••"
                        } else if (message == "$mMessage••") {
                            aiList[aiAdapter.itemCount - 1].message = "$mMessage•••"
                            aiList[aiAdapter.itemCount - 1].enMessage = "$mMessage•••"
                        } else if (message == "$mMessage•••") {
                            aiList[aiAdapter.itemCount - 1].message = mMessage
                            aiList[aiAdapter.itemCount - 1].enMessage = mMessage
                        }
                        aiAdapter.notifyItemChanged(aiAdapter.itemCount - 1)
                    }
                    delay(500)
                    connerTime += 500
                }
            }
            showModelPromptTimer(false)
        } else {
            isTouch = true
        }
    }

    private var minWords = 0
    /**
     * Sends nothing until the socket reports a connection and while one send is already pending
     * for this question.
     */
    private fun socketSendMessage(message: String) {
        if (isConner && webSocketService != null && !isSend) {
            isSend = true
            getReIsScroll().visibility = View.VISIBLE
            val roomId = "${userId()}_3"
            val chatData = ChatData(
                message,
                roomId,
                if (voiceModelType == 0) {
                    minWords.toString()
                } else {
                    maxWords.toString()
                },
                roleId,
                launchStr
            )
            webSocketService!!.send(Gson().toJson(chatData))
        }
    }

    private fun stopItemVoice() {
        // -1 means no item is playing.
        if (voicePlayItem != -1) {
            aiList[voicePlayItem].voicePlayAnim = false
            aiAdapter.notifyItemChanged(voicePlayItem)
        }
    }

    override fun onPlay(path: String, po: Int) {
        if (TextUtils.isEmpty(path))
            return
        stopItemVoice()
        // Tapping the item that is already playing stops it; tapping another one switches
        // playback.
        if (voicePlayItem == po) {
            voicePlayer!!.stop()
            voicePlayItem = -1
        } else {
            voicePlayItem = po
            voicePlayer!!.initPlay(path)
        }
    }

    var webSocketService: WebSocketService? = null
    override fun onDestroy() {
        timeCountJob?.cancel()
        voiceCountJob?.cancel()
        guideJob?.cancel()
        adminJob?.cancel()
        scheduledMessagesQueueJob?.cancel()
        // voicePlayer must have been created before the fragment is destroyed.
        voicePlayer!!.onDestroyed()
        stopWebSocket()
        animationView?.let {
            it.clear()
            animationView = null
        }
        super.onDestroy()
    }

    private var timeCountJob: Job? = null
    private var voiceCountJob: Job? = null
    private var guideJob: Job? = null
    private var voiceModelType = 0
    // 消息队列协程任务
    private var scheduledMessagesQueueJob: Job? = null

    private fun scheduledMessagesQueue(message: String = "") {
        // Stops the waiting loop first, so neither the dot animation nor the timeout overwrites
        // the answer.
        isTimer = false
        adminJob?.cancel()
        adminJob = null
        aiList[aiList.size - 1].message = ""
        scheduledMessagesQueueJob = lifecycleScope.launch(Dispatchers.Main) {
            // Put the received answer into the last (waiting) item and refresh it
            aiList[aiList.size - 1].message = message
            aiAdapter.notifyItemChanged(aiList.size - 1)
            scrollBtoom()
        }
    }

}
