/*
 * Runs one study scene of a stage as a sequence of learning items and then hands off to
 * ResearchAnswerActivity. Startup fetches the scene content, then the scene's link content, whose
 * learnLinkContent list is walked by the index studyCountNum. currentStudyContent and
 * stageLinkContentRecordSuccess pick a panel by contentType: 0 geography, 1 dialogue, 2 reading
 * aloud, and 3 or 5 explain, with a separate explain panel for hidden levels. Finishing an item
 * calls updataData, and the server reply either advances the index or, past the last item, shows
 * the end view with a countdown that posts runnable. The players and several flags live in the
 * companion object, so the lifecycle callbacks and the screen on/off receiver pause and resume the
 * same objects.
 */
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
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchLevelAchievementAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchSudyReadAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.ResearchSeekData
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.Job
import android.os.Bundle
import com.talmeren.walkman.lding.rerxmvp.presenter.StageCompleteRecordPresenter
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.talmeren.walkman.lding.widget.research.ResearchSeekBar
import com.talmeren.walkman.library.router.UiPage
import java.io.Serializable
import android.view.WindowManager
import android.content.IntentFilter
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.rerxmvp.presenter.SceneContentPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.ScreenSizeUtil
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.presenter.SaveResearchUserPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.StageRecordPresenter
import com.vise.log.ViseLog
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import com.talmeren.walkman.lding.rerxmvp.presenter.StageSceneLinkContentPresenter
import java.util.ArrayList
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import android.graphics.BitmapFactory
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.lding.rerxmvp.presenter.StageLinkContentRecordPresenter
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.DensityUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.utils.setVisible
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.animation.AccelerateDecelerateInterpolator
import com.talmeren.walkman.lding.widget.research.BezierEvaluator
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import android.annotation.SuppressLint
import android.text.Html
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import com.talmeren.walkman.lding.entity.research.StageCompleteRecord
import com.talmeren.walkman.lding.entity.research.StageRecordRsp
import com.talmeren.walkman.lding.entity.research.UserRewardRsp
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.getVisible

