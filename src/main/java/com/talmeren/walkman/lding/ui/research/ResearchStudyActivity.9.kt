package com.talmeren.walkman.lding.ui.research

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.StageSceneLinkContentPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BezierEvaluator
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView, VMContract.SceneContentView,
    VMContract.StageLinkContentRecordView, VMContract.StageRecordView, VMContract.UserRewardView,
    VMContract.StageCompleteRecordView, VMContract.SaveResearchUserView {
    private var isStudyEnd = false
    private var levelStudyStatue: SceneContentRsp.ContentDTO? = null
    private var answerContent: StageSceneLinkContentRsp.ContentDTO? = null
    var learnContentList: List<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent>? = null
    private var sceneContentData: SceneContentRsp.ContentDTO.SceneDetail? = null

    var studyCountNum = 0 // 当前进行到哪个步骤
    var dialogueCount = 0
    private var gainStartNum = 0
    private var sceneId: String? = null
    private var scaleAnim: ScaleAnimation? = null

    private var job: Job? = null
    private var isHideLevel = false
    private val handler: Handler
    private val runnable: Runnable

    override fun getSceneContentSuccess(dataRsp: SceneContentRsp) {
        AppLoadingDialog.getInstance().dismiss()
        dataRsp.content?.let { content ->
            levelStudyStatue = content
            getLinThemeStar().visibility = View.INVISIBLE
            // The achievement row shows when any star was earned or the stage is complete. The
            // star row also needs a non-hidden level.
            if (content.starNum > 0 || content.isCompleteCurrentStage() == 1) {
                getLinThemeCj().visibility = View.VISIBLE
                if (!isHideLevel) {
                    getLinThemeStar().visibility = View.VISIBLE
                }
            } else {
                getLinThemeCj().visibility = View.INVISIBLE
                getLinThemeStar().visibility = View.INVISIBLE
            }

            if (!isHideLevel) {
                // A starNum outside 0..3 leaves the star images as they were.
                when (content.starNum) {
                    0 -> {
                        getImThemeStart().setImageResource(R.mipmap.research_theme_start_en)
                        getImThemeStart2().setImageResource(R.mipmap.research_theme_start_en)
                        getImThemeStart3().setImageResource(R.mipmap.research_theme_start_en)
                    }

                    1 -> {
                        getImThemeStart().setImageResource(R.mipmap.research_theme_starts)
                        getImThemeStart2().setImageResource(R.mipmap.research_theme_start_en)
                        getImThemeStart3().setImageResource(R.mipmap.research_theme_start_en)
                    }

                    2 -> {
                        getImThemeStart().setImageResource(R.mipmap.research_theme_starts)
                        getImThemeStart2().setImageResource(R.mipmap.research_theme_starts)
                        getImThemeStart3().setImageResource(R.mipmap.research_theme_start_en)
                    }

                    3 -> {
                        getImThemeStart().setImageResource(R.mipmap.research_theme_starts)
                        getImThemeStart2().setImageResource(R.mipmap.research_theme_starts)
                        getImThemeStart3().setImageResource(R.mipmap.research_theme_starts)
                    }
                }
            }

            val contentData = content.sceneDetail
            if (contentData != null) {
                sceneContentData = contentData
                getTvThemeTitle().text = contentData.name

                val build = StringBuilder()
                // With no description, the content text keeps its previous value.
                contentData.description?.let { description ->
                    description.forEach {
                        build.append(it)
                    }
                    getTvThemeContent().text = build.toString()
                }

                contentData.coverImg?.let {
                    // Skips Glide when the context is not valid for Glide, for example once the
                    // activity is going away.
                    if (AppUtilsLy.isValidContextForGlide(this)) {
                        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(it))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(getImActionBac())
                    }
                }

                contentData.smallImg?.let {
                    if (AppUtilsLy.isValidContextForGlide(this)) {
                        Glide.with(this).load(it).placeholder(R.mipmap.research_theme_heard_bac)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(getImThemeHeard())
                    }
                }

                // The dialog dismissed at the start is shown again for the follow-up request. A
                // null sceneId or backgroundMusic throws here.
                AppLoadingDialog.getInstance().show(this)
                // 请求本关下所有场景的内容
                StageSceneLinkContentPresenter.getPresenter(this, this)!!.getStageSceneLinkContent(this, contentData.sceneId!!)
                // 播放背景音乐
                backAudio.initPlay(contentData.backgroundMusic!!, 1)
            }
        }
    }
    private fun scalAnimatorEnd(view: View) {
        // Shrinks the view to zero toward a pivot at 85% of its width and 25% of its height above
        // its top edge.
        scaleAnim = ScaleAnimation(
            1.0f,
            0.0f,
            1.0f,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.85f,
            Animation.RELATIVE_TO_SELF,
            -0.25f
        )
        // Without fillAfter the view would pop back to full size when the animation ends.
        scaleAnim!!.fillAfter = true //动画执行完后是否停留在执行完的状态
        scaleAnim!!.duration = 1000
        view.startAnimation(scaleAnim) //给组件播放动画效果
    }
    private fun numberAnim(view: View) {
        val startX = view.x
        val startY = view.y

        // The end point lies to the right of the screen and near the top. With deviceWidth 1080, a
        // 100 px view and 50 dp = 150 px, endX = 1030.
        val endX = deviceWidth + view.width - DensityUtil.dp2px(this, 50f)
        val endY = 0 - view.height + DensityUtil.dp2px(this, 90f)
        // Control point is the midpoint of start and end. For example, a start of (100, 800) and
        // an end of (1030, -50) give (565, 375).
        val controllPoint = Point(((startX + endX) / 2).toInt(), ((startY + endY) / 2).toInt())
        //根据贝塞尔曲线求值器获取贝塞尔曲线上的点，第一个参数是辅助点
        //后面的参数是开始点和结束点
        val bezierValueAnimator = ValueAnimator.ofObject(
            BezierEvaluator(controllPoint),
            Point(
                startX.toInt(),
                startY.toInt()
            ),
            Point(
                endX,
                endY
            )
        )
        //根据以上的坐标获取属性动画移动的x坐标和y坐标
        bezierValueAnimator.addUpdateListener { valueAnimator ->
            val endValue = valueAnimator.animatedValue as Point
            view.x = endValue.x.toFloat()
            view.y = endValue.y.toFloat()
        }
        bezierValueAnimator.duration = 1000
        bezierValueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Puts the view back at its start once the flight ends, so it can fly again.
                lifecycleScope.launch {
                    // 飞行结束后回到起点
                    view.x = startX
                    view.y = startY
                }
            }
        }
        )
        bezierValueAnimator.interpolator = AccelerateDecelerateInterpolator()
        //开始动画
        bezierValueAnimator.start()
    }
    private var medalDetails: List<StageLinkContentRecordRsp.ContentDTO.MedalDetails?>? = null
    private var levelDeatils: StageLinkContentRecordRsp.ContentDTO.LevelDetails? = null
    override fun stageLinkContentRecordSuccess(dataRsp: StageLinkContentRecordRsp) {
        // Reads the current item before the success check, so a null list throws even on a failed
        // report.
        ViseLog.e("上报: ${learnContentList!![studyCountNum].contentType}")
        if (dataRsp.success) {
            dataRsp.content?.let { levelDetails ->
                gainStartNum = levelDetails.gainStarNum
                levelDeatils = levelDetails.levelDetails
                medalDetails = levelDetails.medalDetails

                // The fly-in effect and sound play only for a positive gain. Zero or negative
                // gains show nothing.
                if (levelDetails.addLearnValue > 0) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[1])
                    ResearchUtils.startFly(getReLayout(), this, levelDetails.addLearnValue, getTvStudyXs())
                }

                // Stores the learn value as currently displayed, trimmed.
                answerContent!!.userCurrentLearnValue = getTvStudyXs().text.toString().trim()
                // Reading-aloud content (type 2) does not advance the step on a report. Every
                // other type moves to the next item.
                if (learnContentList!![studyCountNum].contentType != 2) {
                    studyCountNum++
                    if (studyCountNum > (learnContentList!!.size - 1)) {
                        // Steps back to the last valid index so later reads of
                        // learnContentList!![studyCountNum] stay in range while the end page is
                        // shown.
                        studyCountNum--
                        backAudio.pause()
                        // 学习结束，展示结束页
                        getReXsView().visibility = View.GONE
                        getReGeographyView().visibility = View.GONE
                        getInclueGuide().visibility = View.GONE
                        getRePoetryView().visibility = View.GONE
                        getReStudyExplain().visibility = View.GONE
                        getReEndView().visibility = View.VISIBLE
                        isStudyEnd = true
                        // Drops any pending run of the same runnable so only the end-page timer
                        // below can fire.
                        handler.removeCallbacks(runnable)
                        job = lifecycleScope.launch {
                            val maxTime: Int = levelStudyStatue!!.sceneDetail!!.learnEndCountdown
                            // Runs maxTime + 1 ticks, counting down to and including 0. The job is
                            // kept in the job field.
                            for (i in maxTime downTo 0) {
                                getTvEndNext().setText("${i}s  下一步")
                                delay(1000)
                            }
                        }
                        // Fires 500 ms after the countdown label reaches "0s". For example, a
                        // countdown of 5 shows 5…0 at one-second steps, so "0s" appears at 5000 ms
                        // and the runnable runs at 5500 ms.
                        handler.postDelayed(runnable, (levelStudyStatue!!.sceneDetail!!.learnEndCountdown * 1000 + 500).toLong())
                        return
                    }

                    // Stops the previous background scroll before the image is swapped.
                    getImBac().animatorCancel()
                    getImBac().setImage(learnContentList!![studyCountNum].background)
                    getImBac().setImageLoad(object : ResearchBackgroudView.ImgeLoadSuccess {
                        override fun loadSuccess() {
                            runOnUiThread {
                                // Reads studyCountNum when the image finishes loading, not when it
                                // was requested. If the step has moved on by then, the scroll
                                // settings of the newer item are used.
                                if (learnContentList!![studyCountNum].backgroundMoveType == 1) {
                                    getImBac().startScrollRightAnim(learnContentList!![studyCountNum].centerPosition!!.positionLeft)
                                } else if (learnContentList!![studyCountNum].backgroundMoveType == 2) {
                                    getImBac().startScrollAnim(learnContentList!![studyCountNum].centerPosition!!.positionTop)
                                }
                            }
                        }
                    })
                    // 下一个场景
                    dialogueCount = 0
                    // Resets views for the new content type before the matching view is filled
                    // below.
                    reSetView(learnContentList!![studyCountNum].contentType!!)
                    when (learnContentList!![studyCountNum].contentType) {
                        0 -> {
                            getReXsView().visibility = View.GONE
                            showGeographyView(learnContentList!![studyCountNum].learnContent)
                        }

                        1 -> {
                            // 对话内容
                            getReXsView().visibility = View.GONE
                            showDialogueView(learnContentList!![studyCountNum].dialogues, true)
                        }

                        2 -> {
                            // 朗读内容
                            getReXsView().visibility = View.VISIBLE
                            showReadingAloudView(learnContentList!![studyCountNum].learnContent)
                        }

                        3, 5 -> {
                            // 讲解内容类型
                            getReXsView().visibility = View.VISIBLE
                            if (isHideLevel) {
                                showHideExplainView(learnContentList!![studyCountNum].learnContent)
                            } else {
                                showExplainView(learnContentList!![studyCountNum].learnContent)
                            }
                        }
                    }
                }
            }
        }
    }
}
