package com.talmeren.walkman.lding.rerxmvp.view.home

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.UserSetModePresenter
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener, VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView,
    VMContract.UserSetModeView,
    VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    lateinit var aiList:ArrayList<AiRsp>

    var aiAdapter: AiAdapter? = null
    private var audioP = false

    //记录输入类型 0:文字输入, 1:语音输入
    private var inputType = 0
    private var isShow = false

    // 正在播放语音的条目位置
    private var voicePlayItem = 0
    private var voicePlayer: DialogueAudioPlayerUtil? = null
    /**
     * Runs only on a change of keyboard state: the visibility check stops repeated height reports
     * from re-hiding the panel or re-sizing it while it is already shown.
     */
    private fun resetInPutHeight(keybordHeight: Int) {
        if(keybordHeight == 0 && getReKeybord().visibility == View.VISIBLE){
            getReKeybord().visibility = View.GONE
            showModelPromptTimer(true)
            lifecycleScope.launch{
                // Scrolls three times, 100 ms apart, so the list still reaches the bottom while
                // the layout settles over about 300 ms after the panel collapses.
                var delayNum = 0
                while (delayNum < 3){
                    delay(100)
                    scrollBtoom()
                    delayNum++
                }
            }
        }else if(keybordHeight > 0 && getReKeybord().visibility == View.GONE){
            val layoutHeight = getReKeybord().layoutParams
            // The panel is the keyboard height less 56 dp. For example, with an 800 px keyboard
            // and 56 dp = 168 px (3x density), the panel is 632 px.
            layoutHeight.height = keybordHeight - AutoSizeUtils.dp2px(requireActivity(), 56f)
            getReKeybord().layoutParams = layoutHeight
            getReKeybord().visibility = View.VISIBLE
            showModelPromptTimer(false)
            scrollBtoom()

            // Focus is requested 100 ms later, after the panel has been made visible.
            lifecycleScope.launch{
                delay(100)
                getEditVoice().requestFocus()
            }

        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShow = !hidden
        if(isShow){
            initTUtU()
        }else{
            if(voicePlayer != null){
                if(voicePlayer!!.isPlaying()){
                    voicePlayer!!.stop()
                    // The bounds check covers -1, which is set after a stop, and an index past the
                    // end of the list. The playing item's animation is only cleared if audio was
                    // still playing.
                    if(aiList.size > voicePlayItem && voicePlayItem >= 0){
                        aiList[voicePlayItem].voicePlayAnim = false
                        aiAdapter!!.notifyItemChanged(voicePlayItem)
                        voicePlayItem = -1
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        initTUtU()

    }

    private fun initTUtU(){
        // Both onResume and onHiddenChanged call this. isShow starts false, so nothing runs until
        // the fragment has been un-hidden at least once.
        if(!isShow)return
        // A null or unknown login state matches no branch and leaves the views as they are.
        // Visitors get the login button instead of the input row.
        when(KVUtils.getInstance()?.getString("LOGIN_STATE_K","")){
            "USE_STATE_VISITOR",
                -> {
                getImVoiceLogin().visibility = android.view.View.VISIBLE
                getReInput().visibility = android.view.View.GONE
                getLinVoiceModel().visibility = android.view.View.GONE
            }
            "USE_STATE_UN_ACTIVATE",
            "USE_STATE_ACTIVATE" -> {
                getImVoiceLogin().visibility = android.view.View.GONE
                getReInput().visibility = android.view.View.VISIBLE
                getLinVoiceModel().visibility = android.view.View.VISIBLE
                UserSetModePresenter.getPresenter(this,requireActivity())!!.getUserSetMode(requireActivity())
            }
        }

    }

    private fun voiceP() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Only an existing grant sets audioP here. Otherwise the request below answers later,
            // through its callback.
            audioP = true
        } else {
            allowPermission()
        }
    }

    private fun allowPermission() {
        XXPermissions.with(this)
            .permission(Permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // audioP is true only if every requested permission was granted.
                    audioP = all
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // After a permanent denial the system dialog cannot be shown again, so the
                    // app's permission settings page is opened instead.
                    if (never) {
                        // When "ai_voice_launch" is unset or true, the text is shown in Chinese;
                        // when false, it is shown in English. The same rule holds for all text in
                        // this class.
                        if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) ToastUtils.show("被永久拒绝授权，请手动授予录音权限") else ToastUtils.show("If authorization is permanently denied, manually grant recording permissions")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(requireActivity(), permissions)
                    } else {
                        if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) ToastUtils.show("获取权限失败") else ToastUtils.show("Failed to get permissions")
                    }
                }
            })
    }

    /**
     * 0文字输入 1语音输入
     */
    private fun inputTypeChange(type: Int) {
        // Values other than 0 and 1 are stored but change no views.
        inputType = type
        when (inputType) {
            0 -> {
                getImVioce().setImageResource(R.mipmap.voice_action)
                getImVoiceClick().visibility = View.GONE
                getImSend().visibility = View.VISIBLE
                getEditVoice().visibility = View.VISIBLE
            }

            1 -> {
                //调收起键盘方法
                HideUtil.hideSoftKeyboard(requireActivity(), getEditVoice())
                getImVioce().setImageResource(R.mipmap.voice_action_sel)
                getImVoiceClick().visibility = View.VISIBLE
                getImSend().visibility = View.GONE
                getEditVoice().visibility = View.GONE
            }

        }

    }


    /** 0按住谈话 1松手发送 2松手取消发送 */
    private fun longClickVoice(type: Int) {
        when (type) {
            0 -> {
                getReMoveView().visibility = View.GONE
                getReAudioLz().visibility = View.VISIBLE
                getReGuideVoice().visibility = View.VISIBLE
                getReDel().setBackgroundResource(R.drawable.voice_del_bac)
                getLinVoiceTime().setBackgroundResource(R.drawable.voice_ams_bac)
                if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    getImVoiceClick().text = "松开结束"
                    getTvCanaleVoice().text = "上滑取消发送"
                }else{
                    getImVoiceClick().text = "Release to send"
                    getTvCanaleVoice().text = "Swipe up to cancel"
                }
                getImVoiceClick().setBackgroundResource(R.drawable.voice_audio_bu_bac)
            }

            1 -> {
                getReAudioLz().visibility = View.GONE
                getReGuideVoice().visibility = View.GONE
                getReDel().setBackgroundResource(R.drawable.voice_del_bac)
                getLinVoiceTime().setBackgroundResource(R.drawable.voice_ams_bac)
                getImVoiceClick().setBackgroundResource(R.drawable.voice_audio_bu_bac)
                if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    getImVoiceClick().text = "按住说话"
                    getTvCanaleVoice().text = "上滑取消发送"
                }else{
                    getImVoiceClick().text = "Hold to talk"
                    getTvCanaleVoice().text = "Swipe up to cancel"
                }
            }

            // Same layout as state 0, but the "cancel" backgrounds mark that releasing now
            // discards the recording.
            2 -> {
                getReMoveView().visibility = View.GONE
                getReAudioLz().visibility = View.VISIBLE
                getReGuideVoice().visibility = View.VISIBLE
                getReDel().setBackgroundResource(R.drawable.voice_del_bacs)
                getLinVoiceTime().setBackgroundResource(R.drawable.voice_ams_bacs)
                getImVoiceClick().setBackgroundResource(R.drawable.voice_audio_bu_bac_cancle)
                if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    getImVoiceClick().text = "松开取消发送"
                    getTvCanaleVoice().text = "松开取消发送"
                }else{
                    getImVoiceClick().text = "Release to cancel"
                    getTvCanaleVoice().text = "Release to cancel"
                }


            }
        }
    }

}
