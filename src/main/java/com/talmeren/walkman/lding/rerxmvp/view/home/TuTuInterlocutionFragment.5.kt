package com.talmeren.walkman.lding.rerxmvp.view.home

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CheckCompliancePresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserAnswerModeTipRecordPresenter
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random

// This file shows part 5 of 10 of the TuTuInterlocutionFragment class. This part holds the
// guide hint, the switching of the on-screen text between English and Chinese, the loading of
// the answer data, and the recommended-question dialog. Members used here but declared in
// other parts are listed below:
//
// private val tvVoiceModel: TextView
// private val tvModelGuide: TextView
// private val editVoice: EditText
// private val imSend: TextView
// private val tvMore: TextView
// private val tvCanaleVoice: TextView
// private val imVoiceLogin: TextView
// private val imVoiceClick: TextView
// private val linGuideText: LinearLayout
// fun loadGif(gifUrl: String)
class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener, VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView,
    VMContract.UserAnswerModeTipRecordView {

    private var aiVoiceRecommedAdapter: AiVoiceRecommedAdapter? = null
    private var awaitList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null
    private var voiceModelType = 0
    private var dialogRecommedAdapter: DialogRecommedAdapter? = null
    var aiList = ArrayList<AiRsp>()
    private var voicePlayer: DialogueAudioPlayerUtil? = null
    var isTouch = false
    private var voicePlayItem = 0
    private var guideJob : Job? = null
    private var stringRecommedList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null
    var tutuGifs: List<String>? = null
    var aiAdapter: AiAdapter? = null
    lateinit var launchStr: String
    private var num = 0
    private lateinit var title: String
    private lateinit var enTitle: String

    /**
     * Shows the answer-mode hint for about six seconds (6 × 1000 ms) and records with the
     * presenter that the tip was shown. Passing false cancels the pending timer and hides the
     * hint.
     */
    private fun hideOrShowGuide(isShow : Boolean){
        if(isShow){
            var userAnswerModeTipRecordPresenter = UserAnswerModeTipRecordPresenter.getPresenter(this,requireActivity())!!
            //保存用户设置模式提示记录
            userAnswerModeTipRecordPresenter.saveUserAnswerModeTipRecord(requireActivity(),"0")

            linGuideText.visibility = View.VISIBLE
            // Launched in lifecycleScope, so the timer stops when the fragment's lifecycle ends.
            guideJob = lifecycleScope.launch{
                repeat(6){
                    delay(1000)
                }
                // INVISIBLE keeps the hint's space in the layout, while the hide path uses GONE
                // and frees it.
                linGuideText.visibility = View.INVISIBLE
            }
        }else{
            // Cancelling first stops the timer from changing the visibility again after the hint
            // has been hidden.
            guideJob?.cancel()
            linGuideText.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Only runs when a player exists. The playing row's animation flag is cleared so it
        // doesn't stay animated after stop.
        voicePlayer?.let {
            it.stop()
            // voicePlayItem is -1 when nothing is playing, so the bounds check also skips that
            // case.
            if(aiList.size > voicePlayItem && voicePlayItem >= 0) {
                aiList[voicePlayItem].setVoicePlayAnim(false)
                aiAdapter!!.notifyItemChanged(voicePlayItem)
                voicePlayItem = -1
            }
        }
    }

    private fun changeToEn(){
        launchStr = "en"
        // Both language switches set the same value.
        num = 400
        imVoiceLogin.text = "Ask Tutu a question"
        editVoice.hint = "Enter your question here…"
        imVoiceClick.text = "Hold to talk"
        imSend.text = "send"
        tvCanaleVoice.text = "Swipe up to cancel"
        tvMore.text = "More"
        tvModelGuide.text = "Set the answer mode here."
        if(voiceModelType == 0){
            tvVoiceModel.text = "Simplified Mode"
        }else{
            tvVoiceModel.text = "Detailed Mode"
        }
        // Passing the same list again makes the recommendation row rebind in the new language.
        aiVoiceRecommedAdapter?.let {
            if(stringRecommedList != null){
                it.setDatas(stringRecommedList!!)
            }
        }
        aiAdapter?.let {
            // Lists with one item or none are not redrawn.
            if(it.itemCount > 1){
                aiAdapter!!.notifyDataSetChanged()
            }
        }

    }

    private fun changeToZh(){
        launchStr = "zh"
        num = 400
        imVoiceLogin.text = "向TA提问"
        editVoice.hint = "在这里输入问题..."
        imVoiceClick.text = "按住说话"
        imSend.text = "发送"
        tvCanaleVoice.text = "手指上滑，取消发送"
        tvMore.text = "更多"
        if(voiceModelType == 0){
            tvVoiceModel.text = "精简模式"
        }else{
            tvVoiceModel.text = "进化模式"
        }
        tvModelGuide.text = "可在这里设置回答模式"
        aiVoiceRecommedAdapter?.let {
            if(stringRecommedList != null){
                it.setDatas(stringRecommedList!!)
            }
        }
        aiAdapter?.let {
            if(it.itemCount > 1){
                aiAdapter!!.notifyDataSetChanged()
            }
        }

    }

    override fun getImageAndTextDetailSuccess(dataRsp: ImageAndTextDetailRsp) {
        // The loading dialog is dismissed even when the response reports failure.
        AppLoadingDialog.getInstance().dismiss()
        if(dataRsp.success){
            dataRsp.content?.let {
                tutuGifs = it.tuTuBannerImgs
                // Only the first banner image is loaded, and an empty list loads nothing.
                tutuGifs?.let{ gif ->
                    if(gif.isNotEmpty()){
                        loadGif(gif[0])
                    }
                }

                awaitList = it.aiWaiTTexts
                // The chat list is cleared, so it always restarts with a single greeting item of
                // type 1.
                aiList.clear()
                val rsp = AiRsp()
                //判断语言
                val isZh = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
                // Any of these fields being null throws a NullPointerException.
                stringRecommedList = it.aiDefaultQuestions!!
                rsp.adminMessage = it.aiReplyTip!!.text
                rsp.enAdminMessage = it.aiReplyTip!!.enText
                title = it.aiTitle!!.text!!
                enTitle = it.aiTitle!!.enText!!
                if(isZh){
                    rsp.message = it.aiDefaultSalutation!!.text
                    // Both message fields get the same text, chosen by the current language.
                    rsp.enMessage = it.aiDefaultSalutation!!.text
                    aiVoiceRecommedAdapter!!.setDatas(stringRecommedList)
                }else{
                    rsp.message = it.aiDefaultSalutation!!.enText
                    rsp.enMessage = it.aiDefaultSalutation!!.enText
                    aiVoiceRecommedAdapter!!.setDatas(stringRecommedList)
                }
                rsp.type = 1
                aiList.add(rsp)
                aiAdapter!!.setDatas(aiList)
            }
        }
    }

    /**
     * nextInt(size) returns 0 to size-1 (for example 0–4 when size is 5). A size of zero or less
     * throws IllegalArgumentException.
     */
    private fun getRandom(size : Int):Int{
        val random = Random()
        val randomNum = random.nextInt(size)
        if(randomNum >= size){
            return size-1
        }
        return randomNum
    }

    private fun recommedDialog(){
        val dialog = Dialog(requireActivity(), R.style.single_dialog)
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_voice_recommed, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val cc = view.findViewById<ImageView>(R.id.im_close)
        val xre = view.findViewById<PullRecyclerView>(R.id.xre_recommed)

        if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
            tvTitle.text = "途途为您推荐以下问题："
        }else{
            tvTitle.text = "Question list："
        }

        xre.setLinearLayout(true)//线性的
        // One adapter instance is shared by every dialog this fragment opens.
        if(dialogRecommedAdapter == null) {
            dialogRecommedAdapter = DialogRecommedAdapter()
        }
        xre.setIsRefreshEnabled(false)
        xre.setIsLoadMoreEnabled(false)
        xre.setAdapter(dialogRecommedAdapter)
        if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
            dialogRecommedAdapter!!.setDatas(stringRecommedList)
        }else{
            dialogRecommedAdapter!!.setDatas(stringRecommedList)
        }

        xre.setOnItemClickListener { _, _, rsp ->
            if(isTouch){
                isTouch = false
                editVoice.isEnabled = false
                // Sends the Chinese or English question text depending on the stored language
                // flag. A missing text or id throws.
                var msg = if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) rsp.text!! else rsp.enText!!
                AppLoadingDialog.getInstance().show(requireActivity())
                CheckCompliancePresenter.getPresenter(this, requireActivity())!!
                    .checkCompliance(requireActivity(),msg,launchStr,rsp.id!!,voiceModelType.toString())
                dialog.dismiss()
            }
        }

        cc.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        // Window attributes are changed after show(), which makes it a full-width sheet anchored
        // to the bottom.
        val params: WindowManager.LayoutParams = dialog.window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.BottomDialog)

        dialog.setOnDismissListener {
            // Closing the dialog by any route hides the soft keyboard.
            HideUtil.hideSoftKeyboard(requireActivity(), editVoice)
        }
    }
}
