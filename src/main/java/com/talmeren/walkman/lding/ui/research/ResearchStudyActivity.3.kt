package com.talmeren.walkman.lding.ui.research

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.talmeren.walkman.lding.widget.research.ResearchSeekBar

class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView
        , VMContract.SceneContentView, VMContract.StageLinkContentRecordView, VMContract.StageRecordView
        , VMContract.UserRewardView, VMContract.StageCompleteRecordView, VMContract.SaveResearchUserView {
    // Each view is looked up on first access and then cached, including a null result, so none of
    // these may be read before the layout is attached to the window.
    private val reLayout by lazy { findViewById<RelativeLayout>(R.id.re_layout) }
    private val reXsView by lazy { findViewById<RelativeLayout>(R.id.re_study_xs_view) }
    private val reActionStudy by lazy { findViewById<RelativeLayout>(R.id.re_action_study_view) }
    private val reCj by lazy { findViewById<RelativeLayout>(R.id.re_gk_listen_cj) }
    private val tvStudyXs by lazy { findViewById<TextView>(R.id.tv_study_xs) }
    private val inclueGuideSeek by lazy { findViewById<View>(R.id.guide_seek) }
    // These lookups search only inside the included guide-seek view. An id repeated elsewhere in
    // the layout therefore cannot resolve to the wrong view. The first access also forces the
    // parent lookup.
    private val tvContentSeek by lazy { inclueGuideSeek.findViewById<TextView>(R.id.tv_guide_seek_text) }
    private val guideSeek by lazy { inclueGuideSeek.findViewById<ResearchSeekBar>(R.id.sb_seek) }
    private val imNextSeek by lazy { inclueGuideSeek.findViewById<ImageView>(R.id.im_guide_seek_next) }
    private val inclueGuide by lazy { findViewById<View>(R.id.re_guide_view) }
    // These are scoped to the guide include for the same reason as the guide-seek children above.
    private val imRwLeft by lazy { inclueGuide.findViewById<ImageView>(R.id.im_guide_rw_left) }
    private val tvContent by lazy { inclueGuide.findViewById<TextView>(R.id.guid_tv_section_content) }
    private val imNext by lazy { inclueGuide.findViewById<ImageView>(R.id.im_guide_listen_next) }
    // These three are not private, so code outside this class can reach them. They resolve against
    // the guide include like their neighbours.
    val imPre by lazy { inclueGuide.findViewById<ImageView>(R.id.im_guide_listen_pre) }
    val ivAutoPlay by lazy { inclueGuide.findViewById<ImageView>(R.id.iv_auto_play) }
    val llAutoPlay by lazy { inclueGuide.findViewById<View>(R.id.guide_auto_play) }
    private val imRwRight by lazy { inclueGuide.findViewById<ImageView>(R.id.im_guide_rw_right) }
    private val reCard by lazy { findViewById<RelativeLayout>(R.id.re_card_view) }
    private val cardIm by lazy { findViewById<ImageView>(R.id.card_chuxi_im) }
    private val reCardView by lazy { findViewById<RelativeLayout>(R.id.re_card_content_view) }
    private val tvName by lazy { findViewById<TextView>(R.id.tvName) }
    private val reStudyExplain by lazy { findViewById<RelativeLayout>(R.id.re_study_explain_view) }
    // These are searched only under the explain container, which keeps ids that might also appear
    // in the hide or geography containers apart.
    private val tvExplainTite by lazy { reStudyExplain.findViewById<TextView>(R.id.tv_study_explain_title) }
    private val tvExplainName by lazy { reStudyExplain.findViewById<TextView>(R.id.tv_study_explain_name) }
    private val tvExplainContent by lazy { reStudyExplain.findViewById<TextView>(R.id.tv_study_explain_content) }
    private val reHideExplainView by lazy { findViewById<RelativeLayout>(R.id.re_hide_explain_view) }
    private val imHide by lazy { reHideExplainView.findViewById<ImageView>(R.id.im_study_hide_view) }
    private val tvHideTitle by lazy { reHideExplainView.findViewById<TextView>(R.id.tv_study_hide_title) }
    private val tvHideCon by lazy { reHideExplainView.findViewById<TextView>(R.id.tv_study_hide_content) }
    private val guideHideSeek by lazy { reHideExplainView.findViewById<ResearchSeekBar>(R.id.sb_study_hide_seekbar) }
    private val imHideleft by lazy { reHideExplainView.findViewById<ImageView>(R.id.im_hide_guide_rw_left) }
    private val tvHideContent by lazy { reHideExplainView.findViewById<TextView>(R.id.tv_guide_hide_content) }
    private val imHideNext by lazy { reHideExplainView.findViewById<ImageView>(R.id.im_hide_guide_listen_next) }
    private val rePoetryView by lazy { findViewById<RelativeLayout>(R.id.re_poetry_view) }
    private val listPoetry by lazy { findViewById<RecyclerView>(R.id.re_poetry_dialog_list) }
    private val imPoetryReplay by lazy { findViewById<ImageView>(R.id.im_poetry_replay) }
    private val imPoetryBac by lazy { findViewById<ImageView>(R.id.im_poetry_dialog_previous) }
    private val imDialogut by lazy { findViewById<ImageView>(R.id.im_poetry_dialog_out) }
    private val imDialogutNext by lazy { findViewById<ImageView>(R.id.im_poetry_dialog_out_next) }
    private val reGeographyView by lazy { findViewById<RelativeLayout>(R.id.re_geography_view) }
    private val imGeographyBac by lazy { reGeographyView.findViewById<ImageView>(R.id.im_geography_back) }
    private val tvGeography by lazy { reGeographyView.findViewById<TextView>(R.id.tv_geography) }
    private val imGeographyRwLeft by lazy { reGeographyView.findViewById<ImageView>(R.id.im_geography_rw_left) }
    private val imGeographyNext by lazy { reGeographyView.findViewById<ImageView>(R.id.im_geography_reat) }
    private val tvGeographyContent by lazy { reGeographyView.findViewById<TextView>(R.id.tv_geography_content) }
    private val tvGeographyName by lazy { reGeographyView.findViewById<TextView>(R.id.tv_geography_name) }
    private val reEndView by lazy { findViewById<RelativeLayout>(R.id.re_end_view) }
    private val imEnd by lazy { reEndView.findViewById<ImageView>(R.id.im_show_end) }
    private val tvEndReset by lazy { reEndView.findViewById<TextView>(R.id.tv_reset_btn) }
    private val tvEndNext by lazy { reEndView.findViewById<TextView>(R.id.tv_next_btn) }
    private val imBac by lazy { findViewById<ResearchBackgroudView>(R.id.research_bg) }

    private val includeLevelAchievementView by lazy { findViewById<View>(R.id.include_level_achievement_view) }
    // The achievement children resolve inside this include, so the include must be present in the
    // layout before any of them are read.
    private val tvLevelAchievementTitleLine1 by lazy { includeLevelAchievementView.findViewById<TextView>(R.id.tv_title_first) }
    private val tvLevelAchievementTitleLine2 by lazy { includeLevelAchievementView.findViewById<TextView>(R.id.tv_title_second) }
    private val tvTevelAchievementName by lazy { includeLevelAchievementView.findViewById<TextView>(R.id.tv_level_achievement_name) }
    private val tvLevelAchievementNum by lazy { includeLevelAchievementView.findViewById<TextView>(R.id.tv_level_achievement_num) }
    private val recycleLevelAchievement by lazy { includeLevelAchievementView.findViewById<RecyclerView>(R.id.gk_level_achievement_recycleview) }
    private val tvGkcjListNull by lazy { includeLevelAchievementView.findViewById<TextView>(R.id.tv_level_achievement_recycle_null) }
    private val linGkcjStar by lazy { includeLevelAchievementView.findViewById<LinearLayout>(R.id.line_level_achievement_num) }
    private val imGkcjStar by lazy { includeLevelAchievementView.findViewById<ImageView>(R.id.im_gk_achievement_start_1) }
    private val imGkcjStar2 by lazy { includeLevelAchievementView.findViewById<ImageView>(R.id.im_gk_achievement_start_2) }
    private val imGkcjStar3 by lazy { includeLevelAchievementView.findViewById<ImageView>(R.id.im_gk_achievement_start_3) }

    private val linLevelAchievementView by lazy { findViewById<LinearLayout>(R.id.line_study_gk_view) }


    private val imActionBac by lazy { findViewById<ImageView>(R.id.im_action_study_back) }
    private val imThemeHeard by lazy { findViewById<ImageView>(R.id.im_theme_study_heard) }
    private val tvThemeTitle by lazy { findViewById<TextView>(R.id.tv_theme_study_title) }
    private val tvThemeContent by lazy { findViewById<TextView>(R.id.tv_theme_study_content) }
    private val linThemeCj by lazy { findViewById<RelativeLayout>(R.id.line_theme_study_cj) }
    private val linThemeStar by lazy { findViewById<RelativeLayout>(R.id.line_theme_study_start_btn) }
    private val imThemeStart by lazy { findViewById<ImageView>(R.id.im_study_start_action_1) }
    private val imThemeStart2 by lazy { findViewById<ImageView>(R.id.im_study_start_action_2) }
    private val imThemeStart3 by lazy { findViewById<ImageView>(R.id.im_study_start_action_3) }
    private val imGade by lazy { findViewById<ImageView>(R.id.im_study_gade) }

    // This stays null until onCreate runs, so callers must not post to it earlier.
    private var mHandler: Handler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This keeps the display awake only while this activity's window is shown. The system
        // drops the flag with the window, so nothing here needs to clear it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The no-argument Handler binds to the Looper of the calling thread. Because this runs in
        // onCreate, that is the main thread, and anything posted through it runs on the UI thread.
        mHandler = Handler()

    }

}
