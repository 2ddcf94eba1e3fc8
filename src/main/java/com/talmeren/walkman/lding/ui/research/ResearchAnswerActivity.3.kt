package com.talmeren.walkman.lding.ui.research

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAnswerGameOneAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAnswerGameTwoAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchLevelAchievementAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.talmeren.walkman.lding.widget.research.TimerTextView
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

/**
 * Answer screen for a stage. It handles touches on the three touch targets itself and receives
 * stage content, answer and completion results through the three view contracts.
 */
class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener, ResearchAnswerGameOneInterface, VMContract.StageLinkContentRecordView, VMContract.AnswerSubjectRecordView,VMContract.StageCompleteRecordView {
    private val tvStudyXs: TextView by lazy { findViewById(R.id.tvStudyXs) }
    private val re_xXsView: RelativeLayout by lazy { findViewById(R.id.re_xXsView) }
    private val reLayout: RelativeLayout by lazy { findViewById(R.id.reLayout) }
    private val reDowntime: RelativeLayout by lazy { findViewById(R.id.reDowntime) }
    internal val tvDownTimer: TimerTextView by lazy { findViewById(R.id.tvDownTimer) }
    private val reGameOne: RelativeLayout by lazy { findViewById(R.id.reGameOne) }
    private val tvAnswerNum: TextView by lazy { findViewById(R.id.tvAnswerNum) }
    private val tvAnswerAllnum: TextView by lazy { findViewById(R.id.tvAnswerAllnum) }
    private val tvAnswerTitle: TextView by lazy { findViewById(R.id.tvAnswerTitle) }
    private val recycleGameOne: PullRecyclerView by lazy { findViewById(R.id.recycleGameOne) }
    private val reGameTwo: RelativeLayout by lazy { findViewById(R.id.reGameTwo) }
    private val tvAnswerNum2: TextView by lazy { findViewById(R.id.tvAnswerNum2) }
    private val tvAnswerAllnum2: TextView by lazy { findViewById(R.id.tvAnswerAllnum2) }
    private val tvAnswerTitle2: TextView by lazy { findViewById(R.id.tvAnswerTitle2) }
    private val tvAnswerName2: TextView by lazy { findViewById(R.id.tvAnswerName2) }
    private val recycleGameOne2: RecyclerView by lazy { findViewById(R.id.recycleGameOne2) }

    private val tvTouchEndOne: TextView by lazy { findViewById(R.id.tvTouchEndOne) }
    private val tvTouchEndTwo: TextView by lazy { findViewById(R.id.tvTouchEndTwo) }
    private val tvTouchEndThree: TextView by lazy { findViewById(R.id.tvTouchEndThree) }

    private val tvTouchOne: TextView by lazy { findViewById(R.id.tvTouchOne) }
    private val tvTouchTwo: TextView by lazy { findViewById(R.id.tvTouchTwo) }
    private val tvTouchThree: TextView by lazy { findViewById(R.id.tvTouchThree) }
    private val imBac: ImageView by lazy { findViewById(R.id.imBac) }
    private val imBac2: ResearchBackgroudView by lazy { findViewById(R.id.imBac2) }

    private val inclueGuide: View by lazy { findViewById(R.id.inclueGuide) }
    private val imRwLeft: ImageView by lazy { findViewById(R.id.imRwLeft) }

    internal val imNext: ImageView by lazy { findViewById(R.id.imNext) }
    internal val imLocation: ImageView by lazy { findViewById(R.id.imLocation) }
    internal val tvContent: TextView by lazy { findViewById(R.id.tvContent) }
    private val tvName: TextView by lazy { findViewById(R.id.tvName) }
    private val imRwRight: ImageView by lazy { findViewById(R.id.imRwRight) }


    private val tvModel3Left: TextView by lazy { findViewById(R.id.tvModel3Left) }
    private val tvModel3Right: TextView by lazy { findViewById(R.id.tvModel3Right) }
    private val includeLevelAchievementView: View by lazy { findViewById(R.id.includeLevelAchievementView) }
    private val tvLevelAchievementTitleLine1: TextView by lazy { findViewById(R.id.tvLevelAchievementTitleLine1) }
    private val tvLevelAchievementTitleLine2: TextView by lazy { findViewById(R.id.tvLevelAchievementTitleLine2) }
    private val tvTevelAchievementName: TextView by lazy { findViewById(R.id.tvTevelAchievementName) }
    private val tvLevelAchievementNum: TextView by lazy { findViewById(R.id.tvLevelAchievementNum) }
    private val recycleLevelAchievement: RecyclerView by lazy { findViewById(R.id.recycleLevelAchievement) }
    private val tvGkcjListNull: TextView by lazy { findViewById(R.id.tvGkcjListNull) }
    private val linGkcjStar: LinearLayout by lazy { findViewById(R.id.linGkcjStar) }
    private val imGkcjStar: ImageView by lazy { findViewById(R.id.imGkcjStar) }
    private val imGkcjStar2: ImageView by lazy { findViewById(R.id.imGkcjStar2) }
    private val imGkcjStar3: ImageView by lazy { findViewById(R.id.imGkcjStar3) }

    private val linLevelAchievementView: LinearLayout by lazy { findViewById(R.id.linLevelAchievementView) }
    private val reEndView: RelativeLayout by lazy { findViewById(R.id.reEndView) }
    private val imEnd: ImageView by lazy { findViewById(R.id.imEnd) }
    private val tvEndReset: TextView by lazy { findViewById(R.id.tvEndReset) }
    private val tvEndNext: TextView by lazy { findViewById(R.id.tvEndNext) }

