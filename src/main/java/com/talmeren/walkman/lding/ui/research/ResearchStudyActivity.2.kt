package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.StageCompleteRecordPresenter
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.talmeren.walkman.lding.widget.research.ResearchSeekBar
import com.talmeren.walkman.library.router.UiPage
import java.io.Serializable

// 背景音乐是否仍在播放，所有页面实例共用
private var isBac = false

/**
 * This activity is the view for several presenter contracts, so the results of loading, recording
 * and rewards all come back to this one class.
 */
class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView, VMContract.SceneContentView, VMContract.StageLinkContentRecordView, VMContract.StageRecordView, VMContract.UserRewardView, VMContract.StageCompleteRecordView, VMContract.SaveResearchUserView {
    private val reLayout by lazy { findViewById<RelativeLayout>(R.id.reLayout) }
    private val reXsView by lazy { findViewById<RelativeLayout>(R.id.re_xs_view) }
    private val reActionStudy by lazy { findViewById<RelativeLayout>(R.id.re_action_study) }
    private val reCj by lazy { findViewById<RelativeLayout>(R.id.re_cj) }
    private val tvStudyXs: TextView by lazy { findViewById(R.id.tv_study_xs) }
    private val inclueGuideSeek by lazy { findViewById<View>(R.id.inclue_guide_seek) }
    private val tvContentSeek: TextView by lazy { findViewById(R.id.tv_content_seek) }
    private val guideSeek: ResearchSeekBar by lazy { findViewById(R.id.guide_seek) }
    private val imNextSeek: ImageView by lazy { findViewById(R.id.im_next_seek) }
    private val inclueGuide by lazy { findViewById<View>(R.id.inclue_guide) }
    private val imRwLeft: ImageView by lazy { findViewById(R.id.im_rw_left) }
    private val tvContent: TextView by lazy { findViewById(R.id.tv_content) }
    private val imNext: ImageView by lazy { findViewById(R.id.im_next) }
    private val imPre: ImageView by lazy { findViewById(R.id.im_pre) }
    private val ivAutoPlay: ImageView by lazy { findViewById(R.id.iv_auto_play) }
    private val llAutoPlay by lazy { findViewById<View>(R.id.ll_auto_play) }
    private val imRwRight: ImageView by lazy { findViewById(R.id.im_rw_right) }
    private val reCard: RelativeLayout by lazy { findViewById(R.id.re_card) }
    private val cardIm: ImageView by lazy { findViewById(R.id.card_im) }
    private val reCardView: RelativeLayout by lazy { findViewById(R.id.re_card_view) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_name) }
    private val reStudyExplain: RelativeLayout by lazy { findViewById(R.id.re_study_explain) }
    private val tvExplainTite: TextView by lazy { findViewById(R.id.tv_explain_tite) }
    private val tvExplainName: TextView by lazy { findViewById(R.id.tv_explain_name) }
    private val tvExplainContent: TextView by lazy { findViewById(R.id.tv_explain_content) }
    private val reHideExplainView: RelativeLayout by lazy { findViewById(R.id.re_hide_explain_view) }
    private val imHide: ImageView by lazy { findViewById(R.id.im_hide) }
    private val tvHideTitle: TextView by lazy { findViewById(R.id.tv_hide_title) }
    private val tvHideCon: TextView by lazy { findViewById(R.id.tv_hide_con) }
    private val guideHideSeek: ResearchSeekBar by lazy { findViewById(R.id.guide_hide_seek) }
    private val imHideleft: ImageView by lazy { findViewById(R.id.im_hideleft) }
    private val tvHideContent: TextView by lazy { findViewById(R.id.tv_hide_content) }
    private val imHideNext: ImageView by lazy { findViewById(R.id.im_hide_next) }
    private val rePoetryView: RelativeLayout by lazy { findViewById(R.id.re_poetry_view) }
    private val listPoetry: RecyclerView by lazy { findViewById(R.id.list_poetry) }
    private val imPoetryReplay: ImageView by lazy { findViewById(R.id.im_poetry_replay) }
    private val imPoetryBac: ImageView by lazy { findViewById(R.id.im_poetry_bac) }
    private val imDialogut: ImageView by lazy { findViewById(R.id.im_dialogut) }
    private val imDialogutNext: ImageView by lazy { findViewById(R.id.im_dialogut_next) }
    private val reGeographyView: RelativeLayout by lazy { findViewById(R.id.re_geography_view) }
    private val imGeographyBac: ImageView by lazy { findViewById(R.id.im_geography_bac) }
    private val tvGeography: TextView by lazy { findViewById(R.id.tv_geography) }
    private val imGeographyRwLeft: ImageView by lazy { findViewById(R.id.im_geography_rw_left) }
    private val imGeographyNext: ImageView by lazy { findViewById(R.id.im_geography_next) }
    private val tvGeographyContent: TextView by lazy { findViewById(R.id.tv_geography_content) }
    private val tvGeographyName: TextView by lazy { findViewById(R.id.tv_geography_name) }
    private val reEndView: RelativeLayout by lazy { findViewById(R.id.re_end_view) }
    private val imEnd: ImageView by lazy { findViewById(R.id.im_end) }
    private val tvEndReset: TextView by lazy { findViewById(R.id.tv_end_reset) }
    private val tvEndNext: TextView by lazy { findViewById(R.id.tv_end_next) }
    private val imBac: ResearchBackgroudView by lazy { findViewById(R.id.im_bac) }
    private val includeLevelAchievementView by lazy { findViewById<View>(R.id.include_level_achievement_view) }
    private val tvLevelAchievementTitleLine1: TextView by lazy { findViewById(R.id.tv_level_achievement_title_line1) }
    private val tvLevelAchievementTitleLine2: TextView by lazy { findViewById(R.id.tv_level_achievement_title_line2) }
    private val tvTevelAchievementName: TextView by lazy { findViewById(R.id.tv_level_achievement_name) }
    private val tvLevelAchievementNum: TextView by lazy { findViewById(R.id.tv_level_achievement_num) }
    private val recycleLevelAchievement: RecyclerView by lazy { findViewById(R.id.recycle_level_achievement) }
    private val tvGkcjListNull: TextView by lazy { findViewById(R.id.tv_gkcj_list_null) }
    private val linGkcjStar: LinearLayout by lazy { findViewById(R.id.lin_gkcj_star) }
    private val imGkcjStar: ImageView by lazy { findViewById(R.id.im_gkcj_star) }
    private val imGkcjStar2: ImageView by lazy { findViewById(R.id.im_gkcj_star2) }
    private val imGkcjStar3: ImageView by lazy { findViewById(R.id.im_gkcj_star3) }
    private val linLevelAchievementView: LinearLayout by lazy { findViewById(R.id.lin_level_achievement_view) }
    private val imActionBac: ImageView by lazy { findViewById(R.id.im_action_bac) }
    private val imThemeHeard: ImageView by lazy { findViewById(R.id.im_theme_heard) }
    private val tvThemeTitle: TextView by lazy { findViewById(R.id.tv_theme_title) }
    private val tvThemeContent: TextView by lazy { findViewById(R.id.tv_theme_content) }
    private val linThemeCj: RelativeLayout by lazy { findViewById(R.id.lin_theme_cj) }
    private val linThemeStar by lazy { findViewById<RelativeLayout>(R.id.re_theme_start) }
    private val imThemeStart: ImageView by lazy { findViewById(R.id.im_theme_start) }
    private val imThemeStart2: ImageView by lazy { findViewById(R.id.im_theme_start2) }
    private val imThemeStart3: ImageView by lazy { findViewById(R.id.im_theme_start3) }
    private val imGade: ImageView by lazy { findViewById(R.id.im_gade) }

    /**
     * This stays null until the content is loaded. The runnable dereferences it with !!, so it
     * must be set before the runnable is posted.
     */
    private var learnContentList: MutableList<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent>? = null

    private var sceneId = ""
    private var stageId = ""

    private var studyCountNum = 0
    private var levelStudyStatue: SceneContentRsp.ContentDTO? = null
    private var answerContent: StageSceneLinkContentRsp.ContentDTO? = null

    var exitStudyDialog: Dialog? = null
    private var identityLevelImg = ""
    private var userStageId = ""
    private var studyBacMusic = "" // 学习背景音乐
    private var answerBacMusic = "" // 答题背景音乐
    private var isBacToAnswer = false // 学习结束时背景音乐仍在播放，播放完后再进入答题
    private var isHideLevel = false // 当前是否隐藏关
    private var isStudyEnd = false // 学习内容是否已全部结束

    /**
     * A Handler built without arguments uses the looper of the thread that creates it. Activities
     * are created on the main thread, so the runnable can touch views.
     */
    private val handler = Handler()

    // 当前学习内容播放完成后的处理
    private val runnable = Runnable {
        // The end check comes first, so the list is never indexed with a count that has run past
        // the last item.
        if (isStudyEnd) {
            if (isHideLevel) { // 隐藏关学习结束，提交关卡完成记录
                // The loading dialog is shown before the completion request is sent.
                AppLoadingDialog.getInstance().show(this@ResearchStudyActivity)
                // For a hidden level, studying ends by submitting the completion record. The index
                // steps back one because studyCountNum has already moved past the last item; for
                // example, a count of 3 reads item 2, and a count of 0 reads item 0.
                StageCompleteRecordPresenter.getPresenter(
                    this@ResearchStudyActivity, this@ResearchStudyActivity
                )!!.stageCompleteRecord(
                    this@ResearchStudyActivity,
                    learnContentList!![if (studyCountNum > 0) studyCountNum - 1 else studyCountNum].stageId!!,
                    sceneId
                )
            } else {
                // While the shared background music is still playing, the answer page is not
                // opened here. Only isBacToAnswer is set, so answering waits until the music
                // finishes.
                if (isBac) { // 如果背景音乐未播放完毕
                    isBacToAnswer = true
                } else {
                    val bundle = Bundle()
                    // A null answerContent is stored as null. A non-null value that is not
                    // Serializable throws ClassCastException here.
                    bundle.putSerializable("answerData", answerContent as Serializable?)
                    bundle.putInt("rePlayCount", 0)
                    bundle.putInt(
                        "answerEndCountdown", levelStudyStatue!!.sceneDetail!!.answerEndCountdown
                    )
                    bundle.putString("answerBacMusic", answerBacMusic)
                    bundle.putString("sceneId", sceneId)
                    UiPage.init(this@ResearchStudyActivity)!!
                        .withBunld(this@ResearchStudyActivity, ResearchAnswerActivity::class.java, bundle, true)
                }
            }
        } else {
            // studyCountNum must be a valid index and contentType must be non-null here. Types
            // other than 0, 2, 3 and 5 do nothing, so the page waits with no next button.
            when (learnContentList!![studyCountNum].contentType!!) {
                // Type 0 only reveals the geography next button, so the user advances by tapping
                // it.
                0 -> imGeographyNext.visibility = View.VISIBLE

                // Types 3 and 5 show the next button of whichever layout is active. The
                // hidden-level layout and the normal seek layout each have their own button.
                3, 5 -> {
                    if (isHideLevel) {
                        imHideNext.visibility = View.VISIBLE
                    } else {
                        imNextSeek.visibility = View.VISIBLE
                    }
                }

                // Type 2 content advances by itself without waiting for a tap.
                2 -> {
                    // The exit dialog is closed first so it does not stay over the next content.
                    if (null != exitStudyDialog && exitStudyDialog!!.isShowing) {
                        exitStudyDialog!!.dismiss()
                    }
                    // The count is raised before loading, so currentStudyContent sees the next
                    // item.
                    studyCountNum++
                    currentStudyContent(true)
                }
            }
        }
    }

    var bubbleViewList: ArrayList<BubbleView> = ArrayList()
    var readingAloudType = 1
    private var readingAloudAudioUrl: String = ""
    private var medalDetailCount = -1

}
