package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.R
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchLevelAchievementAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchSudyReadAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.ResearchSeekData
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.Job

/**
 * One screen takes the results of several view contracts, so each callback has to update only the
 * views for its own request.
 */
class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView,
    VMContract.SceneContentView,
    VMContract.StageLinkContentRecordView,
    VMContract.StageRecordView,
    VMContract.UserRewardView,
    VMContract.StageCompleteRecordView,
    VMContract.SaveResearchUserView {


    /**
     * Nested rather than inner, so it can reach only companion members; that is why the players
     * and flags it uses live in the companion.
     */
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_OFF == action) { //锁屏
                // The dialogue player is paused only while the dialogue is still unfinished, but
                // the background player is always paused on screen-off.
                if (!isDilogueComplcome) audio.pause()
                backAudio.pause()

            } else if (Intent.ACTION_SCREEN_ON == action) { //开屏
                // While isBac is true, screen-on resumes nothing, so both players stay paused from
                // the earlier screen-off.
                if (isBac) return
                // Mirrors the pause condition, so a finished dialogue is not restarted when the
                // screen comes back on.
                if (!isDilogueComplcome) audio.start()
                backAudio.start()
            }
        }
    }

    /**
     * Companion state belongs to the class, not to one screen, so these values outlive a single
     * activity instance and are shared if two instances exist.
     */
    companion object {
        var isDilogueComplcome = false
        /**
         * Created once when the class is first used and reused by every instance until reassigned.
         */
        var audio = DialogueAudioPlayerUtil()
        var backAudio = BackgroundAudioPlayUtil()
        private var soundPool: SoundPoolUtils? = null
        var isBac = false
        /**
         * Stay 0 until assigned; unlike sceenW and sceenH, they keep their value after this screen
         * is gone.
         */
        private var deviceWidth = 0
        private var deviceHeight = 0
    }

    private var answerContent: StageSceneLinkContentRsp.ContentDTO? = null
    private var stageId: String? = null
    private var sceneId: String? = null
    private var identityLevelImg: String? = null
    private var userStageId: String? = null
    private var studyBacMusic: String? = null
    private var answerBacMusic: String? = null
    /**
     * These flags start false on every new instance, while the companion flags keep whatever the
     * last screen left in them.
     */
    private var isStudyEnd = false
    private var isReStudy = false
    private var isHideLevel = false
    private var isBacToAnswer = false
    private var isReUpdata = false
    private var unlockStatus: Int = 1
    private var isThemeAchievement: Boolean = false
    private var gainStartNum: Int = 0
    private val handler: Handler? = null
    private val runnable: Runnable? = null
    private var screenReceiver: ScreenReceiver? = null
    private var dataReward: ResearchSeekData? = null
    /**
     * Starts empty for each instance; bubbles must be added before anything that walks this list
     * can affect them.
     */
    private var bubbleViewList = ArrayList<BubbleView>()
    private var dialogAnimJob: Job? = null
    private var levelDeatils: StageLinkContentRecordRsp.ContentDTO.LevelDetails? = null
    private var medalDetails: MutableList<StageLinkContentRecordRsp.ContentDTO.MedalDetails>? = null
    private var learnContentList: MutableList<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent>? = null
    private var researchLevelAchievementAdapter: ResearchLevelAchievementAdapter? = null
    private var job: Job? = null
    private var sceenW = 0
    private var sceenH = 0
    private var bubbleReward: BubbleView? = null
    private var scaleAnim: ScaleAnimation? = null
    private var studyCountNum: Int = 0
    private var dialogueCount: Int = 0
    private var levelStudyStatue: SceneContentRsp.ContentDTO? = null
    private var sceneContentData: SceneContentRsp.ContentDTO.SceneDetail? = null
    private var researchStudyReadAdapter: ResearchSudyReadAdapter? = null
    private var exitStudyDialog: Dialog? = null
    private var mHandler: Handler? = null

    //关卡
    private val reLayout by lazy { findViewById<ConstraintLayout>(R.id.re_search_study_card) }
    /**
     * Each lookup runs on first access and is cached afterwards, so none of these may be read
     * before the content view is set.
     */
    private val reXsView by lazy { findViewById<RelativeLayout>(R.id.re_xs) }
    private val reActionStudy by lazy { findViewById<RelativeLayout>(R.id.re_action_study) }
    private val reCj by lazy { findViewById<RelativeLayout>(R.id.re_cj) }
    private val tvStudyXs by lazy { findViewById<TextView>(R.id.tv_study_xs) }
    private val inclueGuideSeek by lazy { findViewById<View>(R.id.inclue_guide_seek) }
    private val tvContentSeek by lazy { findViewById<TextView>(R.id.tv_content) }
    private val guideSeek by lazy { findViewById<SeekBar>(R.id.guide_seek) }
    private val imNextSeek by lazy { findViewById<ImageView>(R.id.tv_guide_next) }
    private val inclueGuide by lazy { findViewById<View>(R.id.inclue_guide) }
    private val imRwLeft by lazy { findViewById<ImageView>(R.id.iv_rw_left) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_guide_content) }
    private val imNext by lazy { findViewById<ImageView>(R.id.tv_guide_next) }
    private val imPre by lazy { findViewById<ImageView>(R.id.iv_pre) }
    private val ivAutoPlay by lazy { findViewById<ImageView>(R.id.ivAutoPlay) }
    private val llAutoPlay by lazy { findViewById<LinearLayout>(R.id.llAutoPlay) }
    private val imRwRight by lazy { findViewById<ImageView>(R.id.iv_rw_right) }
    private val reCard by lazy { findViewById<RelativeLayout>(R.id.re_card) }
    private val cardIm by lazy { findViewById<ImageView>(R.id.iv_card) }
    private val reCardView by lazy { findViewById<RelativeLayout>(R.id.re_card_view) }
    private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val reStudyExplain by lazy { findViewById<RelativeLayout>(R.id.re_study_explain) }
    private val tvExplainTite by lazy { findViewById<TextView>(R.id.tv_explain_tite) }
    private val tvExplainName by lazy { findViewById<TextView>(R.id.tv_explain_name) }
    private val tvExplainContent by lazy { findViewById<TextView>(R.id.tv_explain_content) }
    private val reHideExplainView by lazy { findViewById<ConstraintLayout>(R.id.re_hide_explain_view) }
    private val imHide by lazy { findViewById<ImageView>(R.id.iv_hide_view) }
    private val tvHideTitle by lazy { findViewById<TextView>(R.id.tv_hide_title) }
    private val tvHideCon by lazy { findViewById<TextView>(R.id.tv_hide_con) }
    private val guideHideSeek by lazy { findViewById<SeekBar>(R.id.guide_hide_seek) }
    private val imHideleft by lazy { findViewById<ImageView>(R.id.iv_hide_left) }
    private val tvHideContent by lazy { findViewById<TextView>(R.id.tv_hide_content) }
    private val imHideNext by lazy { findViewById<ImageView>(R.id.tv_hide_next) }
    private val rePoetryView by lazy { findViewById<RelativeLayout>(R.id.re_poetry_view) }
    private val listPoetry by lazy { findViewById<RecyclerView>(R.id.list_poetry) }
    private val imPoetryReplay by lazy { findViewById<ImageView>(R.id.im_poetry_replay) }
    private val imPoetryBac by lazy { findViewById<ImageView>(R.id.im_poetry_bac) }
    private val imDialogut by lazy { findViewById<ImageView>(R.id.im_dialogut) }
    private val imDialogutNext by lazy { findViewById<ImageView>(R.id.im_dialogut_next) }
    private val reGeographyView by lazy { findViewById<ConstraintLayout>(R.id.re_geography_view) }
    private val imGeographyBac by lazy { findViewById<RoundedImageView>(R.id.im_geography_bac) }
    private val tvGeography by lazy { findViewById<TextView>(R.id.tv_geography) }
    private val imGeographyRwLeft by lazy { findViewById<ImageView>(R.id.iv_geography_rw_left) }
    private val imGeographyNext by lazy { findViewById<ImageView>(R.id.tv_geography_next) }
    private val tvGeographyContent by lazy { findViewById<TextView>(R.id.tv_geography_content) }
    private val tvGeographyName by lazy { findViewById<TextView>(R.id.tv_geography_name) }
    private val reEndView by lazy { findViewById<ConstraintLayout>(R.id.re_end_view) }
    private val imEnd by lazy { findViewById<ImageView>(R.id.im_end) }
    private val tvEndReset by lazy { findViewById<ImageButton>(R.id.tv_End_reset) }
    private val tvEndNext by lazy { findViewById<ImageButton>(R.id.tv_End_next) }
    private val imBac by lazy { findViewById<ImageView>(R.id.iv_bac) }

    //闯关成就
    private val includeLevelAchievementView by lazy { findViewById<RelativeLayout>(R.id.includedd_comm) }

    private val tvLevelAchievementTitleLine1 by lazy { findViewById<TextView>(R.id.tv_title_line1) }

    private val tvLevelAchievementTitleLine2 by lazy { findViewById<TextView>(R.id.tv_title_line2) }
    private val tvTevelAchievementName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val tvLevelAchievementNum by lazy { findViewById<TextView>(R.id.tv_number) }
    private val recycleLevelAchievement by lazy { findViewById<RecyclerView>(R.id.ry_medal_list) }
    private val tvGkcjListNull by lazy { findViewById<TextView>(R.id.tv_gkcj_list_null) }
    private val linGkcjStar by lazy { findViewById<LinearLayout>(R.id.lin_star) }
    private val imGkcjStar by lazy { findViewById<ImageView>(R.id.im_star1) }
    private val imGkcjStar2 by lazy { findViewById<ImageView>(R.id.im_star2) }
    private val imGkcjStar3 by lazy { findViewById<ImageView>(R.id.im_star3) }

    //专题成就
    private val linLevelAchievementView by lazy { findViewById<RelativeLayout>(R.id.lin_LevelAchievement_view) }

    private val imActionBac by lazy { findViewById<ImageView>(R.id.iv_Action_bac) }
    private val imThemeHeard by lazy { findViewById<RoundedImageView>(R.id.im_topic_heard) }
    private val tvThemeTitle by lazy { findViewById<TextView>(R.id.tv_topic_title) }
    private val tvThemeContent by lazy { findViewById<TextView>(R.id.tv_topic_content) }
    private val linThemeCj by lazy { findViewById<LinearLayout>(R.id.lin_topic_cj) }
    private val linThemeStar by lazy { findViewById<LinearLayout>(R.id.lin_topic_star) }
    private val imThemeStart by lazy { findViewById<ImageView>(R.id.im_topic_star1) }
    private val imThemeStart2 by lazy { findViewById<ImageView>(R.id.im_topic_star2) }
    private val imThemeStart3 by lazy { findViewById<ImageView>(R.id.im_topic_star3) }
    private val imGade by lazy { findViewById<RoundedImageView>(R.id.im_grade) }


    //朗读
    private var readingAloudType: Int = 0
    private var readingAloudAudioUrl: String? = null
    private var medalDetailCount: Int = 1


}
