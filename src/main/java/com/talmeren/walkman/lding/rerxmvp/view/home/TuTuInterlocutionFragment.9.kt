package com.talmeren.walkman.lding.rerxmvp.view.home

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.entity.CheckComplianceRsp
import com.talmeren.walkman.lding.entity.QuestionAnswerRsp
import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.UserCurrentAnswerModePresenter
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import kotlinx.coroutines.Job

class TuTuInterlocutionFragment : BaseFragment(),View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    lateinit var aiList: ArrayList<AiRsp>
    internal var aiAdapter: AiAdapter? = null
    private var voiceModelType = 0//0精简 1进化
    internal var questionId: String? = null
    private var modelSelDialog: Dialog? = null
    private var reModelOne: RelativeLayout? = null
    private var reModelTwo: RelativeLayout? = null
    private var imSel: ImageView? = null
    private var imSel2: ImageView? = null
    private var adminJob: Job? = null
    private var isShowModeTip = 0
    private var isShowsetTip = 0

    override fun getQuestionAnswerSuccess(dataRsp: QuestionAnswerRsp) {
        if (dataRsp.success) {
            val data = dataRsp.content
            if (data != null) {
                if (data.answerAudioUrl != null) {
                    // Scans from the newest entry backwards, so only the most recent row with this
                    // questionId gets the audio URL and only that row is redrawn.
                    val aiPos: Int = aiList.size - 1
                    for (i in aiPos downTo 0) {
                        if (aiList[i].questionId == data.questionId) {
                            aiList[i].voiceUrl = data.answerAudioUrl
                            aiAdapter!!.notifyItemChanged(i)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun questionAndAnswerError(throwable: Throwable?) {
        // The "ai_voice_launch" flag defaults to true and selects Chinese text; false selects the
        // English strings. Every dialog and label here follows the same rule.
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            ToastUtils.show("请求失败")
        } else {
            ToastUtils.show("This question request failed")
        }
        adminJob?.cancel()
        // Drops the newest (last) entry, so the list must not be empty when a request fails.
        aiList.removeAt(aiList.size - 1)
        aiAdapter!!.setDatas(aiList)
        scrollBtoom()
        sendStatue()
    }

    override fun getImageAndTextDetailError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    override fun checkComplianceSuccess(dataRsp: CheckComplianceRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            if (dataRsp.content != null) {
                // The tip flags are stored before the compliance branch, so they update whether
                // the question passes or is rejected.
                isShowModeTip=dataRsp.content!!.isShowModeTip
                isShowsetTip=dataRsp.content!!.isShowsetTip
                // A value of 0 means the question was rejected: input is re-enabled and the
                // server's message is shown instead of sending. Any other value sends the
                // server-returned content and questionId with the mode as "0" or "1".
                if (dataRsp.content!!.isCompliance == 0) {
                    sendStatue()
                    showComplianceMessage(dataRsp.content!!.noComplianceMes!!)
                } else {
                    sendAiMessage(
                        dataRsp.content!!.questionContent!!,
                        dataRsp.content!!.questionId!!,
                        voiceModelType.toString()
                    )
                    // The input is cleared only after the send is issued.
                    editVoice.setText("")
                }
            }
        } else {
            sendStatue()
            // A failed response must carry a non-null message.
            ToastUtils.show(dataRsp.message!!)
        }
    }

    override fun checkComplianceError(throwable: Throwable?) {
        sendStatue()
        AppLoadingDialog.getInstance().dismiss()
    }

    private fun showComplianceMessage(str: String) {
        editVoice.setText("")
        val dialog = Dialog(this.requireActivity(), R.style.single_dialog)
        val view = LayoutInflater.from(this.requireActivity())
            .inflate(R.layout.dialog_voice_compliance, null)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val tv_message: TextView = view.findViewById(R.id.tv_message)
        val tv_close: TextView = view.findViewById(R.id.tv_close)

        if (!(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true))) {
            tv_title.setText("Caution!！")
            tv_close.setText("OK")
        }

        tv_message.text = str
        tv_close.setOnClickListener {
            dialog.dismiss()
        }
        // Back press and outside touches cannot close this dialog; only the close button can.
        dialog.setCancelable(false)
        dialog.show()
        // The window attributes and content view are applied after show().
        val window = dialog.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.MyCenterDialog)
        // Any dismissal also hides the soft keyboard over the input field.
        dialog.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this.requireActivity(), editVoice)
        }
    }

    private fun showModelSelDialog() {
        // The guide is hidden first so it is not left visible behind the dialog.
        if (linGuideText.visibility==View.VISIBLE){
            hideOrShowGuide(false)
        }
        // Each call builds a new dialog and replaces the stored reference and the view fields.
        modelSelDialog = Dialog(this.requireActivity(), R.style.single_dialog)
        val view = LayoutInflater.from(this.requireActivity())
            .inflate(R.layout.dialog_voice_model_sel, null)
        reModelOne = view.findViewById(R.id.re_model_one)
        imSel = view.findViewById(R.id.im_sel)
        reModelTwo = view.findViewById(R.id.re_model_two)
        imSel2 = view.findViewById(R.id.im_sel2)
        val im_close: ImageView = view.findViewById(R.id.im_close)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val tv_jjmodel_str: TextView = view.findViewById(R.id.tv_jjmodel_str)
        val tv_jjmodel_content: TextView = view.findViewById(R.id.tv_jjmodel_content)
        val tv_jhmodel_str: TextView = view.findViewById(R.id.tv_jhmodel_str)
        val tv_jhmodel_content: TextView = view.findViewById(R.id.tv_jhmodel_content)
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            tv_title.setText("选择回答模式")
            tv_jjmodel_str.setText("精简模式")
            tv_jjmodel_content.setText("回答速度较快，内容简要精炼")
            tv_jhmodel_str.setText("进化模式")
            tv_jhmodel_content.setText("回答内容更详尽，但需要一些等待时间")
        } else {
            tv_title.setText("Choose the answer mode.")
            tv_jjmodel_str.setText("Simplified Mode")
            tv_jjmodel_content.setText("The answer in Simple Mode is fast and concise.")
            tv_jhmodel_str.setText("Detailed Mode")
            tv_jhmodel_content.setText("The answer in Detailed Mode is informative, please be patient.")
        }

        // Highlights the current mode by showing its check mark and swapping the two backgrounds,
        // and syncs the mode label. A value other than 0 or 1 leaves the layout defaults.
        if (voiceModelType == 0) {
            imSel!!.visibility = View.VISIBLE
            imSel2!!.visibility = View.GONE
            reModelOne!!.setBackgroundResource(R.drawable.voice_model_one_bac)
            reModelTwo!!.setBackgroundResource(R.drawable.voice_model_two_bac)
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                tvVoiceModel.setText("精简模式")
            } else {
                tvVoiceModel.setText("Simplified Mode")
            }
        } else if (voiceModelType == 1) {
            imSel!!.visibility = View.GONE
            imSel2!!.visibility = View.VISIBLE
            reModelOne!!.setBackgroundResource(R.drawable.voice_model_two_bac)
            reModelTwo!!.setBackgroundResource(R.drawable.voice_model_one_bac)
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                tvVoiceModel.setText("进化模式")
            } else {
                tvVoiceModel.setText("Detailed Mode")
            }
        }
        // Tapping a mode only asks the presenter to save it. The dialog closes in
        // saveUserCurrentAnswerModeSuccess, not here.
        reModelOne!!.setOnClickListener{
            UserCurrentAnswerModePresenter.getPresenter(this, requireActivity())!!.saveUserCurrentAnswerMode(requireActivity(),"0")
        }
        reModelTwo!!.setOnClickListener{
            UserCurrentAnswerModePresenter.getPresenter(this, requireActivity())!!.saveUserCurrentAnswerMode(requireActivity(),"1")
        }
        im_close.setOnClickListener {
            modelSelDialog!!.dismiss()
        }
        modelSelDialog!!.show()
        val window = modelSelDialog!!.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        modelSelDialog!!.window!!.attributes = lp
        modelSelDialog!!.window!!.setContentView(view)
        modelSelDialog!!.window!!.setWindowAnimations(R.style.MyCenterDialog)
        modelSelDialog!!.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this.requireActivity(), editVoice)
        }
    }

    override fun saveUserCurrentAnswerModeSuccess(dataRsp: AiUserModeRsp) {
        if (dataRsp.success){
            hideDialog()
        }else{
            ToastUtils.show(dataRsp.message!!)
        }
    }

}
