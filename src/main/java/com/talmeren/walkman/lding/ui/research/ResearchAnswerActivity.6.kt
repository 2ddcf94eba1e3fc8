package com.talmeren.walkman.lding.ui.research

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.rerxmvp.presenter.StageCompleteRecordPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.StageLinkContentRecordPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Playback helpers and the completion and screen flags live in the companion object, so they are
 * shared by every instance of this activity and outlive recreation.
 */
class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener,
    ResearchAnswerGameOneInterface, VMContract.StageLinkContentRecordView,
    VMContract.AnswerSubjectRecordView
    , VMContract.StageCompleteRecordView {

    companion object {
        var audio: DialogueAudioPlayerUtil =
            DialogueAudioPlayerUtil()

        var backAudio: BackgroundAudioPlayUtil = BackgroundAudioPlayUtil()

        var soundPool: SoundPoolUtils? = null //音频播放
        private var isDilogueComplcome = false //判断对话是否播放完

        private var isBac = false

        private var screenIsOFF = false
    }
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    private var sceneContentId: String? = null
    private var answerType = 0
    private var isDialogur = false
    private var isBacToAnswer = false
    private var isPause = false
    private var answerCount = 0
    private var answerProgress = 0
    private var answerData: StageSceneLinkContentRsp.ContentDTO? = null
    private var dialogueCount = 0
    private var sceneId: String? = null
    private var stageId: String? = null
    private var job: Job? = null
    private var dialogAnimJob: Job? = null  // 对话动画协程 Job

    //第一次进入话题 第一个互动
    private var dialogueList: List<AnswerLinkContent.Dialogues>? = null

    private var subjectsList: List<SubjectContent.Subjects>? = null

    // Shows the line at dialogueCount. audioUrl, characterImg and characterContent must be
    // non-null, or the `!!` calls throw.
    private fun showDialogueView(dialogues: List<AnswerLinkContent.Dialogues>?) {
        getTvName().text = dialogues!![dialogueCount].characterName

        getImNext().visibility = View.GONE

        val audioUrl = dialogues[dialogueCount].audioUrl?.let {
            it
        }
        audio.initPlay(audioUrl!!)
        // Position 0 puts the speaker on the left. Any other value puts them on the right.
        if (dialogues[dialogueCount].characterPosition == 0) {

            getImRwLeft().visibility = View.VISIBLE
            getImRwRight().visibility = View.GONE
            if (AppUtilsLy.isValidContextForGlide(this@ResearchAnswerActivity)) {
                Glide.with(this@ResearchAnswerActivity)
                    .load(AppUtilsLy.checkImgBaseRrl(
                        dialogues[dialogueCount].characterImg!!
                    )).diskCacheStrategy(DiskCacheStrategy.ALL).into(getImRwLeft())
            }
        } else {
            getImRwLeft().visibility = View.GONE
            getImRwRight().visibility = View.VISIBLE
            if (AppUtilsLy.isValidContextForGlide(this@ResearchAnswerActivity)) {
                Glide.with(this@ResearchAnswerActivity)
                    .load(AppUtilsLy.checkImgBaseRrl(
                        dialogues[dialogueCount].characterImg!!
                    )).diskCacheStrategy(DiskCacheStrategy.ALL).into(getImRwRight())
            }
        }

        // 使用协程实现逐字显现
        lifecycleScope.launch(Dispatchers.IO) {
            // "<br>" becomes two characters ("\r\n") before the loop counts them, so each line
            // break adds two 100 ms ticks.
            val text = dialogues[dialogueCount].characterContent?.replace("<br>", "\r\n")
            val temp = StringBuilder()
            // Text is revealed one character per 100 ms, so a 20-character line takes about 2 s.
            // The next arrow appears only after the last character, so an empty line never shows
            // it.
            for (i in text!!.indices) {
                temp.append(text[i])
                withContext(Dispatchers.Main) {
                    getTvContent().text = temp.toString()
                }
                delay(100) // 每个字延迟100ms显示
                if (i == text.length - 1) {
                    withContext(Dispatchers.Main) {
                        // Both branches show and animate the next arrow. When screenIsOFF is
                        // false, that work is queued as a fresh Main coroutine instead of running
                        // inline.
                        if (!screenIsOFF) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                getImNext().visibility = View.VISIBLE
                                val animation: Animation =
                                    AnimationUtils.loadAnimation(this@ResearchAnswerActivity, R.anim.aib)
                                getImNext().startAnimation(animation)
                                getImNext().isClickable = true
                            }
                        } else {
                            getImNext().visibility = View.VISIBLE
                            val animation: Animation =
                                AnimationUtils.loadAnimation(this@ResearchAnswerActivity, R.anim.aib)
                            getImNext().startAnimation(animation)
                            getImNext().isClickable = true
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        //对话


        if (!isDilogueComplcome) {
            audio.pause()
        }

        backAudio.pause()
        isPause = true
        screenIsOFF = true
    }

    override fun onResume() {
        // screenIsOFF is cleared before anything else, so a typing coroutine that finishes from
        // here on takes the queued branch.
        screenIsOFF = false
        if (!isDilogueComplcome) {
            audio.start()
        }

        backAudio.start()
        super.onResume()
        ViseLog.e("$isPause---$answerType")
        isBac = false

        // Returning to answer takes priority. It re-requests the content record and skips the
        // answerType resume logic, while still clearing isPause.
        if (isBacToAnswer) {
            ViseLog.e("3第几个" + answerCount)
            isBacToAnswer = false
            isPause = false
            StageLinkContentRecordPresenter.getPresenter(this@ResearchAnswerActivity,
                this@ResearchAnswerActivity)!!
                .stageLinkContentRecord(
                    this@ResearchAnswerActivity, sceneContentId,
                    answerData!!.userStageId!!
                )
        } else {
            // Resume logic runs only after a matching onPause, because isPause is cleared on
            // entry.
            if (isPause) {
                isPause = false
                ViseLog.e(answerType)
                when (answerType) {
                    0 -> {
                        answerCount++
                        sendMessageSecond()
                    }

                    // Advances to the next subject. With 5 subjects, answerCount reaching 5
                    // switches to type 8, and any lower count switches to type 0.
                    1 -> {
                        soundPool!!.loopPlay(soundPool!!.soundIds[2])

                        answerCount++

                        if (answerCount >= subjectsList!!.size) {
                            answerType = 8
                            sendMessageSecond()
                        } else {
                            answerType = 0
                            sendMessageSecond()
                        }
                    }

                    // The old runnable and countdown are removed first, so resuming twice never
                    // leaves two results scheduled.
                    3, 5, 8 -> {
                        soundPool!!.loopPlay(soundPool!!.soundIds[2])
                        // 取消之前的倒计时任务
                        handler.removeCallbacks(runnable)
                        // 取消协程倒计时
                        job?.cancel()
                        job = null
                        job = lifecycleScope.launch {
                            // Runs three times, about 3 s in total, clearing the timer text on
                            // each tick.
                            for (i in 2 downTo 0) {
                                getTvDownTimer().text = ""
                                delay(1000)
                            }
                        }
                        // 延迟2秒显示结结果动画, 其他数据等待动画播放完显示
                        handler.postDelayed(runnable, 2000)
                    }


                    6, 7 -> {
                        soundPool!!.loopPlay(soundPool!!.soundIds[2])
                        // 取消之前的倒计时任务
                        handler.removeCallbacks(runnable)
                        // 取消协程倒计时
                        job?.cancel()
                        job = null
                        // 延迟2秒显示结结果动画, 其他数据等待动画播放完显示
                        handler.postDelayed(runnable, 2000)
                        job = lifecycleScope.launch {
                            for (i in 2 downTo 0) {
                                getTvDownTimer().text = ""
                                delay(1000)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击事件方法
     */
    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.im_back -> {
                exitStudyDialog()
            }

            R.id.im_next -> {
                // 过;对话滚动完毕 执行点击问答事件
                // 取消上一个对话的动画任务
                dialogAnimJob?.cancel()
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                audio.stop()
                //对话文字置空
                getTvContent().text = ""
                // Advance first, then show the line if dialogueCount is still within the list.
                // Stepping past the last line requests the content record instead.
                dialogueCount++
                if (dialogueCount <= dialogueList!!.size - 1) {
                    showDialogueView(dialogueList)
                } else {
                    // The request and the isDialogur flag are set only for a click that
                    // isFastClick does not reject, so rapid taps cannot send duplicate requests.
                    if (!AppUtilsLy.isFastClick()) {
                        StageLinkContentRecordPresenter.getPresenter(
                            this@ResearchAnswerActivity,
                            this@ResearchAnswerActivity
                        )!!
                            .stageLinkContentRecord(
                                this@ResearchAnswerActivity, sceneContentId,
                                answerData!!.userStageId!!
                            )
                        backAudio.setVolumeMax()
                        isDialogur = true
                    }
                }
            }

            R.id.tv_end_next -> {
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                // Pending countdown work is cancelled before the result views are hidden, so the
                // delayed runnable cannot redisplay them.
                job?.cancel()
                handler.removeCallbacks(runnable)
                getReEndView().visibility = View.GONE
                getReGameOne().visibility = View.GONE
                getReGameTwo().visibility = View.GONE
                AppLoadingDialog.getInstance().show(this)
                //提交关卡完成记录
                StageCompleteRecordPresenter.getPresenter(
                    this@ResearchAnswerActivity,
                    this@ResearchAnswerActivity
                )!!
                    .stageCompleteRecord(this@ResearchAnswerActivity, stageId, sceneId)

            }

            R.id.tv_end_reset -> {
                backAudio.start()
                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                job?.cancel()
                handler.removeCallbacks(runnable)

                getReDowntime().visibility = View.GONE
                getReEndView().visibility = View.GONE

                // Progress resets to 0 before actionAnswer reloads the questions.
                answerProgress = 0

                //重新获取
                actionAnswer()
            }

            R.id.tv_level_achievement_gomap ->
                //返回
                exitStudyDialog()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            //返回
            exitStudyDialog()

            // Returning true consumes BACK, so the default finish never runs and exitStudyDialog
            // decides instead.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