    private var gameOneAdapter: ResearchAnswerGameOneAdapter? = null

    private var gameTwoAdapter: ResearchAnswerGameTwoAdapter? = null

    private var researchLevelAchievementAdapter: ResearchLevelAchievementAdapter? = null


    private var answerProgress = 0  //答题进度

    private var layoutManager2: LinearLayoutManager? = null
    private lateinit var answerBacMusic: String   //背景音乐
    lateinit var answerBac: String   //背景


    var answerData: StageSceneLinkContentRsp.ContentDTO? = null  //题目数据
    private var stageAnswerList: List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent>? = null
    private var rePlayCount: Int = 0  //大关卡进度 从0开始

    private var answerEndCountdown = 0 //答题结束返回倒计时

    private lateinit var sceneId: String //场景id

    private var screenReceiver: ScreenReceiver? = null // 定义广播接收器

    /**
     * These fields live on the class, not the instance. Every ResearchAnswerActivity shares them,
     * and they outlast any single activity.
     */
    companion object {
        private var deviceWidth: Int = 0
        private var deviceHeight: Int = 0
        /**
         * Set to true in onStop. Nothing shown resets it, so once any instance stops it stays true
         * for later instances too.
         */
        private var isBac = false
        /**
         * Replaced with a new SoundPoolUtils on every initView, so only the latest activity's pool
         * stays referenced here.
         */
        private var soundPool: SoundPoolUtils? = null
        /**
         * Created once per process and shared by every instance. Each initView reuses it rather
         * than creating a new player.
         */
        private var backAudio: BackgroundAudioPlayUtil = BackgroundAudioPlayUtil()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //常亮
    }

    override fun initView() {
        // Screen size goes into the shared companion fields, so each new instance overwrites the
        // values of the previous one.
        val dm = resources.displayMetrics
        deviceWidth = dm.widthPixels
        deviceHeight = dm.heightPixels
        // A missing or null extra leaves answerData null. setData then does nothing and no
        // answering starts.
        answerData = intent.getSerializableExtra("answerData") as StageSceneLinkContentRsp.ContentDTO?
        rePlayCount = intent.getIntExtra("rePlayCount", 0)
        // Falls back to 5 when the caller does not pass a countdown.
        answerEndCountdown = intent.getIntExtra("answerEndCountdown", 5)
        // Both extras are required. If either is absent, the !! throws a NullPointerException and
        // creation fails.
        answerBacMusic = intent.getStringExtra("answerBacMusic")!!
        sceneId = intent.getStringExtra("sceneId")!!
        soundPool = SoundPoolUtils(this)
        backAudio.initPlay(answerBacMusic, 1)

        screenReceiver = ScreenReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON) // 屏幕亮起广播
        filter.addAction(Intent.ACTION_SCREEN_OFF) // 屏幕熄灭广播
        // The receiver is registered against this activity as context and listens for both screen
        // on and screen off.
        registerReceiverCompat(this, screenReceiver!!, filter)


        recycleGameOne.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
            // stackFromEnd anchors the rows to the bottom, so a short list sits at the bottom and
            // newly added rows appear there.
            stackFromEnd = true
        }
        gameOneAdapter = ResearchAnswerGameOneAdapter(this, this)
        recycleGameOne.adapter = gameOneAdapter
        // Nested scrolling, load-more and pull-to-refresh are all turned off, so this list only
        // shows the rows it is given and never triggers paging.
        recycleGameOne.setNestedScrollingEnabled(false)
        recycleGameOne.setIsLoadMoreEnabled(false)
        recycleGameOne.setIsRefreshEnabled(false)

        // Built the same way as the first list, bottom-anchored, but kept in a field.
        layoutManager2 = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
            stackFromEnd = true
        }
        recycleGameOne2.layoutManager = layoutManager2
        gameTwoAdapter = ResearchAnswerGameTwoAdapter(this)
        recycleGameOne2.adapter = gameTwoAdapter
        recycleGameOne2.setNestedScrollingEnabled(false);

        researchLevelAchievementAdapter = ResearchLevelAchievementAdapter(this)
        // apply is used only to set horizontal orientation and attach the manager. The
        // expression's result is not used.
        LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            recycleLevelAchievement.layoutManager = this
        }
        recycleLevelAchievement.adapter = researchLevelAchievementAdapter


        // Runs after all three adapters and layout managers are attached, so the answer flow it
        // starts finds the lists ready.
        setData()

        addOnClickListeners(R.id.im_back)
        addOnClickListeners(R.id.im_next)
        addOnClickListeners(R.id.tv_level_achievement_gomap)
        addOnClickListeners(R.id.tv_end_reset)
        addOnClickListeners(R.id.tv_end_next)

        // All three touch targets route to this activity's onTouch, which has to tell them apart
        // by view.
        tvTouchOne.setOnTouchListener(this);
        tvTouchTwo.setOnTouchListener(this);
        tvTouchThree.setOnTouchListener(this);
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Marks that the screen has left the foreground. The flag is shared through the companion
        // object.
        isBac = true
    }

    private fun setData() {
        answerData?.let { data ->
            tvStudyXs.text = " ${data.userCurrentLearnValue} "
            // If answerLinkContent is null, stageAnswerList stays null and actionAnswer is never
            // called.
            data.answerLinkContent?.let {
                stageAnswerList = it
                // Progress starts at the replay position instead of 0. With rePlayCount = 2,
                // answering begins at position 2; when the extra is absent it starts at 0.
                answerProgress = rePlayCount
                actionAnswer()
            }
        }
    }







}
