/*
 * Runs one scene of a stage by stepping through its items in order. Dialogue items type out lines
 * with character art and audio. Subject items are either timed multiple-choice lists or drag
 * games, where option tiles are dropped onto target boxes. A single Runnable on the main Handler,
 * switched by answerType, moves the flow on each timeout or after each answer, while coroutine
 * jobs only refresh countdown text. Presenter callbacks close the loop: the link-content response
 * starts a subject or leaves a dialogue, the answer-record response schedules the next step, and
 * the stage-complete response fills the achievement view and chains reward dialogs. Lifecycle
 * methods and a screen receiver pause and resume the audio players held in the companion object.
 */
package com.talmeren.walkman.lding.ui.research

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.AnswerSubjectRecordRsp
import com.talmeren.walkman.lding.entity.research.ResearchAnswerGameOneRsp
import com.talmeren.walkman.lding.entity.research.ResearchAnswerGameTwoRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.Dialogues
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAnswerGameOneAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAnswerGameTwoAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchLevelAchievementAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import kotlinx.coroutines.Job
import com.talmeren.walkman.lding.rerxmvp.presenter.AnswerSubjectRecordPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.StageCompleteRecordPresenter
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.talmeren.walkman.lding.widget.research.TimerTextView
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.google.gson.Gson
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.util.Log
import com.alibaba.fastjson.JSONArray
import com.talmeren.walkman.lding.utils.ArrayUtils
import android.view.KeyEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent
import com.talmeren.walkman.lding.rerxmvp.presenter.StageLinkContentRecordPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.Dialog
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import com.talmeren.walkman.lding.utils.DensityUtil
import android.view.MotionEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Point
import android.view.animation.LinearInterpolator
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.research.BezierEvaluator
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.text.TextUtils
import com.talmeren.walkman.lding.entity.research.StageCompleteRecord
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity

/**
 * Acts as its own touch listener for the three draggable tiles, as the item listener of the
 * multiple-choice adapter, and as the view for three presenters whose success callbacks drive the
 * flow forward.
 */