// This file holds one section of the activity class: helpers that fill the explain,
// reading-aloud, dialogue and geography panels and that switch which panel is shown.
// Members used here that other sections declare:
//   val tvContentSeek: TextView
//   val guideSeek: ResearchSeekBar
//   private val imNextSeek: ImageView
//   private val inclueGuide: View
//   private val imRwLeft: ImageView
//   val imNext: ImageView
//   val imPre: ImageView
//   val llAutoPlay: View
//   private val imRwRight: ImageView
//   private val tvName: TextView
//   private val reStudyExplain: RelativeLayout
//   private val tvExplainTite: TextView
//   private val tvExplainName: TextView
//   private val tvExplainContent: TextView
//   private val reHideExplainView: RelativeLayout
//   private val imHideNext: ImageView
//   private val rePoetryView: RelativeLayout
//   val listPoetry: RecyclerView
//   val imPoetryReplay: ImageView
//   private val imPoetryBac: ImageView
//   private val imDialogut: ImageView
//   val imDialogutNext: ImageView
//   private val reGeographyView: RelativeLayout
//   private val imGeographyBac: ImageView
//   private val tvGeography: TextView
//   private val imGeographyRwLeft: ImageView
//   private val imGeographyNext: ImageView
//   private val tvGeographyName: TextView
//   private val imBac: ResearchBackgroudView
class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView,
    VMContract.SceneContentView, VMContract.StageLinkContentRecordView, VMContract.StageRecordView, VMContract.UserRewardView,VMContract.StageCompleteRecordView,VMContract.SaveResearchUserView {


    /**
     * Declared as a nested (not inner) class, so it can only reach the companion object's fields.
     * It pauses and resumes the shared players when the screen turns off or on. It is registered
     * in initView and unregistered in onDestroy.
     */
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // The dialogue player is left alone while isDilogueComplcome is true, so a
            // screen-off/on cycle during the skip dialog does not restart audio that the dialog
            // paused on purpose.
            if (Intent.ACTION_SCREEN_OFF == action) { //锁屏
                if (!isDilogueComplcome) audio.pause()
                backAudio.pause()

            } else if (Intent.ACTION_SCREEN_ON == action) { //开屏
                // If the activity is stopped (isBac is set in onStop), turning the screen on does
                // not restart either player; onResume restarts them when the activity comes back.
                if (isBac) return
                if (!isDilogueComplcome) audio.start()
                backAudio.start()
            }
        }
    }

    /**
     * State here is shared by every instance and by ScreenReceiver. A second instance of this
     * activity would reuse the same players and flags.
     */
    companion object {
        /**
         * Set to true while the skip dialog in exitSeekDialog is open and reset by every button of
         * that dialog. onPause, onResume and ScreenReceiver skip the dialogue player while it is
         * true. saveResearchUserSuccess also reads it before auto-advancing a dialogue.
         */
        var isDilogueComplcome = false
        /**
         * The player for dialogue, geography, explain and reading-aloud audio. onDestroy calls
         * onDestroyed on it but does not replace it, so later instances keep the same object.
         */
        var audio = DialogueAudioPlayerUtil()
        /**
         * The looping background music player. It is started with the scene music in
         * getSceneContentSuccess and swapped to studyBacMusic when study starts.
         */
        var backAudio = BackgroundAudioPlayUtil()
        /**
         * Created in initView and released in onDestroy. Every click handler dereferences it with
         * !! and indexes soundIds directly, so it must be set before any click.
         */
        var soundPool: SoundPoolUtils?=null
        //是否处于后台
        var isBac = false
        /**
         * The raw display width from initView. numberAnim uses it to place the fly-out target past
         * the right edge.
         */
        var deviceWidth: Int = 0
        private var deviceHeight = 0
    }

    /**
     * The link-content payload from getStageSceneLinkContentSuccess. It is passed whole to
     * ResearchAnswerActivity as "answerData" and carries the resume position (isCurrentLink,
     * isCurrentContentId) that actionStudyDialog reads.
     */
    private var answerContent: StageSceneLinkContentRsp.ContentDTO? = null
    private lateinit var stageId: String
    private lateinit var sceneId: String
    /**
     * Read from the intent with !!, so a launch without this extra throws in initView. It is
     * loaded into imGade.
     */
    private var identityLevelImg: String? = null
    private var userStageId: String? = null
    private var studyBacMusic: String? = null
    private var answerBacMusic: String? = null
    /**
     * True from the moment the last item is reported until a fresh link-content reply restarts the
     * scene. runnable checks it to choose between leaving for the answer screen and revealing an
     * item's next button.
     */
    private var isStudyEnd = false
    /**
     * Set by the restart button of actionStudyDialog. After saveStageRecordSuccess re-fetches link
     * content, getStageSceneLinkContentSuccess sees it, starts from item 0 and clears it.
     */
    private var isReStudy = false
    private var isHideLevel = false // 当前是否隐藏关
    /**
     * Set by runnable when it fires while the activity is stopped (isBac). onStart consumes it and
     * opens the answer screen then, instead of navigating from the background.
     */
    private var isBacToAnswer = false // 学习结束时背景音乐仍在播放，播放完后再进入答题
    var isReUpdata = false
    /**
     * Overwritten in initView from the "unlockStatus" extra, which defaults to 0 there rather than
     * to the 1 set here.
     */
    private var unlockStatus: Int = 1

    /**
     * True while the achievement overlay opened from tv_look_cj is showing. Back (button or key)
     * then closes the overlay instead of asking to exit.
     */
    private var isThemeAchievement = false
    private var gainStartNum: Int = 0
    /**
     * Bound to the main looper because runnable touches views. Only runnable is posted here, and
     * onDestroy removes it.
     */
    val handler = Handler(Looper.getMainLooper())

    // 当前学习内容播放完成后的处理
    internal val runnable = Runnable {
        // Runs when the current item's playback or the end countdown finishes; it is also posted
        // with a delay from stageLinkContentRecordSuccess. With isStudyEnd it leaves the scene;
        // otherwise it reacts to the current item's contentType. Type 1 has no case, so dialogue
        // items are not touched here.
        if (isStudyEnd) {
            if (isHideLevel) { // 隐藏关学习结束，提交关卡完成记录
                AppLoadingDialog.getInstance().show(this@ResearchStudyActivity)
                // Completes the hidden level using the stageId of the item before studyCountNum,
                // or item 0 when the index is 0. For example, studyCountNum 3 reads item 2, and 0
                // reads item 0. The reply arrives in stageCompleteRecordSuccess.
                StageCompleteRecordPresenter.getPresenter(
                    this@ResearchStudyActivity, this@ResearchStudyActivity
                )!!.stageCompleteRecord(
                    this@ResearchStudyActivity,
                    learnContentList!![if (studyCountNum > 0) studyCountNum - 1 else studyCountNum].stageId!!,
                    sceneId
                )
            } else {
                // isBac means the activity is stopped, so navigation is deferred via isBacToAnswer
                // until onStart.
                if (isBac) { // 如果背景音乐未播放完毕
                    isBacToAnswer = true
                } else {
                    // These bundle keys are the same in onStart and tv_end_next. Here rePlayCount
                    // is 0, meaning the answer screen starts from its first entry, unlike
                    // actionStudyDialog, which passes the resume index.
                    val bundle = Bundle()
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
            // Uses !! on contentType and indexes learnContentList without a bounds check, so
            // studyCountNum must still point at a valid item when this fires.
            when (learnContentList!![studyCountNum].contentType!!) {
                0 -> imGeographyNext.visibility = View.VISIBLE

                3, 5 -> {
                    if (isHideLevel) {
                        imHideNext.visibility = View.VISIBLE
                    } else {
                        imNextSeek.visibility = View.VISIBLE
                    }
                }

                // Reading-aloud items advance on their own. Any open exit dialog is dismissed
                // first so it does not stay over the next item. Unlike the other types, no
                // progress report is sent for this item.
                2 -> {
                    if (null != exitStudyDialog && exitStudyDialog!!.isShowing) {
                        exitStudyDialog!!.dismiss()
                    }
                    studyCountNum++
                    currentStudyContent(true)
                }
            }
        }
    }
    /**
     * Kept so onDestroy can unregister the same instance that initView registered.
     */
    private var screenReceiver: ScreenReceiver? = null
    /**
     * Set outside this code before a reward save. saveUserRewardSuccess reads its rewardType and
     * card to pick the card animation or the bubble number animation.
     */
    internal var dataReward: ResearchSeekData? = null

    /**
     * Bubble views added onto reLayout. Only the skip action in exitSeekDialog removes them from
     * the layout; the explain panels just clear the list.
     */
    var bubbleViewList: ArrayList<BubbleView> = ArrayList()
    /**
     * Cancelled by im_next and im_pre, so a running dialogue text animation cannot write into
     * tvContent after the user moves on.
     */
    var dialogAnimJob: Job? = null
    private var levelDeatils: StageLinkContentRecordRsp.ContentDTO.LevelDetails? = null
    /**
     * The medal list from the latest stageLinkContentRecordSuccess. stageCompleteRecordSuccess
     * pages through it with medalDetailCount via showResearchEnd and showEndDialog.
     */
    private var medalDetails: List<StageLinkContentRecordRsp.ContentDTO.MedalDetails>? = null
    //接口数据
    var learnContentList: List<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent>? = null
    /**
     * Holds the gained-card icons shown in the achievement overlay; it is filled by
     * stageCompleteRecordSuccess.
     */
    private var researchLevelAchievementAdapter: ResearchLevelAchievementAdapter? = null
    /**
     * The end-page countdown coroutine. tv_end_next and tv_end_reset cancel it together with the
     * posted runnable so the label stops ticking.
     */
    private var job: Job? = null

    //设备宽高和可用宽高
    private var sceenW = 0
    private var sceenH = 0
    internal var bubbleReward: BubbleView? = null
    private var scaleAnim: ScaleAnimation? = null

    /**
     * Index into learnContentList for the item on screen. It moves forward in
     * stageLinkContentRecordSuccess, runnable and im_dialogut_next, or jumps in actionStudyDialog.
     * Past the end it is pulled back to the last index and isStudyEnd is set.
     */
    var studyCountNum = 0 // 当前进行到哪个步骤
    /**
     * Index into the current item's dialogues list. It is reset to 0 whenever a new item starts
     * and moved by im_next and im_pre.
     */
    var dialogueCount = 0//对话阶段
    /**
     * The whole scene-content reply. answerEndCountdown and learnEndCountdown are read from its
     * sceneDetail with !!, so navigation and the end countdown need it loaded.
     */
    private var levelStudyStatue: SceneContentRsp.ContentDTO? = null
    /**
     * The sceneDetail kept for its stageId, sceneId and music URLs. Restart, achievement and
     * link-content requests dereference it with !!.
     */
    private var sceneContentData: SceneContentRsp.ContentDTO.SceneDetail? = null
    var researchStudyReadAdapter: ResearchSudyReadAdapter? = null

    /**
     * Kept as a field, not a local, so runnable can dismiss the exit prompt before auto-advancing
     * a reading-aloud item.
     */
    var exitStudyDialog: Dialog? = null

    private var mHandler: Handler? = null
    /**
     * Every view below is looked up lazily on first access. Since the types are non-null, the
     * first access must come after the layout from getContentViewLayoutId is in place, or
     * findViewById returns null and the access throws.
     */
    internal val reLayout by lazy { findViewById<RelativeLayout>(R.id.reLayout) }
    private val reXsView by lazy { findViewById<RelativeLayout>(R.id.re_xs_view) }
    private val reActionStudy by lazy { findViewById<RelativeLayout>(R.id.re_action_study) }
    internal val reCj by lazy { findViewById<RelativeLayout>(R.id.re_cj) }
    internal val tvStudyXs: TextView by lazy { findViewById(R.id.tv_study_xs) }
    private val inclueGuideSeek by lazy { findViewById<View>(R.id.inclue_guide_seek) }
    internal val tvContentSeek: TextView by lazy { findViewById(R.id.tv_content_seek) }
    internal val guideSeek: ResearchSeekBar by lazy { findViewById(R.id.guide_seek) }
    private val imNextSeek: ImageView by lazy { findViewById(R.id.im_next_seek) }
    private val inclueGuide by lazy { findViewById<View>(R.id.inclue_guide) }
    private val imRwLeft: ImageView by lazy { findViewById(R.id.im_rw_left) }
    internal val tvContent: TextView by lazy { findViewById(R.id.tv_content) }
    internal val imNext: ImageView by lazy { findViewById(R.id.im_next) }
    private val imPre: ImageView by lazy { findViewById(R.id.im_pre) }
    /**
     * Looked up inside the inclueGuide subtree rather than the whole window, so the id is resolved
     * within the dialogue panel.
     */
    val ivAutoPlay by lazy { inclueGuide.findViewById<ImageView>(R.id.iv_auto_play) }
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
    internal val guideHideSeek: ResearchSeekBar by lazy { findViewById(R.id.guide_hide_seek) }
    private val imHideleft: ImageView by lazy { findViewById(R.id.im_hideleft) }
    internal val tvHideContent: TextView by lazy { findViewById(R.id.tv_hide_content) }
    private val imHideNext: ImageView by lazy { findViewById(R.id.im_hide_next) }
    private val rePoetryView: RelativeLayout by lazy { findViewById(R.id.re_poetry_view) }
    internal val listPoetry: RecyclerView by lazy { findViewById(R.id.list_poetry) }
    internal val imPoetryReplay: ImageView by lazy { findViewById(R.id.im_poetry_replay) }
    private val imPoetryBac: ImageView by lazy { findViewById(R.id.im_poetry_bac) }
    private val imDialogut: ImageView by lazy { findViewById(R.id.im_dialogut) }
    internal val imDialogutNext: ImageView by lazy { findViewById(R.id.im_dialogut_next) }
    private val reGeographyView: RelativeLayout by lazy { findViewById(R.id.re_geography_view) }
    private val imGeographyBac: ImageView by lazy { findViewById(R.id.im_geography_bac) }
    private val tvGeography: TextView by lazy { findViewById(R.id.tv_geography) }
    private val imGeographyRwLeft: ImageView by lazy { findViewById(R.id.im_geography_rw_left) }
    private val imGeographyNext: ImageView by lazy { findViewById(R.id.im_geography_next) }
    internal val tvGeographyContent: TextView by lazy { findViewById(R.id.tv_geography_content) }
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
     * Set to 1 when a reading-aloud item starts. im_poetry_replay restarts playback only when it
     * holds another value, so a replay is accepted only after something else has changed it.
     */
    var readingAloudType: Int = 0
    /**
     * The demo reading audio of the current reading-aloud item, kept so im_poetry_replay can play
     * it again.
     */
    private var readingAloudAudioUrl: String? = null
    /**
     * The medal page cursor. It starts at -1 so the first showResearchEnd call moves it to 0, and
     * showEndDialog sets it back to -1 after the last medal.
     */
    private var medalDetailCount: Int = -1

    /**
     * Keeps the screen on for the whole study session, so timed playback is not interrupted by the
     * display timing out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mHandler = Handler()

    }

    /**
     * Reads the launch extras, starts the first request and wires listeners. The data chain is
     * getSceneContent, then getSceneContentSuccess, then getStageSceneLinkContent, then
     * getStageSceneLinkContentSuccess, which shows the start panel.
     */
    override fun initView() {
        val dm = resources.displayMetrics
        deviceWidth = dm.widthPixels
        deviceHeight = dm.heightPixels
        sceenW = ScreenSizeUtil.getScreenWidth(this)
        sceenH = ScreenSizeUtil.getHeightWithoutStatusBar(this)
        // stageId and sceneId are lateinit and read with !!, so the activity must be launched with
        // both extras.
        stageId = intent.getStringExtra("stageId")!!
        sceneId = intent.getStringExtra("sceneId")!!
        identityLevelImg = intent.getStringExtra("identityLevelImg")!!
        // isHideLevel switches runnable, the click handlers, reSetView and the explain and
        // achievement views to their hidden-level variants.
        unlockStatus = intent.getIntExtra("unlockStatus", 0)
        isHideLevel = intent.getBooleanExtra("isHideLevel", false)

        AppLoadingDialog.getInstance().show(this)

        //加载内容
        SceneContentPresenter.getPresenter(this, this)!!.getSceneContent(this, stageId, sceneId)

        //自动播放按钮
        ivAutoPlay.isSelected = (AppConfig.getResearchUser()?.isOpenAutomatic ?: 0) == 1

        // The auto-play icon shows the stored setting: a stored value of 1 selects it, and no
        // stored user counts as 0.
        soundPool = SoundPoolUtils(this)
        screenReceiver = ScreenReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        // Registered here and unregistered in onDestroy. Both screen actions go to the one
        // receiver.
        registerReceiverCompat(this, screenReceiver!!, intentFilter)

        //等级成就图标
        researchLevelAchievementAdapter = ResearchLevelAchievementAdapter(this)
        recycleLevelAchievement.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        recycleLevelAchievement.adapter = researchLevelAchievementAdapter

        listPoetry.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }

        researchStudyReadAdapter = ResearchSudyReadAdapter(this)
        listPoetry.adapter = researchStudyReadAdapter

        addOnClickListeners(R.id.im_back)
        addOnClickListeners(R.id.tv_end_reset)
        addOnClickListeners(R.id.im_next_seek)
        addOnClickListeners(R.id.im_poetry_replay)
        addOnClickListeners(R.id.im_dialogut_next)
        addOnClickListeners(R.id.im_geography_next)
        addOnClickListeners(R.id.tv_end_next)
        addOnClickListeners(R.id.im_next)
        addOnClickListeners(R.id.im_pre)
        addOnClickListeners(R.id.iv_auto_play)
        addOnClickListeners(R.id.tv_action_study)
        addOnClickListeners(R.id.im_hide_next)
        addOnClickListeners(R.id.tv_level_achievement_gomap)
        addOnClickListeners(R.id.tv_look_cj)

        // The Glide load is skipped when the context is not valid for it.
        if (AppUtilsLy.isValidContextForGlide(this)) {
            Glide.with(this)
                .load(AppUtilsLy.checkImgBaseRrl(identityLevelImg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imGade)
        }
    }

    /**
     * Clearing isBac first lets ScreenReceiver resume audio again. A deferred hand-off that
     * runnable recorded while the activity was stopped is carried out here, once.
     */
    override fun onStart() {
        super.onStart()
        isBac = false
        if (isBacToAnswer) {
            isBacToAnswer = false
            val bundle = Bundle()
            bundle.putSerializable("answerData", answerContent)
            bundle.putInt("rePlayCount", 0)
            bundle.putInt("answerEndCountdown", levelStudyStatue!!.sceneDetail!!.answerEndCountdown)
            bundle.putString("answerBacMusic", answerBacMusic)
            bundle.putString("sceneId", sceneId)
            UiPage.init(this)!!.withBunld(
                this,
                ResearchAnswerActivity::class.java,
                bundle,
                true
            )
        }
    }

    /**
     * Marks the activity as in the background for runnable and ScreenReceiver.
     */
    override fun onStop() {
        super.onStop()
        isBac = true
    }

    /**
     * Paired with onResume. The dialogue player is skipped while the skip dialog holds it paused.
     */
    override fun onPause() {
        super.onPause()
        if (!isDilogueComplcome) {
            audio.pause()
        }
        backAudio.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!isDilogueComplcome) {
            audio.start()
        }
        backAudio.start()
    }

    /**
     * Every id handled here was registered in initView through addOnClickListeners. Most branches
     * play sound index 0 first, and most are guarded by isFastClick against double taps.
     */
    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            // The button acts only once both the scene content and the link content have arrived.
            // A null isCurrentLink starts fresh from item 0 with the study music; any value offers
            // resume or restart in actionStudyDialog.
            R.id.tv_action_study -> {
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                if (levelStudyStatue != null && answerContent != null) {
                    if (answerContent?.isCurrentLink == null) {
                        reActionStudy.visibility = RelativeLayout.GONE
                        backAudio.stop()
                        backAudio.initPlay(studyBacMusic!!, 1)
                        studyCountNum = 0
                        currentStudyContent(false)
                    } else {
                        actionStudyDialog()
                    }
                }

            }

            // Moves one line forward in the dialogue. Past the last line it fades the background
            // and reports the item through updataData.
            R.id.im_next -> {
                dialogAnimJob?.cancel()
                ViseLog.e("点击了对话下一步")
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                audio.stop()
                dialogueCount++
                imPre.visible()
                if (dialogueCount <= learnContentList!![studyCountNum].dialogues!!.size - 1) {
                    tvContent.text = ""
                    showDialogueView(learnContentList!![studyCountNum].dialogues, false)
                } else {
                    // imNext stays disabled during the 1000 ms fade from 1 to 0.3 alpha, so a
                    // second tap cannot report the item twice. onAnimationEnd enables it again,
                    // hides the dialogue panel and calls updataData.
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

            // imPre is shown only once dialogueCount is above 0 (reSetView hides it for a new
            // dialogue item, and reaching 0 hides it again), so the decrement cannot go below 0
            // through this button.
            R.id.im_pre -> {
                dialogAnimJob?.cancel()
                ViseLog.e("点击了对话上一步")
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                audio.stop()
                dialogueCount--
                if (dialogueCount == 0) {
                    imPre.gone()
                }
                // After a valid decrement the index is always within the list, so this shows the
                // previous line.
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

            // Cancelling job and removing runnable stops the automatic hand-off from firing after
            // this manual one.
            R.id.tv_end_next -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    job?.cancel()

                    handler.removeCallbacks(runnable)

                    // Hidden levels finish through stageCompleteRecordSuccess instead of the
                    // answer screen, using the same previous-item stageId rule as runnable.
                    if (isHideLevel) {
                        AppLoadingDialog.getInstance().show(this)
                        StageCompleteRecordPresenter.getPresenter(this@ResearchStudyActivity, this)!!
                            .stageCompleteRecord(
                                this,
                                learnContentList!![if (studyCountNum > 0) studyCountNum - 1 else studyCountNum].stageId!!,
                                sceneId
                            )
                        return
                    }
                    val bundle = Bundle()

                    bundle.putSerializable("answerData", answerContent as Serializable?)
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

            // Stops the narration and reports the item. The next geography item, or the end page,
            // follows from stageLinkContentRecordSuccess.
            R.id.im_geography_next -> {
                if (!AppUtilsLy.isFastClick()) {
                    ViseLog.e("点击了地理讲解下一步")
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    audio.stop()
                    tvGeographyContent.text = ""
                    updataData()
                }
            }

            // Asks the server to flip the setting: 1 when the icon is unselected, 0 when it is
            // selected. The icon itself changes only in saveResearchUserSuccess, from the server's
            // reply.
            R.id.iv_auto_play -> {
                val i = if (!ivAutoPlay.isSelected) 1 else 0

                SaveResearchUserPresenter.getPresenter(
                    this, this
                )!!.saveResearchUserMes(this, "", "", i.toString(), 5)
            }

            // The same choice as onKeyDown: close the achievement overlay and resume background
            // music, or otherwise go through exitStudyDialog.
            R.id.im_back -> {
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
                // Replays the scene. saveStageRecord's reply (saveStageRecordSuccess) re-fetches
                // link content, and with isStudyEnd still true getStageSceneLinkContentSuccess
                // hides the end view and starts again from item 0.
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])

                    backAudio.start()
                    job?.cancel()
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
                // Setting isThemeAchievement before the request makes back close the overlay that
                // stageCompleteRecordSuccess will show.
                if (!AppUtilsLy.isFastClick()) {

                    isThemeAchievement = true
                    soundPool!!.loopPlay(soundPool!!.soundIds[9])

                    AppLoadingDialog.getInstance().show(this)
                    StageCompleteRecordPresenter.getPresenter(this@ResearchStudyActivity, this)!!
                        .stageCompleteRecord(this, sceneContentData!!.stageId!!, sceneId)
                }
            }

            // 地图
            R.id.tv_level_achievement_gomap -> {
                // The achievement overlay is visible at this point, so exitStudyDialog finishes
                // the activity without a prompt.
                if (!AppUtilsLy.isFastClick()) {
                    exitStudyDialog()
                }
            }

            // The hidden-level and normal explain panels both go through the same skip prompt.
            R.id.im_hide_next -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitSeekDialog()
                }
            }

            // Moves to the next item without sending a progress report for the current one.
            R.id.im_dialogut_next -> {
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    audio.stop()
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
                // Replays the demo reading: the pending runnable is removed so the old playback's
                // completion cannot advance the item, then the list is cleared and the audio
                // starts again.
                if (!AppUtilsLy.isFastClick()) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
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

    /**
     * Shows learnContentList[studyCountNum]. isJump must be true for any index above 0; with false
     * only index 0 is shown, and every call in this code passes false only after setting the index
     * to 0. An index past the end does nothing.
     */
    private fun currentStudyContent(isJump: Boolean) {
        // Clears the previous item's seek listener before a new item installs its own.
        audio.setOnSeekListener(null)
        if (studyCountNum <= learnContentList!!.size - 1) {
            // For index above 0 with isJump false nothing is rebuilt, and the seek listener has
            // already been cleared.
            if (studyCountNum > 0) {
                if (isJump) {
                    imBac.animatorCancel()
                    imBac.setImage(learnContentList!![studyCountNum].background)
                    // The background scroll starts only after the image has loaded.
                    // backgroundMoveType 1 scrolls right to centerPosition.positionLeft and 2
                    // scrolls to positionTop; any other value leaves the image still.
                    imBac.setImageLoad(object : ResearchBackgroudView.ImgeLoadSuccess {
                        override fun loadSuccess() {
                            runOnUiThread {
                                if (learnContentList!![studyCountNum].backgroundMoveType != null && learnContentList!![studyCountNum].backgroundMoveType == 1) {
                                    imBac.startScrollRightAnim(learnContentList!![studyCountNum].centerPosition!!.positionLeft)
                                } else if (learnContentList!![studyCountNum].backgroundMoveType != null && learnContentList!![studyCountNum].backgroundMoveType == 2) {
                                    imBac.startScrollAnim(learnContentList!![studyCountNum].centerPosition!!.positionTop)
                                }
                            }
                        }

                    })
                    // dialogueCount must be 0 before showDialogueView reads
                    // dialogues[dialogueCount] for a new item.
                    dialogueCount = 0
                    // contentType is dereferenced with !! here, so every item needs a type. Types
                    // outside 0 to 3 and 5 get no panel change and no content.
                    reSetView(learnContentList!![studyCountNum].contentType!!)
                    if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 0) {
                        reXsView.visibility = View.GONE
                        showGeographyView(learnContentList!![studyCountNum].learnContent)
                    } else if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 1) {
                        reXsView.visibility = View.GONE
                        showDialogueView(learnContentList!![studyCountNum].dialogues, true)
                    } else if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 2) {
                        reXsView.visibility = View.VISIBLE
                        showReadingAloudView(learnContentList!![studyCountNum].learnContent)
                    } else if (learnContentList!![studyCountNum].contentType == 3 || learnContentList!![studyCountNum].contentType == 5) {
                        reXsView.visibility = View.VISIBLE
                        if (isHideLevel) {
                            showHideExplainView(learnContentList!![studyCountNum].learnContent)
                        } else {
                            showExplainView(learnContentList!![studyCountNum].learnContent)

                        }
                    }
                }
            } else {
                // Same steps as the isJump branch, used for the first item.
                imBac.animatorCancel()
                imBac.setImage(learnContentList!![studyCountNum].background)
                imBac.setImageLoad(object : ResearchBackgroudView.ImgeLoadSuccess {
                    override fun loadSuccess() {
                        runOnUiThread {
                            if (learnContentList!![studyCountNum].backgroundMoveType != null && learnContentList!![studyCountNum].backgroundMoveType == 1) {
                                imBac.startScrollRightAnim(learnContentList!![studyCountNum].centerPosition!!.positionLeft)
                            } else if (learnContentList!![studyCountNum].backgroundMoveType != null && learnContentList!![studyCountNum].backgroundMoveType == 2) {
                                imBac.startScrollAnim(learnContentList!![studyCountNum].centerPosition!!.positionTop)
                            }
                        }
                    }
                })
                dialogueCount = 0
                reSetView(learnContentList!![studyCountNum].contentType!!)
                if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 0) {
                    reXsView.visibility = View.GONE
                    showGeographyView(learnContentList!![studyCountNum].learnContent)
                } else if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 1) {
                    reXsView.visibility = View.GONE
                    showDialogueView(learnContentList!![studyCountNum].dialogues, true)
                } else if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 2) {
                    reXsView.visibility = View.VISIBLE
                    showReadingAloudView(learnContentList!![studyCountNum].learnContent)
                } else if (learnContentList!![studyCountNum].contentType == 3 || learnContentList!![studyCountNum].contentType == 5) {
                    reXsView.visibility = View.VISIBLE
                    if (isHideLevel) {
                        showHideExplainView(learnContentList!![studyCountNum].learnContent)
                    } else {
                        showExplainView(learnContentList!![studyCountNum].learnContent)
                    }
                }
            }
        }
    }

    /**
     * Records progress for the item at studyCountNum. That index must be in range and
     * sceneContentId non-null. userStageId is set by then, with the link content.
     */
    internal fun updataData() {
        // The reply, stageLinkContentRecordSuccess, decides whether to advance, so the index is
        // not touched here. If the request fails the user stays on the current item.
        val presenter = StageLinkContentRecordPresenter.getPresenter(this, this)
        presenter!!.stageLinkContentRecord(
            this, learnContentList!![studyCountNum].sceneContentId!!, userStageId!!
        )
    }


    /**
     * Opens the prompt shown when the user tries to skip an explain item. Dialogue audio is paused
     * and held by isDilogueComplcome until a button is chosen.
     */
    private fun exitSeekDialog() {
        audio.pause()
        // While true, onResume and ScreenReceiver do not restart the paused audio behind the
        // dialog.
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
        // Continue listening: resume audio, release the hold, close.
        tvStudyNext.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            audio.start()
            isDilogueComplcome = false
            dialog.dismiss()
        }

        // Skip: bubble views are removed from reLayout before the list is cleared, so none stay on
        // screen; then audio stops and the item is reported as done.
        cancel.setOnClickListener {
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

        // Not cancelable, so back or an outside tap cannot close it and leave audio paused with
        // the flag set.
        dialog.setCancelable(false)
        dialog.show()
        // The window size is set after show() and the content is set on the window rather than
        // passed to the Dialog, so the layout fills the width at its own height.
        val params = dialog.window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.LoadingDialog)
    }

    /**
     * Offered when link content carries a resume position: restart the scene or continue where the
     * user left off.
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
        // Restart follows the same path as tv_end_reset, but isReStudy makes
        // getStageSceneLinkContentSuccess start from item 0 and hide the start panel.
        tvStudyAction.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            dialog.dismiss()
            isReStudy = true
            AppLoadingDialog.getInstance().show(this)
            StageRecordPresenter.getPresenter(this, this)!!.saveStageRecord(
                this,
                sceneContentData!!.stageId!!,
                sceneContentData!!.sceneId!!
            )
        }
        // Continue resumes from isCurrentContentId. If no entry matches, the dialog just closes
        // and the start panel stays.
        tvStudyGoon.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            dialog.dismiss()
            if (answerContent != null) {
                val isCurrent = answerContent!!.isCurrentLink
                // Any isCurrentLink other than 0 means the user was in the answer part, so the
                // matching answerLinkContent position goes to the answer screen as rePlayCount.
                if (isCurrent != 0) {
                    for (jump in answerContent!!.answerLinkContent!!.indices) {
                        if (answerContent!!.isCurrentContentId ==
                            answerContent!!.answerLinkContent!![jump].sceneContentId
                        ) {
                            val bundle = Bundle()
                            bundle.putSerializable("answerData", answerContent as Serializable)
                            // Example: if the saved id matches answerLinkContent[2], the answer
                            // screen gets rePlayCount 2 instead of the 0 used elsewhere.
                            bundle.putInt("rePlayCount", jump)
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
                    // isCurrentLink 0 means the user was mid-study. answerContent.learnLinkContent
                    // is the same list as learnContentList, so the matching index can be used as
                    // studyCountNum.
                    for (jump in answerContent!!.learnLinkContent!!.indices) {
                        if (answerContent!!.isCurrentContentId == answerContent!!.learnLinkContent!![jump].sceneContentId) {
                            backAudio.stop()
                            backAudio.initPlay(studyBacMusic!!,1)
                            reActionStudy.visibility = View.GONE
                            // Passing true to currentStudyContent is required here, since with
                            // false an index above 0 would show nothing.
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
        // Grows the card from nothing to full size around its centre over 500 ms. fillAfter keeps
        // the final scale.
        val scaleAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.fillAfter = true
        scaleAnimation.duration = 500
        view.startAnimation(scaleAnimation)
        view.visibility = View.VISIBLE
        // Suspends for 2 s inside lifecycleScope, so the rest is skipped if the activity is
        // destroyed first. After that the shrink and the fly-off run at the same time.
        delay(2000)

        reCj.visibility = View.VISIBLE
        reCardView.visibility = View.GONE

        scalAnimatorEnd(view)
        numberAnim(view)

    }

    /**
     * The players are companion singletons, so they are torn down here rather than dropped.
     * runnable is removed so a pending hand-off cannot run after destroy.
     */
    override fun onDestroy() {
        audio.onDestroyed()
        backAudio.onDestroyed()
        // Unregisters the receiver registered in initView.
        unregisterReceiver(screenReceiver)
        soundPool?.release()
        imBac.animatorCancel(true)
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }


    /**
     * Both the first load and the later reloads after saveStageRecordSuccess end up here.
     * isReStudy, isStudyEnd or neither picks between restarting from item 0 and showing the start
     * panel.
     */
    override fun getStageSceneLinkContentSuccess(dataRsp: StageSceneLinkContentRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (sceneContentData != null) {
            // learnBackgroundMusic is required (!!). The answer music is copied only when present,
            // so a previous value stays otherwise.
            studyBacMusic = sceneContentData!!.learnBackgroundMusic!!
            if (sceneContentData!!.answerBackgroundMusic != null) {
                answerBacMusic = sceneContentData!!.answerBackgroundMusic
            }
        }

        if (dataRsp.content != null) {
            answerContent = dataRsp.content
            // The spaces around the learn value are trimmed off when stageLinkContentRecordSuccess
            // copies the text back into answerContent.
            tvStudyXs.text = " " + dataRsp.content!!.userCurrentLearnValue + " "
            userStageId = dataRsp.content!!.userStageId!!

            if (dataRsp.content!!.learnLinkContent != null) {
                learnContentList = dataRsp.content!!.learnLinkContent
                if (isReStudy) {
                    reActionStudy.visibility = View.GONE
                    studyCountNum = 0
                    currentStudyContent(false)
                    isReStudy = false

                } else {
                    // The replay after the end page copies the new userStageId into answerContent
                    // as well, so the next answer screen sees the new record.
                    if (isStudyEnd) {
                        userStageId = dataRsp.content!!.userStageId!!
                        answerContent!!.userStageId = dataRsp.content!!.userStageId!!
                        isStudyEnd = false
                        reEndView.visibility = View.GONE
                        studyCountNum = 0
                        currentStudyContent(false)
                    } else {
                        // First load: the start panel waits for tv_action_study.
                        reActionStudy.visibility = View.VISIBLE
                    }
                }

            }


        }
    }



    /**
     * Fills the hidden-level explain panel: image, title, brief, a display-only seek bar with
     * reward markers, and a coroutine that moves it once per second. Its next button stays hidden
     * until runnable shows it.
     */
    private fun showHideExplainView(learnContent: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent?) {
        imHideNext.visibility = View.GONE
        // Only the list is cleared here; bubble views already on reLayout stay there.
        bubbleViewList.clear()
        learnContent?.let {
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this).load("" + AppUtilsLy.checkImgBaseRrl(it.imgUrl!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imHide)
            }
            tvHideTitle.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvHideTitle.setText(it.title)
            tvHideCon.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvHideCon.setText(it.brief)
            // duration is used as seconds: the max is duration and the end label gets duration *
            // 1000. For example, 90 gives max 90 and an end time from stringForTime(90000).
            guideHideSeek.setMax(it.duration)
            guideHideSeek.setProgressTime(
                DateUtil.stringForTime(0)!!,
                DateUtil.stringForTime(guideHideSeek.getMax() * 1000)!!
            )
            val thumbBitmap =
                BitmapFactory.decodeResource(this.resources, R.mipmap.research_seek_icon)
            // The bar is made as tall as the thumb bitmap plus 45 dp, with the thumb height as top
            // padding and 43.5 dp on each side, so the thumb and markers fit above the track.
            val layoutParams = guideHideSeek.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = thumbBitmap.height + DensityUtil.dp2px(this, 45.0f)
            guideHideSeek.layoutParams = layoutParams
            guideHideSeek.setPadding(
                DensityUtil.dp2px(this, 43.5f),
                thumbBitmap.height,
                DensityUtil.dp2px(this, 43.5f),
                0
            )
            guideHideSeek.setThumbBitmap(thumbBitmap)
            // One marker per reward, each carrying its second offset, type, id, learn value, card
            // and the item duration. rewardType and rewardId must be non-null.
            val rewards = it.rewards
            if (rewards != null) {
                val listData = java.util.ArrayList<ResearchSeekData>()
                for (i in rewards.indices) {
                    val sign = BitmapFactory.decodeResource(
                        this.resources,
                        R.mipmap.research_gude_seek_jd
                    )
                    listData.add(
                        ResearchSeekData(
                            sign,
                            rewards[i].seconds,
                            rewards[i].rewardType!!,
                            rewards[i].rewardId!!,
                            rewards[i].learnValue,
                            rewards[i].card,
                            it.duration
                        )
                    )
                }
                guideHideSeek.setSeekLocationBitmap(listData)
                guideHideSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })
            }
            // Returning true consumes every touch, so the user cannot drag the bar; only the
            // coroutine below moves it.
            guideHideSeek.setOnTouchListener { _, _ -> true }
            // advances the hint seek bar once per second
            lifecycleScope.launch(Dispatchers.IO) {
                // The loop is inclusive, so duration 30 gives 31 updates, 0 through 30, about 31 s
                // in all. Each update is made on Main, and the coroutine ends with the lifecycle.
                for (second in 0..it.duration) {
                    withContext(Dispatchers.Main) {
                        guideHideSeek.progress = second
                    }
                    delay(1000)
                }
            }
        }
    }

    /**
     * Fills the normal explain panel: the poetry text, then a display-only seek bar with reward
     * markers and an ExplainSeekBarListener, then loads the explain lyrics off the main thread.
     */
    private fun showExplainView(learnContent: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent?) {
        bubbleViewList.clear();
        imNextSeek.visibility = View.GONE
        if (learnContent == null) return
        val poetry = learnContent.poetry
        if (poetry != null) {

            tvExplainTite.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvExplainTite.text = poetry.poetryName
            tvExplainName.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvExplainName.text = poetry.dynasty + " " + poetry.poetryAuthor

            // Each poetry line is followed by a newline, so ["a", "b"] becomes "a\nb\n". content
            // must be non-null when poetry is present.
            var indexContent = StringBuilder()
            for (i in poetry.content!!.indices) {
                indexContent.append(poetry.content!![i]).append("\n")
            }
            tvExplainContent.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvExplainContent.text = indexContent.toString()
        }

        tvContentSeek.text = ""
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.mipmap.research_seek_icon
        )

        //设置自定义滑块
        guideSeek.setThumbBitmap(bitmap!!)
        //调整seek高度
        val layoutParams = guideSeek.layoutParams as RelativeLayout.LayoutParams
        // The same sizing as the hidden panel: the bar is the thumb height plus 45 dp tall, with
        // 43.5 dp side padding.
        layoutParams.height = bitmap.height + DensityUtil.dp2px(this, 45F)
        guideSeek.layoutParams = layoutParams
        guideSeek.setPadding(
            DensityUtil.dp2px(this, 43.5f),
            bitmap.height, DensityUtil.dp2px(this, 43.5f), 0
        )
        // duration is in seconds: the end label is formatted from duration * 1000.
        guideSeek.max=learnContent.duration
        guideSeek.setProgressTime(
            DateUtil.stringForTime(0)!!,
            DateUtil.stringForTime(guideSeek.max*1000)!!
        )
        //进度条上的奖励信息
        val rewards = learnContent.rewards
        // With no rewards there are no markers and no listener is set.
        if (rewards != null) {
            val seekDataList = ArrayList<ResearchSeekData>()
            for (i in rewards.indices) {
                val bp = BitmapFactory.decodeResource(
                    resources, R.mipmap.research_gude_seek_jd
                )
                val seconds = rewards[i].seconds
                val type = rewards[i].rewardType!!
                val id = rewards[i].rewardId!!
                val num = rewards[i].learnValue
                val card = rewards[i].card
                val duration = learnContent.duration
                seekDataList.add(ResearchSeekData(bp, seconds, type, id, num, card, duration))
            }
            //添加到进度条
            guideSeek.setSeekLocationBitmap(seekDataList)
            //添加拖动的监听
            guideSeek.setOnSeekBarChangeListener(ExplainSeekBarListener(seekDataList, this))
        }
        // The seek bar is display-only; touches are swallowed.
        guideSeek.setOnTouchListener { _, _ -> true }
        // The lyrics are loaded on the IO dispatcher inside lifecycleScope, so the work is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            loadExplainLrc(this@ResearchStudyActivity, learnContent)
        }
    }

    /**
     * Sets up a reading-aloud item: clears the old lines, shows the character, stores the demo
     * audio, loads the reading on the IO dispatcher, and sizes the scroll to lineNumber.
     */
    private fun showReadingAloudView(learnContent: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent?) {
        // The old lines are cleared before the null check, so a null item still leaves an empty
        // list.
        researchStudyReadAdapter!!.clearData()
        if (learnContent == null) return
        //人物图标
        val characterImg: String? =learnContent.characterImg
        if ((characterImg != null)) {
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(characterImg))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imDialogut)
            }
        }
        // Locks im_poetry_replay out while the reading is in progress, and the replay icon is
        // hidden.
        readingAloudType = 1
        imPoetryReplay?.setVisibility(View.INVISIBLE)

        //示范朗读的音频
        readingAloudAudioUrl = learnContent.audioUrl!!

        lifecycleScope.launch(Dispatchers.IO) {
            loadReadingAloud(learnContent,this@ResearchStudyActivity)
        }
        val poetryL = imPoetryReplay?.layoutParams as RelativeLayout.LayoutParams
        val poetryLp = listPoetry?.layoutParams as RelativeLayout.LayoutParams
        // More than 4 lines uses the long background, hides the character, puts the replay button
        // at 480 dp and makes the list 390 dp tall. Up to 4 lines, for example exactly 4, uses the
        // short background, 336 dp and 237 dp, and shows the character.
        if (learnContent.lineNumber > 4) {
            imDialogut!!.visibility = View.GONE
            imPoetryBac!!.setImageResource(R.mipmap.research_study_sc_long_bac)
            poetryL.setMargins(0, DensityUtil.dp2px(this, 480F), 0, 0)
            poetryLp.height = DensityUtil.dp2px(this, 390F)
        } else {
            imPoetryBac!!.setImageResource(R.mipmap.research_study_sc_bac)
            poetryL.setMargins(0, DensityUtil.dp2px(this, 336F), 0, 0)
            poetryLp.height = DensityUtil.dp2px(this, 237F)
            imDialogut!!.visibility = View.VISIBLE
        }
        imPoetryReplay!!.layoutParams = poetryL
        listPoetry!!.layoutParams = poetryLp
    }

    /**
     * Shows dialogues[dialogueCount]: name, audio, and the speaker image on the left or right.
     * Then it loads that line's lyrics. dialogues must be non-null and dialogueCount in range.
     */
    private fun showDialogueView(
        dialogues: List<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.Dialogues>?,
        anmin: Boolean,
    ) {
        imNext?.visibility = View.GONE
        //动画播放时触发
        if (anmin) {
            // anmin is true only when a dialogue item first appears. imNext stays disabled during
            // the 1 s background fade-in so the user cannot skip before it ends.
            imNext?.isEnabled = false
            val animationSet = AnimationSet(true)
            val alphaAnimation = AlphaAnimation(0.1f, 1.0f)
            alphaAnimation.duration = 1000
            animationSet.addAnimation(alphaAnimation)
            imBac?.startAnimation(animationSet)
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    imNext?.isEnabled = true
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
        }

        // The next-line button was hidden above and is not shown again here.
        tvName!!.text = dialogues!![dialogueCount].characterName

        audio.initPlay(dialogues[dialogueCount].audioUrl!!)
        // characterPosition 0 puts the speaker on the left; any other value puts it on the right.
        // Only one side is visible at a time.
        if (dialogues[dialogueCount].characterPosition == 0) {
            imRwLeft!!.visibility = View.VISIBLE
            imRwRight!!.visibility = View.GONE
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(dialogues[dialogueCount].characterImg!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imRwLeft!!)
            }
        } else {
            imRwLeft!!.visibility = View.GONE
            imRwRight!!.visibility = View.VISIBLE
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(dialogues[dialogueCount].characterImg!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imRwRight!!)
            }
        }

        // A fresh list is made on every call and handed to loadDialogueLrc to fill.
        val bubbleList = ArrayList<LrcModel>()
        // SSLHttpsUtils.init() runs on the calling thread before the loader coroutine starts.
        SSLHttpsUtils.init()
        lifecycleScope.launch(Dispatchers.IO) {
            loadDialogueLrc(dialogues,this@ResearchStudyActivity,bubbleList)
        }
    }

    /**
     * Shows a geography item: name, background and character images, title, narration audio, then
     * loads the lyrics. Its next button stays hidden until runnable shows it.
     */
    private fun showGeographyView(learnContent: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent?) {
        // The dialogue next button is disabled during geography items; showDialogueView's fade-in
        // is what enables it again.
        imNext?.isEnabled = false
        imGeographyNext?.visibility = View.GONE
        if (learnContent == null) return
        tvGeographyName.text = learnContent.characterName
        val imgUrl = learnContent.imgUrl
        if ((imgUrl != null)) {
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(imgUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imGeographyBac)
            }
        }
        val characterImg = learnContent.characterImg
        if ((characterImg != null)) {
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(characterImg))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imGeographyRwLeft)
            }
        }
        tvGeography.text = learnContent.title
        // Unlike the dialogue and reading-aloud paths, audioUrl is passed without !!, so a null
        // URL reaches the player.
        audio.initPlay(learnContent.audioUrl)
        lifecycleScope.launch(Dispatchers.IO) {
            loadGeographyLrc(this@ResearchStudyActivity, learnContent)
        }

    }

    /**
     * Switches the visible panel for a content type and hides that panel's next button until
     * runnable or the panel shows it.
     */
    private fun reSetView(type: Int) {
        // The auto-play row appears only for dialogue items (type 1), which is what
        // saveResearchUserSuccess checks before auto-advancing.
        llAutoPlay?.setVisible(type == 1)
        when (type) {
            0 -> {
                reGeographyView.visibility = View.VISIBLE
                imGeographyNext.visibility = View.GONE
                inclueGuide.visibility = View.GONE
                rePoetryView.visibility = View.GONE
                reStudyExplain.visibility = View.GONE
                reHideExplainView.visibility = View.GONE
            }
            1 -> {
                reGeographyView.visibility = View.GONE
                inclueGuide.visibility = View.VISIBLE
                imPre.gone()
                rePoetryView.visibility = View.GONE
                reStudyExplain.visibility = View.GONE
                reHideExplainView.visibility = View.GONE
            }
            2 -> {
                reGeographyView.visibility = View.GONE
                imDialogutNext.visibility = View.GONE
                inclueGuide.visibility = View.GONE
                rePoetryView.visibility = View.VISIBLE
                reStudyExplain.visibility = View.GONE
                reHideExplainView.visibility = View.GONE
            }
            // The hidden-level and normal explain panels share types 3 and 5. isHideLevel picks
            // which panel is shown and which next button is hidden.
            3, 5 -> {
                reGeographyView.visibility = View.GONE
                inclueGuide.visibility = View.GONE
                rePoetryView.visibility = View.GONE
                if (isHideLevel) {
                    imNextSeek.visibility = View.GONE
                    reHideExplainView.visibility = View.VISIBLE
                }else{
                    imHideNext.visibility = View.GONE
                    reStudyExplain.visibility = View.VISIBLE
                }

            }
        }

    }

    /**
     * Shows the scene's title, description, images and earned stars, stores the scene detail, then
     * requests the link content and starts the scene background music.
     */
    override fun getSceneContentSuccess(dataRsp: SceneContentRsp) {
        AppLoadingDialog.getInstance().dismiss()
        dataRsp.content?.let { content ->
            levelStudyStatue = content
            linThemeStar.visibility = View.INVISIBLE
            // The achievement entry is shown once any star has been earned or the stage is marked
            // complete (value 1). Hidden levels never show the star row.
            if (content.starNum > 0 || content.isCompleteCurrentStage == 1) {
                linThemeCj.visibility = View.VISIBLE
                if (!isHideLevel) {
                    linThemeStar.visibility = View.VISIBLE
                }
            } else {
                linThemeCj.visibility = View.INVISIBLE
                linThemeStar.visibility = View.INVISIBLE
            }

            if (!isHideLevel) {
                // Lights the first starNum icons. For example, 2 lights the first two and dims the
                // third. Values outside 0 to 3 leave the icons as set in the layout.
                when (content.starNum) {
                    0 -> {
                        imThemeStart.setImageResource(R.mipmap.research_theme_start_en)
                        imThemeStart2.setImageResource(R.mipmap.research_theme_start_en)
                        imThemeStart3.setImageResource(R.mipmap.research_theme_start_en)
                    }

                    1 -> {
                        imThemeStart.setImageResource(R.mipmap.research_theme_starts)
                        imThemeStart2.setImageResource(R.mipmap.research_theme_start_en)
                        imThemeStart3.setImageResource(R.mipmap.research_theme_start_en)
                    }

                    2 -> {
                        imThemeStart.setImageResource(R.mipmap.research_theme_starts)
                        imThemeStart2.setImageResource(R.mipmap.research_theme_starts)
                        imThemeStart3.setImageResource(R.mipmap.research_theme_start_en)
                    }

                    3 -> {
                        imThemeStart.setImageResource(R.mipmap.research_theme_starts)
                        imThemeStart2.setImageResource(R.mipmap.research_theme_starts)
                        imThemeStart3.setImageResource(R.mipmap.research_theme_starts)
                    }
                }
            }

            val contentData = content.sceneDetail
            if (contentData != null) {
                sceneContentData = contentData
                tvThemeTitle.text = contentData.name

                // The description pieces are joined with no separator.
                val build = StringBuilder()
                contentData.description?.let { description ->
                    description.forEach {
                        build.append(it)
                    }
                    tvThemeContent.text = build.toString()
                }

                contentData.coverImg?.let {
                    if (AppUtilsLy.isValidContextForGlide(this)) {
                        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(it))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imActionBac)
                    }
                }

                // Unlike the other images, smallImg is loaded as given, without checkImgBaseRrl,
                // and a placeholder shows until it loads.
                contentData.smallImg?.let {
                    if (AppUtilsLy.isValidContextForGlide(this)) {
                        Glide.with(this).load(it).placeholder(R.mipmap.research_theme_heard_bac)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imThemeHeard)
                    }
                }

                // The loading dialog is shown again for the second request;
                // getStageSceneLinkContentSuccess or its error callback dismisses it.
                // backgroundMusic must be non-null.
                AppLoadingDialog.getInstance().show(this)
                // 请求本关下所有场景的内容
                StageSceneLinkContentPresenter.getPresenter(this, this)!!.getStageSceneLinkContent(this, contentData.sceneId!!)
                // 播放背景音乐
                backAudio.initPlay(contentData.backgroundMusic!!, 1)
            }
        }
    }

    /**
     * Shrinks the view to nothing over 1 s around a pivot at 85% of its width and -25% of its
     * height, above its top edge. fillAfter keeps it at scale 0 afterwards.
     */
    private fun scalAnimatorEnd(view: View) {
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
        scaleAnim!!.fillAfter = true //动画执行完后是否停留在执行完的状态
        scaleAnim!!.duration = 1000
        view.startAnimation(scaleAnim) //给组件播放动画效果
    }

    /**
     * Moves the view along BezierEvaluator's curve from its current spot to a point past the right
     * edge and near the top, over 1 s with ease in and ease out.
     */
    private fun numberAnim(view: View) {
        val startX = view.x
        val startY = view.y

        // Example with deviceWidth 1080, a 300 px wide view and 50 dp = 150 px: endX = 1080 + 300
        // - 150 = 1230. endY is 90 dp minus the view height, so a tall view ends partly above the
        // screen.
        val endX = deviceWidth + view.width - DensityUtil.dp2px(this, 50f)
        val endY = 0 - view.height + DensityUtil.dp2px(this, 90f)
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
                // The view is put back at its start so the next reward can reuse it. It stays
                // scaled to 0 from scalAnimatorEnd until scalAnimator grows it again.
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

    /**
     * The reply to updataData. It stores the star, level and medal details, plays the learn-value
     * fly when points were added, then either moves to the next item or, after the last one, shows
     * the end page.
     */
    override fun stageLinkContentRecordSuccess(dataRsp: StageLinkContentRecordRsp) {
        ViseLog.e("上报: ${learnContentList!![studyCountNum].contentType}")
        if (dataRsp.success) {
            dataRsp.content?.let { levelDetails ->
                gainStartNum = levelDetails.gainStarNum
                levelDeatils = levelDetails.levelDetails
                medalDetails = levelDetails.medalDetails

                // The fly and its sound run only when the report added learn value (above 0).
                if (levelDetails.addLearnValue > 0) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[1])
                    ResearchUtils.startFly(reLayout, this, levelDetails.addLearnValue, tvStudyXs)
                }

                // Copies the on-screen learn value, trimmed, so the answer screen gets the current
                // total.
                answerContent!!.userCurrentLearnValue = tvStudyXs.text.toString().trim()
                // Reading-aloud items (type 2) are not advanced here; runnable advances them.
                if (learnContentList!![studyCountNum].contentType != 2) {
                    studyCountNum++
                    if (studyCountNum > (learnContentList!!.size - 1)) {
                        // Past the last item the index is pulled back to the last valid one, so
                        // later reads of learnContentList[studyCountNum] stay in range.
                        studyCountNum--
                        backAudio.pause()
                        // 学习结束，展示结束页
                        reXsView.visibility = View.GONE
                        reGeographyView.visibility = View.GONE
                        inclueGuide.visibility = View.GONE
                        rePoetryView.visibility = View.GONE
                        reStudyExplain.visibility = View.GONE
                        reEndView.visibility = View.VISIBLE
                        isStudyEnd = true
                        handler.removeCallbacks(runnable)
                        // Counts down from learnEndCountdown to 0, one label per second. With 5 it
                        // shows 5 at 0 s through 0 at 5 s.
                        job = lifecycleScope.launch {
                            val maxTime: Int = levelStudyStatue!!.sceneDetail!!.learnEndCountdown
                            for (i in maxTime downTo 0) {
                                tvEndNext.setText("${i}s  下一步")
                                delay(1000)
                            }
                        }
                        // runnable fires at learnEndCountdown * 1000 + 500 ms. With 5 that is 5500
                        // ms, just after the label reaches 0. tv_end_next can hand off earlier.
                        handler.postDelayed(runnable, (levelStudyStatue!!.sceneDetail!!.learnEndCountdown * 1000 + 500).toLong())
                        return
                    }

                    // Same background and panel setup as currentStudyContent, done for the new
                    // index.
                    imBac.animatorCancel()
                    imBac.setImage(learnContentList!![studyCountNum].background)
                    imBac.setImageLoad(object : ResearchBackgroudView.ImgeLoadSuccess {
                        override fun loadSuccess() {
                            runOnUiThread {
                                if (learnContentList!![studyCountNum].backgroundMoveType == 1) {
                                    imBac.startScrollRightAnim(learnContentList!![studyCountNum].centerPosition!!.positionLeft)
                                } else if (learnContentList!![studyCountNum].backgroundMoveType == 2) {
                                    imBac.startScrollAnim(learnContentList!![studyCountNum].centerPosition!!.positionTop)
                                }
                            }
                        }
                    })
                    // 下一个场景
                    dialogueCount = 0
                    reSetView(learnContentList!![studyCountNum].contentType!!)
                    when (learnContentList!![studyCountNum].contentType) {
                        0 -> {
                            reXsView.visibility = View.GONE
                            showGeographyView(learnContentList!![studyCountNum].learnContent)
                        }

                        1 -> {
                            // 对话内容
                            reXsView.visibility = View.GONE
                            showDialogueView(learnContentList!![studyCountNum].dialogues, true)
                        }

                        2 -> {
                            // 朗读内容
                            reXsView.visibility = View.VISIBLE
                            showReadingAloudView(learnContentList!![studyCountNum].learnContent)
                        }

                        3, 5 -> {
                            // 讲解内容类型
                            reXsView.visibility = View.VISIBLE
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

    /**
     * The reply to both restart paths (tv_end_reset and actionStudyDialog). The new userStageId is
     * stored in both places, then link content is fetched again so getStageSceneLinkContentSuccess
     * restarts the scene.
     */
    override fun saveStageRecordSuccess(dataRsp: StageRecordRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            dataRsp.content?.let { content ->
                answerContent!!.userStageId = content.userStageId!!
                userStageId = content.userStageId!!
                // The loading dialog was already dismissed above, so this second request runs
                // without it.
                StageSceneLinkContentPresenter.getPresenter(this@ResearchStudyActivity, this)!!
                    .getStageSceneLinkContent(this, sceneContentData!!.sceneId!!)
            }
        } else {
            ToastUtils.show(dataRsp.message!!
            )
        }
    }

    /**
     * On a successful reward save, card rewards (rewardType "1") show the card, play sound 5 and
     * run the grow, shrink and fly animation. Any other type runs the bubble's number animation.
     */
    override fun saveUserRewardSuccess(dataRsp: UserRewardRsp) {
        if (dataRsp.success) {
            dataReward?.let {
                if (it.rewardType == "1") {
                    reCardView.visibility = View.VISIBLE
                    soundPool!!.loopPlay(soundPool!!.soundIds[5])

                    it.card?.let {
                        if(AppUtilsLy.isValidContextForGlide(this)){
                        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(it.imgUrl!!))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(cardIm)}
                    }
                    lifecycleScope.launch {
                        scalAnimator(reCard)
                    }
                } else {
                    bubbleReward?.startNumberAnim()
                }
            }
        }
    }

    /**
     * Back is always consumed on key down, so the system never closes the activity directly. It
     * closes the achievement overlay or goes through exitStudyDialog, like im_back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (isThemeAchievement) {
                isThemeAchievement = false
                includeLevelAchievementView.visibility = View.GONE
                backAudio.start()
            } else {
                exitStudyDialog()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    //  退出学习对话框
    private fun exitStudyDialog() {
        // When the start panel, the end page or the achievement overlay is visible the activity
        // finishes at once. Otherwise the user confirms in a dialog.
        if (reActionStudy.visibility == View.VISIBLE
            || reEndView.visibility == View.VISIBLE
            || includeLevelAchievementView.visibility == View.VISIBLE
        ) {
            finish()
        } else {
            // The dialog goes into the exitStudyDialog field so runnable can dismiss it before an
            // automatic advance.
            exitStudyDialog = Dialog(this, R.style.single_dialog)
            val rootView = LayoutInflater.from(this).inflate(R.layout.dialog_action_study, null)
            rootView?.let { view ->
                val tvCancle = view.findViewById<TextView>(R.id.tv_cancle)
                val imClose = view.findViewById<ImageView>(R.id.im_close)
                val tvNumXs = view.findViewById<TextView>(R.id.tv_num_xs)
                val tvAction = view.findViewById<TextView>(R.id.tv_action)
                val tvActionNext = view.findViewById<TextView>(R.id.tv_action_next)
                tvCancle.visibility = View.GONE
                tvAction.visibility = View.VISIBLE //以后再学
                tvNumXs.text = "要退出学习吗?"
                tvActionNext.text = "继续学习"
                tvActionNext.maxWidth = DensityUtil.dp2px(this, 82f)
                tvAction.text = "以后再学"
                // The leave button cancels the background animation before finishing.
                tvAction.setOnClickListener {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitStudyDialog!!.dismiss()
                    imBac.animatorCancel(true)
                    this.finish()
                }
                tvActionNext.setOnClickListener {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitStudyDialog!!.dismiss()
                }
                imClose.setOnClickListener {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitStudyDialog!!.dismiss()
                }
                exitStudyDialog!!.setCancelable(false)
                exitStudyDialog!!.show()
                val window: Window = exitStudyDialog!!.window!!
                val params: WindowManager.LayoutParams = window.attributes
                params.gravity = Gravity.CENTER
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
                window.setContentView(view)
                window.setWindowAnimations(R.style.LoadingDialog)
            }
        }

    }

    /**
     * The reply to stageCompleteRecord, from a hidden level's end or tv_look_cj. It pauses the
     * music, fills the achievement overlay with names, stars, summary lines and cards, then pages
     * through any medals.
     */
    @SuppressLint("SetTextI18n")
    override fun stageCompleteRecordSuccess(dataRsp: StageCompleteRecord) {
        backAudio.pause()
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            dataRsp.content?.let { content ->
                includeLevelAchievementView.visibility = View.VISIBLE
                // Hidden levels show only the scene name and no stars. Otherwise the serial, stage
                // and scene names are shown with the stars.
                content.stageDetails?.let { stageDetail ->
                    if (isHideLevel) {
                        tvTevelAchievementName.text =
                            Html.fromHtml("<font color='#F8E086'>${stageDetail.sceneName}</font>")
                        linGkcjStar.visibility = View.GONE
                    } else {
                        tvTevelAchievementName.text =
                            Html.fromHtml(
                                "第<font color='#F8E086'>${stageDetail.serialNo}</font>关: <font color='#F8E086'>${stageDetail.stageName}" +
                                        "<br>${stageDetail.sceneName}</font>"
                            )
                        linGkcjStar.visibility = View.VISIBLE
                        // gainStarNum 1 to 3 lights that many stars. Any other value, such as 0,
                        // leaves the icons as they were.
                        when (stageDetail.gainStarNum) {
                            1 -> {
                                imGkcjStar.setImageResource(R.mipmap.research_gkcj_star)
                                imGkcjStar2.setImageResource(R.mipmap.research_gkcj_star_en)
                                imGkcjStar3.setImageResource(R.mipmap.research_gkcj_star_en)
                            }

                            2 -> {
                                imGkcjStar.setImageResource(R.mipmap.research_gkcj_star)
                                imGkcjStar2.setImageResource(R.mipmap.research_gkcj_star)
                                imGkcjStar3.setImageResource(R.mipmap.research_gkcj_star_en)
                            }

                            3 -> {
                                imGkcjStar.setImageResource(R.mipmap.research_gkcj_star)
                                imGkcjStar2.setImageResource(R.mipmap.research_gkcj_star)
                                imGkcjStar3.setImageResource(R.mipmap.research_gkcj_star)
                            }
                        }
                    }
                    // The second clause about geography is added only when geographyExplan is
                    // present.
                    if(stageDetail.geographyExplan==null){
                        tvLevelAchievementTitleLine1.text =
                            Html.fromHtml(
                                "学会了<font color='#4787A7'>\"${stageDetail.sceneName}\"</font>" +
                                        "相关内容"
                            )
                    }else{
                        tvLevelAchievementTitleLine1.text =
                            Html.fromHtml(
                                "学会了<font color='#4787A7'>\"${stageDetail.sceneName}\"</font>" +
                                        "相关内容和<font color='#4787A7'>${stageDetail.geographyExplan}</font>的地理知识"
                            )
                    }
                    tvLevelAchievementTitleLine2.text =
                        Html.fromHtml("共提升<font color='#4787A7'>${stageDetail.gainLearnValue}</font>学识值")
                }


                // Starts in the empty state, so a null or empty gainCards list shows the "no
                // cards" text.
                tvGkcjListNull.visibility = View.VISIBLE
                linLevelAchievementView.visibility = View.GONE
                content.gainCards?.let { gainCards ->
                    if (gainCards.isNullOrEmpty()) {
                        tvGkcjListNull.visibility = View.VISIBLE
                        linLevelAchievementView.visibility = View.GONE
                    } else {
                        tvGkcjListNull.visibility = View.GONE
                        linLevelAchievementView.visibility = View.VISIBLE
                        tvLevelAchievementNum.text = "已获得 ${gainCards.size} 张卡牌"
                        researchLevelAchievementAdapter!!.setDatas(gainCards)
                    }
                }
                // The medals come from the last progress report, not from this reply. Each one is
                // shown in turn through showResearchEnd.
                if (medalDetails != null) {
                    if (medalDetails!!.isNotEmpty()) {
                        showResearchEnd(3)
                    }
                }
            }
        } else {
            ToastUtils.show(dataRsp.message!!)
        }
    }

    /**
     * 学习结束页面展示逻辑
     */
    private fun showResearchEnd(type: Int) {
        // Only type 3 does anything. Each call moves medalDetailCount on by one and opens a dialog
        // for that medal; showEndDialog resets the cursor after the last one.
        when (type) {
            3 -> {
                medalDetails?.let { medals ->
                    if (medals.isNotEmpty()) {
                        medalDetailCount++
                        showEndDialog(type)
                    }
                }

            }
        }
    }

//==========自动播放=============

    override fun saveResearchUserSuccess(dataRsp: SaveUserPositionRsp) {
        // The icon state follows the server's saved value. A response without a research user
        // turns it off and clears the stored user.
        ivAutoPlay.isSelected = dataRsp.content?.researchUser?.isOpenAutomatic == 1
        AppConfig.researchUser = dataRsp.content?.researchUser
        // When auto-play is on, the dialogue row is visible and isDilogueComplcome is true, a
        // click on imNext is simulated, which moves to the next line.
        if (isDilogueComplcome && ivAutoPlay.isSelected && llAutoPlay.getVisible() == true) {
            imNext.performClick()
        }
    }

    override fun saveResearchUserError(throwable: Throwable?) {

    }


//=============================
    /**
     * 完成弹窗
     * */
    private fun showEndDialog(type: Int){
        // Shows one medal per dialog. Tapping the dialog opens the next medal through
        // showResearchEnd. Example with 2 medals: cursor 0 shows medal 0, a tap makes it 1 and
        // shows medal 1, and the next tap makes it 2, which resets it to -1.
        var type1 = 3
        val dialogs= Dialog(this, R.style.single_dialog)
        val view= LayoutInflater.from(this).inflate(R.layout.dialog_end_research, null)
        val llEndView=view.findViewById<RelativeLayout>(R.id.re_end_view)
        val llView=view.findViewById<RelativeLayout>(R.id.lin_view)
        val imImg=view.findViewById<ImageView>(R.id.im_img)
        val imBibi=view.findViewById<ImageView>(R.id.im_bibi)
        val tvText=view.findViewById<TextView>(R.id.tv_name)
        val llView2=view.findViewById<LinearLayout>(R.id.lin_view2)
        val llView3=view.findViewById<LinearLayout>(R.id.lin_view3)
        //设置dialog其他属性
        when (type){
            3->{
                if (medalDetails!=null){
                    // The cursor is in range, so the medal's icon and name are shown with sound 8.
                    if (medalDetailCount<=medalDetails!!.size-1){
                        soundPool!!.loopPlay(soundPool!!.soundIds!![8])
                        llView.visibility=View.VISIBLE
                        llView2.visibility=View.GONE
                        llView3.visibility=View.GONE
                        imBibi.animation = AnimationUtils.loadAnimation(this, R.anim.research_answer_error)
                        if (AppUtilsLy.isValidContextForGlide(this)) {
                            Glide.with(this)
                                .load(AppUtilsLy.checkImgBaseRrl(medalDetails!![medalDetailCount].medalIconAchieve!!))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imImg)
                        }
                        tvText.text=medalDetails!![medalDetailCount].medalName
                        type1 = 3
                    }else {
                        llView.visibility=View.GONE
                        llView2.visibility=View.GONE
                        llView3.visibility=View.GONE
                        // Past the last medal, type1 becomes 4, the cursor is reset for the next
                        // time, and the dialog is dismissed right after it is shown.
                        medalDetailCount = -1
                        type1 = 4
                        dialogs.dismiss()
                    }
                }
            }
        }
        // showResearchEnd is passed type1, so after the last medal (type1 4) a tap starts no
        // further dialog.
        llEndView.setOnClickListener {
            showResearchEnd(type1)
            dialogs.dismiss()
        }
        dialogs.show()
        if (type1==4)
            dialogs.dismiss()

        // The window is set to fill the screen, and the content view is set on the window after
        // show().
        val window=dialogs.window!!
        val lp= window.attributes//拿到布局参数
        lp.gravity= Gravity.CENTER
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT
        lp.height=ViewGroup.LayoutParams.MATCH_PARENT
        dialogs.window!!.attributes=lp
        dialogs.window!!.setContentView(view)
        dialogs.window!!.setWindowAnimations(R.style.LoadingDialog)//动画效果
    }


    /**
     * The layout whose views the lazy lookups above resolve.
     */
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_research_study
    }



    override fun getHttpData(context: Context?) {

    }



    override fun isResultOK(): Boolean {
        return false
    }

    override fun initBundleData(extras: Bundle?) {

    }


    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }



    /**
     * A failed request only hides the loading dialog; no message is shown and nothing is retried.
     */
    override fun getStageSceneLinkContentError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }


    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun getSceneContentError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * A failed progress report does nothing, so studyCountNum stays on the current item.
     */
    override fun stageLinkContentRecordError(throwable: Throwable?) {

    }


    override fun saveStageRecordError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }


    override fun saveUserRewardError(throwable: Throwable?) {
    }

    override fun stageCompleteRecordError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    override fun isBindEventBus(): Boolean {
        return true
    }


}
