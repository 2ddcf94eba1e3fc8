package com.talmeren.walkman.lding.ui.research

import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.Dialogues
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.rerxmvp.presenter.AnswerSubjectRecordPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.google.gson.Gson
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener, ResearchAnswerGameOneInterface, VMContract.StageLinkContentRecordView, VMContract.AnswerSubjectRecordView, VMContract.StageCompleteRecordView {
    companion object {
        /**
         * This lives in the companion object, so one player is shared by every instance of this
         * activity, and pausing it here pauses it for all of them.
         */
        private var backAudio = BackgroundAudioPlayUtil()
    }

    /*题目第几个*/
    var answerCount = 0
    private var answerProgress = 0
    private var answerType = 0
    var dialogueCount = 0
    private var dialogueList: List<Dialogues>? = null
    private var footstepsId: String? = null
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    private var isPause = false
    private var isToch = false
    private lateinit var animatorHnadler: Handler
    private lateinit var animatorRunnable: Runnable
    private var job: Job? = null

    private var stageAnswerList: List<AnswerLinkContent>? = null


    /*题目 长度*/
    private var subjectNumber = 0
    private var subjectsList: List<Subjects>? = null

    /*答案结束进入下一个 时间 秒*/
    private var answerEndCountdown = 0

    //背景图
    private var answerBac: String? = null

    //场景继续 id
    var sceneContentId: String? = null
    private var stageId: String? = null
    private val submitAnswerList: ArrayList<String> = arrayListOf<String>()
    private fun actionAnswer() {
        // This needs answerProgress to be inside stageAnswerList, and it throws if stageId is
        // null.
        stageId = stageAnswerList!![answerProgress].stageId!!
        /*1 对话 4选答案 */
        when (stageAnswerList!![answerProgress].contentType?.toInt()) {
            // Only types 1 and 4 are handled. Any other contentType, or a null one, leaves the
            // screen as it is.
            1 -> {
                re_xXsView.visibility = View.GONE
                dialogueCount = 0
                inclueGuide.visibility = View.VISIBLE
                dialogueList = stageAnswerList!![answerProgress].dialogues
                sceneContentId = stageAnswerList!![answerProgress].sceneContentId!!
                imBac.visibility = View.GONE;
                imBac2.visibility = View.VISIBLE
                imBac2.image = stageAnswerList!![answerProgress].background
                imBac2.imageLoad = object : ResearchBackgroudView.ImgeLoadSuccess {
                    override fun loadSuccess() {
                        // This reads answerProgress when the image finishes loading, not when the
                        // callback was set, so it uses whichever item is current at that moment.
                        if (stageAnswerList!![answerProgress].backgroundMoveType == 1) {
                            imBac2.startScrollRightAnim(stageAnswerList!![answerProgress].centerPosition!!.positionLeft)
                        } else if (stageAnswerList!![answerProgress].backgroundMoveType == 2) {
                            imBac2.startScrollAnim(stageAnswerList!![answerProgress].centerPosition!!.positionTop)
                        }
                    }
                }
                showDialogueView(stageAnswerList!![answerProgress].dialogues)
            }

            4 -> {
                re_xXsView.visibility = View.VISIBLE
//                一个stageid 包含 多个题目  第一题题目 答题即可   超过题目则完成
                // 新思考 题目结束进入下一个
                subjectNumber = 0;//还是直接 默认 0
                // The counter restarts so that each new item starts at its first subject.
                answerCount = 0;
                val subjectContent = stageAnswerList!![answerProgress].subjectContent!!
                subjectNumber = subjectContent.subjectNum
                sceneContentId = stageAnswerList!![answerProgress].sceneContentId!!
                answerBac = stageAnswerList!![answerProgress].background!!//背景图片
                imBac2.visibility = View.GONE
                imBac.visibility = View.VISIBLE
                if (AppUtilsLy.isValidContextForGlide(this)) {
                    Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(answerBac)).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(imBac)
                }
                tvAnswerAllnum.text = "/" + stageAnswerList!![answerProgress].subjectContent!!.subjectNum + "题"
                tvAnswerAllnum2.text = "/" + stageAnswerList!![answerProgress].subjectContent!!.subjectNum + "题"
                // answerCount starts at 0, so the first subject shows "1" next to "/5题" when
                // subjectNum is 5.
                tvAnswerNum.text = (answerCount + 1).toString()
                tvAnswerNum2.text = (answerCount + 1).toString()
                subjectsList = stageAnswerList!![answerProgress].subjectContent!!.subjects//题目数据结构
                ViseLog.e("第几个" + answerCount);
                actionGameDialog()
            }
        }
    }

    private fun reSetAnimatorTimer(isTouch: Boolean) {
        // The touch flag is stored before the timer is cleared. The lateinit handler must be
        // assigned first, because ?. does not stop an uninitialized lateinit from throwing.
        isToch = isTouch
        animatorHnadler?.removeCallbacks(animatorRunnable)
    }

    fun reSetAnimatorTimer() {
        animatorHnadler?.removeCallbacks(animatorRunnable)
    }

    fun getHandler(): Handler {
        return handler
    }

    fun getRunnable(): Runnable {
        return runnable
    }

    private fun resetGameTouch() {
        resetTouch()//重置点击状态
        tvModel3Left.visibility = View.GONE
        tvModel3Right.visibility = View.GONE
        tvTouchOne.visibility = View.GONE
        tvTouchEndOne.visibility = View.GONE
        tvTouchTwo.visibility = View.GONE
        tvTouchEndTwo.visibility = View.GONE
        tvTouchThree.visibility = View.GONE
        tvTouchEndThree.visibility = View.GONE
    }


    private fun sendMessageSecond() {
        when (answerType) {
            3, 5, 8 -> {
                // Gson turns the list into a JSON array of strings, for example ["A","C"].
                var answerJson = Gson().toJson(submitAnswerList)
                // subjectsList[answerCount - 1] means answerCount must already point past the
                // answered question; with answerCount at 0 this index is -1 and throws.
                var subjectsId = subjectsList!![answerCount - 1].subjectId!!
                AnswerSubjectRecordPresenter.getPresenter(this, this)!!
                    .saveAnswerSubjectRecord(
                        this,
                        subjectsId,
                        answerJson!!,
                        footstepsId,
                        sceneContentId,
                        "",
                    )
                ViseLog.e(answerJson + " -------- " + subjectsId);
            }

            6, 7 -> {
                // While paused, nothing is rescheduled, so the flow stops until something else
                // posts the runnable.
                if (isPause) return
                // The pending runnable is removed before it is posted again, so only one is
                // queued. The old job is cancelled so only one coroutine writes tvDownTimer.
                handler?.removeCallbacks(runnable) //停掉动画继续执行
                // 终止当前的协程任务
                job?.cancel()
                job = null
                job = lifecycleScope.launch {
                    for (i in (2 downTo 0)) {
                        tvDownTimer.text = ""
                        delay(1000)
                    }
                }
                handler?.postDelayed(runnable, 2000)
            }

            else -> {
                if (isPause) return
                handler?.removeCallbacks(runnable) //停掉动画继续执行
                // 终止当前的协程任务
                job?.cancel()
                job = null
                job = lifecycleScope.launch {
                    for (i in (2 downTo 0)) {
                        tvDownTimer.text = ""
                        delay(1000)
                    }
                }
                handler?.postDelayed(runnable, 2000)
            }
        }
    }

    /**
     * 走完 整个关卡
     */
    private fun answerQuestionsCompleted() {
        answerProgress = answerProgress + 1
        // This is true while items remain. For example, with a size of 3, progress 0 to 2
        // continues and 3 ends the stage.
        if (answerProgress <= stageAnswerList!!.size - 1) {
            reGameTwo.visibility = View.GONE
            reGameOne.visibility = View.GONE
            reDowntime.visibility = View.GONE;//只是隐藏
            actionAnswer()
        } else {
            //当前课程所有答案完成后
            backAudio.pause()
            // Type 9 matches no branch in sendMessageSecond except else.
            answerType = 9
            reEndView.visibility = View.VISIBLE
            reGameOne.visibility = View.GONE
            reGameTwo.visibility = View.GONE

            handler?.removeCallbacks(runnable) //停掉动画继续执行

            job = lifecycleScope.launch {
                // The range includes 0, so answerEndCountdown + 1 labels are shown, one per
                // second.
                for (i in (answerEndCountdown downTo 0)) {
                    tvEndNext.text = "${i}s  下一步"
                    delay(1000)
                }
            }
            // For example, answerEndCountdown = 5 posts the runnable at 5500 ms, half a second
            // after the "0s" label (shown at about 5000 ms), so the label reaches 0 before the
            // next step runs.
            handler?.postDelayed(runnable, answerEndCountdown * 1000 + 500)
        }
    }

}
