package com.talmeren.walkman.lding.ui.ai

import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceRecommedAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.DialogRecommedAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CheckCompliancePresenter
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen for asking questions. It keeps the chat rows in aiList and switches its labels between
 * Chinese and English.
 */
class AiQuestionActivity : BaseActivity(),
    View.OnTouchListener,
    VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView,
    AiVoiceInterface,
    VMContract.ImageAndTextDetailView,
    VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    var aiList: ArrayList<AiRsp> = arrayListOf()
    var isTouch = false
    lateinit var launchStr: String
    private var num = 0

    var tutuGifs: List<String>? = null
    private var awaitList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? =
        null
    private var voiceModelType = 0
    private var title: String? = null
    private var enTitle: String? = null
    private var stringRecommedList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null
    var aiAdapter: AiAdapter? = null

    private var voicePlayer: DialogueAudioPlayerUtil? = null
    private var voicePlayItem = 0
    private var aiVoiceRecommedAdapter: AiVoiceRecommedAdapter? = null

    private var dialogRecommedAdapter: DialogRecommedAdapter? = null
    /**
     * Stops playback when the screen leaves view. It also clears the playing row's animation so
     * the row does not stay animated when the screen returns.
     */
    override fun onStop() {
        super.onStop()
        if (voicePlayer != null) {
            voicePlayer!!.stop()
            // Bounds check on the playing row; setting it to -1 afterwards makes later calls skip
            // this block.
            if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                aiList[voicePlayItem].voicePlayAnim = false
                aiAdapter!!.notifyItemChanged(voicePlayItem)
                voicePlayItem = -1
            }
        }
    }

    /**
     * Switches the labels to English. launchStr is sent with each compliance check, so later
     * questions go out as "en".
     */
    private fun changeToEn() {
        launchStr = "en"
        num = 400
        imVoiceLogin.text = "Ask Tutu a question"
        voiceBack.text = enTitle
        editVoice.hint = "Enter your question here…"
        imVoiceClick.text = "Hold to talk"
        imSend.text = "send"
        tvCanaleVoice.text = "Swipe up to cancel"
        tvMore.text = "More"
        tvModelGuide.text = "Set the answer mode here."
        if (voiceModelType == 0){
            tvVoiceModel.text = "Simplified Mode"
        }else{
            tvVoiceModel.text = "Detailed Mode"
        }

        // Re-binding the same list makes the recommendation rows redraw in the current language.
        if (aiVoiceRecommedAdapter != null && stringRecommedList != null) {
            aiVoiceRecommedAdapter!!.setDatas(stringRecommedList!!)
        }
        // A count of one or less means there is at most the greeting row, so no full redraw is
        // done.
        if ((aiAdapter?.itemCount ?: 0) > 1) {
            aiAdapter!!.notifyDataSetChanged()
        }
    }

    private fun changeToZh() {
        launchStr = "zh"
        num = 400
        imVoiceLogin.text = "向TA提问"
        voiceBack.text = title
        editVoice.hint = "在这里输入问题..."
        imVoiceClick.text = "按住说话"
        imSend.text = "发送"
        tvCanaleVoice.text = "手指上滑，取消发送"
        tvMore.text = "更多"
        if (voiceModelType == 0){
            tvVoiceModel.text = "精简模式"
        }else{
            tvVoiceModel.text = "进化模式"
        }
        tvModelGuide.text = "可在这里设置回答模式"
        voiceBack.text = title

        if (aiVoiceRecommedAdapter != null && stringRecommedList != null) {
            aiVoiceRecommedAdapter!!.setDatas(stringRecommedList!!)
        }
        if ((aiAdapter?.itemCount ?: 0) > 1) {
            aiAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the chat from scratch. After this call aiList holds exactly one greeting row of
     * type 1.
     */
    override fun getImageAndTextDetailSuccess(dataRsp: ImageAndTextDetailRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            dataRsp.content?. let {
                tutuGifs = it.tuTuBannerImgs
                tutuGifs?.let {
                    loadGif(it.get(0))
                }
                awaitList = it.aiWaiTTexts

                aiList.clear()
                val rsp = AiRsp()
                // When "ai_voice_launch" is missing it reads as true, which picks the Chinese
                // texts.
                val launch: Boolean = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
                stringRecommedList = it.aiDefaultQuestions!!
                rsp.adminMessage = it.aiReplyTip!!.text
                rsp.enAdminMessage = it.aiReplyTip!!.enText
                title = it.aiTitle!!.text!!
                enTitle = it.aiTitle!!.enText!!
                if (launch) {
                    rsp.message = it.aiDefaultSalutation!!.text
                    rsp.enMessage = it.aiDefaultSalutation!!.text
                    voiceBack.text = title
                    aiVoiceRecommedAdapter!!.setDatas(stringRecommedList)
                } else {
                    rsp.message = it.aiDefaultSalutation!!.enText
                    rsp.enMessage = it.aiDefaultSalutation!!.enText
                    voiceBack.text = enTitle
                    aiVoiceRecommedAdapter!!.setDatas(stringRecommedList)
                }
                rsp.type = 1

                aiList.add(rsp)

                aiAdapter!!.setDatas(aiList)
            }
        }
    }

    /**
     * Returns a value in 0 until size. Random.nextInt throws if size is zero or negative.
     */
    private fun getRandom(size: Int): Int {
        var nextInt = Random().nextInt(size)
        if(nextInt >= size) {
            nextInt = size - 1
        }
        return nextInt
    }


    /**
     * Shows the question list as a bottom sheet. Picking an item submits that question for a
     * compliance check.
     */
    private fun recommedDialog() {
        val dialog = Dialog(this, R.style.single_dialog)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_voice_recommed, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val imClose = dialogView.findViewById<ImageView>(R.id.im_close)
        val xreRecommed = dialogView.findViewById<PullRecyclerView>(R.id.xre_recommed)
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            tvTitle.text = "途途为您推荐以下问题："
        } else {
            tvTitle.text = "Question list："
        }

        xreRecommed.setLinearLayout(true)

        if (dialogRecommedAdapter == null) {
            dialogRecommedAdapter = DialogRecommedAdapter()
        }
        xreRecommed.setIsRefreshEnabled(false)
        xreRecommed.setIsLoadMoreEnabled(false)
        xreRecommed.setAdapter(dialogRecommedAdapter)
        val launch: Boolean = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
        if (launch) {
            dialogRecommedAdapter!!.setDatas(stringRecommedList)
        } else {
            dialogRecommedAdapter!!.setDatas(stringRecommedList)
        }
        xreRecommed.setOnItemClickListener { view, position, voiceAnswer ->
            run {
                // isTouch is cleared on the first pick, so later taps do nothing until it is set
                // true again.
                if (isTouch) {
                    isTouch = false
                    // Input is disabled while the picked question is being checked.
                    editVoice.isEnabled = false
                    val launch = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
                    val text = if (launch) {
                        voiceAnswer.text!!
                    } else {
                        voiceAnswer.enText!!
                    }
                    AppLoadingDialog.getInstance().show(this@AiQuestionActivity)
                    CheckCompliancePresenter.getPresenter(this@AiQuestionActivity,this@AiQuestionActivity)!!
                        .checkCompliance(this@AiQuestionActivity, text, launchStr,voiceAnswer.id!!, voiceModelType.toString() )
                    dialog.dismiss()
                }
            }
        }
        imClose.setOnClickListener {
            run {
                dialog.dismiss()
            }
        }
        // The window attributes are changed after show(), once the dialog's window is set up.
        dialog.show()
        val window = dialog.window
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setContentView(dialogView)
        dialog.window!!.setWindowAnimations(R.style.BottomDialog)
        // Hides the keyboard when the sheet closes, however it was dismissed.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            HideUtil.hideSoftKeyboard(this, editVoice)
        })
    }

    /**
     * reKeybord is a spacer sized to the keyboard. The visibility checks mean repeated reports of
     * the same state do nothing.
     */
    private fun resetInPutHeight(keyboardHeight: Int) {

        // A height of 0 with the spacer visible means the keyboard has just closed.
        if (keyboardHeight == 0 && reKeybord.visibility == View.VISIBLE) {
            reKeybord.visibility = View.GONE
            showModelPromptTimer(true)
            lifecycleScope.launch {
                // Scrolls three times, 100 ms apart (about 300 ms in all), so the list ends at the
                // bottom while the layout shrinks.
                for (item in 0..2){
                    delay(100)
                    scrollBtoom()
                }
            }
        } else if (keyboardHeight > 0 && reKeybord.visibility == View.GONE) {
            val layoutParams = reKeybord.layoutParams
            // Making the spacer as tall as the keyboard keeps the input row above it.
            layoutParams.height = keyboardHeight
            reKeybord.layoutParams = layoutParams
            reKeybord.visibility = View.VISIBLE
            showModelPromptTimer(false)
            scrollBtoom()
            // Focus is asked for after a short delay, once the resized layout is in place.
            // lifecycleScope cancels this if the screen is destroyed first.
            lifecycleScope.launch {
                delay(100)
                editVoice.requestFocus()
            }
        }
    }
}
