package com.talmeren.walkman.lding.ui.ai

import android.Manifest
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.UserSetModePresenter
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import me.jessyan.autosize.utils.AutoSizeUtils

class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {
    private var mDy = 0
    private var isDel = false
    private var inputType = 0
    private var voiceParams: RelativeLayout.LayoutParams? = null
    private var delParams: RelativeLayout.LayoutParams? = null
    private var isVoiceTouch = false
    var isTouch = false
    override fun onRestart() {
        super.onRestart()
        // Any other stored value, including the empty default, leaves the input views as they are.
        when (KVUtils.instance?.getString("LOGIN_STATE_K", "")) {
            "USE_STATE_ACTIVATE", "USE_STATE_UN_ACTIVATE" -> {
                imVoiceLogin.visibility = View.GONE
                reInput.visibility = View.VISIBLE
                linVoiceModel.visibility = View.VISIBLE
                UserSetModePresenter.getPresenter(this, this)!!.getUserSetMode(this)
            }
            "USE_STATE_VISITOR" -> {
                imVoiceLogin.visibility = View.VISIBLE
                reInput.visibility = View.GONE
                linVoiceModel.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.initWebSocket()
        // This runs on every resume until the permission is granted, so the request is repeated
        // after each denial.
        if (!audioP) {
            voiceP()
        }
    }

    private var audioP = false

    private fun voiceP() {
        if (ContextCompat.checkSelfPermission(
                this@AiQuestionActivity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            audioP = true
        } else {
            XXPermissions.with(this@AiQuestionActivity)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // all is true only when every requested permission was granted, so a
                        // partial grant keeps audioP false.
                        audioP = all
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // never means the user chose not to be asked again. Only the settings
                        // screen can grant the permission then, so the user is sent there.
                        if (never) {
                            // When ai_voice_launch is true (also the default when unset), the
                            // Chinese text is used. Otherwise the English text is used.
                            if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                                ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                            } else ToastUtils.show("If authorization is permanently denied, manually grant recording permissions")
                            XXPermissions.startPermissionActivity(
                                this@AiQuestionActivity,
                                permissions
                            )
                        } else {
                            if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                                ToastUtils.show("获取权限失败")
                            } else ToastUtils.show("Failed to get permissions")
                        }
                    }
                })
        }
    }

    /**
     * 0 switches to text input and 1 switches to hold-to-talk. Any other value is stored in
     * inputType but leaves the views unchanged.
     */
    private fun inputTypeChange(type: Int) {
        inputType = type
        when (type) {
            0 -> {
                imVioce.setImageResource(R.mipmap.voice_action)
                imVoiceClick.visibility = View.GONE
                imSend.visibility = View.VISIBLE
                editVoice.visibility = View.VISIBLE
            }
            1 -> {
                // The keyboard is hidden before editVoice is removed, so it does not stay open
                // with no field attached.
                HideUtil.hideSoftKeyboard(this@AiQuestionActivity, editVoice)
                imVioce.setImageResource(R.mipmap.voice_action_sel)
                imVoiceClick.visibility = View.VISIBLE
                imSend.visibility = View.GONE
                editVoice.visibility = View.GONE
            }
        }
    }

    /**
     * 0 means recording, 1 means idle, and 2 means release will cancel. Other values do nothing.
     */
    private fun longClickVoice(type: Int) {
        when (type) {
            0 -> {
                reMoveView.visibility = View.GONE
                reAudioLz.visibility = View.VISIBLE
                reGuideVoice.visibility = View.VISIBLE
                reDel.setBackgroundResource(R.drawable.voice_del_bac)
                linVoiceTime.setBackgroundResource(R.drawable.voice_ams_bac)
                imVoiceClick.setBackgroundResource(R.drawable.voice_audio_bu_bac)
                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                    imVoiceClick.text = "松开结束"
                    tvCanaleVoice.text = "上滑取消发送"
                } else {
                    imVoiceClick.text = "Release to send"
                    tvCanaleVoice.text = "Swipe up to cancel"
                }
            }

            // reMoveView is not made visible again here.
            1 -> {
                reAudioLz.visibility = View.GONE
                reGuideVoice.visibility = View.GONE
                reDel.setBackgroundResource(R.drawable.voice_del_bac)
                linVoiceTime.setBackgroundResource(R.drawable.voice_ams_bac)
                imVoiceClick.setBackgroundResource(R.drawable.voice_audio_bu_bac)
                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                    imVoiceClick.text = "按住说话"
                    tvCanaleVoice.text = "上滑取消发送"
                } else {
                    imVoiceClick.text = "Hold to talk"
                    tvCanaleVoice.text = "Swipe up to cancel"
                }
            }

            2 -> {
                reMoveView.visibility = View.GONE
                reAudioLz.visibility = View.VISIBLE
                reGuideVoice.visibility = View.VISIBLE
                reDel.setBackgroundResource(R.drawable.voice_del_bacs)
                linVoiceTime.setBackgroundResource(R.drawable.voice_ams_bacs)
                imVoiceClick.setBackgroundResource(R.drawable.voice_audio_bu_bac_cancle)
                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                    imVoiceClick.text = "松开取消发送"
                    tvCanaleVoice.text = "松开取消发送"
                } else {
                    imVoiceClick.text = "Release to cancel"
                    tvCanaleVoice.text = "Release to cancel"
                }
            }

            else -> {}
        }
    }


    /**
     * Every event is consumed, even when ignored, so this view keeps getting the rest of the
     * gesture. While isTouch is false the whole gesture does nothing.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!isTouch) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // While isVoiceTouch is false, the press is swallowed and the matching ACTION_UP
                // only sets isVoiceTouch. That first gesture records nothing and arms the next
                // one.
                if (!isVoiceTouch) {
                    return true
                }
                scrollBtoom()
                //记录Y坐标
                mDy = event.y.toInt()
                //按下，开始录音
                delParams!!.width = AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                reDel.setLayoutParams(delParams)
                reDel.setAlpha(1.0f)
                longClickVoice(0)
                startVoice()
            }
            MotionEvent.ACTION_MOVE -> {
                //移动，根据Y方向的位移更新取消区域的动画
                if (!isVoiceTouch) return true
                // This is the delta since the previous move event, not since the press. A positive
                // value means the finger moved down.
                val mScrollD = event.y.toInt() - mDy
                if (mScrollD > 0) {
                    // linVoiceTime can go no lower than a top margin of 87dp. At that limit reDel
                    // is pinned to the top at 35dp wide and the cancel state is cleared.
                    if (voiceParams!!.topMargin >= AutoSizeUtils.dp2px(
                            this@AiQuestionActivity, 87f
                        )
                    ) {
                        //定格
                        delParams!!.topMargin = 0
                        delParams!!.width = AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                        reDel.setLayoutParams(delParams)
                        voiceParams!!.topMargin = AutoSizeUtils.dp2px(this@AiQuestionActivity, 87f)
                        linVoiceTime.setLayoutParams(voiceParams)
                        isDel = false
                        return true
                    } else {
                        //更新view的Params让其跟随用户的移动
                        voiceParams!!.topMargin = voiceParams!!.topMargin + mScrollD
                        linVoiceTime.setLayoutParams(voiceParams)
                        if (delParams!!.topMargin > 0) {
                            delParams!!.topMargin = delParams!!.topMargin - mScrollD
                            reDel.setLayoutParams(delParams)
                        } else {
                            delParams!!.topMargin = 0
                            delParams!!.width = AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                            reDel.setAlpha(1.0f)
                            reDel.setLayoutParams(delParams)
                        }
                        // linVoiceTime's top is at or below reDel's bottom, so the bar has left
                        // the cancel area and recording returns to the normal state.
                        if (voiceParams!!.topMargin >= delParams!!.topMargin + reDel.height) {
                            isDel = false
                            //更改状态为普通
                            longClickVoice(0)
                            reDel.setAlpha(1.0f)
                            delParams!!.width = AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                            reDel.setLayoutParams(delParams)
                        } else {
                            if (voiceParams!!.topMargin - delParams!!.topMargin > 0) {
                                val topMargin = voiceParams!!.topMargin - delParams!!.topMargin
                                // reDel narrows by the gap but never below 35dp. Opacity is gap /
                                // 35dp. For example, with 35dp = 105px and a gap of 52px, alpha is
                                // about 0.5.
                                if (reDel.width - topMargin > AutoSizeUtils.dp2px(
                                        this@AiQuestionActivity, 35f
                                    )
                                ) {
                                    delParams!!.width = reDel.width - topMargin
                                    reDel.setLayoutParams(delParams)
                                    reDel.setAlpha(
                                        topMargin.toFloat() / AutoSizeUtils.dp2px(
                                            this@AiQuestionActivity, 35f
                                        )
                                    )
                                } else {
                                    delParams!!.width =
                                        AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                                    reDel.setLayoutParams(delParams)
                                    reDel.setAlpha(1.0f)
                                }
                            }
                            isDel = true
                            longClickVoice(2)
                        }
                    }
                }
                // A negative delta means the finger moved up, towards the cancel area.
                if (mScrollD < 0) {
                    //判断当前是不是在发送取消区域且没有越过取消区域
                    if (voiceParams!!.topMargin <= AutoSizeUtils.dp2px(
                            this@AiQuestionActivity, 44f
                        )
                    ) {
                        //定格取消按钮位置
                        delParams!!.topMargin = AutoSizeUtils.dp2px(this@AiQuestionActivity, 44f)
                        reDel.setLayoutParams(delParams)
                        voiceParams!!.topMargin = AutoSizeUtils.dp2px(this@AiQuestionActivity, 44f)
                        linVoiceTime.setLayoutParams(voiceParams)
                        isDel = true
                        longClickVoice(2)
                        return true
                    } else {
                        //更新view的Params让其跟随用户的移动
                        voiceParams!!.topMargin = voiceParams!!.topMargin + mScrollD
                        linVoiceTime.setLayoutParams(voiceParams)
                        delParams!!.topMargin = delParams!!.topMargin - mScrollD
                        reDel.setLayoutParams(delParams)
                        // linVoiceTime's top has reached reDel's area, so the release counts as a
                        // cancel from here on.
                        if (voiceParams!!.topMargin <= delParams!!.topMargin + reDel.height) {
                            if (voiceParams!!.topMargin - delParams!!.topMargin > 0) {
                                // This is 35dp minus the current gap, so reDel widens faster as
                                // the gap closes.
                                val topMargin = AutoSizeUtils.dp2px(
                                    this@AiQuestionActivity, 35f
                                ) - (voiceParams!!.topMargin - delParams!!.topMargin)
                                // reDel only widens while it is between 35dp and linVoiceTime's
                                // width minus 26dp, which keeps it inside the bar.
                                if (topMargin > 0 && reDel.width >= AutoSizeUtils.dp2px(
                                        this@AiQuestionActivity, 35f
                                    ) && reDel.width <= (linVoiceTime.width
                                            - AutoSizeUtils.dp2px(this@AiQuestionActivity, 26f))
                                ) {
                                    delParams!!.width = reDel.width + topMargin
                                    reDel.setLayoutParams(delParams)
                                    reDel.setAlpha(
                                        (voiceParams!!.topMargin - delParams!!.topMargin).toFloat() / AutoSizeUtils.dp2px(
                                            this@AiQuestionActivity, 35f
                                        )
                                    )
                                }
                            } else {
                                // Once linVoiceTime's top is at or above reDel's top, reDel is
                                // made invisible and stretched to its widest.
                                reDel.setAlpha(0f)
                                delParams!!.width = linVoiceTime.width - AutoSizeUtils.dp2px(
                                    this@AiQuestionActivity, 26f
                                )
                                reDel.setLayoutParams(delParams)
                            }
                            isDel = true
                            longClickVoice(2)
                        } else {
                            //松开取消还原
                            isDel = false
                            //更改状态改变背景
                            longClickVoice(0)
                        }
                    }
                }
                // mDy is updated after both branches, so the next move computes its delta from
                // this event. The early returns at the limits skip this update.
                mDy = event.y.toInt()
            }

            MotionEvent.ACTION_UP -> {
                // This is the other half of the swallowed first press. It arms the next gesture
                // instead of stopping a recording.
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
