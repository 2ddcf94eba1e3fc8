package com.talmeren.walkman.lding.ui.ai

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceRecommedAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CheckCompliancePresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserAnswerModeTipRecordPresenter
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LocalCacheUtils
import com.talmeren.walkman.library.router.UiPage
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// AI question screen: sets up the voice-input views, their listeners and the guide-text timer.
// The members below are declared in the other parts of this class and are used here:
//   val voiceBack: TextView
//   val voiceXre: PullRecyclerView
//   val reInput: RelativeLayout
//   val reDel: RelativeLayout
//   val linVoiceTime: LinearLayout
//   val linVoiceModel: RelativeLayout
//   val imVioce: ImageView
//   val editVoice: EditText
//   val imSend: TextView
//   val imVoiceLogin: TextView
//   val imVoiceClick: TextView
//   val imLaunchChange: ImageView
//   val voiceOnOff: ImageView
//   val reMove: RelativeLayout
//   val voiceMoveXre: RecyclerView
//   val linGuideText: LinearLayout
//   val reIsScroll: RelativeLayout
//   val re_root: RelativeLayout
//   fun changeToEn()
//   fun changeToZh()
//   fun recommedDialog()
//   fun resetInPutHeight(keyboardHeight: Int)
//   fun voiceP()
//   fun inputTypeChange(type: Int)
//   fun showModelSelDialog()
class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    var linearLayoutManager: LinearLayoutManager? = null

    var aiAdapter: AiAdapter? = null

    private var voiceParams: RelativeLayout.LayoutParams? = null
    private var delParams: RelativeLayout.LayoutParams? = null
    private var title: String? = null

    private var aiVoiceRecommedAdapter: AiVoiceRecommedAdapter? = null

    private var audioP = false
    private var inputType = 0
    private var selectionEnd = 0
    private var selectionStart = 0
    private var temp: CharSequence? = null
    private var voiceModelType = 0
    private var isVoiceTouch = false
    var isTouch = false
    private var num = 0

    private var voicePlayItem = 0
    private var voicePlayer: DialogueAudioPlayerUtil? = null

    var aiList: ArrayList<AiRsp> = ArrayList()
    var launchStr: String? = null

    private var guideJob: Job? = null
    private var audioSaveDir: String? = null


    /**
     * Called once to set the initial language and input mode, build both lists, create the voice
     * cache folder and register every listener.
     */
    private fun initAI(){
        reIsScroll.setVisibility(View.GONE)
        voiceP()
        isVoiceTouch = true

        // "ai_voice_launch" set to true, which is also the default when unset, selects Chinese.
        // Set to false, it selects English.
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
            imLaunchChange.setImageResource(R.mipmap.voice_launch_change)
            changeToZh()
        }else{
            imLaunchChange.setImageResource(R.mipmap.voice_launch_change_en)
            changeToEn()
        }

        imSend.setEnabled(false)
        editVoice.setEnabled(true)

        audioSaveDir =
            LocalCacheUtils.getDiskCachePath(this) + "/voice/"
        // mkdirs also creates any missing parent folders under the cache path.
        val audioDir = File(audioSaveDir)
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }

        inputType = 0
        inputTypeChange(0)
        // These casts require the views' parent to be a RelativeLayout. Any other parent throws
        // ClassCastException.
        voiceParams = linVoiceTime.getLayoutParams() as RelativeLayout.LayoutParams
        delParams = reDel.getLayoutParams() as RelativeLayout.LayoutParams

        linearLayoutManager = object : LinearLayoutManager(this) {}
        // Rows stack from the bottom, so a short conversation sits next to the input area.
        linearLayoutManager!!.stackFromEnd = true
        voiceXre.setLayoutManager(linearLayoutManager)
        voicePlayer = DialogueAudioPlayerUtil()

        voiceXre.setIsRefreshEnabled(false)
        voiceXre.setIsLoadMoreEnabled(false)
        (voiceXre.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        aiAdapter = AiAdapter(this)


        // The empty footer is registered before the adapter is attached.
        voiceXre.addFooterView(this, R.layout.foot_ai_empty)
        voiceXre.adapter = aiAdapter

        val voiceMoveXreLinearLayoutManager = object : LinearLayoutManager(this) {}
        voiceMoveXre.layoutManager = voiceMoveXreLinearLayoutManager
        aiVoiceRecommedAdapter = AiVoiceRecommedAdapter()
        voiceMoveXre.adapter = aiVoiceRecommedAdapter

        HideUtil.initHide(this)
        imVioce.setOnClickListener {
            if (isTouch){
                // In input type 0, the first tap calls voiceP when audioP is false. Otherwise the
                // tap toggles the input type between 0 and 1.
                if (inputType == 0){
                    if (!audioP){
                        voiceP()
                    }else{
                        inputTypeChange(if (inputType == 0) 1 else 0)
                    }
                }else{
                    inputTypeChange(if (inputType == 0) 1 else 0)
                }

            }

        }
        imVoiceClick.setOnTouchListener(this)
        editVoice.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (isTouch){
                inputTypeChange(0)
                HideUtil.showSoftInputFromWindow(this,editVoice)
            }

            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            false
        })
        voiceXre.setOnTouchListener{view, motionEvent ->
            HideUtil.hideSoftKeyboard(this,editVoice)
            // Returning false keeps list scrolling working after the keyboard is hidden.
            false
        }

        editVoice.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                temp = charSequence
                // Send is enabled only while the field holds text.
                if (TextUtils.isEmpty(editVoice.text.toString())){
                    imSend.setEnabled(false)
                    imSend.setBackgroundResource(R.drawable.voice_send_bac)
                }else{
                    imSend.setEnabled(true)
                    imSend.setBackgroundResource(R.drawable.voice_send_bac2)
                }
            }

            override fun afterTextChanged(s: Editable) {
                selectionStart = editVoice.getSelectionStart()
                selectionEnd = editVoice.getSelectionEnd()
                // Trim input that goes past the length limit
                if (temp!!.length > num) {
                    // Removes the character just before the cursor once the text is longer than
                    // num. setText re-enters this watcher, so the check runs again on the
                    // shortened text.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    editVoice.setText(s)
                    // The cursor position is saved before setText, because setText moves the
                    // cursor.
                    editVoice.setSelection(tempSelection)
                }
            }
        })

        imSend.setOnClickListener {
            if (isTouch){
                // isTouch is cleared and editing is disabled, so further taps are ignored while
                // the compliance check runs.
                isTouch = false
                editVoice.setEnabled(false)
                AppLoadingDialog.getInstance().show(this)
                // Typed text is trimmed and sent with an empty item id. Recommended items send
                // their own id instead.
                CheckCompliancePresenter.getPresenter(this,this)!!.checkCompliance(this,editVoice.text.toString().trim(),launchStr,""
                    ,voiceModelType.toString())
            }



        }

        aiVoiceRecommedAdapter!!.setOnItemClickListener { view, pos, item ->
            if (isTouch){
                isTouch = false
                editVoice.setEnabled(false)
                var text : String
                // The language flag picks the Chinese or English text of the item. Whichever field
                // is picked must be non-null.
                text = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
                    item.text!!
                }else{
                    item.enText!!
                }
                AppLoadingDialog.getInstance().show(this@AiQuestionActivity)
                CheckCompliancePresenter.getPresenter(this@AiQuestionActivity,this@AiQuestionActivity)!!.
                checkCompliance(this@AiQuestionActivity,text,launchStr,item.id!!,voiceModelType.toString())
            }
        }

        // This fires on every layout pass, so the input area is resized again whenever the
        // keyboard opens, closes or changes height.
        reInput.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            re_root.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = re_root.getHeight()

            // Keyboard height is the root view's height minus the bottom of the visible window
            // frame. For example, a 2000 px root with the visible frame ending at 1200 gives 800;
            // with the keyboard closed the result is about 0.
            val keyboardHeight = screenHeight - r.bottom
            resetInPutHeight(keyboardHeight)
        }

        voiceOnOff.setOnClickListener {
            // Auto-play counts as on when "ai_voice_key" has never been stored.
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_key",true)){
                KVUtils.getInstance()!!.putBoolean("ai_voice_key", false)
                voiceOnOff.setImageResource(R.mipmap.voice_audio_off)
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
                    ToastUtils.show("已关闭回复内容自动播放!")
                }else{
                    ToastUtils.show("Automatic voice playback is turned off")
                }

            }else{
                KVUtils.getInstance()!!.putBoolean("ai_voice_key", true)
                voiceOnOff.setImageResource(R.mipmap.voice_audio_on)
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
                    ToastUtils.show("已开启回复内容自动播放")
                }else{
                    ToastUtils.show("Automatic voice playback is turned on")
                }
            }
        }

        imVoiceLogin.setOnClickListener {
            val bundle: Bundle = Bundle()
            bundle.putBoolean("UNLOCK_VIEW", false)
            bundle.putString("FROM_TYPE", "AiQuestionActivity")
            UiPage.init(this)?.withBunld(this,LoginIdentityActivity::class.java, bundle,false)
        }

        reMove.setOnClickListener {
            if (isTouch){
                recommedDialog()
            }
        }

        voiceBack.setOnClickListener {
            finish()
        }

        imLaunchChange.setOnClickListener {

            // Switching language is blocked while a request is pending (isTouch false).
            if (isTouch){
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
                    KVUtils.getInstance()!!.putBoolean("ai_voice_launch", false)
                    imLaunchChange.setImageResource(R.mipmap.voice_launch_change_en)
                    changeToEn()
                }else{
                    KVUtils.getInstance()!!.putBoolean("ai_voice_launch", true)
                    imLaunchChange.setImageResource(R.mipmap.voice_launch_change)
                    changeToZh()
                }
            }
        }

        linVoiceModel.setOnClickListener {
            showModelSelDialog()
        }

        voicePlayer!!.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener{
            override fun OnSeek(per_100: Int) {
            }

            override fun loadComplete() {
                // voicePlayItem is -1 when nothing is playing, so the bounds check also skips
                // callbacks with no active item.
                if (aiList.size > voicePlayItem && voicePlayItem >= 0){
                    aiList[voicePlayItem].voicePlayAnim = true
                    aiAdapter!!.notifyItemChanged(voicePlayItem)
                }
            }

            override fun onComplete() {
                if (aiList.size > voicePlayItem && voicePlayItem >= 0){
                    aiList[voicePlayItem].voicePlayAnim = false
                    aiAdapter!!.notifyItemChanged(voicePlayItem)
                    // Marks that no item is playing, so later callbacks leave the list alone.
                    voicePlayItem = -1
                }
            }

        })
    }

    /**
     * Showing the guide records the tip and starts a timed hide. Hiding it cancels that timer and
     * removes the view from the layout.
     */
    private fun hideOrShowGuide(isShow: Boolean){
        if (isShow){
            UserAnswerModeTipRecordPresenter.getPresenter(this,this)!!.saveUserAnswerModeTipRecord(this,"0")
            linGuideText.visibility = View.VISIBLE

            // Hide the guide text again after six seconds
            guideJob = lifecycleScope.launch {
                repeat(6){
                    delay(1000L)
                }
                linGuideText.visibility = View.INVISIBLE
            }
        }else{
            // Cancelling stops a pending hide from switching the view to INVISIBLE after it has
            // been set to GONE.
            guideJob?.cancel()
            linGuideText.visibility = View.GONE
        }
    }

}
