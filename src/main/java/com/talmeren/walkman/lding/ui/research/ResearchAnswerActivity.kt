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
import com.talmeren.walkman.lding.R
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

/**
 * One activity is the touch listener, the game-one callback target and the view for three separate
 * contract responses.
 */
class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener, ResearchAnswerGameOneInterface, VMContract.StageLinkContentRecordView, VMContract.AnswerSubjectRecordView, VMContract.StageCompleteRecordView {

    private var isToch= false
    private var touchThemeType = 0//被动答题：1， 主动答题：2
    private var touchModelOneCount=0
    private var touchModelThreeCount=0
    private var isDrag = false
    private var isWitch=0

    //统一装载答题内容
    private lateinit var stageAnswerList:List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent>
    //统一装载对话内容
    private lateinit var dialogueList:List<Dialogues>
    //统一装载主题内容
    private lateinit var subjectsList: List<Subjects>



    //装载单个主题的答题内容
    private lateinit var answerContentDetail:List<Subjects.SubjectDetails>

    /**
     * Internal, not private, so other code in this module can read and write it directly.
     */
    internal lateinit var answerData: StageSceneLinkContentRsp.ContentDTO

    internal lateinit var sceneContentId: String
    private lateinit var answerList: Array<String>
    private lateinit var answerList2: Array<String>
    private lateinit var answerList3: Array<String>
    private lateinit var footstepsId: String
    private lateinit var myAnswer: String
    /**
     * This list exists for the whole life of the activity, unlike gameTwoList, which has to be
     * assigned before it is used.
     */
    private val gameOneList = ArrayList<ResearchAnswerGameOneRsp>()
    private lateinit var gameTwoList: ArrayList<ResearchAnswerGameTwoRsp>
    private lateinit var answerBac: String
    private lateinit var answerBacMusic: String
    private lateinit var sceneId: String
    private lateinit var stageId: String
    private var touchGameType = 0//游戏模块1 是填符号 2是配单词
    private var subjectNumber = 0
    private var answerType = 0//1是被动答题 2是主动答题
    private var gainStartNum = 0
    private var bottom = 0
    private var top = 0
    private var left = 0
    private var right = 0
    private var tempLeft = 0
    private var tempRight = 0
    private var tempTop = 0
    private var tempBottom = 0
    private var lastX = 0
    private var lastY = 0
    private lateinit var gameOneAdapter: ResearchAnswerGameOneAdapter
    private lateinit var gameTwoAdapter: ResearchAnswerGameTwoAdapter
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
    private var oneis = false
    private var oneis2 = false
    private var oneis3 = false
    internal var answerCount = 0
    internal var isBacToAnswer = false
    internal var dialogueCount = 0
    private var isDialogur=false
    /**
     * Calling cancel or isActive on these Job fields before they are assigned throws. Code that
     * may run before a job has started must check isInitialized first.
     */
    private lateinit var job: Job
    internal lateinit var dialogAnimJob: Job
    internal var imLocationX = 0f
    internal var imLocationY = 0f
    /**
     * The handler is bound to the main looper, so posted runnables always run on the UI thread and
     * may touch views directly, whichever thread posted them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kotlin requires this val to be assigned exactly once while the object is constructed. The
     * runnable can never be swapped out later, only posted or removed.
     */
    private val runnable: Runnable
    private var answerEndCountdown = 0
    internal lateinit var timeJob: Job
    private var answerProgress = 0
    private var rePlayCount = 0//主动答题场景重播计数器

    /**
     * Reading these before the answer-record response has assigned them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var medalDetails:List<AnswerSubjectRecordRsp.ContentDTO.MedalDetails>
    private lateinit var levelDeatils: AnswerSubjectRecordRsp.ContentDTO.LevelDetails

    private lateinit var researchLevelAchievementAdapter:ResearchLevelAchievementAdapter

    private val submitAnswerList = ArrayList<String>()
    private lateinit var handClickAnimator:ValueAnimator


    private lateinit var layoutManager2:LinearLayoutManager

    private var medalDetailCount=0
    private var isPause=false



    private lateinit var screenReceiver: ScreenReceiver

    /**
     * This is a separate queue from handler. Removing callbacks from one does not cancel anything
     * posted to the other.
     */
    private val animatorHnadler = Handler(Looper.getMainLooper())
    private val animatorRunnable:Runnable

    /**
     * Everything in this companion is static. One copy is shared by every ResearchAnswerActivity
     * instance and outlives any single instance, so values written by a finished or recreated
     * screen are still there when the next one starts.
     */
    companion object{

        /*当前屏幕高度*/
        var deviceHeight = 0

        /*当前屏幕宽度*/
        var deviceWidth = 0
        /**
         * These flags are static, so an instance that is being destroyed can still change what the
         * next instance reads.
         */
        private var isBac=false
        internal var isDilogueComplcome = false
        private var screenIsOFF = false

        /*初始化听读答题所有内容*/
        private lateinit var soundPool: SoundPoolUtils//音频播放器

        /**
         * These players are created once, when the companion is first used, and are never
         * recreated per activity. A new screen gets whatever playback state the previous screen
         * left behind.
         */
        private var audio = DialogueAudioPlayerUtil()//对话音频播放器

        private var backAudio = BackgroundAudioPlayUtil()//背景音乐播放器
    }


