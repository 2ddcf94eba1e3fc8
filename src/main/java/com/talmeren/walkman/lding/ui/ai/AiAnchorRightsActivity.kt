/*
 * Loads the AI bot configuration, copies parts of it into global live data and key-value storage,
 * and routes taps on five tool buttons to AI tool activities. initView registers the observer on
 * the view model's config before it starts the fetch, so the result is handled when it arrives. A
 * tap first handles current playback and checks the stored login state. Only then does it request
 * microphone permission. The permission callback opens one activity per numeric type code from 3
 * to 7.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.dialog.DialogInputActivateAudition
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import kotlinx.coroutines.launch

class AiAnchorRightsActivity : BaseActivity() {

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_anchor_rights
    }

    override fun getHttpData(context: Context?) {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun initView() {
        // Null configs are ignored. Each non-null config overwrites the global values and both
        // stored strings.
        aiModel.aiBotConfigInfo.observe(this) {
            if (it != null) {
                GlobalLiveData.aiBotMusicData.value = it.newMoodMusic

                GlobalLiveData.xfLauncherData.value = it.xunFeiLanguage

                // Appends a newline after every line, so ["a","b"] is stored as "a\nb\n"; an empty
                // list stores an empty string.
                val sb = StringBuilder()
                it.aiHeadsetConnectText.forEach { str ->
                    sb.append(str).append("\n")
                }
                KVUtils.getInstance()?.putString("AI_DIALOG_INFO", sb.toString())

                // Keeps every translation language except those whose hint is exactly "zh", in
                // their original order.
                val aiLauncherList = it.transLanguage.filter { lang ->
                    lang.hint != "zh"
                }
                GlobalLiveData.aiLauncherList.value = aiLauncherList

                // Takes the second role, so the config must contain at least two roles.
                val info = it.role[1]
                // Stores the fields as one string joined by semicolons, in the order id, name,
                // avatar URL, greeting, then the question list as JSON, e.g.
                // "2;Ann;url;Hi;[\"q1\"]".
                KVUtils.getInstance()?.putString(
                    "AI_ROLE_INFO",
                    "${info.id};${info.name};${info.interactAvatarUrl};${info.greeting};${
                        Gson().toJson(
                            info.recommendQuestionList
                        )
                    }"
                )
            }
        }

        // Runs after the observer is attached, so the loaded config goes straight into the handler
        // above.
        aiModel.getAiBotConfigInfo()

        addOnClickListeners(
            R.id.ai_anchor_rights_back,
            R.id.ai_device_free_dialogue,
            R.id.ai_device_ibid,
            R.id.ai_device_voice_translation,
            R.id.ai_device_text_translation,
            R.id.ai_device_chat_translation,
        )
    }

    /**
     * Each tool button maps to a type code: free dialogue 3, ibid 4, voice translation 5, text
     * translation 6, chat translation 7.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_anchor_rights_back -> finish()
            R.id.ai_device_free_dialogue -> toActivity(3)
            R.id.ai_device_ibid -> toActivity(4)
            R.id.ai_device_voice_translation -> toActivity(5)
            R.id.ai_device_text_translation -> toActivity(6)
            R.id.ai_device_chat_translation -> toActivity(7)

        }
    }


    private fun toActivity(type: Int) {
        // Stop current playback before entering an AI tool
        if (MusicService.current_status == 0 || MusicService.current_status == 1) {

            // Clears the stored play view before command 7 is sent. This only happens when the
            // service status is 0 or 1.
            KVUtils.getInstance()!!.putString("play_view", "")
            sendBroadcastOnCommand(this, 7)

        }

        // Only the two known states lead anywhere. Any other value, including the empty default,
        // ignores the tap after the playback step.
        val string = KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "")
        if (string == "USE_STATE_UN_ACTIVATE") {
            // An unactivated user goes on only when isChinaVIP() is true; otherwise the activation
            // dialog is shown instead.
            if (isChinaVIP()) {
                startAiTools(type)
            } else {
                DialogInputActivateAudition.getInstance()
                    ?.show(supportFragmentManager, "DialogInput")
            }

        } else if (string == "USE_STATE_ACTIVATE") {
            startAiTools(type)
        }
    }

    /**
     * The activity-scoped view model is created lazily on first use in initView and kept across
     * configuration changes.
     */
    private val aiModel by viewModels<AiBotModel>()

    /**
     * Every tool, text translation included, needs RECORD_AUDIO; navigation happens only inside
     * onGranted.
     */
    private fun startAiTools(type: Int) {
        XXPermissions.with(this)
            .permission("android.permission.RECORD_AUDIO")
            .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    when (type) {
                        3 -> startActivity(
                            Intent(
                                this@AiAnchorRightsActivity,
                                AiFreeDialogueActivity::class.java,
                            )
                        )

                        4 -> startActivity(
                            Intent(
                                this@AiAnchorRightsActivity,
                                AiIbidActivity::class.java,
                            )
                        )

                        5 -> startActivity(
                            Intent(
                                this@AiAnchorRightsActivity,
                                AiVoiceTranslationActivity::class.java,
                            )
                        )

                        // Empties the files in the external app files path +
                        // "/ai/chatAudio/TextTranslation" so the text translation screen starts
                        // without old cached audio.
                        6 -> {
                            lifecycleScope.launch {
                                val textTransCache =
                                    PathUtils.getExternalAppFilesPath() + "/ai/chatAudio/TextTranslation"
                                FileUtils.deleteFilesInDir(File(textTransCache))
                            }

                            startActivity(
                                Intent(
                                    this@AiAnchorRightsActivity,
                                    AiTextTranslationActivity::class.java,
                                )
                            )
                        }

                        7 -> startActivity(
                            Intent(
                                this@AiAnchorRightsActivity,
                                AiTalksTranslationActivity::class.java,
                            )
                        )
                    }
                }

                // Neither branch navigates. A permanent denial opens the permission settings for
                // the denied permissions; any other denial only shows a toast.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                        XXPermissions.startPermissionActivity(
                            this@AiAnchorRightsActivity,
                            permissions,
                        )
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }

    /**
     * These overrides give the base activity fixed answers: event bus binding on, result flag off,
     * no translucent status bar, float view shown, and no custom transition.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
