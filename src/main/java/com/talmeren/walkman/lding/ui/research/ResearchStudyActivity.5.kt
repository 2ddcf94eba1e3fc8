package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.RelativeLayout
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchSudyReadAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SaveResearchUserPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.StageCompleteRecordPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.StageRecordPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog
import java.io.Serializable
import kotlinx.coroutines.Job

/**
 * Runs one study stage: dialogue steps, geography notes, reading aloud, and the jump to the answer
 * screen or the completion record.
 */
class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView,
    VMContract.SceneContentView, VMContract.StageLinkContentRecordView, VMContract.StageRecordView,
    VMContract.UserRewardView, VMContract.StageCompleteRecordView, VMContract.SaveResearchUserView {
    var learnContentList: List<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent>? = null
    private var answerContent: StageSceneLinkContentRsp.ContentDTO? = null
    var researchStudyReadAdapter: ResearchSudyReadAdapter? = null
    var dialogueCount = 0
    var dialogAnimJob: Job? = null
    var exitStudyDialog: Dialog? = null

    private var sceneContentData: SceneContentRsp.ContentDTO.SceneDetail? = null
    private var levelStudyStatue: SceneContentRsp.ContentDTO? = null
    private var isHideLevel = false
    private var isThemeAchievement = false
    private var stageId: String? = null
    private var sceneId: String? = null
    private var studyBacMusic: String? = null
    private var answerBacMusic: String? = null
    var studyCountNum = 0
    var isReUpdata = false
    private var job: Job? = null
    private val handler: Handler
    private val runnable: Runnable
    var readingAloudType = 0
    private var readingAloudAudioUrl: String? = null


    /**
     * Shared by every instance of this activity. soundPool must be set before any click arrives,
     * since each handler dereferences it with !!.
     */
    companion object {
        private var soundPool: SoundPoolUtils? = null
        private val audio = DialogueAudioPlayerUtil()
        private val backAudio = BackgroundAudioPlayUtil()

    }

    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.tv_action_study -> {
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                if (levelStudyStatue != null && answerContent != null) {
                    // With no isCurrentLink the study starts at once from entry 0. Otherwise the
                    // user is asked first.
                    if (answerContent?.isCurrentLink == null) {
                        reActionStudy.visibility = RelativeLayout.GONE
                        backAudio.stop()
                        // The background track is stopped before initPlay so two tracks never
                        // overlap.
                        backAudio.initPlay(studyBacMusic, 1)
                        studyCountNum = 0
                        currentStudyContent(false)
                    } else {
                        actionStudyDialog()
                    }
                }

            }

            R.id.im_next -> {
                // Cancel the running dialogue animation before clearing tvContent, so old text is
                // not written into the new dialogue.
                dialogAnimJob?.cancel()
                ViseLog.e("点击了对话下一步")
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                audio.stop()
                dialogueCount++
                imPre.visible()
                // dialogueCount is incremented first, so this asks whether the new index is still
                // inside the current entry's dialogues. With 3 dialogues, indices 0–2 show text
                // and reaching 3 fades out and moves on through updataData.
                if (dialogueCount <= learnContentList!![studyCountNum].dialogues!!.size - 1) {
                    tvContent.text = ""
                    showDialogueView(learnContentList!![studyCountNum].dialogues, false)
                } else {
                    // Next stays disabled for the whole 1000 ms fade, so a second tap cannot start
                    // another fade and call updataData twice.
                    imNext.isEnabled = false
                    val animationSet = AnimationSet(true)
                    val alpha = AlphaAnimation(1f, 0.3f)
                    alpha.duration = 1000
                    animationSet.addAnimation(alpha)
                    //新增监听事件
                    alpha.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                        }

                        // Only once the fade ends is the button re-enabled and the next step
                        // loaded.
                        override fun onAnimationEnd(p0: Animation?) {
                            tvContent.text = ""
                            imNext.isEnabled = true
                            inclueGuide.visibility = View.GONE
                            updataData()
                        }

                        override fun onAnimationRepeat(p0: Animation?) {

                        }

                    })

                    imBac.startAnimation(animationSet)
                    backAudio.setVolumeMax()
                }
            }

            R.id.im_pre -> {
                dialogAnimJob?.cancel()
                ViseLog.e("点击了对话上一步")
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                audio.stop()
                dialogueCount--
                if (dialogueCount == 0) {
                    imPre.gone()
                }
                if (dialogueCount <= learnContentList!![studyCountNum].dialogues!!.size - 1) {
                    tvContent.text = ""
                    showDialogueView(learnContentList!![studyCountNum].dialogues, false)
                } else {
                    imNext.isEnabled = false
                    val animationSet = AnimationSet(true)
                    val alpha = AlphaAnimation(1f, 0.3f)
                    alpha.duration = 1000
                    animationSet.addAnimation(alpha)
                    //新增监听事件
                    alpha.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            tvContent.text = ""
                            imNext.isEnabled = true
                            inclueGuide.visibility = View.GONE
                            updataData()
                        }

                        override fun onAnimationRepeat(p0: Animation?) {

                        }

                    })

                    imBac.startAnimation(animationSet)
                    backAudio.setVolumeMax()
                }
            }

            R.id.tv_end_next -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    // Stop the pending job and the handler callback so neither fires after this
                    // screen moves on.
                    job?.cancel()

                    handler.removeCallbacks(runnable)

                    if (isHideLevel) {
                        AppLoadingDialog.getInstance().show(this)
                        StageCompleteRecordPresenter.getPresenter(this@ResearchStudyActivity, this)!!
                            .stageCompleteRecord(
                                this,
                                learnContentList!![if (studyCountNum > 0) studyCountNum - 1 else studyCountNum].stageId!!,
                                sceneId
                            )
                        // A hidden level ends here with the completion request and never opens the
                        // answer screen.
                        return
                    }
                    val bundle = Bundle()

                    // Bundle values are read back by key, so these key strings must match what
                    // ResearchAnswerActivity looks up.
                    bundle.putSerializable("answerData", answerContent as Serializable?)
                    // A fresh answer round always starts with a replay count of 0.
                    bundle.putInt("rePlayCount", 0)
                    bundle.putInt(
                        "answerEndCountdown",
                        levelStudyStatue!!.sceneDetail!!.answerEndCountdown
                    )
                    bundle.putString("answerBacMusic", answerBacMusic)
                    bundle.putString("sceneId", sceneId)

                    UiPage.init(this)!!.withBunld(
                        this, ResearchAnswerActivity::class.java, bundle, true
                    )
                }
            }

            R.id.im_geography_next -> {
                if (!AppUtilsLy.isFastClick()) {
                    ViseLog.e("点击了地理讲解下一步")
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    audio.stop()
                    tvGeographyContent.text = ""
                    updataData()
                }
            }

            R.id.iv_auto_play -> {
                // Sends the opposite of the current selection: 1 when auto play is off, 0 when it
                // is on.
                val i = if (!ivAutoPlay.isSelected) 1 else 0

                SaveResearchUserPresenter.getPresenter(
                    this, this
                )!!.saveResearchUserMes(this, "", "", i.toString(), 5)
            }

            R.id.im_back -> {
                // While the achievement overlay is up, back only hides it and resumes background
                // music.
                if (isThemeAchievement) {
                    includeLevelAchievementView.visibility = View.GONE
                    isThemeAchievement = false

                    backAudio.start()
                } else {
                    exitStudyDialog()
                }
            }

            // 点击了重玩一次
            R.id.tv_end_reset -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])

                    backAudio.start()
                    job?.cancel()
                    // Cleared before the stage record is saved again for the replay.
                    isReUpdata = false
                    handler.removeCallbacks(runnable)

                    AppLoadingDialog.getInstance().show(this)
                    StageRecordPresenter.getPresenter(this@ResearchStudyActivity, this)!!
                        .saveStageRecord(
                            this,
                            sceneContentData!!.stageId!!,
                            sceneContentData!!.sceneId!!
                        )
                }
            }

            // 成就按钮
            R.id.tv_look_cj -> {
                if (!AppUtilsLy.isFastClick()) {

                    // Set before the request so that im_back closes the achievement overlay
                    // instead of opening the exit dialog.
                    isThemeAchievement = true
                    // Plays a different sound id from the other buttons, which all use index 0.
                    soundPool!!.loopPlay(soundPool!!.soundIds[9])

                    AppLoadingDialog.getInstance().show(this)
                    StageCompleteRecordPresenter.getPresenter(this@ResearchStudyActivity, this)!!
                        .stageCompleteRecord(this, sceneContentData!!.stageId!!, sceneId)
                }
            }

            // 地图
            R.id.tv_level_achievement_gomap -> {
                if (!AppUtilsLy.isFastClick()) {
                    exitStudyDialog()
                }
            }

            R.id.im_hide_next -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitSeekDialog()
                }
            }

            R.id.im_dialogut_next -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    audio.stop()
                    // Advance to the next learn entry before it is rendered.
                    studyCountNum++
                    currentStudyContent(true)
                }
            }

            R.id.im_next_seek -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitSeekDialog()
                }
            }

            //吟诗
            R.id.im_poetry_replay -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    // Taps are ignored while readingAloudType is already 1. Otherwise pending
                    // callbacks and audio are stopped and the read list is cleared before playback
                    // starts again.
                    if (readingAloudType != 1) {
                        handler.removeCallbacks(runnable)
                        audio.stop()
                        readingAloudType = 1
                        imPoetryReplay.visibility = android.view.View.INVISIBLE
                        researchStudyReadAdapter!!.clearData()
                        audio.initPlay(readingAloudAudioUrl)
                    }
                }
            }
        }
    }
}
