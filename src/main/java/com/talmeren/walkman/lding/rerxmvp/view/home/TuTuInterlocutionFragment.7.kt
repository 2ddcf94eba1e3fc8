package com.talmeren.walkman.lding.rerxmvp.view.home

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.QuestAndAnswerPresenter
import com.talmeren.walkman.lding.utils.ToastUtils
import com.vise.log.ViseLog
import java.io.File
import me.jessyan.autosize.utils.AutoSizeUtils

// This file shows part 7 of 10 of the TuTuInterlocutionFragment class. This part handles
// touch dragging on the voice-recording panel, stopping and sending a recorded voice,
// and the question-and-answer result callbacks. The members it uses from other parts:
//   private fun getReDel(): RelativeLayout
//   private fun getLinVoiceTime(): LinearLayout
//   private fun getEditVoice(): EditText
//   private fun getReMoveView(): RelativeLayout
//   private fun startVoice()
//   private fun stopVoice()
//   internal fun getReIsScroll(): RelativeLayout
//   internal fun scrollBtoom()
//   private fun longClickVoice(type: Int)
//   private fun sendAiMessage(message: String, questionId: String, answerMode: String, selectId: String)
//   private fun showComplianceMessage(str: String)
class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface,VMContract.ImageAndTextDetailView,VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    private var mDy: Int = 0
    private var isVoiceTouch: Boolean = false
    internal var isTouch: Boolean = false
    private var delParams: RelativeLayout.LayoutParams? = null
    private var voiceParams: RelativeLayout.LayoutParams? = null
    private var isDel: Boolean = false
    private var voiceModelType = 0
    private var voiceFilePath: String? = null
    internal var launchStr: String? = null
    internal var questionId: String? = null

    /**
     * Resets both panels to rest (voice row at 96dp, delete area at 0) before deciding, so the
     * layout returns to rest whether the clip is deleted or sent.
     */
    private fun voiceStop() {
        stopVoice()
        voiceParams!!.topMargin = AutoSizeUtils.dp2px(requireActivity(), 96f)
        getLinVoiceTime().setLayoutParams(voiceParams)
        delParams!!.topMargin = 0
        getReDel().setLayoutParams(delParams)
        // isDel is the state left by the last ACTION_MOVE: true means release happened over the
        // delete area, so the clip is discarded instead of uploaded.
        if (isDel) {
            val file = File(voiceFilePath!!)
            if (file.exists()) {
                file.delete()
            }
            // Cleared to an empty string, not null, so a later voiceFilePath!! does not throw.
            voiceFilePath = ""
            ViseLog.e("在取消按钮处抬起,不执行发送数据")
            getReMoveView().visibility = View.VISIBLE
        } else {//主动发送给服务器
            //表示结束
            QuestAndAnswerPresenter.getPresenter(this, requireActivity())!!.questionAndAnswer(requireActivity(), launchStr, voiceModelType.toString(), voiceFilePath!!)
            // Touch input stays off until a response calls sendStatue; onTouch ignores every event
            // while isTouch is false.
            isTouch = false
            getEditVoice().isEnabled = false
            ViseLog.e("执行发送数据$voiceFilePath")
        }
        longClickVoice(1)
        // Reset so the next gesture starts in the send state unless a move marks it for deletion.
        isDel = false
    }

    /**
     * Restores the input state after a failed, rejected or empty result, so the user can record
     * again.
     */
    internal fun sendStatue() {
        isTouch = true
        getEditVoice().isEnabled = true
        getReMoveView().visibility = View.VISIBLE
        getReIsScroll().visibility = View.GONE
    }

    override fun questionAndAnswerSuccess(dataRsp: QuestionRsp) {
        if (dataRsp.success) {
            dataRsp.content?.let {
                // Stored before branching, so the tip flags update on every successful response
                // with content.
                isShowModeTip = it.isShowModeTip
                isShowsetTip = it.isShowsetTip
                // An isCompliance of 0 means the content was rejected; noComplianceMes!! throws if
                // it is null.
                if (it.isCompliance == 0) {//不合规
                    sendStatue()
                    //不合规提示
                    showComplianceMessage(it.noComplianceMes!!)
                }else{
                    //判断语音内容是否为空
                    if (TextUtils.isEmpty(it.recognitionResults)){
                        // Nothing was recognised, so input is restored and no message is sent.
                        sendStatue()
                        return
                    }
                    //合规
                    sendAiMessage(it.recognitionResults!!, it.questionId!!, voiceModelType.toString())
                }
            }
        } else {
            sendStatue()
            ToastUtils.show(dataRsp.message!!)
        }
    }

    //-----------------↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓-------------------↓↓↓↓↓↓↓↓↓↓Ai语音↓↓↓↓↓↓↓↓↓↓↓↓↓-------------------↓↓↓↓↓↓↓↓↓↓-----------------------↓↓↓↓↓↓↓↓↓↓


    private var isShowModeTip = 0
    private var isShowsetTip = 0


    /**
     * Always returns true, so this listener consumes every event, including the ones it ignores.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        //这个是AI聊天按钮
        if (!isTouch) {//当为true的时候表示恢复到大按钮阶段
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // While isVoiceTouch is false, DOWN and MOVE do nothing; the first UP only sets
                // the flag, so that gesture never records.
                if (!isVoiceTouch) {
                    return true
                }
                scrollBtoom()
                mDy = event.y.toInt()
                delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                getReDel().layoutParams = delParams
                getReDel().alpha = 1.0f
                longClickVoice(0)
                startVoice()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isVoiceTouch) {
                    return true
                }
                // dy is the change since the previous event, not since DOWN, because mDy is
                // updated at the end of each MOVE.
                val dy = event.y.toInt() - mDy
                if (dy > 0) {//向下滚动
                    // Clamps the downward drag at 87dp. Release then sends, because isDel is set
                    // to false here.
                    if (voiceParams!!.topMargin >= AutoSizeUtils.dp2px(requireActivity(), 87f)) {// 距离过大则不进行下拉动画状态
                        delParams!!.topMargin = 0
                        delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                        getReDel().layoutParams = delParams
                        voiceParams!!.topMargin = AutoSizeUtils.dp2px(requireActivity(), 87f)
                        getLinVoiceTime().setLayoutParams(voiceParams)
                        isDel = false
                        return true
                    }
                    voiceParams!!.topMargin += dy
                    getLinVoiceTime().setLayoutParams(voiceParams)
                    // The delete area moves up by the same amount the voice row moves down, and
                    // stops at a top margin of 0.
                    if (delParams!!.topMargin > 0) {
                        delParams!!.topMargin = delParams!!.topMargin - dy
                        getReDel().layoutParams = delParams
                    } else {
                        delParams!!.topMargin = 0
                        delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                        getReDel().alpha = 1.0f
                        getReDel().layoutParams = delParams
                    }
                    // Once the voice row clears the bottom of the delete area, release sends
                    // instead of deleting.
                    if (voiceParams!!.topMargin >= delParams!!.topMargin + getReDel().height) {//表示已经超出 温馨提示的高度,
                        isDel = false
                        longClickVoice(0)
                        getReDel().alpha = 1.0f
                        delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                        getReDel().layoutParams = delParams
                    } else {
                        if (voiceParams!!.topMargin - delParams!!.topMargin > 0) {//表示出现空隙
                            //获取当前的距离 计算出宽度与透明度
                            val voiceParamsTopMarginTemp = voiceParams!!.topMargin - delParams!!.topMargin
                            if (getReDel().width - voiceParamsTopMarginTemp > AutoSizeUtils.dp2px(requireActivity(), 35f)) {//宽度仍大于35dp,则调整宽度
                                delParams!!.width = getReDel().width - voiceParamsTopMarginTemp
                                getReDel().layoutParams = delParams
                                // Alpha is the gap over 35dp. A gap of half of 35dp gives 0.5, and
                                // a gap of 35dp or more gives full opacity.
                                getReDel().alpha = voiceParamsTopMarginTemp.toFloat() / AutoSizeUtils.dp2px(requireActivity(), 35f)
                            } else {
                                delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                                getReDel().layoutParams = delParams
                                getReDel().alpha = 1.0f
                            }
                        }
                        isDel = true
                        longClickVoice(2)
                    }
                }
                if (dy < 0) {//向上滚动
                    // Clamps the upward drag at 44dp and pins both panels there. A release in this
                    // state deletes the clip.
                    if (voiceParams!!.topMargin <= AutoSizeUtils.dp2px(requireActivity(), 44f)) {//表示距离过高,不再进行,上滑动画状态
                        delParams!!.topMargin = AutoSizeUtils.dp2px(requireActivity(), 44f)
                        getReDel().layoutParams = delParams
                        voiceParams!!.topMargin = AutoSizeUtils.dp2px(requireActivity(), 44f)
                        getLinVoiceTime().setLayoutParams(voiceParams)
                        isDel = true
                        longClickVoice(2)
                        return true
                    }
                    voiceParams!!.topMargin += dy
                    getLinVoiceTime().setLayoutParams(voiceParams)
                    delParams!!.topMargin = delParams!!.topMargin - dy
                    getReDel().layoutParams = delParams
                    if (voiceParams!!.topMargin <= delParams!!.topMargin + getReDel().height) { //拉动高度小于或者等于绿色的高度
                        if (voiceParams!!.topMargin - delParams!!.topMargin > 0) {//发现有空隙
                            // The smaller the gap, the more the width grows, up to 35dp per event
                            // when the gap is zero.
                            val voiceParamsTopMarginTemp = AutoSizeUtils.dp2px(requireActivity(), 35f) - (voiceParams!!.topMargin - delParams!!.topMargin)
                            if (voiceParamsTopMarginTemp > 0
                                    && getReDel().width >= AutoSizeUtils.dp2px(requireActivity(), 35f)
                                    && getReDel().width <= getLinVoiceTime().width - AutoSizeUtils.dp2px(requireActivity(), 26f)) {
                                delParams!!.width = getReDel().width + voiceParamsTopMarginTemp//移动的距离加上一开始的宽度
                                getReDel().layoutParams = delParams
                                getReDel().alpha = (voiceParams!!.topMargin - delParams!!.topMargin).toFloat() / AutoSizeUtils.dp2px(requireActivity(), 35f)
                            }
                        } else {
                            // With no gap left, the delete area is hidden and widened to the voice
                            // row width minus 26dp.
                            getReDel().alpha = 0f
                            delParams!!.width = getLinVoiceTime().width - AutoSizeUtils.dp2px(requireActivity(), 26f)
                            getReDel().layoutParams = delParams
                        }
                        isDel = true
                        longClickVoice(2)
                    } else {
                        isDel = false
                        longClickVoice(0)
                    }
                }
                // Saved so the next MOVE computes an incremental dy.
                mDy = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                scrollBtoom()
                voiceStop()

            }
        }
        return true
    }


}
