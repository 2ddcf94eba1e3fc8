package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.SaveResultRsp
import com.talmeren.walkman.lding.entity.SystemMsgRsp
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.StageRecordPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.StageSceneLinkContentPresenter
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.VarifyTaskDialog
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog
import java.io.Serializable
import java.util.ArrayList
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class ResearchStudyActivity : BaseActivity(),
    VMContract.StageSceneLinkContentView,
    VMContract.SceneContentView,
    VMContract.StageLinkContentRecordView,
    VMContract.StageRecordView,
    VMContract.UserRewardView,
    VMContract.StageCompleteRecordView, VMContract.SaveResearchUserView {
    private var sceneContentData: SceneContentRsp.ContentDTO.SceneDetail? = null
    private var sceneId: String? = null
    private var stageId: String? = null
    private var userStageId: String? = null
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { }
    private var studyBacMusic: String? = null
    private var answerBacMusic: String? = null
    private var screenReceiver: ScreenReceiver? = null
    var learnContentList: List<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent>? = null
    private var isStudyEnd = false
    private var isReStudy = false
    private var answerContent:StageSceneLinkContentRsp.ContentDTO? = null
    var studyCountNum = 0
    var bubbleViewList: ArrayList<BubbleView> = ArrayList()

    override fun getLayout(): Int {
        return R.layout.activity_research_study
    }
   private var levelStudyStatue: SceneContentRsp.ContentDTO? = null


    private fun currentStudyContent(isJump: Boolean) {
        val bubbleView = BubbleView(this@ResearchStudyActivity)

        // The width is read at call time, so reLayout must already be laid out; before layout its
        // width is 0.
        val rb = RelativeLayout.LayoutParams(reLayout.width-bubbleView.getTextViewRight2(this@ResearchStudyActivity,1.03f), RelativeLayout.LayoutParams.WRAP_CONTENT)

        if (learnContentList != null) {
            // studyCountNum must be in 0 until size, or this indexing throws.
            val currentContent = learnContentList!![studyCountNum]
            val studyUrl = currentContent.learnFileUrl
            tvStudyXs.text = " " + currentContent.studyXs + " "

            if (learnContentList!!.size == 1) {

                bubbleViewList = ArrayList()
                val bubbleView = BubbleView(this@ResearchStudyActivity)
                val contentShow = currentContent.content
                // Every "*" is stripped before display, e.g. "a*b*c" becomes "abc".
                val contentText = contentShow.replace("*","")
                bubbleView.setText(contentText, this@ResearchStudyActivity)
                bubbleView.layoutParams = rb
                bubbleViewList.add(bubbleView)

                bubbleView.findViewById<ImageView>(R.id.im_student).beginTween()
                scalAnimator(bubbleView,studyUrl,handler)
            } else {
                // Rebuilds one bubble per index 0..studyCountNum, e.g. 3 bubbles for studyCountNum
                // = 2, so bubbleViewList lines up with learnContentList. The bubbles are shown
                // only when studyCountNum is the last index; otherwise they are added as GONE.
                if (isJump) {
                    bubbleViewList = ArrayList()
                    for (i in 0..studyCountNum) {

                        val bubbleView = BubbleView(this@ResearchStudyActivity)

                        if (learnContentList!!.size-1 == studyCountNum){
                            val contentShow = learnContentList!![i].content
                            val contentText = contentShow.replace("*","")

                            bubbleView.setText(contentText, this@ResearchStudyActivity)
                            bubbleView.layoutParams = rb
                            reLayout.addView(bubbleView)
                            bubbleViewList.add(bubbleView)
                            bubbleView.findViewById<ImageView>(R.id.im_student).beginTween()
                        }else{
                            bubbleView.visibility = View.GONE
                            bubbleViewList.add(bubbleView)
                            reLayout.addView(bubbleView)
                        }

                    }
                    scalAnimator(bubbleView,studyUrl,handler)
                } else {

                    val contentShow = currentContent.content
                    val contentText = contentShow.replace("*","")
                    bubbleView.setText(contentText, this@ResearchStudyActivity)
                    bubbleView.layoutParams = rb
                    reLayout.addView(bubbleView)
                    bubbleViewList.add(bubbleView)

                    bubbleView.findViewById<ImageView>(R.id.im_student).beginTween()
                    scalAnimator(bubbleView,studyUrl,handler)
                }


                // 保存学习进度
                if (isDilogueComplcome) {
                    StageRecordPresenter.getPresenter(this, this@ResearchStudyActivity)!!.saveStageLinkContentRecord(
                        this,
                        sceneId!!,
                        userStageId!!,
                        currentStudyContent(true),
                        currentContent.sceneContentId, 1
                    )
                    // The index advances only after the record for the current entry has been
                    // requested.
                    studyCountNum++
                }
            }
        } else {
            // Posted as a plain String event on the default EventBus.
            EventBus.getDefault().post("showToast初始化学习数据出错呀")
        }
    }

    /**
     * Shows the loading dialog, which getStageSceneLinkContentSuccess dismisses.
     */
    fun updataData() {
        AppLoadingDialog.getInstance().show(this@ResearchStudyActivity)
        StageSceneLinkContentPresenter.getPresenter(
            this,
            this@ResearchStudyActivity
        )!!
            .getStageSceneLinkContent(
                this,
                sceneId!!,
                userStageId!!,
                2
            )
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance. exitSeekDialog sets it,
         * and each of that dialog's three buttons clears it. currentStudyContent saves progress
         * and advances studyCountNum only while it is true.
         */
        var isDilogueComplcome = false
        /**
         * These players live in the companion object and outlive any single activity instance;
         * onDestroy releases them.
         */
        private var soundPool: SoundPoolUtils? = null
        private var audio: DialogueAudioPlayerUtil = DialogueAudioPlayerUtil()
        private var backAudio: BackgroundAudioPlayUtil = BackgroundAudioPlayUtil()
    }


    /**
     * Pauses the narration while the user decides. "继续听" and the close icon resume it. "跳过" stops
     * it, clears the bubbles and reloads the link content.
     */
    private fun exitSeekDialog() {
        audio.pause()
        isDilogueComplcome = true
        val dialog = Dialog(this@ResearchStudyActivity, R.style.single_dialog)
        val view: View = LayoutInflater.from(this@ResearchStudyActivity).inflate(R.layout.dialog_action_study, null)

        val cancel: TextView = view.findViewById(R.id.tv_cancle)
        val imClose = view.findViewById<ImageView>(R.id.im_close)
        val tvDialogText = view.findViewById<TextView>(R.id.tv_num_xs)
        val tvStudyAction = view.findViewById<TextView>(R.id.tv_action)
        val tvStudyNext = view.findViewById<TextView>(R.id.tv_action_next)

        cancel.visibility = View.VISIBLE
        tvStudyAction.visibility = View.GONE
        tvDialogText.text = "是否跳过讲解，会错过很多奖励哦"
        tvStudyNext.text = "继续听"
        cancel.text = "跳过"
        tvStudyNext.setOnClickListener {
            // Requires soundPool to be set and to hold at least one sound id.
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            audio.start()
            isDilogueComplcome = false
            dialog.dismiss()
        }

        cancel.setOnClickListener {
            // The views are removed from reLayout before the list is cleared; once cleared, the
            // bubbles could no longer be found.
            for (bubble in bubbleViewList.indices) {
                reLayout.removeView(bubbleViewList[bubble])
            }
            bubbleViewList.clear()
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            dialog.dismiss()
            isDilogueComplcome = false
            audio.stop()
            updataData()

        }
        imClose.setOnClickListener {
            isDilogueComplcome = false
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            audio.start()
            dialog.dismiss()
        }

        // Not cancelable, so the dialog closes only through its buttons, and each of them resets
        // isDilogueComplcome.
        dialog.setCancelable(false)
        dialog.show()
        // Centered, full width and content height, applied to the window after show().
        val params = dialog.window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.LoadingDialog)
    }

    /**
     * Offers a restart of the stage or a resume from the entry the server marks as current.
     */
    private fun actionStudyDialog() {
        val dialog = Dialog(this@ResearchStudyActivity, R.style.single_dialog)
        val view: View = LayoutInflater.from(this@ResearchStudyActivity).inflate(R.layout.dialog_action_study, null)

        val imClose = view.findViewById<ImageView>(R.id.im_close)
        val tvStudyAction = view.findViewById<TextView>(R.id.tv_action)
        val tvStudyNext = view.findViewById<TextView>(R.id.tv_cancle)
        val tvStudyGoon = view.findViewById<TextView>(R.id.tv_action_next)


        tvStudyNext.visibility = View.GONE
        tvStudyAction.visibility = View.VISIBLE
        tvStudyGoon.text = "继续"
        imClose.setOnClickListener {
            dialog.dismiss()
        }
        tvStudyAction.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            dialog.dismiss()
            // getStageSceneLinkContentSuccess reads and clears this flag, then restarts from the
            // first entry.
            isReStudy = true
            AppLoadingDialog.getInstance().show(this)
            StageRecordPresenter.getPresenter(this, this)!!.saveStageRecord(
                this,
                sceneContentData!!.stageId!!,
                sceneContentData!!.sceneId!!
            )
        }
        tvStudyGoon.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            dialog.dismiss()
            if (answerContent != null) {
                val isCurrent = answerContent!!.isCurrentLink
                // A non-zero isCurrentLink resumes in the answer stage, and 0 resumes in the
                // learning stage. In both cases the position is the index whose sceneContentId
                // equals isCurrentContentId. If no entry matches, the click only dismisses the
                // dialog.
                if (isCurrent != 0) {
                    for (jump in answerContent!!.answerLinkContent!!.indices) {
                        if (answerContent!!.isCurrentContentId ==
                            answerContent!!.answerLinkContent!![jump].sceneContentId
                        ) {
                            val bundle = Bundle()
                            // This cast throws at runtime if the content type is not Serializable.
                            bundle.putSerializable("answerData", answerContent as Serializable)
                            bundle.putInt("rePlayCount", jump)
                            // levelStudyStatue comes from onSceneContentDetail and must be loaded
                            // before this button is used.
                            bundle.putInt("answerEndCountdown", levelStudyStatue!!.sceneDetail!!.answerEndCountdown)
                            bundle.putString("answerBacMusic", answerBacMusic)
                            bundle.putString("sceneId", sceneId)
                            UiPage.init(this@ResearchStudyActivity)!!
                                .withBunld(
                                    this@ResearchStudyActivity, ResearchAnswerActivity::class.java,
                                    bundle, true
                                )
                            return@setOnClickListener
                        }
                    }
                } else {
                    for (jump in answerContent!!.learnLinkContent!!.indices) {
                        if (answerContent!!.isCurrentContentId == answerContent!!.learnLinkContent!![jump].sceneContentId) {
                            backAudio.stop()
                            backAudio.initPlay(studyBacMusic,1)
                            reActionStudy.visibility = View.GONE
                            // Jumps straight to the matched entry, and currentStudyContent(true)
                            // rebuilds the bubbles up to it.
                            studyCountNum = jump
                            ViseLog.e("$jump -----从这个环节开始")
                            currentStudyContent(true)
                            return@setOnClickListener
                        }

                    }
                }

            }
        }

        dialog.setCancelable(false)
        dialog.show()
        val params = dialog.window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.LoadingDialog)
    }

    // Scales the view in, then after two seconds shows reCj and hides the card view
    private suspend fun scalAnimator(view: View) {
        val scaleAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.fillAfter = true
        // A 500 ms zoom from the view's center; fillAfter keeps the final full scale. The 2000 ms
        // delay starts with the animation, so the view rests about 1.5 s before reCj appears.
        scaleAnimation.duration = 500
        view.startAnimation(scaleAnimation)
        view.visibility = View.VISIBLE
        delay(2000)

        reCj.visibility = View.VISIBLE
        reCardView.visibility = View.GONE

        scalAnimatorEnd(view)
        numberAnim(view)

    }

    override fun onDestroy() {
        audio.onDestroyed()
        backAudio.onDestroyed()
        // Android throws if this receiver was never registered with this activity.
        unregisterReceiver(screenReceiver)
        soundPool?.release()
        imBac.animatorCancel(true)
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }


    override fun getStageSceneLinkContentSuccess(dataRsp: StageSceneLinkContentRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (sceneContentData != null) {
            // When scene data is present, learnBackgroundMusic must be non-null. A null
            // answerBackgroundMusic keeps the previous answerBacMusic.
            studyBacMusic = sceneContentData!!.learnBackgroundMusic!!
            if (sceneContentData!!.answerBackgroundMusic != null) {
                answerBacMusic = sceneContentData!!.answerBackgroundMusic
            }
        }

        if (dataRsp.content != null) {
            answerContent = dataRsp.content
            tvStudyXs.text = " " + dataRsp.content!!.userCurrentLearnValue + " "
            // The server's userStageId replaces the local one on every load, and later saves use
            // it.
            userStageId = dataRsp.content!!.userStageId!!

            if (dataRsp.content!!.learnLinkContent != null) {
                learnContentList = dataRsp.content!!.learnLinkContent
                // A restart requested through actionStudyDialog begins at entry 0. A stage that
                // has just ended also begins again at 0, with the new userStageId copied into
                // answerContent. Otherwise the action panel is shown so the user can choose.
                if (isReStudy) {
                    reActionStudy.visibility = View.GONE
                    studyCountNum = 0
                    currentStudyContent(false)
                    isReStudy = false

                } else {
                    if (isStudyEnd) {
                        userStageId = dataRsp.content!!.userStageId!!
                        answerContent!!.userStageId = dataRsp.content!!.userStageId!!
                        isStudyEnd = false
                        reEndView.visibility = View.GONE
                        studyCountNum = 0
                        currentStudyContent(false)
                    } else {
                        reActionStudy.visibility = View.VISIBLE
                    }
                }

            }


        }
    }



    override fun onStageSceneLinkContentSingle(data: String) {

    }

    override fun onSceneContentDetail(dataRsp: SceneContentRsp) {
        levelStudyStatue = dataRsp.content
        // A null sceneDetail leaves the previous sceneContentData in place.
        if (dataRsp.content!!.sceneDetail != null) {
            sceneContentData = dataRsp.content!!.sceneDetail
        }
    }

    override fun onStageLinkContentRecord(dataRsp: String) {

    }

    override fun getStageRecordSuccess(dataRsp: SystemMsgRsp) {
        if (dataRsp.status == 1) {

        }
    }

    override fun onUserReward(dataRsp: String) {
    }

    /**
     * This only empties the list; bubbles already added to reLayout stay there.
     */
    override fun completeRecord(dataRsp: SaveResultRsp) {
        bubbleViewList.clear()
        if (dataRsp.status == 1) {
            // With status 1 and no reward content, the study advances at once. Reward content is
            // shown first, and the study advances only when the dialog's OK is pressed.
            if (dataRsp.content.isNullOrEmpty()){
                // On the last entry the link content is fetched again. isStudyEnd makes
                // getStageSceneLinkContentSuccess restart at entry 0 instead of showing the action
                // panel.
                if (studyCountNum == learnContentList!!.size - 1) {
                    sleepBac()
                    getStageSceneLinkContent()
                    isStudyEnd = true
                } else {
                    studyCountNum++
                    currentStudyContent(false)
                }
            }else{
                varibData(baseView,dataRsp.content,this)
                VarifyTaskDialog.Builder().setOkCallBack { dialog, _ ->
                    dialog!!.hide()
                    run {
                        if (studyCountNum == learnContentList!!.size - 1) {
                            sleepBac()
                            getStageSceneLinkContent()
                            isStudyEnd = true
                        } else {
                            studyCountNum++
                            currentStudyContent(false)
                        }
                    }
                }
            }

        }
    }

    override fun saveResearchSuccessData(data: SaveResultRsp) {

    }
}