class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener, ResearchAnswerGameOneInterface, VMContract.StageLinkContentRecordView
    , VMContract.AnswerSubjectRecordView, VMContract.StageCompleteRecordView {

    // Set true by any tile touch, and set false again whenever a new subject is shown; while it is
    // true, animatorRunnable does not start the hand hint.
    private var isToch= false
    // Picks the image family in setTouchStatue: 1 for the two-option game, 0 for the three-option
    // game, and 2, 3 or 4 (the answer length) for the sentence game; 0 and 2 share the same
    // images.
    private var touchThemeType: Int = 0


    // Index into answerContentDetail for the drag games started by subjectType 1; it advances
    // after each item is judged in onTouch or times out in runnable type 2.
    private var touchModelOneCount: Int = 0//游戏类型1当前所在题目


    // Index into answerContentDetail for the sentence game started by subjectType 2; it advances
    // after each judged or timed-out item, like touchModelOneCount.
    private var touchModelThreeCount: Int = 0//游戏类型3当前所在的句子;
    private var isDrag = false
    // Where the current drag started: 1, 2 or 3 when the tile's center lay in end box one, two or
    // three on ACTION_DOWN, and 0 when it was anywhere else. The release handling reads it to free
    // or move box occupancy.
    private var isWitch=0

    //统一装载答题内容
    private lateinit var stageAnswerList:List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent>
    //统一装载对话内容
    private var dialogueList:List<Dialogues>? = null
    //统一装载主题内容
    private var subjectsList: List<Subjects>? = null



    //装载单个主题的答题内容
    private lateinit var answerContentDetail:List<Subjects.SubjectDetails>

    // Scene content from the answerData intent extra. Its answerLinkContent list drives the whole
    // flow, and its userStageId goes with every link-content record request.
    internal var answerData: StageSceneLinkContentRsp.ContentDTO? = null

    // Taken from the current item in actionAnswer and sent with every answer record and
    // link-content record.
    internal lateinit var sceneContentId: String

    // Text dropped in each box for the three-box game (index 0 box one, 1 box two, 2 box three).
    // answerList2 holds boxes one and three for the two-box game, and answerList3 holds box one
    // for the sentence game; setViewPoint fills all of them at once.
    private var answerList = arrayOf("", "", "")
    private var answerList2 = arrayOf("", "")
    private var answerList3 = arrayOf("")
    // Comes from the link-content record response before the first subject is shown; every answer
    // save needs it to be set.
    private lateinit var footstepsId: String
    private lateinit var myAnswer: String
    // Options of the current multiple-choice subject, rebuilt for each subject. result marks the
    // correct option, and sleect marks the options drawn as chosen.
    private val gameOneList = ArrayList<ResearchAnswerGameOneRsp>()

    // Rows shown in recycleGameOne2 for the drag games, one row per judged or timed-out item. The
    // result code is 1 when the dropped text equals the answer and 2 otherwise, including on
    // timeout.
    private var gameTwoList = ArrayList<ResearchAnswerGameTwoRsp>()
    private lateinit var answerBac: String
    private lateinit var answerBacMusic: String
    private lateinit var sceneId: String
    // Set from each item in actionAnswer; together with sceneId it identifies the stage-completion
    // request.
    private lateinit var stageId: String
    // Decides which boxes accept drops and when an item is judged: 1 for the sentence game (box
    // one only), 2 for two options (boxes one and three), 3 for three options (all boxes).
    // showAnswerView sets 1, and showTouchOneGame sets 2 or 3.
    private var touchGameType = 0//游戏模块1 是填符号 2是配单词


    /*题目 长度*/
    private var subjectNumber = 0
    /**
     * 当前答题类型：1 选择题  2 触摸游戏一  4 触摸游戏三  0 已选择答案
     */
    private var answerType: Int = 0
    // Star count from the latest answer-record response. After the stage completes, a value above
    // 0 starts the reward dialog chain.
    private var gainStartNum = 0
    // Tile bounds computed on each ACTION_MOVE after clamping to the screen.
    private var bottom = 0
    private var top = 0
    private var left = 0
    private var right = 0
    // Tile bounds at ACTION_DOWN, restored when the tile is released over a box that is already
    // full.
    private var tempLeft = 0
    private var tempRight = 0
    private var tempTop = 0
    private var tempBottom = 0
    // Raw screen position of the previous touch event; each move shifts the tile by the difference
    // from it.
    private var lastX = 0
    private var lastY = 0
    private lateinit var gameOneAdapter: ResearchAnswerGameOneAdapter
    private lateinit var gameTwoAdapter: ResearchAnswerGameTwoAdapter
    // Home bounds of each tile, captured by setViewActionPos on that tile's first touch while any
    // of its four values is still 0. resetTouch and setViewPos lay tiles back here.
    private var actionTop = 0  //主体框距离顶部距离
    private var actionLeft = 0
    private var actionBottom = 0
    private var actionRight = 0
    private var actionTop2 = 0  //辅助框距离顶部距离
    private var actionLeft2 = 0
    private var actionBottom2 = 0
    private var actionRight2 = 0
    private var actionTop3 = 0  //配单词辅助框距离顶部距离
    private var actionLeft3 = 0
    private var actionBottom3 = 0
    private var actionRight3 = 0
    // Occupancy of end boxes one, two and three. An item is judged on release once all the boxes
    // its touchGameType needs are true.
    private var oneis = false
    private var oneis2 = false
    private var oneis3 = false

    // Index of the current subject in subjectsList. It advances when a subject is answered, times
    // out or finishes its last drag item, so by the time answerType is 3, 5 or 8 it already points
    // one past the subject just finished.
    var answerCount = 0
    // When true at onResume, the link-content record is requested again instead of resuming the
    // paused step; onResume clears it.
    internal var isBacToAnswer = false
    // Index of the dialogue line on screen; reset to 0 for each dialogue item and advanced by the
    // next arrow.
    internal var dialogueCount = 0
    // Set when the record for a finished dialogue is requested, so that
    // stageLinkContentRecordSuccess moves to the next item instead of showing a subject.
    private var isDialogur=false
    // Coroutine that updates countdown text. Each new countdown cancels the previous one; the flow
    // itself only advances through the handler post.
    private var job: Job? = null
    internal var dialogAnimJob: Job? = null  // 对话动画协程 Job
    // Start point of the hand hint, read from imLocation each time the animation begins.
    internal var imLocationX = 0f
    internal var imLocationY = 0f
    // Main-thread handler for runnable. Every post in this class first removes the runnable, so at
    // most one step is pending at a time.
    private val handler = Handler(Looper.getMainLooper())

    // Advances the answer flow according to the current answerType.
    private val runnable = Runnable {
        // Cases 1, 2 and 4 are timeouts of a running question. Cases 6 and 7 show the next drag
        // item, 3 and 5 the next subject, 0 and 8 follow an answer, and 9 is the end-view
        // countdown running out.
        when (answerType) {
            // After a multiple-choice answer, the save response has already advanced answerCount.
            // This case either shows the next subject or, past the last one, finishes the item.
            0 -> {
                gameOneAdapter!!.setNext(false)
                if (answerCount >= subjectsList!!.size)
                    answerQuestionsCompleted()
                else
                    showAnswerView(subjectsList!![answerCount])
            }
            // Timeout of a multiple-choice subject. The first option with result true is marked
            // chosen so the correct answer appears, and an empty answer is saved under the subject
            // id shared by all rows, so gameOneList must not be empty. The save response then
            // advances answerCount.
            1 -> {
                if (!screenIsOFF)
                    soundPool!!.loopPlay(soundPool!!.soundIds[2])
                gameOneAdapter!!.setNext(false)

                for (i in gameOneList.indices) {
                    if (gameOneList[i].result) {
                        gameOneList[i].sleect = true
                        gameOneList[i].result = true
                        break
                    }
                }
                gameOneAdapter!!.notifyDataSetChanged()
                myAnswer = ""
                AnswerSubjectRecordPresenter.getPresenter(this@ResearchAnswerActivity, this@ResearchAnswerActivity)!!
                    .saveAnswerSubjectRecord(
                        this,
                        gameOneList[0].id!!,
                        myAnswer,
                        footstepsId,
                        sceneContentId,
                        ""
                    )
            }
            // Timeout of a two- or three-box drag item. It adds an empty submission and a row with
            // the expected answer and result 2, then advances exactly as a judged drop does in
            // onTouch.
            2 -> {
                if (!screenIsOFF)
                    soundPool!!.loopPlay(soundPool!!.soundIds[2])
                submitAnswerList.add("")

                gameTwoList.add(
                    ResearchAnswerGameTwoRsp(
                        answerContentDetail!![touchModelOneCount].answer!!,
                        2,
                        ""
                    )
                )

                gameTwoAdapter!!.setDatas(gameTwoList)
                layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)

                resetTouch()
                // Example with 3 items: a timeout on index 2 makes the count 3, hides every tile
                // and advances the subject. On index 0 the count becomes 1, and case 6 draws the
                // next item 2 s later.
                if (++touchModelOneCount >= answerContentDetail!!.size) {
                    tvTouchOne.visibility = View.GONE
                    tvTouchEndOne.visibility = View.GONE
                    tvTouchTwo.visibility = View.GONE
                    tvTouchEndTwo.visibility = View.GONE
                    tvTouchThree.visibility = View.GONE
                    tvTouchEndThree.visibility = View.GONE

                    // answerType 3 or 8 makes sendMessageSecond save this subject's submissions;
                    // the save response then posts this runnable again.
                    if (++answerCount >= subjectsList!!.size) {
                        answerType = 8
                        sendMessageSecond()
                    } else {
                        answerType = 3
                        sendMessageSecond()
                    }
                } else {
                    answerType = 6
                    resetGameTouch()
                    sendMessageSecond()
                }
            }
            3 ->
                showAnswerView(subjectsList!![answerCount])
            // Timeout of a sentence item. The row keeps both the sentence and the answer, the
            // submission is empty, and the same advance rules apply with 5 and 7 in place of 3 and
            // 6.
            4 -> {
                if (!screenIsOFF)
                    soundPool!!.loopPlay(soundPool!!.soundIds[2])
                submitAnswerList.add("")
                gameTwoList.add(
                    ResearchAnswerGameTwoRsp(
                        answerContentDetail!![touchModelThreeCount].sentence!!,
                        2,
                        answerContentDetail!![touchModelThreeCount].answer!!
                    )
                )
                gameTwoAdapter!!.setDatas(gameTwoList)
                layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)

                resetTouch()
                if (++touchModelThreeCount >= answerContentDetail!!.size) {
                    tvModel3Left.visibility = View.GONE
                    tvModel3Right.visibility = View.GONE

                    tvTouchOne.visibility = View.GONE
                    tvTouchEndOne.visibility = View.GONE
                    tvTouchTwo.visibility = View.GONE
                    tvTouchEndTwo.visibility = View.GONE
                    tvTouchThree.visibility = View.GONE
                    tvTouchEndThree.visibility = View.GONE

                    if (++answerCount >= subjectsList!!.size) {
                        answerType = 8
                        sendMessageSecond()
                    } else {
                        answerType = 5
                        sendMessageSecond()
                    }
                } else {
                    answerType = 7
                    resetGameTouch()
                    sendMessageSecond()
                }

            }
            5 ->
                showAnswerView(subjectsList!![answerCount])
            // Next drag item: the five-second delay for the hand hint restarts before the item's
            // tiles and timer are drawn.
            6 -> {
                reSetAnimatorTimer()
                animatorHnadler.postDelayed(animatorRunnable, 5000)
                showTouchOneGame()
            }
            7 -> {
                reSetAnimatorTimer()
                animatorHnadler.postDelayed(animatorRunnable, 5000)
                showTouchThreeGame()
            }
            8 -> answerQuestionsCompleted()
            // The end-view countdown ran out; this sends the same completion request as tapping
            // tv_end_next.
            9 -> {
                reEndView.visibility = View.GONE
                reGameOne.visibility = View.GONE
                reGameTwo.visibility = View.GONE
                AppLoadingDialog.getInstance().show(this@ResearchAnswerActivity)
                StageCompleteRecordPresenter.getPresenter(this, this)!!
                    .stageCompleteRecord(this, stageId, sceneId)
            }
        }
    }
    // Seconds of the end-view countdown, read from the intent with a default of 5.
    private var answerEndCountdown = 0
    // Runs the start dialog's countdown; the dialog's start button cancels it.
    internal lateinit var timeJob: Job
    // Index of the current item in stageAnswerList. It starts at rePlayCount and only moves
    // forward in answerQuestionsCompleted, except that tv_end_reset sets it back to 0.
    private var answerProgress = 0  // 答题进度
    private var rePlayCount: Int = 0  //大关卡进度 从0开始
    // Both come from the latest answer-record response, and the reward dialogs read them after the
    // stage completes.
    private var medalDetails : List<AnswerSubjectRecordRsp.ContentDTO.MedalDetails>? = null
    private var levelDeatils : AnswerSubjectRecordRsp.ContentDTO.LevelDetails? = null

    private lateinit var researchLevelAchievementAdapter:ResearchLevelAchievementAdapter

    // Answers given for the current drag subject, one string per item and empty on timeout. It is
    // cleared per subject and sent as a JSON array when the subject ends.
    private val submitAnswerList = ArrayList<String>()
    private var handClickAnimator: ValueAnimator? = null


    // Kept as a field so every new result row can be scrolled to the last position.
    private lateinit var layoutManager2:LinearLayoutManager

    // Index of the next medal to show in the reward dialog; it is reset to 0 after the last medal.
    private var medalDetailCount=0
    // Set in onPause. While it is true, the answer-record callback and the delayed branches of
    // sendMessageSecond schedule nothing, and onResume picks the step up by answerType.
    private var isPause=false



    // Registered in initView and unregistered in onDestroy.
    private lateinit var screenReceiver: ScreenReceiver

    // A separate handler for the hand hint, so removing the hint callback never touches the flow
    // runnable.
    private val animatorHnadler = Handler(Looper.getMainLooper())
    private val animatorRunnable = Runnable {
        if (!isToch)
            handClickAnimator()
    }

    // Shared by all instances and by the nested ScreenReceiver, which holds no reference to the
    // activity.
    companion object{
        private var deviceHeight = 0

        /*当前屏幕宽度*/
        var deviceWidth = 0
        /**
         * True between onStop and onResume; the screen-on broadcast does not restart audio while
         * it is set.
         */
        var isBac = false
        @JvmField
        var isDilogueComplcome = false
        //记录锁屏状态
        var screenIsOFF = false
        /**
         * Created in initView and released in onDestroy; the index into soundIds picks the clip
         * for each cue.
         */
        private var soundPool: SoundPoolUtils? = null
        //定义音频播放管理器
        var audio = DialogueAudioPlayerUtil()

        var backAudio: BackgroundAudioPlayUtil = BackgroundAudioPlayUtil()
    }

    // Views are looked up on first access, so none of them may be read before the base class sets
    // the content view.
    private val tvStudyXs: TextView by lazy { findViewById(R.id.tv_study_xs) }
    private val re_xXsView: RelativeLayout by lazy { findViewById(R.id.re_xs_view) }

    private val reLayout: RelativeLayout by lazy { findViewById(R.id.reLayout) }
    private val reDowntime: RelativeLayout by lazy { findViewById(R.id.re_downtime) }
    internal val tvDownTimer: TimerTextView by lazy { findViewById(R.id.tv_down_timer) }

    private val reGameOne: RelativeLayout by lazy { findViewById(R.id.re_game_one) }
    private val tvAnswerNum: TextView by lazy { findViewById(R.id.tv_answer_num) }
    private val tvAnswerAllnum: TextView by lazy { findViewById(R.id.tv_answer_allnum) }
    private val tvAnswerTitle: TextView by lazy { findViewById(R.id.tv_answer_title) }
    private val recycleGameOne: PullRecyclerView by lazy { findViewById(R.id.recycle_game_one) }

    private val reGameTwo: RelativeLayout by lazy { findViewById(R.id.re_game_two) }
    private val tvAnswerNum2: TextView by lazy { findViewById(R.id.tv_answer_num2) }
    private val tvAnswerAllnum2: TextView by lazy { findViewById(R.id.tv_answer_allnum2) }
    private val tvAnswerTitle2: TextView by lazy { findViewById(R.id.tv_answer_title2) }
    private val tvAnswerName2: TextView by lazy { findViewById(R.id.tv_answer_name2) }
    private val recycleGameOne2: RecyclerView by lazy { findViewById(R.id.recycle_game_one2) }

    private val tvTouchEndOne: TextView by lazy { findViewById(R.id.tv_touch_end_one) }
    private val tvTouchEndTwo: TextView by lazy { findViewById(R.id.tv_touch_end_two) }
    private val tvTouchEndThree: TextView by lazy { findViewById(R.id.tv_touch_end_three) }
    private val tvTouchOne: TextView by lazy { findViewById(R.id.tv_touch_one) }
    private val tvTouchTwo: TextView by lazy { findViewById(R.id.tv_touch_two) }
    private val tvTouchThree: TextView by lazy { findViewById(R.id.tv_touch_three) }

    private val imBac: ImageView by lazy { findViewById(R.id.im_bac) }
    private val imBac2: ResearchBackgroudView by lazy { findViewById(R.id.im_bac2) }
    private val inclueGuide: View by lazy { findViewById(R.id.inclue_guide) }
    private val imRwLeft: ImageView by lazy { findViewById(R.id.im_rw_left) }
    internal val imNext: ImageView by lazy { findViewById(R.id.im_next) }
    internal val imLocation: ImageView by lazy { findViewById(R.id.im_location) }
    internal val tvContent: TextView by lazy { findViewById(R.id.tv_content) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_name) }
    private val imRwRight: ImageView by lazy { findViewById(R.id.im_rw_right) }

    private val tvModel3Left: TextView by lazy { findViewById(R.id.tv_model3_left) }
    private val tvModel3Right: TextView by lazy { findViewById(R.id.tv_model3_right) }

    private val includeLevelAchievementView: View by lazy { findViewById(R.id.include_level_achievement_view) }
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

    private val reEndView: RelativeLayout by lazy { findViewById(R.id.re_end_view) }
    private val imEnd: ImageView by lazy { findViewById(R.id.im_end) }
    private val tvEndReset: TextView by lazy { findViewById(R.id.tv_end_reset) }
    private val tvEndNext: TextView by lazy { findViewById(R.id.tv_end_next) }

    // Keeps the screen on for as long as this activity's window is shown.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //常亮
    }

    // Reads the launch extras, where answerBacMusic and sceneId must be present. It then sets up
    // sound, background music, the screen receiver and the three lists, and starts the flow with
    // setData before wiring clicks and touches.
    override fun initView() {
        val dm = resources.displayMetrics
        deviceWidth = dm.widthPixels
        deviceHeight = dm.heightPixels
        answerData = intent.getSerializableExtra("answerData") as StageSceneLinkContentRsp.ContentDTO?
        rePlayCount = intent.getIntExtra("rePlayCount", 0)
        answerEndCountdown = intent.getIntExtra("answerEndCountdown", 5)
        answerBacMusic = intent.getStringExtra("answerBacMusic")!!
        sceneId = intent.getStringExtra("sceneId")!!
        soundPool = SoundPoolUtils(this)
        backAudio.initPlay(answerBacMusic, 1)

        screenReceiver = ScreenReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON) // 屏幕亮起广播
        filter.addAction(Intent.ACTION_SCREEN_OFF) // 屏幕熄灭广播
        registerReceiverCompat(this, screenReceiver!!, filter)


        // Both question lists stack from the end, so rows fill in from the bottom.
        recycleGameOne.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
            stackFromEnd = true
        }
        gameOneAdapter = ResearchAnswerGameOneAdapter(this, this)
        recycleGameOne.adapter = gameOneAdapter
        recycleGameOne.setNestedScrollingEnabled(false)
        recycleGameOne.setIsLoadMoreEnabled(false)
        recycleGameOne.setIsRefreshEnabled(false)

        layoutManager2 = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
            stackFromEnd = true
        }
        recycleGameOne2.layoutManager = layoutManager2
        gameTwoAdapter = ResearchAnswerGameTwoAdapter(this)
        recycleGameOne2.adapter = gameTwoAdapter
        recycleGameOne2.setNestedScrollingEnabled(false);

        researchLevelAchievementAdapter = ResearchLevelAchievementAdapter(this)
        LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            recycleLevelAchievement.layoutManager = this
        }
        recycleLevelAchievement.adapter = researchLevelAchievementAdapter


        setData()

        addOnClickListeners(R.id.im_back)
        addOnClickListeners(R.id.im_next)
        addOnClickListeners(R.id.tv_level_achievement_gomap)
        addOnClickListeners(R.id.tv_end_reset)
        addOnClickListeners(R.id.tv_end_next)

        tvTouchOne.setOnTouchListener(this);
        tvTouchTwo.setOnTouchListener(this);
        tvTouchThree.setOnTouchListener(this);
    }

    override fun onStart() {
        super.onStart()
    }

    // isBac tells ScreenReceiver not to restart audio while the activity is stopped.
    override fun onStop() {
        super.onStop()
        isBac = true
    }

    // Without answerData or its answerLinkContent, nothing starts. Otherwise the flow begins at
    // item rePlayCount; for example, rePlayCount 2 skips the first two items.
    private fun setData() {
        answerData?.let { data ->
            tvStudyXs.text = " ${data.userCurrentLearnValue} "
            data.answerLinkContent?.let {
                stageAnswerList = it
                answerProgress = rePlayCount
                actionAnswer()
            }
        }
    }

    // Shows item answerProgress. contentType 1 is a dialogue and 4 is a group of subjects; for any
    // other value only stageId is updated and nothing is shown.
    private fun actionAnswer() {
        stageId = stageAnswerList!![answerProgress].stageId!!
        /*1 对话 4选答案 */
        when (stageAnswerList!![answerProgress].contentType?.toInt()) {
            1 -> {
                re_xXsView.visibility = View.GONE
                dialogueCount = 0
                inclueGuide.visibility = View.VISIBLE
                dialogueList = stageAnswerList!![answerProgress].dialogues
                sceneContentId = stageAnswerList!![answerProgress].sceneContentId!!
                imBac.visibility = View.GONE;
                imBac2.visibility = View.VISIBLE
                imBac2.setImage(stageAnswerList!![answerProgress].background)
                // Once the background image has loaded, moveType 1 scrolls it horizontally to
                // centerPosition.positionLeft and 2 scrolls it vertically to positionTop; other
                // values leave it still.
                imBac2.setImageLoad(object : ResearchBackgroudView.ImgeLoadSuccess {
                    override fun loadSuccess() {
                        if (stageAnswerList!![answerProgress].backgroundMoveType == 1) {
                            imBac2.startScrollRightAnim(stageAnswerList!![answerProgress].centerPosition!!.positionLeft)
                        } else if (stageAnswerList!![answerProgress].backgroundMoveType == 2) {
                            imBac2.startScrollAnim(stageAnswerList!![answerProgress].centerPosition!!.positionTop)
                        }
                    }
                })
                showDialogueView(stageAnswerList!![answerProgress].dialogues)
            }

            // Resets answerCount to the first subject and shows the total as a slash, the count
            // and the unit, so subjectNum 5 reads /5 next to number 1. The first subject appears
            // only after the start dialog's button gets a link-content response.
            4 -> {
                re_xXsView.visibility = View.VISIBLE
//                一个stageid 包含 多个题目  第一题题目 答题即可   超过题目则完成
                // 新思考 题目结束进入下一个
                subjectNumber = 0;//还是直接 默认 0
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
                tvAnswerNum.text = (answerCount + 1).toString()
                tvAnswerNum2.text = (answerCount + 1).toString()
                subjectsList = stageAnswerList!![answerProgress].subjectContent!!.subjects//题目数据结构
                ViseLog.e("第几个" + answerCount);
                actionGameDialog()
            }
        }
    }

    // The touch-aware variant also records whether a tile is being touched, which animatorRunnable
    // checks before starting the hint.
    private fun reSetAnimatorTimer(isTouch: Boolean) {
        isToch = isTouch
        animatorHnadler?.removeCallbacks(animatorRunnable)
    }

    fun reSetAnimatorTimer() {
        animatorHnadler?.removeCallbacks(animatorRunnable)
    }

    // Exposes the flow handler and step so other code can post or cancel the same single pending
    // step.
    fun getHandler(): Handler {
        return handler
    }

    fun getRunnable(): Runnable {
        return runnable
    }

    // Sends the tiles home, then hides every tile, box and sentence part; the next item's show
    // method makes the needed ones visible again.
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


    // Schedules what follows an answer. Types 3, 5 and 8 save the finished subject's submissions,
    // and the save response posts the next step. All other types post runnable after 2 s, unless
    // paused.
    private fun sendMessageSecond() {
        when (answerType) {
            3, 5, 8 -> {
                // The subject just ended is answerCount - 1 because every caller advances
                // answerCount first. For example, submissions "ab" and a timeout become the JSON
                // ["ab",""].
                var answerJson = Gson().toJson(submitAnswerList)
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
                // While paused nothing is scheduled; onResume reposts the step according to
                // answerType.
                if (isPause) return
                handler?.removeCallbacks(runnable) //停掉动画继续执行
                // 终止当前的协程任务
                job?.cancel()
                job = null
                // The coroutine only blanks the timer text once a second for three ticks; the
                // runnable posted at 2 s performs the step.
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
        // Example with 4 items: answerProgress 2 becomes 3 and item 3 starts. From 3 it becomes 4,
        // which is past the end, so the end view shows.
        answerProgress = answerProgress + 1
        if (answerProgress <= stageAnswerList!!.size - 1) {
            reGameTwo.visibility = View.GONE
            reGameOne.visibility = View.GONE
            reDowntime.visibility = View.GONE;//只是隐藏
            actionAnswer()
        } else {
            //当前课程所有答案完成后
            backAudio.pause()
            answerType = 9
            reEndView.visibility = View.VISIBLE
            reGameOne.visibility = View.GONE
            reGameTwo.visibility = View.GONE

            handler?.removeCallbacks(runnable) //停掉动画继续执行

            // The countdown text runs from answerEndCountdown to 0, so 5 gives 5s down to 0s over
            // six ticks. The step at 5 * 1000 + 500 = 5500 ms sends the stage completion.
            job = lifecycleScope.launch {
                for (i in (answerEndCountdown downTo 0)) {
                    tvEndNext.text = "${i}s  下一步"
                    delay(1000)
                }
            }
            handler?.postDelayed(runnable, (answerEndCountdown * 1000 + 500).toLong())
        }
    }

    /**
     * 显示子页面
     */
    private fun showAnswerView(answerData: StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects) {
        // isToch false re-arms the hand hint, and clearing submitAnswerList means only this
        // subject's answers are sent later.
        isToch = false
        submitAnswerList.clear()
        reDowntime.visibility = View.VISIBLE

        tvAnswerNum.text = (answerCount + 1).toString()
        tvAnswerNum2.text = (answerCount + 1).toString()

        tvAnswerTitle.text = answerData.description


        tvAnswerTitle2.text = answerData.description

        /**
         * 题目类型 0选择（单选）  1触摸游戏一  2触摸游戏三（拼接句子）
         */
        when (answerData.subjectType) {
            // A single-choice subject: the timer text shows countdownSeconds, the options are
            // rebuilt, and answerType 1 marks the question as running.
            0 -> {
                reSetAnimatorTimer()

                reGameOne.visibility = View.VISIBLE
                reGameTwo.visibility = View.GONE

                tvDownTimer.text = "${answerData.countdownSeconds}S"


                // options is a JSON array of strings. Each entry becomes a row whose result is
                // true when it equals answer, so any repeat of the answer text is also marked
                // correct.
                val answerGameOneRs = JSONArray.parseArray(answerData.options, String::class.java)

                gameOneList.clear()
                var value: ResearchAnswerGameOneRsp
                for (index in answerGameOneRs.indices) {
                    value = ResearchAnswerGameOneRsp()
                    value.name = answerGameOneRs[index]
                    value.id = answerData.subjectId


                    if (answerData.answer == answerGameOneRs[index]) {
                        value.result = true
                    }

                    gameOneList.add(value)
                }
                gameOneAdapter!!.setDatas(gameOneList)
                answerType = 1

                sendMessageTimer(answerData.countdownSeconds)
            }
            // A drag game. The hint is armed for 5 s, the result list is emptied, and the items
            // come from subjectDetails; without them no item is drawn and no timer starts.
            1 -> {
                reSetAnimatorTimer()
                animatorHnadler.postDelayed(animatorRunnable, (5 * 1000).toLong())
                reGameOne.visibility = View.GONE
                reGameTwo.visibility = View.VISIBLE
                gameTwoList.clear()
                gameTwoAdapter!!.setDatas(gameTwoList)
                layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)

                tvAnswerName2.text = answerData.subjectName

                touchModelOneCount = 0

                answerData.subjectDetails?.let {
                    answerContentDetail = it
                    showTouchOneGame()
                }
            }
            // The sentence game uses box one only, with touchGameType 1; tiles and box one are
            // shown before showTouchThreeGame fills them.
            2 -> {
                reSetAnimatorTimer()
                animatorHnadler.postDelayed(animatorRunnable, (5 * 1000).toLong())
                touchGameType = 1
                reGameOne.visibility = View.GONE
                reGameTwo.visibility = View.VISIBLE


                tvTouchEndOne.visibility = View.VISIBLE
                tvTouchEndTwo.visibility = View.GONE
                tvTouchEndThree.visibility = View.GONE


                tvTouchOne.visibility = View.VISIBLE
                tvTouchTwo.visibility = View.VISIBLE
                tvTouchThree.visibility = View.VISIBLE


                gameTwoList.clear()
                gameTwoAdapter!!.setDatas(gameTwoList)
                layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)

                tvAnswerName2.text = answerData.subjectName

                touchModelThreeCount = 0
                answerData.subjectDetails?.let {
                    answerContentDetail = it
                    showTouchThreeGame()
                }
            }
        }


    }

    /**
     * 游戏触摸3
     */
    @SuppressLint("SetTextI18n")
    private fun showTouchThreeGame() {
        // options must hold at least three strings, since three shuffled indices 0 to 2 read them;
        // the tiles get the options in random order.
        val answerValue = JSONArray.parseArray(answerContentDetail!![touchModelThreeCount].options, String::class.java)

        tvTouchTwo.visibility = View.VISIBLE
        tvTouchEndTwo.visibility = View.GONE


        tvTouchOne.visibility = View.VISIBLE
        tvTouchEndOne.visibility = View.VISIBLE

        tvTouchThree.visibility = View.VISIBLE
        tvTouchEndThree.visibility = View.GONE


        val selectOne: Int
        val selectTwo: Int
        val selectThree: Int


        val arr = arrayOf(0, 1, 2)
        ArrayUtils.shuffle(arr)

        selectOne = arr[0]
        selectTwo = arr[1]
        selectThree = arr[2]



        tvTouchOne.text = answerValue[selectOne]
        tvTouchTwo.text = answerValue[selectTwo]
        tvTouchThree.text = answerValue[selectThree]


        val sentence = answerContentDetail!![touchModelThreeCount].sentence
        val answer = answerContentDetail!![touchModelThreeCount].answer
        // indexOf finds the first occurrence of each character, so the split follows the first
        // match of the answer's last and first characters in the sentence.
        val endRealAnswerIndex = sentence!!.indexOf(answer!![answer.length - 1])
        val startRealAnswerIndex = sentence.indexOf(answer[0])

        // Example: sentence abcde with answer de puts e at index 4, which is length - 1. Only the
        // left part shows, with abc, and box one stands for the missing end.
        if (endRealAnswerIndex == sentence.length - 1) {//最后一个字符串是答案
            tvModel3Right.visibility = View.GONE
            tvModel3Left.visibility = View.VISIBLE

            tvModel3Left.text = sentence.replace(answer, "")
        } else if (startRealAnswerIndex == 0) {//首字符是答案
            tvModel3Right.visibility = View.VISIBLE
            tvModel3Left.visibility = View.GONE

            tvModel3Right.text = sentence.replace(answer, "")
        } else {
            tvModel3Right.visibility = View.VISIBLE
            tvModel3Left.visibility = View.VISIBLE

            tvModel3Right.text = sentence.substring(endRealAnswerIndex + 1, sentence.length)
            tvModel3Left.text = sentence.substring(0, startRealAnswerIndex)
        }


        // Answer length 2, 3 or 4 selects the tile and box images and touchThemeType; any other
        // length keeps the previous ones.
        when (answerContentDetail!![touchModelThreeCount].answer!!.length) {
            2 -> {
                touchThemeType = 2
                setTouchSize(2)
            }
            3 -> {
                touchThemeType = 3
                setTouchSize(3)
            }
            4 -> {
                touchThemeType = 4
                setTouchSize(4)
            }
        }


        answerType = 4

        sendMessageTimer(answerContentDetail!![touchModelThreeCount].countdownSeconds)
    }

    // Starts a question's timeout. The step fires half a second after the countdown, so 10 s gives
    // 10500 ms, while sendMessageCountdown runs in a coroutine that the next timer cancels.
    private fun sendMessageTimer(countdownSeconds: Int) {
        job?.run {
            cancel()

            job = null
        }



        handler.removeCallbacks(runnable)
        job = lifecycleScope.launch {
            sendMessageCountdown(countdownSeconds)
            Log.e("@", "下一个子场景" + System.currentTimeMillis())

        }

        handler.postDelayed(runnable, (countdownSeconds * 1000 + 500).toLong())
    }

    // Gives box one and all three tiles images sized by fl. Boxes two and three are left as they
    // are, since the sentence game hides them.
    private fun setTouchSize(fl: Int) {
        when (fl) {

            2 -> {
                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_two_end)
                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_two_start)
                tvTouchTwo.setBackgroundResource(R.mipmap.research_answer_two_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_two_start)
            }
            3 -> {
                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_three_end)
                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_three_start)
                tvTouchTwo.setBackgroundResource(R.mipmap.research_answer_three_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_three_start)
            }
            4 -> {
                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_four_end)
                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_four_start)
                tvTouchTwo.setBackgroundResource(R.mipmap.research_answer_four_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_four_start)
            }
        }


    }

    // Two options use tiles one and three with boxes one and three (touchGameType 2), and three
    // options use all of them (3). Other sizes leave the views unchanged but still set answerType
    // 2 and start the timer.
    @SuppressLint("SetTextI18n")
    private fun showTouchOneGame() {
        val answerValue = JSONArray.parseArray(answerContentDetail!![touchModelOneCount].options, String::class.java)

        when (answerValue.size) {
            2 -> {
                //框
                //选项
                touchGameType = 2
                touchThemeType = 1
                tvTouchTwo.visibility = View.GONE
                tvTouchEndTwo.visibility = View.GONE

                tvTouchOne.visibility = View.VISIBLE
                tvTouchEndOne.visibility = View.VISIBLE

                tvTouchThree.visibility = View.VISIBLE
                tvTouchEndThree.visibility = View.VISIBLE


                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_mode_two_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_mode_two_start)


                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_mode_two_end)
                tvTouchEndThree.setBackgroundResource(R.mipmap.research_answer_mode_two_end)


                val arr = arrayOf(0, 1)
                ArrayUtils.shuffle(arr)
                tvTouchOne.text = answerValue[arr[0]]
                tvTouchThree.text = answerValue[arr[1]]
            }
            3 -> {
                //框
                tvTouchTwo.visibility = View.VISIBLE
                tvTouchEndTwo.visibility = View.VISIBLE

                tvTouchOne.visibility = View.VISIBLE
                tvTouchEndOne.visibility = View.VISIBLE

                tvTouchThree.visibility = View.VISIBLE
                tvTouchEndThree.visibility = View.VISIBLE
                touchGameType = 3

                //选项
                touchThemeType = 0
                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_two_start)
                tvTouchTwo.setBackgroundResource(R.mipmap.research_answer_two_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_two_start)

                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_two_end)
                tvTouchEndTwo.setBackgroundResource(R.mipmap.research_answer_two_end)
                tvTouchEndThree.setBackgroundResource(R.mipmap.research_answer_two_end)

                val arr = arrayOf(0, 1, 2)
                ArrayUtils.shuffle(arr)
                tvTouchOne.text = answerValue[arr[0]]
                tvTouchTwo.text = answerValue[arr[1]]
                tvTouchThree.text = answerValue[arr[2]]
            }
        }


        answerType = 2

        sendMessageTimer(answerContentDetail!![touchModelOneCount].countdownSeconds)
    }


    // Marks the tapped option and every correct option as chosen, so a wrong tap shows both.
    // answerType 0 tells the save response to advance answerCount; its sendMessageSecond then
    // removes the pending timeout before posting the next subject.
    override fun onClickItem(data: ResearchAnswerGameOneRsp?, po: Int) {
        soundPool!!.loopPlay(soundPool!!.soundIds[0])


        gameOneList[po].sleect = true


        val gameOneSize = gameOneList.size
        for (index in 0 until gameOneSize) {
            // Sound index 3 plays when the tapped row is the correct one. Otherwise index 2 plays,
            // unless the screen is off.
            if (gameOneList[index].result) {
                if (index == po) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[3])


                } else if (!screenIsOFF) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[2])
                }


                gameOneList[index].sleect = true
            }
        }

        gameOneAdapter!!.notifyDataSetChanged()
        myAnswer = gameOneList[po].name

        answerType = 0




        AnswerSubjectRecordPresenter.getPresenter(this, this)!!
            .saveAnswerSubjectRecord(this, data!!.id!!, myAnswer, footstepsId, sceneContentId, "")
    }

    // Shows line dialogueCount. characterPosition 0 puts the portrait on the left and any other
    // value puts it on the right, and the line's audio starts. The next arrow stays hidden until
    // the text has fully typed out.
    private fun showDialogueView(dialogues: List<AnswerLinkContent.Dialogues>?) {
        tvName.text = dialogues!![dialogueCount].characterName

        imNext.visibility = View.GONE

        val audioUrl = dialogues[dialogueCount].audioUrl?.let {
            it
        }
        audio.initPlay(audioUrl!!)
        if (dialogues[dialogueCount].characterPosition == 0) {

            imRwLeft.visibility = View.VISIBLE
            imRwRight.visibility = View.GONE
            if (AppUtilsLy.isValidContextForGlide(this@ResearchAnswerActivity)) {
                Glide.with(this@ResearchAnswerActivity)
                    .load(AppUtilsLy.checkImgBaseRrl(
                        dialogues[dialogueCount].characterImg!!
                    )).diskCacheStrategy(DiskCacheStrategy.ALL).into(imRwLeft)
            }
        } else {
            imRwLeft.visibility = View.GONE
            imRwRight.visibility = View.VISIBLE
            if (AppUtilsLy.isValidContextForGlide(this@ResearchAnswerActivity)) {
                Glide.with(this@ResearchAnswerActivity)
                    .load(AppUtilsLy.checkImgBaseRrl(
                        dialogues[dialogueCount].characterImg!!
                    )).diskCacheStrategy(DiskCacheStrategy.ALL).into(imRwRight)
            }
        }

        // 使用协程实现逐字显现
        lifecycleScope.launch(Dispatchers.IO) {
            // One character appears every 100 ms, so a 30-character line takes about 3 s; each br
            // tag becomes a line break, and every text update switches to the main thread.
            val text = dialogues[dialogueCount].characterContent?.replace("<br>", "\r\n")
            val temp = StringBuilder()
            for (i in text!!.indices) {
                temp.append(text[i])
                withContext(Dispatchers.Main) {
                    tvContent.text = temp.toString()
                }
                delay(100) // 每个字延迟100ms显示
                if (i == text.length - 1) {
                    withContext(Dispatchers.Main) {
                        if (!screenIsOFF) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                imNext.visibility = View.VISIBLE
                                val animation: Animation =
                                    AnimationUtils.loadAnimation(this@ResearchAnswerActivity, R.anim.aib)
                                imNext.startAnimation(animation)
                                imNext.isClickable = true
                            }
                        } else {
                            imNext.visibility = View.VISIBLE
                            val animation: Animation =
                                AnimationUtils.loadAnimation(this@ResearchAnswerActivity, R.anim.aib)
                            imNext.startAnimation(animation)
                            imNext.isClickable = true
                        }
                    }
                }
            }
        }
    }

    // Pauses audio and sets both isPause and screenIsOFF, so sounds that check screenIsOFF stay
    // quiet until onResume.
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

    // Restarts audio, then either requests the link record again (isBacToAnswer) or, after a
    // pause, performs the step that was held back while paused.
    override fun onResume() {
        screenIsOFF = false
        if (!isDilogueComplcome) {
            audio.start()
        }

        backAudio.start()
        super.onResume()
        ViseLog.e("$isPause---$answerType")
        isBac = false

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
            if (isPause) {
                isPause = false
                ViseLog.e(answerType)
                when (answerType) {
                    // Type 0 advances answerCount as the answer-record callback does for this
                    // type, then schedules the next subject.
                    0 -> {
                        answerCount++
                        sendMessageSecond()
                    }

                    // A multiple-choice question still running when the pause began is skipped.
                    // The flow moves to the next subject, or to type 8 after the last one.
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

                    // The step is posted again after 2 s, as the save callback would have done for
                    // these types.
                    3, 5, 8 -> {
                        soundPool!!.loopPlay(soundPool!!.soundIds[2])
                        // 取消之前的倒计时任务
                        handler.removeCallbacks(runnable)
                        // 取消协程倒计时
                        job?.cancel()
                        job = null
                        job = lifecycleScope.launch {
                            for (i in 2 downTo 0) {
                                tvDownTimer.text = ""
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
                                tvDownTimer.text = ""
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

            // When the typed line is done, the arrow plays a click, stops the line's audio, clears
            // the text and moves to the next line.
            R.id.im_next -> {
                // 过;对话滚动完毕 执行点击问答事件
                // 取消上一个对话的动画任务
                dialogAnimJob?.cancel()
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                audio.stop()
                //对话文字置空
                tvContent.text = ""
                dialogueCount++
                if (dialogueCount <= dialogueList!!.size - 1) {
                    showDialogueView(dialogueList)
                } else {
                    // A tap blocked by the fast-click check sends nothing, but dialogueCount keeps
                    // rising, so the next tap still lands in this branch.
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

            // Skips the rest of the end countdown and sends the stage completion right away, the
            // same as runnable type 9.
            R.id.tv_end_next -> {
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                job?.cancel()
                handler.removeCallbacks(runnable)
                reEndView.visibility = View.GONE
                reGameOne.visibility = View.GONE
                reGameTwo.visibility = View.GONE
                AppLoadingDialog.getInstance().show(this)
                //提交关卡完成记录
                StageCompleteRecordPresenter.getPresenter(
                    this@ResearchAnswerActivity,
                    this@ResearchAnswerActivity
                )!!
                    .stageCompleteRecord(this@ResearchAnswerActivity, stageId, sceneId)

            }

            // Replays from item 0, not from rePlayCount, after cancelling the end countdown and
            // its pending step.
            R.id.tv_end_reset -> {
                backAudio.start()
                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                job?.cancel()
                handler.removeCallbacks(runnable)

                reDowntime.visibility = View.GONE
                reEndView.visibility = View.GONE

                answerProgress = 0

                //重新获取
                actionAnswer()
            }

            R.id.tv_level_achievement_gomap ->
                //返回
                exitStudyDialog()
        }
    }

    // Routes a back key press through the exit check and consumes the event.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            //返回
            exitStudyDialog()

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // When the achievement view or the end view is showing, the activity closes at once. Otherwise
    // a non-cancelable dialog asks first: tv_action finishes, while tv_action_next and im_close
    // only dismiss.
    private fun exitStudyDialog() {
        if (includeLevelAchievementView.visibility == View.VISIBLE || reEndView.visibility == View.VISIBLE) {
            finish()
            return
        }
        val context = this@ResearchAnswerActivity
        val pbd = Dialog(context, R.style.single_dialog)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_action_study, null)
        val tvCancle = inflate.findViewById<TextView>(R.id.tv_cancle)
        val imClose = inflate.findViewById<ImageView>(R.id.im_close)
        val tvNumXs = inflate.findViewById<TextView>(R.id.tv_num_xs)
        val tvAction = inflate.findViewById<TextView>(R.id.tv_action)
        val tvActionNext = inflate.findViewById<TextView>(R.id.tv_action_next)
        tvCancle.visibility = View.GONE
        tvAction.visibility = View.VISIBLE
        tvNumXs.text = "要退出学习吗?"
        tvActionNext.text = "继续学习"
        tvActionNext.maxWidth = DensityUtil.dp2px(context, 82f)
        tvAction.text = "以后再学"
        tvActionNext.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            pbd.dismiss()
        }
        tvAction.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            pbd.dismiss()
            finish()
        }
        imClose.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            pbd.dismiss()
        }
        pbd.setCancelable(false)
        pbd.show()
        // The window is configured after show, as full width with wrapped height, using the
        // inflated layout as content.
        val attributesSu = pbd.window!!.attributes
        attributesSu.gravity = Gravity.CENTER
        attributesSu.width = WindowManager.LayoutParams.MATCH_PARENT
        attributesSu.height = WindowManager.LayoutParams.WRAP_CONTENT
        pbd.window!!.attributes = attributesSu
        pbd.window!!.setContentView(inflate)
        pbd.window!!.setWindowAnimations(R.style.LoadingDialog)
    }

    // Shows the subject count and runs actionGameCountdown in timeJob. The start button cancels
    // that countdown and requests the link record, whose success shows subject answerCount;
    // im_close only dismisses the dialog.
    private fun actionGameDialog() {
        val context = this
        val pbd = Dialog(context, R.style.single_dialog)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_action_game, null)
        val imClose = inflate.findViewById<ImageView>(R.id.im_close)
        val tvNumXs = inflate.findViewById<TextView>(R.id.tv_num_xs)
        tvNumXs.text = Html.fromHtml("本场答题共 <font color='#4d8ade'>$subjectNumber</font> 个题目")
        val tvActionGame = inflate.findViewById<TextView>(R.id.tv_action_game)
        timeJob = lifecycleScope.launch {
            actionGameCountdown(tvActionGame, pbd)
        }
        imClose.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            pbd.dismiss()
        }
        tvActionGame.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            timeJob!!.cancel()
            StageLinkContentRecordPresenter.getPresenter(
                context, context
            )!!
                .stageLinkContentRecord(
                    context,
                    sceneContentId,
                    answerData!!.userStageId!!
                )

            pbd.dismiss()
        }
        pbd.setCancelable(false)
        pbd.show()
        val attributesSu = pbd.window!!.attributes
        attributesSu.gravity = Gravity.CENTER
        attributesSu.width = WindowManager.LayoutParams.MATCH_PARENT
        attributesSu.height = WindowManager.LayoutParams.WRAP_CONTENT
        pbd.window!!.attributes = attributesSu
        pbd.window!!.setContentView(inflate)
        pbd.window!!.setWindowAnimations(R.style.LoadingDialog)
    }

    // Any touch hides and stops the hand hint and marks isToch. The listener consumes every event,
    // so the tiles get no other touch handling.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        imLocation.visibility = View.GONE
        handClickAnimator?.cancel()
        reSetAnimatorTimer(true)
        val tv = v as TextView
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //开始拖动按钮
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                isDrag = true
                setTouchStatue(tv, 1)
                // 开始拖动
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
                tempLeft = v.getLeft()
                tempRight = v.getRight()
                tempTop = v.getTop()
                tempBottom = v.getBottom()
                setViewActionPos(v)
                // Example: a tile resting in box two when pressed gives isWitch 2; a tile pressed
                // at its home spot matches no box and gives 0.
                if (isTouchPointInView(tvTouchEndOne, v)) {
                    isWitch = 1
                } else if (isTouchPointInView(tvTouchEndTwo, v)) {
                    isWitch = 2
                } else if (isTouchPointInView(tvTouchEndThree, v)) {
                    isWitch = 3
                } else {
                    isWitch = 0
                }
                ViseLog.e("从" + isWitch + " 拖拽过来的")
            }
            //放手了
            MotionEvent.ACTION_UP -> {
                //放手要做处理
                if (isTouchPointInView(tvTouchEndOne, v) && (touchGameType == 1 || touchGameType == 3 || touchGameType == 2)) {
                    // The box is already full, so the tile returns to where this drag started.
                    if (oneis) {
                        setTouchStatue(tv, 2)
                        v.layout(tempLeft, tempTop, tempRight, tempBottom)
                        v.invalidate()
                    } else {
                        // Only a tile coming from its home spot raises the flag here; for a tile
                        // moved from another box, setViewSwitch swaps the flags.
                        if (isWitch == 0) {
                            oneis = true
                        }
                        setTouchStatue(tv, 2)
                        setViewPoint(tvTouchEndOne, tv)
                        // 设置位置
                        setViewSwitch(tv, tvTouchEndOne)
                    }
                } else if (isTouchPointInView(tvTouchEndTwo, v) && touchGameType == 3) {
                    if (oneis2) {
                        setTouchStatue(tv, 2)
                        v.layout(tempLeft, tempTop, tempRight, tempBottom)
                        v.invalidate()
                    } else {
                        if (isWitch == 0) {
                            oneis2 = true
                        }
                        setTouchStatue(tv, 2)
                        setViewPoint(tvTouchEndTwo, tv)
                        // 设置位置
                        setViewSwitch(tv, tvTouchEndTwo)
                    }
                } else if (isTouchPointInView(tvTouchEndThree, v) && (touchGameType == 3 || touchGameType == 2)) {
                    if (oneis3) {
                        setTouchStatue(tv, 2)
                        v.layout(tempLeft, tempTop, tempRight, tempBottom)
                        v.invalidate()
                    } else {
                        if (isWitch == 0) {
                            oneis3 = true
                        }
                        setTouchStatue(tv, 2)
                        setViewPoint(tvTouchEndThree, tv)
                        // 设置位置
                        setViewSwitch(tv, tvTouchEndThree)
                    }
                } else {
                    //可能是拖拽到其他地方去了
                    setTouchStatue(tv, 2)
                    setViewPos(tv)
                }
                lastX = 0
                lastY = 0
                //在这做拼接结束
                if (touchModelOneCount <= answerContentDetail!!.size - 1) {
                    if (oneis && oneis2 && oneis3 && touchGameType == 3) {
                        val sureWord = answerList[0] + answerList[1] + answerList[2]
                        // 正确
                        val answer = answerContentDetail!![touchModelOneCount].answer
                        val res: Int
                        if (sureWord == answer) {
                            res = 1
                            soundPool!!.loopPlay(soundPool!!.soundIds[3].toInt())
                        } else {
                            res = 2
                            if (!screenIsOFF) {
                                soundPool!!.loopPlay(soundPool!!.soundIds[2].toInt())
                            }
                        }
                        gameTwoList.add(ResearchAnswerGameTwoRsp(answer!!, res, ""))
                        gameTwoAdapter!!.setDatas(gameTwoList)
                        layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)
                        //拼接完之后的结果
                        submitAnswerList.add(sureWord)
                        resetTouch()
                        //游戏第一个model
                        touchModelOneCount++
                        if (touchModelOneCount >= answerContentDetail!!.size) {
                            tvTouchOne.visibility = View.GONE
                            tvTouchEndOne.visibility = View.GONE
                            tvTouchTwo.visibility = View.GONE
                            tvTouchEndTwo.visibility = View.GONE
                            tvTouchThree.visibility = View.GONE
                            tvTouchEndThree.visibility = View.GONE
                            answerCount++
                            if (answerCount >= subjectsList!!.size) {
                                answerType = 8
                                sendMessageSecond()
                            } else {
                                answerType = 3
                                sendMessageSecond()
                            }
                        } else {
                            answerType = 6
                            resetGameTouch()
                            sendMessageSecond()
                        }
                    } else if (oneis && oneis3 && touchGameType == 2) {
                        val sureWord = answerList2[0] + answerList2[1]
                        // 正确
                        val answer = answerContentDetail!![touchModelOneCount].answer
                        val res: Int
                        if (sureWord == answer) {
                            res = 1
                            soundPool!!.loopPlay(soundPool!!.soundIds[3].toInt())
                        } else {
                            res = 2
                            if (!screenIsOFF) {
                                soundPool!!.loopPlay(soundPool!!.soundIds[2].toInt())
                            }
                        }
                        gameTwoList.add(ResearchAnswerGameTwoRsp(answer!!, res, ""))
                        gameTwoAdapter!!.setDatas(gameTwoList)
                        layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)
                        //拼接完之后的结果
                        submitAnswerList.add(sureWord)
                        resetTouch()
                        //游戏第一个model
                        touchModelOneCount++
                        if (touchModelOneCount >= answerContentDetail!!.size) {
                            tvTouchOne.visibility = View.GONE
                            tvTouchEndOne.visibility = View.GONE
                            tvTouchTwo.visibility = View.GONE
                            tvTouchEndTwo.visibility = View.GONE
                            tvTouchThree.visibility = View.GONE
                            tvTouchEndThree.visibility = View.GONE
                            answerCount++
                            if (answerCount >= subjectsList!!.size) {
                                answerType = 8
                                sendMessageSecond()
                            } else {
                                answerType = 3
                                sendMessageSecond()
                            }
                        } else {
                            answerType = 6
                            resetGameTouch()
                            sendMessageSecond()
                        }
                    }
                }
                // The sentence game judges the single text in box one against the answer once that
                // box is full.
                if ((touchModelThreeCount <= answerContentDetail!!.size - 1) && oneis && touchGameType == 1) {
                    // 正确
                    val sureWord = answerList3[0]
                    val answer = answerContentDetail!![touchModelThreeCount].answer
                    val sentence = answerContentDetail!![touchModelThreeCount].sentence
                    val res: Int
                    if (sureWord == answer) {
                        res = 1
                        soundPool!!.loopPlay(soundPool!!.soundIds[3].toInt())
                    } else {
                        if (!screenIsOFF) {
                            soundPool!!.loopPlay(soundPool!!.soundIds[2].toInt())
                        }
                        res = 2
                    }
                    sentence!!.replace(answer!!, sureWord)
                    // The row keeps the sentence, the result code and the expected answer.
                    gameTwoList.add(ResearchAnswerGameTwoRsp(sentence, res, answer))
                    gameTwoAdapter!!.setDatas(gameTwoList)
                    layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)
                    //拼接完之后的结果
                    submitAnswerList.add(sureWord)
                    resetTouch()
                    touchModelThreeCount++
                    if (touchModelThreeCount >= answerContentDetail!!.size) {
                        tvModel3Left.visibility = View.GONE
                        tvModel3Right.visibility = View.GONE
                        tvTouchOne.visibility = View.GONE
                        tvTouchEndOne.visibility = View.GONE
                        tvTouchTwo.visibility = View.GONE
                        tvTouchEndTwo.visibility = View.GONE
                        tvTouchThree.visibility = View.GONE
                        tvTouchEndThree.visibility = View.GONE
                        answerCount++
                        if (answerCount >= subjectsList!!.size) {
                            answerType = 8
                            sendMessageSecond()
                        } else {
                            answerType = 5
                            sendMessageSecond()
                        }
                    } else {
                        answerType = 7
                        resetGameTouch()
                        sendMessageSecond()
                    }
                }
                isDrag = false
                // Each release re-arms the hand hint for 5 s.
                animatorHnadler.postDelayed(animatorRunnable, 5000)
            }
            MotionEvent.ACTION_MOVE -> {
                setTouchStatue(tv, 1)
                // 移动中动态设置位置
                val dx = event.rawX.toInt() - lastX
                val dy = event.rawY.toInt() - lastY
                left = v.getLeft() + dx
                top = v.getTop() + dy
                right = v.getRight() + dx
                bottom = v.getBottom() + dy
                // Clamping keeps the tile on screen. A 100 px wide tile at left 10 moved by dx -30
                // gives left -20, clamped to 0 with right 100; with deviceWidth 1080, a right edge
                // of 1100 becomes 1080 with left 980.
                if (left < 0) {
                    left = 0
                    right = left + v.getWidth()
                }
                if (right > deviceWidth) {
                    right = deviceWidth
                    left = right - v.getWidth()
                }
                if (top < 0) {
                    top = 0
                    bottom = top + v.getHeight()
                }
                if (bottom > deviceHeight) {
                    bottom = deviceHeight
                    top = bottom - v.getHeight()
                }
                v.layout(left, top, right, bottom)
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
                v.invalidate()
            }
        }
        return true
    }

    // Type 1 is the dragged look, 2 the idle look and 3 the box look. touchThemeType values
    // outside 0 to 4 change nothing.
    private fun setTouchStatue(v : TextView,type: Int) {
        when (touchThemeType) {
            1-> {
                when (type) {
                    1 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_mode_two_touch)
                    }
                    2 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_mode_two_start)
                    }
                    3 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_mode_two_end)
                    }
                }
            }
            0,2->{
                when (type) {
                    1 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_two_touch)
                    }
                    2 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_two_start)
                    }
                    3 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_two_end)
                    }
                }
            }
            3->{
                when (type) {
                    1 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_three_touch)
                    }
                    2 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_three_start)
                    }
                    3 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_three_end)
                    }
                }
            }
            4->{
                when (type) {
                    1 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_four_touch)
                    }
                    2 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_four_start)
                    }
                    3 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_four_end)
                    }
                }
            }
        }
    }


    // Records the tile's text for the box, then lays the tile over the box, using the box's screen
    // position and measured size.
    private fun setViewPoint(tvTwo : TextView, tv : TextView) {
        when (tvTwo.id) {
            tvTouchEndOne.id -> {
                answerList[0] =  tv.text.toString()
                answerList2[0] =  tv.text.toString()
                answerList3[0] =  tv.text.toString()
            }
            tvTouchEndTwo.id -> {
                answerList[1] =  tv.text.toString()
            }
            tvTouchEndThree.id -> {
                answerList[2] =  tv.text.toString()
                answerList2[1] =  tv.text.toString()
            }
        }

        val location = IntArray(2)
        tvTwo.getLocationOnScreen(location)
        val tvTwoX: Int = location[0]
        val tvTwoY: Int = location[1]

        tv.layout(tvTwoX,tvTwoY , tvTwoX + tvTwo.getMeasuredWidth(), tvTwoY + tvTwo.getMeasuredHeight())
        tv.invalidate()
    }

    // Each tile's home bounds are captured only while one of its saved values is 0, which means
    // its first touch before any move.
    private fun setViewActionPos(v : View) {
        when (v.id) {
            tvTouchOne.id -> {
                if (actionLeft == 0 || actionRight == 0 || actionTop == 0 || actionBottom == 0){
                    actionLeft = v.left
                    actionRight = v.right
                    actionTop = v.top
                    actionBottom = v.bottom
                }

            }
            tvTouchTwo.id -> {
                if (actionLeft2 == 0 || actionRight2 == 0 || actionTop2 == 0 || actionBottom2 == 0){
                    actionLeft2 = v.left
                    actionRight2 = v.right
                    actionTop2 = v.top
                    actionBottom2 = v.bottom
                }

            }
            tvTouchThree.id -> {
                if (actionLeft3 == 0 || actionRight3 == 0 || actionTop3 == 0 || actionBottom3 == 0){
                    actionLeft3 = v.left
                    actionRight3 = v.right
                    actionTop3 = v.top
                    actionBottom3 = v.bottom
                }

            }
        }
    }

    // Clears all box flags and lays the three tiles back at their home bounds with the idle look.
    private fun resetTouch(){
        oneis = false
        oneis2 = false
        oneis3 = false
        tvTouchOne.let {
            setTouchStatue(it,2)
            it.layout(actionLeft,actionTop,actionRight,actionBottom)
            it.invalidate()
        }
        tvTouchTwo.let {
            setTouchStatue(it,2)
            it.layout(actionLeft2,actionTop2,actionRight2,actionBottom2)
            it.invalidate()
        }
        tvTouchThree.let {
            setTouchStatue(it,2)
            it.layout(actionLeft3,actionTop3,actionRight3,actionBottom3)
            it.invalidate()
        }
    }

    // The box the tile came from, named by isWitch, becomes free, and the tile goes back to its
    // own home bounds.
    private fun setViewPos(v : TextView) {
        when (isWitch) {
            1 -> oneis =false
            2 -> oneis2 =false
            3 -> oneis3 =false
        }
        when (v.id) {
            tvTouchOne.id -> {
                v.layout(actionLeft,actionTop,actionRight,actionBottom)
                v.invalidate()
            }

            tvTouchTwo.id -> {
                v.layout(actionLeft2,actionTop2,actionRight2,actionBottom2)
                v.invalidate()
            }
            tvTouchThree.id -> {
                v.layout(actionLeft3,actionTop3,actionRight3,actionBottom3)
                v.invalidate()
            }

        }
    }

    // Moving a tile from one box to another marks the target full and the source empty; for
    // example, from box 2 to box 1 sets oneis true and oneis2 false. isWitch 0 or the same box
    // changes nothing here.
    private fun setViewSwitch(v : TextView,touchView : TextView ) {

        when (touchView.id) {
            tvTouchEndOne.id -> {
                when (isWitch) {
                    2 -> {oneis =true
                        oneis2 =false
                        ViseLog.e("从2 拖拽到 1 ?")
                    }
                    3 -> {oneis =true
                        oneis3 =false
                        ViseLog.e("从3 拖拽到 1 ?")
                    }
                }
            }
            tvTouchEndTwo.id -> {
                when (isWitch) {
                    1 -> {oneis2 =true
                        oneis =false
                        ViseLog.e("从1 拖拽到 2 ?")
                    }
                    3 -> {oneis2 =true
                        oneis3 =false
                        ViseLog.e("从3 拖拽到 2 ?")
                    }
                }
            }
            tvTouchEndThree.id -> {
                when (isWitch) {
                    1 -> {oneis3 =true
                        oneis =false
                        ViseLog.e("从1 拖拽到 3 ?")
                    }
                    2 -> {oneis3 =true
                        oneis2 =false
                        ViseLog.e("从2 拖拽到 3 ?")
                    }
                }
            }
        }
    }


    // Tests whether touchView's center lies within view's bounds, edges included. For example, a
    // box at (100, 200) sized 120×80 accepts centers with x from 100 to 220 and y from 200 to 280.
    private fun isTouchPointInView(view: View, touchView: View): Boolean {
        val mCenter = getViewCenterCoordinates(touchView)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right  = left + view.width
        val bottom = top + view.height
        return mCenter[1] in top..bottom && mCenter[0] in left..right
    }


    // Example: a view at (40, 60) in the window, 100 wide and 50 high, has its center at (90, 85).
    private fun getViewCenterCoordinates(view: View): IntArray {
        val location = IntArray(2)
        //获取在窗口内的坐标
        view.getLocationInWindow(location)
        //获取控件中心点的坐标
        val centerX = location[0] + view.width / 2
        val centerY = location[1] + view.height / 2
        return intArrayOf(centerX, centerY)
    }

    // Stops the pending step and the hint, unregisters the receiver, and frees both audio players
    // and the sound pool before the base class tears down.
    override fun onDestroy() {
        handler.removeCallbacks(runnable)
        unregisterReceiver(screenReceiver)
        reSetAnimatorTimer()
        audio.onDestroyed()
        backAudio.onDestroyed()
        soundPool?.let {
            it.release()
        }
        job?.cancel()
        job = null
        handClickAnimator?.cancel()
        super.onDestroy()
    }

    // Moves the hand image from its current spot to box one along a curve whose control point is
    // the midpoint; for example, from (0, 0) to (200, 400) through (100, 200). It runs linearly
    // over 1500 ms, shows on start and hides at the end.
    private fun handClickAnimator() {
        imLocationX =  imLocation.x
        imLocationY =  imLocation.y

        val location = IntArray(2)
        tvTouchEndOne.getLocationInWindow(location)
        val toViewY: Int = location[1]
        val toViewX: Int = location[0]
        val center = Point(((toViewX + imLocationX ) / 2).toInt(), ((toViewY + imLocationY ) / 2).toInt());

        handClickAnimator = ValueAnimator.ofObject(BezierEvaluator(center), Point(imLocationX.toInt(), imLocationY.toInt()), Point(toViewX,toViewY))

        handClickAnimator!!.addUpdateListener {
            val point = it.animatedValue as Point
            imLocation.x = point.x.toFloat()
            imLocation.y = point.y.toFloat()
            imLocation.invalidate()
        }
        handClickAnimator?.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    lifecycleScope.launch {
                        imLocation.visibility =View.INVISIBLE
                        // Removing before posting keeps at most one pending runnable. It runs once,
                        // after 2 s.
                        handler.removeCallbacks(runnable)
                        handler.postDelayed(runnable, 2000)
                    }

                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    imLocation.visibility =View.VISIBLE
                }
            })
        handClickAnimator?.duration = 1500
        handClickAnimator?.interpolator = LinearInterpolator()
        handClickAnimator?.start()
    }

    // For a subject group, stores footstepsId and shows subject answerCount. A response without
    // success only shows its message.
    override fun stageLinkContentRecordSuccess(dataRsp: StageLinkContentRecordRsp) {
        ViseLog.e("4第几个"+answerCount)
        if (dataRsp.success) {
            dataRsp.content?.let {
                // Here the response closes the guide dialogue and moves on to the next item, or
                // to the stage's end view after the last one, instead of showing a subject.
                if (isDialogur){
                    isDialogur = false
                    inclueGuide.visibility = View.GONE
                    answerQuestionsCompleted()
                }else{
                    footstepsId = it.footstepsId!!
                    showAnswerView(subjectsList!![answerCount])
                }
            }
        }else{
            ToastUtils.show(dataRsp.message!!)
        }

    }

    // Keeps the reward data from each response, and plays the fly-in animation of the learn value
    // when addLearnValue is above 0. Unless paused, it schedules the next step: 3, 5 and 8 post
    // runnable after 2 s, while 0 and 1 advance answerCount first; other types schedule nothing
    // here.
    override fun saveAnswerSubjectRecordSuccess(dataRsp: AnswerSubjectRecordRsp) {
        if (dataRsp.success) {
            dataRsp.content?.let {
                gainStartNum = it.gainStarNum
                levelDeatils = it.levelDetails
                medalDetails =it.medalDetails
                if (it.addLearnValue > 0){
                    soundPool!!.loopPlay(  soundPool!!.soundIds[1])
                    ResearchUtils.startFly(reLayout,this@ResearchAnswerActivity,it.addLearnValue,tvStudyXs)
                }
                if (!isPause){
                    when (answerType) {
                        3,5,8 -> {
                            handler.removeCallbacks(runnable)
                            // 关闭协程
                            job?.cancel()
                            job = null
                            job = lifecycleScope.launch {
                                for (i in 2 downTo 0) {
                                    tvDownTimer.text = ""
                                    delay(1000)
                                }
                            }
                            handler.postDelayed(runnable, 2000)
                        }
                        0 -> {
                            answerCount ++
                            sendMessageSecond()
                        }
                        // Type 1 here follows the timeout save of a multiple-choice subject; it
                        // moves to the next subject, or to type 8 after the last one.
                        1 -> {
                            answerCount ++
                            if (answerCount >= subjectsList!!.size){ // 答题完成
                                answerType =  8
                                sendMessageSecond()
                            }else{
                                answerType = 0
                                sendMessageSecond()
                            }
                        }
                    }
                }
            }
        }
    }

    private var isDilogueImg = false

    private var isTextStep = 0

    // Base-class switches for this screen: no float, no result, its own layout, EventBus binding
    // on and no custom transition.
    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_research_answer
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    // A failed link-content request changes no state.
    override fun stageLinkContentRecordError(throwable: Throwable?) {

    }

    override fun saveAnswerSubjectRecordError(throwable: Throwable?) {

    }

    // Pauses the music and shows the achievement view. It sets the stars from gainStarNum (1 to 3;
    // other values keep the layout's images), the title and summary lines as HTML, and either the
    // card list or its empty text.
    @SuppressLint("SetTextI18n")
    override fun stageCompleteRecordSuccess(dataRsp: StageCompleteRecord) {
        backAudio.pause()
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            val content = dataRsp.content
            content?.let {
                includeLevelAchievementView.visibility = View.VISIBLE
                val stageDetails = it.stageDetails
                stageDetails?.let {
                    linGkcjStar.visibility = View.VISIBLE
                    when (it.gainStarNum) {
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
                    val text1="第<font color='#F8E086'>"+it.serialNo+"</font>关: <font color='#F8E086'>"+it.stageName+"<br>"+it.sceneName+"</font>"
                    tvTevelAchievementName.text = Html.fromHtml(text1)
                    // Without geographyExplan only the scene is named; otherwise the geography
                    // text is added to the line.
                    val text2 = if (it.geographyExplan == null && it.geographyExplan == null)
                        "学会了<font color='#4787A7'>\"" + it.sceneName + "\"</font>相关内容" else "学会了<font color='#4787A7'>\"" + it.sceneName + "\"</font>相关内容和<font color='#4787A7'>" + it.geographyExplan + "</font>的地理知识"
                    tvLevelAchievementTitleLine1.text = Html.fromHtml(text2)
                    val text3="共提升<font color='#4787A7'>" + it.gainLearnValue + "</font>学识值"
                    tvLevelAchievementTitleLine2.text = Html.fromHtml(text3)
                }
                // The empty text shows by default, and a null gainCards list keeps it that way.
                tvGkcjListNull.visibility = View.VISIBLE
                linLevelAchievementView.visibility = View.GONE
                val gainCards = content.gainCards
                gainCards?.let {
                    if (it.isEmpty()) {
                        tvGkcjListNull.visibility = View.VISIBLE
                        linLevelAchievementView.visibility = View.GONE
                    } else {
                        tvGkcjListNull.visibility = View.GONE
                        linLevelAchievementView.visibility = View.VISIBLE
                        tvLevelAchievementNum.text = "已获得 " + gainCards.size + " 张卡牌"
                        researchLevelAchievementAdapter!!.datas =  gainCards
                    }
                }
                // gainStartNum comes from the last answer-record response, not from this one.
                if (gainStartNum>0){
                    showResearchEnd(1)
                }
            }
        } else {
            // On failure the end view returns, so tv_end_next can be tapped again.
            val message = dataRsp.message
            ToastUtils.show(message!!)
            reEndView.visibility = View.VISIBLE
        }
    }

    override fun stageCompleteRecordError(throwable: Throwable?) {
        // The end view comes back, so that its next step can send the completion again.
        AppLoadingDialog.getInstance().dismiss()
        ToastUtils.show("请求失败")
        reEndView.visibility = View.VISIBLE
    }

    override fun getHttpData(context: Context?) {}

    // Pauses both players when the screen turns off and restarts them when it turns on, reaching
    // them only through the companion object.
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_OFF == action) { //如果是屏幕关闭
                //非关闭背景音.暂停背景音和问答音
                screenIsOFF = true
                if (!isDilogueComplcome) {
                    audio.pause()
                }
                backAudio.pause()
            } else if (Intent.ACTION_SCREEN_ON == action) { //如果是屏幕唤醒。
                screenIsOFF = false
                //非关闭背景音.开始背景音和问答音
                if (isBac){
                    return
                }

                if (!isDilogueComplcome) {
                    audio.start()
                }
                backAudio.start()

            }
        }
    }

    // Chains the reward dialogs: 1 shows stars, 2 shows the level-up when levelDeatils exists and
    // otherwise goes straight to 3, and 3 shows one medal per dialog while medals remain. Each
    // dialog's tap calls this method with the next type.
    private fun showResearchEnd(type:Int){
        when (type) {
            1 -> {
                soundPool!!.loopPlay(soundPool!!.soundIds[6])
                showEndDialog(type)
            }
            2 -> {
                if (levelDeatils==null){
                    showResearchEnd(3)
                }else{
                    soundPool!!.loopPlay(soundPool!!.soundIds[7])
                    showEndDialog(type)
                }
            }
            3 -> {
                medalDetails?.let {
                    if (it.isNotEmpty()){
                        showEndDialog(type)
                    }
                }
            }
        }

    }

    private fun showEndDialog(type: Int){
        // Type of the dialog to show after this one is clicked; 4 closes the sequence
        var typeCount = 1
        val context = this@ResearchAnswerActivity
        val dialog = Dialog(context, R.style.single_dialog)
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_end_research, null)
        val reEndView = view.findViewById<RelativeLayout>(R.id.re_end_view)
        val linView = view.findViewById<RelativeLayout>(R.id.lin_view)
        val imImg = view.findViewById<ImageView>(R.id.im_img)
        val imBibi = view.findViewById<ImageView>(R.id.im_bibi)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val linView2 = view.findViewById<LinearLayout>(R.id.lin_view2)
        val imImg2 = view.findViewById<ImageView>(R.id.im_img2)
        val imBibi2 = view.findViewById<ImageView>(R.id.im_bibi2)
        val tvName2 = view.findViewById<TextView>(R.id.tv_name2)
        val linView3 = view.findViewById<LinearLayout>(R.id.lin_view3)
        val imImg3 = view.findViewById<ImageView>(R.id.im_img3)
        val imImg32 = view.findViewById<ImageView>(R.id.im_img32)
        val imImg33 = view.findViewById<ImageView>(R.id.im_img33)


        // Type 1 shows 1 to 3 lit stars by gainStartNum and sets the next type to 2.
        when (type) {
            1 -> {
                typeCount=2
                linView3.visibility = View.VISIBLE
                linView.visibility = View.GONE
                linView2.visibility = View.GONE
                when (gainStartNum) {
                    1 -> {
                        imImg3.setImageResource(R.mipmap.research_px_srat)
                        imImg32.setImageResource(R.mipmap.research_px_enstar)
                        imImg33.setImageResource(R.mipmap.research_px_enstar)
                    }
                    2 -> {
                        imImg3.setImageResource(R.mipmap.research_px_srat)
                        imImg32.setImageResource(R.mipmap.research_px_srat)
                        imImg33.setImageResource(R.mipmap.research_px_enstar)
                    }
                    3 -> {
                        imImg3.setImageResource(R.mipmap.research_px_srat)
                        imImg32.setImageResource(R.mipmap.research_px_srat)
                        imImg33.setImageResource(R.mipmap.research_px_srat)
                    }
                }
            }
            // Type 2 shows the level name and image, and sets the next type to 3.
            2 -> {
                typeCount=3
                linView2.visibility = View.VISIBLE
                linView3.visibility = View.GONE
                linView.visibility = View.GONE
                imBibi2.animation = AnimationUtils.loadAnimation(context, R.anim.research_answer_error)
                levelDeatils?.let {
                    tvName2.text = "恭喜晋升为" + it.levelName
                    if (AppUtilsLy.isValidContextForGlide(context)) {
                        Glide.with(this)
                            .load(AppUtilsLy.checkImgBaseRrl("" + it.levelImg))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imImg2)
                    }
                }
            }
            // Example with two medals: type 3 shows medal 0, then medal 1, and the third call
            // finds none left, resets the counter and sets 4.
            3 -> {
                medalDetails?.let {
                    if (medalDetailCount<=it.size-1){
                        soundPool!!.loopPlay(soundPool!!.soundIds[8])
                        linView.visibility = View.VISIBLE
                        linView2.visibility = View.GONE
                        linView3.visibility = View.GONE
                        imBibi.animation = AnimationUtils.loadAnimation(context, R.anim.research_answer_error)
                        if (AppUtilsLy.isValidContextForGlide(context)) {
                            Glide.with(this)
                                .load(
                                    AppUtilsLy.checkImgBaseRrl( it.get(medalDetailCount).medalIconAchieve!!)
                                )
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imImg)
                        }
                        // The counter moves on once this medal is read, so the next tap shows the
                        // next medal.
                        tvName.text = it.get(medalDetailCount++).medalName
                        typeCount=3
                    }else{
                        linView.visibility = View.GONE
                        linView2.visibility = View.GONE
                        linView3.visibility = View.GONE
                        medalDetailCount=0
                        typeCount=4
                    }
                }

            }
        }
        reEndView.setOnClickListener {
            showResearchEnd(typeCount)
            dialog.dismiss()
        }
        dialog.show()
        // A typeCount 4 dialog is dismissed right after show, which ends the chain without a tap.
        if (typeCount==4){
            dialog.dismiss()
        }
        val window = dialog.window!!
        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = wl
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.LoadingDialog)

    }
























}
