package com.talmeren.walkman.lding.rerxmvp.view.home

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceRecommedAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CheckCompliancePresenter
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LocalCacheUtils
import com.talmeren.walkman.library.router.UiPage
import me.jessyan.autosize.utils.AutoSizeUtils
import java.io.File
import java.util.ArrayList

class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener, VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView,
    VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView,
    VMContract.UserAnswerModeTipRecordView {

    private val aiNsv: NestedScrollView by lazy { findViewById(R.id.ai_nsv)!! }

    private var inputType = 0
    private var temp: CharSequence? = null
    private var selectionStart = 0
    private var selectionEnd = 0
    var isTouch = false
    private var num = 0

    private var isVoiceTouch = false

    var aiAdapter: AiAdapter? = null
    internal val reIsScroll: RelativeLayout by lazy { findViewById(R.id.re_is_scroll)!! }
    var linearLayoutManager: LinearLayoutManager? = null

    internal fun scrollBtoom() {
        // Posting defers the scroll until after layout, so the new content height is included.
        aiNsv.post {
            aiNsv.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }


    private fun initAI() {
        initWebSocket()

        reIsScroll.visibility = View.GONE


        isVoiceTouch = true
        // "ai_voice_launch" defaults to true, which selects the Chinese UI; false selects English.
        // The send paths and toasts read the same key.
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
            imLaunchChange.setImageResource(R.mipmap.voice_launch_change)
            changeToZh()
        }else{
            imLaunchChange.setImageResource(R.mipmap.voice_launch_change_en)
            changeToEn()
        }
        imSend.setEnabled(false)
        editVoice.setEnabled(true)
        audioSaveDir = LocalCacheUtils.getDiskCachePath(requireActivity()) + "/voice/"
        val f = File(audioSaveDir)
        // The voice cache directory must exist before audio is saved; mkdirs also creates missing
        // parents.
        if (!f.exists()) {
            f.mkdirs()
        }
        inputType = 0
        inputTypeChange(0)
        voiceParams = linVoiceTime.layoutParams as RelativeLayout.LayoutParams
        delParams = reDel.layoutParams as RelativeLayout.LayoutParams
        linearLayoutManager = object : LinearLayoutManager(requireActivity()) {}
        // Stacking from the end keeps the newest messages at the bottom when the list is shorter
        // than the screen.
        linearLayoutManager!!.setStackFromEnd(true)
        voiceXre.setLayoutManager(linearLayoutManager)
        voicePlayer = DialogueAudioPlayerUtil()
        voiceXre.setIsRefreshEnabled(false)
        voiceXre.setIsLoadMoreEnabled(false)
        (voiceXre.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        aiAdapter = AiAdapter(this)
        voiceXre.addFooterView(requireActivity(), R.layout.foot_ai_empty)
        voiceXre.setAdapter(aiAdapter)
        val voiceMoveXreLinearLayoutManager = object : LinearLayoutManager(requireActivity()) {}
        voiceMoveXre.setLayoutManager(voiceMoveXreLinearLayoutManager)
        aiVoiceRecommedAdapter = AiVoiceRecommedAdapter()
        voiceMoveXre.setAdapter(aiVoiceRecommedAdapter)
        HideUtil.initHide(requireActivity())
        imVioce.setOnClickListener {
            if (isTouch) {
                // In input type 0 the mode switches only once audioP is set; otherwise voiceP()
                // runs instead.
                if (inputType == 0) {
                    if (!audioP) {
                        voiceP()
                    } else {
                        inputTypeChange(if (inputType == 0) 1 else 0)

                    }

                } else {
                    inputTypeChange(if (inputType == 0) 1 else 0)

                }
            }
        }
        imVoiceClick.setOnTouchListener(this)

        editVoice.setOnTouchListener { _, _ ->
            if (isTouch) {
                inputTypeChange(0)
                HideUtil.showSoftInputFromWindow(requireActivity(), editVoice)
            }
            // Returning false leaves the touch to the EditText, so focus and cursor placement
            // still happen.
            false
        }
        voiceXre.setOnTouchListener({ _, _ ->
            HideUtil.hideSoftKeyboard(requireActivity(), editVoice)
            // Returning false keeps the list scrollable while the keyboard is hidden.
            false
        })
        editVoice.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
                if (TextUtils.isEmpty(editVoice.text.toString())) {
                    imSend.setEnabled(false)
                    imSend.setBackgroundResource(R.drawable.voice_send_bac)
                } else {
                    imSend.setEnabled(true)
                    imSend.setBackgroundResource(R.drawable.voice_send_bac2)

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                selectionStart = editVoice.selectionStart
                selectionEnd = editVoice.selectionEnd
                // Drop the last typed character once the text is longer than num
                if (temp!!.length > num) {
                    // Removes the character before the cursor, through the end of any selection.
                    // Calling setText here runs this watcher again, so trimming repeats until the
                    // length is no more than num.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    // setText moves the cursor, so the position read before the edit is put back
                    // right after.
                    editVoice.setText(s)
                    editVoice.setSelection(tempSelection)
                }
            }
        })
        imSend.setOnClickListener {
            if (isTouch) {
                // Clearing isTouch and disabling the editor blocks a second send until a response
                // sets them back; every click handler here checks isTouch first.
                isTouch = false
                editVoice.setEnabled(false)
                AppLoadingDialog.getInstance().show(requireActivity())
                CheckCompliancePresenter.getPresenter(this,requireActivity())!!.checkCompliance(requireActivity(), editVoice.text.toString().trim(), launchStr, "",voiceModelType.toString())
            }

        }
        aiVoiceRecommedAdapter!!.setOnItemClickListener({ _, _, item ->
            run {
                if (isTouch) {
                    // Same lock as the send button, so a recommended item cannot be sent twice
                    // while a request is pending.
                    isTouch = false

                    editVoice.setEnabled(false)
                    val localText2Send:String
                    // The same flag that picks Chinese (true, the default) or English mode decides
                    // which text of the item is sent.
                    if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                        localText2Send = item.text!!
                    } else {
                        localText2Send = item.enText!!
                    }
                    AppLoadingDialog.getInstance().show(requireActivity())
                    CheckCompliancePresenter.getPresenter(this,requireActivity())!!.checkCompliance(requireActivity(), localText2Send, launchStr, item.id!!,voiceModelType.toString())

                }
            }
        })
        reInput.getViewTreeObserver().addOnGlobalLayoutListener {
            // Height covered by the soft keyboard, measured from the visible window frame
            val r = Rect()
            re_root.getWindowVisibleDisplayFrame(r)
            // The root height plus 56dp is taken as the full height. For example, 1800 px plus 168
            // px (56dp at density 3) gives 1968; with r.bottom at 1200 the difference passed on is
            // 768. With the keyboard hidden it is near zero.
            val screenHeight = re_root.height + AutoSizeUtils.dp2px(requireActivity(), 56F)
            val heightDifference = screenHeight - r.bottom
            resetInPutHeight(heightDifference)
        }
        voiceOnOff.setOnClickListener {
            // "ai_voice_key" controls reply autoplay and defaults to on. The toast language
            // follows "ai_voice_launch".
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_key", true)) {
                KVUtils.getInstance()!!.putBoolean("ai_voice_key", false)
                voiceOnOff.setImageResource(R.mipmap.voice_audio_off)
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    ToastUtils.show("已关闭回复内容自动播放!")
                }else{
                    ToastUtils.show("Automatic voice playback is turned off")
                }
            } else {
                KVUtils.getInstance()!!.putBoolean("ai_voice_key", true)
                voiceOnOff.setImageResource(R.mipmap.voice_audio_on)
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    ToastUtils.show("已开启回复内容自动播放")
                }else{
                    ToastUtils.show("Automatic voice playback is turned on")
                }
            }
        }
        imVoiceLogin.setOnClickListener {
            val bun = Bundle()
            bun.putBoolean("UNLOCK_VIEW", false)
            bun.putString("FROM_TYPE", "AiQuestionActivity")
            UiPage.init(requireActivity())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bun, false)
        }
        reMove.setOnClickListener {
            if (isTouch) {
                recommedDialog()
            }
        }
        imLaunchChange.setOnClickListener {
            if (isTouch) {
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    KVUtils.getInstance()!!.putBoolean("ai_voice_launch",false)
                    imLaunchChange.setImageResource(R.mipmap.voice_launch_change_en)
                    changeToEn()
                }else{
                    KVUtils.getInstance()!!.putBoolean("ai_voice_launch",true)
                    imLaunchChange.setImageResource(R.mipmap.voice_launch_change)
                    changeToZh()
                }
            }
        }
        linVoiceModel.setOnClickListener {
            showModelSelDialog()

        }
        voicePlayer!!.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener {
            override fun OnSeek(p: Int) {
            }

            override fun onComplete() {
                // voicePlayItem is -1 when nothing is playing. The bounds check also covers the
                // list having shrunk since playback started.
                if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                    aiList[voicePlayItem].setVoicePlayAnim(false)
                    aiAdapter!!.notifyItemChanged(voicePlayItem)
                    voicePlayItem = -1
                }
            }

            override fun loadComplete() {
                // The index is kept after loading so that onComplete can clear the same item's
                // animation.
                if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                    aiList[voicePlayItem].setVoicePlayAnim(true)
                    aiAdapter!!.notifyItemChanged(voicePlayItem)
                }
            }
        })
    }
    var aiList: ArrayList<AiRsp> = ArrayList()
    /**
     * Set to -1 once playback completes, so only values from 0 to aiList.size - 1 point to an
     * item.
     */
    private var voicePlayItem: Int = 0
    private var title:String? = null
    var launchStr: String? = null
    private var aiVoiceRecommedAdapter: AiVoiceRecommedAdapter? = null
    private var audioP = false
    private var voiceParams: RelativeLayout.LayoutParams? = null
    private var delParams: RelativeLayout.LayoutParams? = null
    private var voicePlayer: DialogueAudioPlayerUtil? = null
    private lateinit var audioSaveDir: String
    private var voiceModelType = 1

}