    /**
     * The lazy delegate keeps whatever the first findViewById call returns. If any of these views
     * is first read before the layout is set, that null result is cached and never looked up
     * again, so first access must come after the content view is set.
     */
    private val tvStudyXs by lazy { findViewById<TextView>(R.id.tvStudyXs) }

    private val re_xXsView by lazy { findViewById<RelativeLayout>(R.id.re_xXsView) }

    private val reLayout by lazy { findViewById<RelativeLayout>(R.id.reLayout) }
    private val reDowntime by lazy { findViewById<RelativeLayout>(R.id.reDowntime) }
    private val tvDownTimer by lazy { findViewById<TextView>(R.id.tvDownTimer) }
    private val reGameOne by lazy { findViewById<RelativeLayout>(R.id.reGameOne) }
    private val tvAnswerNum by lazy { findViewById<TextView>(R.id.tvAnswerNum) }
    private val tvAnswerAllnum by lazy { findViewById<TextView>(R.id.tvAnswerAllnum) }
    private val tvAnswerTitle by lazy { findViewById<TextView>(R.id.tvAnswerTitle) }
    private val recycleGameOne by lazy { findViewById<RecyclerView>(R.id.recycleGameOne) }
    private val reGameTwo by lazy { findViewById<RelativeLayout>(R.id.reGameTwo) }
    private val tvAnswerNum2 by lazy { findViewById<TextView>(R.id.tvAnswerNum2) }
    private val tvAnswerAllnum2 by lazy { findViewById<TextView>(R.id.tvAnswerAllnum2) }
    private val tvAnswerTitle2 by lazy { findViewById<TextView>(R.id.tvAnswerTitle2) }
    private val tvAnswerName2 by lazy { findViewById<TextView>(R.id.tvAnswerName2) }
    private val recycleGameOne2 by lazy { findViewById<RecyclerView>(R.id.recycleGameOne2) }
    private val tvTouchEndOne by lazy { findViewById<TextView>(R.id.tvTouchEndOne) }
    private val tvTouchEndTwo by lazy { findViewById<TextView>(R.id.tvTouchEndTwo) }
    private val tvTouchEndThree by lazy { findViewById<TextView>(R.id.tvTouchEndThree) }
    private val tvTouchOne by lazy { findViewById<TextView>(R.id.tvTouchOne) }
    private val tvTouchTwo by lazy { findViewById<TextView>(R.id.tvTouchTwo) }
    private val tvTouchThree by lazy { findViewById<TextView>(R.id.tvTouchThree) }
    private val imBac by lazy { findViewById<ImageView>(R.id.imBac) }
    private val imBac2 by lazy { findViewById<ImageView>(R.id.imBac2) }
    private val inclueGuide by lazy { findViewById<View>(R.id.includeGuide) }
    private val imRwLeft by lazy { findViewById<ImageView>(R.id.imRwLeft) }
    private val imNext by lazy { findViewById<ImageView>(R.id.imNext) }
    private val imLocation by lazy { findViewById<ImageView>(R.id.imlocation) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tvContent) }
    private val tvName by lazy { findViewById<TextView>(R.id.tvName) }
    private val imRwRight by lazy { findViewById<ImageView>(R.id.imRwRight) }
    private val tvModel3Left by lazy { findViewById<TextView>(R.id.tvModel3Left) }
    private val tvModel3Right by lazy { findViewById<TextView>(R.id.tvModel3Right) }
    private val includeLevelAchievementView by lazy { findViewById<View>(R.id.includeLevelAchievementView) }
    private val tvLevelAchievementTitleLine1 by lazy { findViewById<TextView>(R.id.tvLevelAchievementTitleLine1) }
    private val tvLevelAchievementTitleLine2 by lazy { findViewById<TextView>(R.id.tvLevelAchievementTitleLine2) }
    private val tvTevelAchievementName by lazy { findViewById<TextView>(R.id.tvTevelAchievementName) }
    private val tvLevelAchievementNum by lazy { findViewById<TextView>(R.id.tvLevelAchievementNum) }
    private val recycleLevelAchievement by lazy { findViewById<RecyclerView>(R.id.recycleLevelAchievement) }
    private val tvGkcjListNull by lazy { findViewById<TextView>(R.id.tvGkcjListNull) }
    private val linGkcjStar by lazy { findViewById<LinearLayout>(R.id.linGkcjStar) }
    private val imGkcjStar by lazy { findViewById<ImageView>(R.id.imGkcjStar) }
    private val imGkcjStar2 by lazy { findViewById<ImageView>(R.id.imGkcjStar2) }
    private val imGkcjStar3 by lazy { findViewById<ImageView>(R.id.imGkcjStar3) }
    private val linLevelAchievementView by lazy { findViewById<LinearLayout>(R.id.linLevelAchievementView) }
    private val reEndView by lazy { findViewById<RelativeLayout>(R.id.reEndView) }
    private val imEnd by lazy { findViewById<ImageView>(R.id.imEnd) }
    private val tvEndReset by lazy { findViewById<TextView>(R.id.tvEndReset) }
    private val tvEndNext by lazy { findViewById<TextView>(R.id.tvEndNext) }
























}
