/*
 * Shows a research theme's map, loads the theme's stage list once the map image has loaded, and
 * steps the user through a list of dialogue lines before the map's level markers become clickable.
 * Each line plays its own audio and shows a character portrait and subtitles. Presenter callbacks
 * feed server data back into the activity: the stage list fills dialogueData and the marker lists,
 * and the user-settings save drives the auto-play toggle. State that ScreenReceiver and other code
 * need is kept in the companion object: the audio players, the sound pool, the countdown timer and
 * the background flag. initView must run before any lifecycle callback touches countTimerView. The
 * dialogue ends through im_next, which sets isClickLevel and so opens level taps and the record
 * button.
 */
package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.config.UserInfo
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageTwo
import com.talmeren.walkman.lding.entity.DrawMarkerBean
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp
import com.talmeren.walkman.lding.entity.research.ThemeDetailsRsp
import com.talmeren.walkman.lding.entity.research.UserMapOperationRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SaveResearchUserPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.StageListPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SubmitActivateOrderRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserMapOperationPresenter
import com.talmeren.walkman.lding.ui.StageRecordActivity
import com.talmeren.walkman.lding.ui.VIPPayActivity
import com.talmeren.walkman.lding.utils.ActivityUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.CallUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.CountTimer
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.HideLevelAnimotar
import com.talmeren.walkman.lding.widget.research.LrcReader
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.MyBigView
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResearchLevelActivity : BaseActivity(), MyBigView.LevelClick, VMContract.StageListView,
    VMContract.UserMapOperationView, VMContract.SubmitActivateOrderRspView,VMContract.SaveResearchUserView {
    /**
     * Views are looked up lazily on first access, so none of them may be read before the layout is
     * inflated.
     */
    internal val imBac: MyBigView by lazy { findViewById(R.id.im_bac) }
    internal val reLayout: RelativeLayout by lazy { findViewById(R.id.reLayout) }
    private val inclueGuide: View by lazy { findViewById(R.id.inclue_guide) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_name) }
    internal val tvContent: TextView by lazy { findViewById(R.id.tv_content) }
    internal val imNext: ImageView by lazy { findViewById(R.id.im_next) }
    val imPre: ImageView by lazy { findViewById(R.id.im_pre) }
    val ivAutoPlay: ImageView by lazy { findViewById(R.id.iv_auto_play) }
    val llAutoPlay: View by lazy { findViewById(R.id.ll_auto_play) }
    private val imRwLeft: ImageView by lazy { findViewById(R.id.im_rw_left) }
    private val imRwRight: ImageView by lazy { findViewById(R.id.im_rw_right) }
    private val reDialogueView: RelativeLayout by lazy { findViewById(R.id.re_dialogue_view) }
    private val researchLevelTitle: TextView by lazy { findViewById(R.id.research_level_title) }

    /**
     * While this is true, onResume does not restart countTimerView.
     */
    internal var isFristOPen = true
    /**
     * Becomes true after the first successful stage list load; from then on every onResume fetches
     * the list again, so coming back from a stage screen reloads unlock states.
     */
    private var isOpen = false
    /**
     * Gates both onLevelClick and the record button. showDialogue sets it to false, and it becomes
     * true again when im_next runs past the last dialogue line.
     */
    internal var isClickLevel = false
    private var screenReceiver: ScreenReceiver? = null
    /**
     * Index into dialogueData for the line currently shown; it stays within 0..size-1 while
     * dialogue is visible.
     */
    private var dialogueCount = 0
    private var dialogueData: List<ResearchStageListRsp.ContentDTO.Dialogue>? = null
    private var audioKeyType = 1
    private var vipOpenDialog: Dialog? = null
    /**
     * Both jobs are cancelled on next and previous so the work of an old line cannot write into
     * the new one.
     */
    internal var dialogAnimJob: Job? = null
    private var lrcJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 表示该Activity在应用程序处于活跃状态时应该一直保持屏幕常亮。
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Reads the theme from the intent extras; dataLevel and its mapImg, themeId and
     * mapBackgroundMusic must be present, or the !! operators throw.
     */
    override fun initView() {
        dataLevel = intent!!.getSerializableExtra("dataLevel") as ThemeDetailsRsp.ContentDTO.ThemeDetail?
        isUpdate = intent.getBooleanExtra("isUpdate", false)
        // countTimerView is a lateinit in the companion object; creating it here is what lets
        // onResume, onStop and onDestroy use it.
        countTimerView = CountTimer(3000, 1000, this)
        deviceWidth = resources.displayMetrics.widthPixels
        deviceHeight = resources.displayMetrics.heightPixels
        AppLoadingDialog.getInstance().show(this)
        soundPool = SoundPoolUtils(this)
        screenReceiver = ScreenReceiver()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF) //添加锁屏状态
            addAction(Intent.ACTION_SCREEN_ON) //添加开屏状态
        }
        // Registered once per instance and unregistered in onDestroy, so the receiver lives as
        // long as the activity.
        registerReceiverCompat(this, screenReceiver!!, filter)
        researchLevelTitle.text = dataLevel!!.themeName
        var mapImg = dataLevel!!.mapImg!!
        ViseLog.e("$mapImg")
        imBac.visibility = View.GONE
        imBac.setImage(dataLevel!!.mapImg!!)
        imBac.setAnimatorStatue(object : MyBigView.AnimatorStatue {
            override fun loadSuccess() {
                // The stage list is requested only after the map image reports loadSuccess, so the
                // markers are placed over a map that has already loaded.
                StageListPresenter.getPresenter(this@ResearchLevelActivity, this@ResearchLevelActivity)!!
                    .getStageList(this@ResearchLevelActivity, dataLevel!!.themeId!!)
            }

            override fun AnimatorEnd() {
            }

            override fun AnimatorOneEnd() {
            }
        })
        addOnClickListeners(R.id.im_next)
        addOnClickListeners(R.id.im_pre)
        addOnClickListeners(R.id.iv_auto_play)
        addOnClickListeners(R.id.tv_level_cgjl)
        addOnClickListeners(R.id.im_back)

        backAudio.initPlay(dataLevel!!.mapBackgroundMusic!!, 0)
        // The auto-play button mirrors the stored user setting, where 1 means on; onResume
        // reapplies it in case it changed elsewhere.
        ivAutoPlay.isSelected = AppConfig.researchUser?.isOpenAutomatic == 1
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_research_level
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * Code 50 replays the hand hint on the current level when isShowHand is set, then starts the
     * countdown. Code 53 stores its job in hideJob so that cancleHideAnimator can stop it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventMessage(eventMessage: EventMessage) {
        when (eventMessage.code) {
            50 -> {
                if (isShowHand) imBac.handClickAnimator(levelCount)
                countTimerView.start()
            }
            53-> hideJob = lifecycleScope.launch {
                // Checked before the 2 s delay, so a job launched while dialogue is showing does
                // nothing.
                if (!isClickLevel) return@launch
                delay(2000)
                if (hideLevelList.isNotEmpty()) {
                    for (i in hideLevelList.indices) {
                        // hideLevelList and drawHideMarkerBeanList are read with the same index,
                        // so they must describe the same hidden markers in the same order. Only
                        // markers with unlockStatus 0 or 2 get a bubble animation.
                        if (drawHideMarkerBeanList[i].unlockStatus == 0 || drawHideMarkerBeanList[i].unlockStatus == 2) {
                            val hideLevelAnimotar = HideLevelAnimotar()
                            hideLevelAnimotarList.add(hideLevelAnimotar)
                            hideLevelAnimotar.bubbleFloat(hideLevelList[i])
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // isBac is read by ScreenReceiver; it is cleared on start and set on stop, so turning the
        // screen on resumes audio only while the activity is visible.
        isBac = false
    }

    override fun onStop() {
        super.onStop()
        countTimerView.cancel()
        isBac = true
    }

    override fun onPause() {
        super.onPause()
        // Dialogue audio is paused and resumed only while isDilogueComplcome is false; background
        // music is always paused here.
        if (!isDilogueComplcome) audio.pause()
        backAudio.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!isDilogueComplcome) audio.start()
        backAudio.start()
        // Restarts the countdown on every resume except the first open.
        if (!isFristOPen) countTimerView.start()
        if (isOpen) StageListPresenter.getPresenter(this, this)!!
            .getStageList(this, dataLevel!!.themeId!!)
        ivAutoPlay.isSelected = AppConfig.researchUser?.isOpenAutomatic == 1
    }

    override fun onDestroy() {
        // Stops the timer, the receiver, both players and the sound pool, and cancels the hide
        // animations before the base class tears down.
        countTimerView.cancel()
        unregisterReceiver(screenReceiver)
        audio.onDestroyed()
        backAudio.onDestroyed()
        soundPool?.release()
        cancleHideAnimator()
        super.onDestroy()
    }

    /**
     * Dispatches the clicks registered in initView.
     */
    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.im_back -> finish()
            // Advances to the next line, or ends the dialogue. With three lines, dialogueCount
            // goes 0→1→2 and each line is shown; the next press makes it 3, which is above size-1
            // (2), so the else branch runs and sends dialogueData[2], the last line, as the
            // finished dialogue with operation type 2.
            R.id.im_next -> {
                dialogAnimJob?.cancel()
                lrcJob?.cancel()
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                audio.stop()
                tvContent.text = ""
                // Any index after an increment is at least 1, so a previous line always exists and
                // imPre is shown.
                dialogueCount++
                imPre.visible()
                if (dialogueData != null && dialogueCount <= dialogueData!!.size - 1) {
                    showDialogue()
                } else {
                    imBac.setEnbleTouch(false)
                    backAudio.setVolumeMax()
                    inclueGuide.visibility = View.GONE
                    reDialogueView.visibility = View.GONE
                    llAutoPlay.visibility = View.GONE
                    if (dialogueData != null) {
                        // levelData!![levelCount] requires levelCount to point to a valid stage at
                        // this moment.
                        UserMapOperationPresenter.getPresenter(this, this)!!.saveUserMapOperation(
                            this,
                            dataLevel!!.themeId!!, levelData!![levelCount].stageId!!, dialogueData!![dialogueCount - 1].dialogueId!!, 2
                        )
                    }
                    dialogueCount = 0
                    isClickLevel = true
                    dialogueData = null
                    // Marks the current marker with status 2, and the invalidate makes the map
                    // redraw it.
                    drawMarkerBeanList[levelCount].unlockStatus = 2
                    imBac.invalidate()
                    if (isShowHand) {
                        image!!.visibility = View.VISIBLE
                    } else {
                        image!!.visibility = View.GONE
                    }
                    imBac.setSmallMarker(levelCount - 1)
                    // The countdown is started here only for the first level; other levels rely on
                    // event 50 or onResume.
                    if (levelCount == 0) {
                        countTimerView.start()
                    }
                }
            }
            // Steps back one line. There is no lower bound check: the button is hidden at index 0,
            // so for example going from 1 to 0 hides imPre. showDialogue cancels the subtitle job
            // itself.
            R.id.im_pre -> {
                dialogAnimJob?.cancel()
                soundPool!!.loopPlay(soundPool!!.soundIds[0])
                audio.stop()
                tvContent.text = ""
                dialogueCount--
                if (dialogueCount == 0) {
                    imPre.gone()
                }
                showDialogue()
            }
            // Sends the opposite of the current button state (1 to enable, 0 to disable). The
            // button itself changes only when saveResearchUserSuccess applies the server's answer.
            R.id.iv_auto_play -> {
                val autoIfValue = if (!ivAutoPlay.isSelected) {
                    1
                } else {
                    0
                }
                SaveResearchUserPresenter.getPresenter(this,this)!!
                    .saveResearchUserMes(this,"","",autoIfValue.toString(),5)
            }
            // Opens the stage record screen, but only after the dialogue has finished.
            R.id.tv_level_cgjl -> {

                if (!isClickLevel) return
                soundPool!!.loopPlay(soundPool!!.soundIds[9])
                // A missing login state reads as an empty string and falls through to the log in
                // the else branch; only the two activate states navigate.
                KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")?.let { loginState ->
                    if (loginState == "USE_STATE_UN_ACTIVATE" || loginState == "USE_STATE_ACTIVATE") {
                        cancleHideAnimator()
                        Bundle().apply {
                            putString("themeId", dataLevel!!.themeId)
                            UiPage.init(this@ResearchLevelActivity)!!.withBunld(
                                this@ResearchLevelActivity,
                                StageRecordActivity::class.java,
                                this,
                                false
                            )
                        }
                        // The hidden marker views are removed from the layout once the user
                        // leaves, and are rebuilt when the stage list is loaded again.
                        for (index in hideLevelList.indices) reLayout.removeView(hideLevelList[index])
                        hideLevelList.clear()
                    } else {
                        ViseLog.e("未知状态")
                    }
                }
            }
        }
    }

    /**
     * Shows dialogueData[dialogueCount]. It disables level taps and starts the line's audio. The
     * portrait goes on the left when characterPosition is 0 and on the right otherwise, and Glide
     * is called only when the context is valid for it.
     */
    internal fun showDialogue() {
        imBac.setEnbleTouch(true)
        isClickLevel=false
        inclueGuide.visibility = View.VISIBLE
        reDialogueView.visibility = View.VISIBLE
        llAutoPlay.visibility = View.VISIBLE
        tvName.text = dialogueData!![dialogueCount].characterName
        imNext.visibility = View.GONE
        audio.initPlay(dialogueData!![dialogueCount].audioUrl!!)
        if (dialogueData!![dialogueCount].characterPosition == 0) {
            imRwLeft.visibility = View.VISIBLE
            imRwRight.visibility = View.GONE
            if (AppUtilsLy.isValidContextForGlide(this@ResearchLevelActivity)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(dialogueData!![dialogueCount].characterImg!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imRwLeft)
            }
        } else {
            imRwLeft.visibility = View.GONE
            imRwRight.visibility = View.VISIBLE
            if (AppUtilsLy.isValidContextForGlide(this@ResearchLevelActivity)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(dialogueData!![dialogueCount].characterImg!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imRwRight)
            }
        }
        // The subtitle is fetched off the main thread into lrcList, then shown on the main thread.
        // The subtitle URL is read before the block starts, and a newer line cancels the older fetch.
        val subtitleUrl = dialogueData!![dialogueCount].subtitleUrl!!
        lrcJob?.cancel()
        lrcJob = lifecycleScope.launch(Dispatchers.IO) {
            val lrcList = ArrayList<LrcModel>()
            SSLHttpsUtils.init()
            LrcReader.instance!!.getLrc(
                subtitleUrl,
                lrcList,
                this@ResearchLevelActivity
            )
            withContext(Dispatchers.Main) {
                audio.setOnSeekListener(ResearchLevelActivityShowDialogueListener(lrcList, this@ResearchLevelActivity))
            }
        }
    }

    /**
     * Users who are not VIP, not China VIP and have not been given research access get the
     * activation dialog instead. For the others a tap counts only when isClickLevel is true.
     * Status 0 shows the locked toast, status 3 shows the coming-soon toast, and any other status
     * opens ResearchStudyActivity for that scene.
     */
    override fun onLevelClick(drawMarkerBean: DrawMarkerBean, isClickScenIndex: Int) {
        if (!isVIP() && !UserInfo.isGiveResearch && !isChinaVIP()) {
            vipOPenDialog()
            return
        }
        if (isClickLevel) {
            soundPool!!.loopPlay(soundPool!!.soundIds[9])
            val scenList = drawMarkerBean.scenList
            if (scenList!![isClickScenIndex].unlockStatus != 0) {
                if (scenList[isClickScenIndex].unlockStatus == 3) {
                    ToastUtils.show("敬请期待")
                    return
                }
                // Stops the hide animations and the background music before leaving the map.
                cancleHideAnimator()
                backAudio.pause()
                Bundle().apply {
                    putString("stageId", scenList[isClickScenIndex].stageId)
                    putString("sceneId", scenList[isClickScenIndex].sceneId)
                    putString("identityLevelImg", identityLevelImg)
                    putBoolean("isHideLevel", false)
                    putInt("unlockStatus",scenList[isClickScenIndex].unlockStatus)
                    // Clearing isShowHand stops the hand hint from replaying after the user has
                    // picked a level on their own.
                    isShowHand = false
                    UiPage.init(this@ResearchLevelActivity)!!.withBunld(
                        this@ResearchLevelActivity,
                        ResearchStudyActivity::class.java, this,false
                    )
                }
                for (index in hideLevelList.indices) reLayout.removeView(hideLevelList[index])
                hideLevelList.clear()
            } else {
                ToastUtils.show("完成前面的内容才能解锁哦!")
            }
        }
    }
    /**
     * Builds a non-cancelable activation dialog; every call creates a new Dialog and overwrites
     * vipOpenDialog. Entering a code shows the loading dialog and submits it, and the result
     * arrives in updateSubmitActivateOrderRspSuccess, which dismisses this dialog on success.
     */
    internal fun vipOPenDialog() {
        vipOpenDialog = Dialog(this, R.style.single_dialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_vip_open, null)
        val tvPay = inflate.findViewById<TextView>(R.id.tv_pay)
        val tvEdit= inflate.findViewById<EditText>(R.id.edit_vip)
        val tvVipYz = inflate.findViewById<TextView>(R.id.tv_vip_yz)
        val tvCall = inflate.findViewById<TextView>(R.id.tv_call)
        val imClose = inflate.findViewById<ImageView>(R.id.im_close)
        tvCall.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            CallUtils.call(this@ResearchLevelActivity)
            vipOpenDialog!!.dismiss()
        }
        imClose.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            vipOpenDialog!!.dismiss() }
        tvVipYz.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            val activateCode=tvEdit.text.toString()
            // An empty code is rejected with a toast before any request is made.
            if(activateCode.isEmpty()){
                ToastUtils.show("请输入激活码")
                return@setOnClickListener
            }
            AppLoadingDialog.getInstance().show(this@ResearchLevelActivity)
            SubmitActivateOrderRspPresenter.getPresenter(this,this)!!
                .requestSubmitActivateOrderRspList(this, activateCode)
        }
        tvPay.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            UiPage.init(this@ResearchLevelActivity)
                ?.with(this@ResearchLevelActivity, VIPPayActivity::class.java, false)
            vipOpenDialog!!.dismiss()
        }
        vipOpenDialog!!.setCancelable(false)
        // The size, content view and animation are set on the window after show(), directly on the
        // window rather than through the dialog.
        vipOpenDialog!!.show()
        val window: Window = vipOpenDialog!!.window!!
        val wmLp: WindowManager.LayoutParams = window.attributes
        wmLp.gravity = Gravity.CENTER
        wmLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        vipOpenDialog!!.window!!.attributes = wmLp
        vipOpenDialog!!.window!!.setContentView(inflate)
        vipOpenDialog!!.window!!.setWindowAnimations(R.style.LoadingDialog)
    }

    /**
     * Loading the list again clears both marker lists and removes the hidden marker views first,
     * so a refresh from onResume does not duplicate them.
     */
    override fun getStageListSuccess(dataRsp: ResearchStageListRsp) {
        countTimerView.cancel()
        val imgTemp:String? =dataRsp.content!!.identityLevelImg
        // A null identityLevelImg in the response keeps the previous value instead of clearing it.
        if(imgTemp!=null) identityLevelImg=imgTemp
        isOpen = true
        drawMarkerBeanList.clear()
        drawHideMarkerBeanList.clear()
        for (index in hideLevelList.indices) reLayout.removeView(hideLevelList[index])
        hideLevelList.clear()
        val dialogue = dataRsp.content!!.dialogue
        // A response without dialogue leaves any pending dialogueData in place.
        if (dialogue != null) {
            dialogueData = dialogue
        }
        // 在 IO 线程处理关卡数据
        lifecycleScope.launch(Dispatchers.IO) {
            drawStageMarkers(dataRsp)
        }
        // Event 68 is posted only when the screen was opened with isUpdate set to true.
        if (isUpdate) EventBus.getDefault().post(EventMessageTwo(68,false))
    }

    override fun getStageListError(throwable: Throwable?) {
    }

    /**
     * Does nothing once the activity is finishing. runMapDialog runs in lifecycleScope, so it is
     * cancelled together with the activity.
     */
    internal fun mapDialog() {
        if (this.isFinishing) {
            return
        }
        val mapDialog = Dialog(this, R.style.single_dialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_map_to, null)

        lifecycleScope.launch {
            runMapDialog(mapDialog)
        }

        mapDialog.setCancelable(false)
        mapDialog.show()
        val window: Window = mapDialog.window!!
        val wmLp: WindowManager.LayoutParams = window.attributes
        wmLp.gravity = Gravity.CENTER
        wmLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mapDialog.window!!.attributes = wmLp
        mapDialog.window!!.setContentView(inflate)
        mapDialog.window!!.setWindowAnimations(R.style.LoadingDialog)
    }
    override fun saveUserMapOperationSuccess(dataRsp: UserMapOperationRsp) {
    }

    override fun saveUserMapOperationError(throwable: Throwable?) {
    }
    /**
     * The loading dialog is always dismissed. Only state 200 stores the activated login state,
     * posts event 18 and closes the activation dialog, while the message is always shown and must
     * not be null.
     */
    override fun updateSubmitActivateOrderRspSuccess(submitActivateOrderRsp: SubmitActivateOrderRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (submitActivateOrderRsp.state == 200) {
            KVUtils.getInstance()!!.putString("LOGIN_STATE_K", "USE_STATE_ACTIVATE")
            EventBus.getDefault().post(EventMessage(18.toShort()))
            ViseLog.d("DialogInputActivateAudition: 激活成功")
            vipOpenDialog!!.dismiss()
        }
        ToastUtils.show(submitActivateOrderRsp.message!!)
    }
    /**
     * The server's answer is the source of truth for the auto-play button and the stored user. If
     * the dialogue line has finished and auto-play is now on, clicking im_next advances right
     * away.
     */
    override fun saveResearchUserSuccess(dataRsp: SaveUserPositionRsp) {
        ivAutoPlay.isSelected=dataRsp.content?.researchUser?.isOpenAutomatic==1
        AppConfig.researchUser=dataRsp.content?.researchUser
        if(isDilogueComplcome){
            if(ivAutoPlay.isSelected) imNext.performClick()
        }
    }

    override fun saveResearchUserError(throwable: Throwable?) {
    }

    /**
     * A static nested class, so it reaches only companion state. It acts only while this activity
     * is the current one: screen off pauses audio, and screen on resumes it only when isBac is
     * false.
     */
    class ScreenReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ActivityUtils.currentActivity() is ResearchLevelActivity) {
                if (Intent.ACTION_SCREEN_OFF == action) {
                    if (!isDilogueComplcome) audio.pause()
                    backAudio.pause()
                } else if (Intent.ACTION_SCREEN_ON == action && !isBac) {
                    if (!isDilogueComplcome) audio.start()
                    backAudio.start()
                }
            }
        }
    }

    override fun getHttpData(context: Context?) {
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun initBundleData(savedInstanceState: Bundle?) {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Set before the hand hint is shown; onLevelClick clears it.
     */
    var isShowHand = false  //是否进行点击提示
    internal var dataLevel: ThemeDetailsRsp.ContentDTO.ThemeDetail? = null
    private var isUpdate = false
    internal var levelData: List<ResearchStageListRsp.ContentDTO.ThreadStage>? = null
    /**
     * -1 until a level is selected, so any code that indexes with it must run after selection.
     */
    internal var levelCount = -1
    internal val drawMarkerBeanList: ArrayList<DrawMarkerBean> = ArrayList()
    internal val drawHideMarkerBeanList: ArrayList<DrawMarkerBean> = ArrayList() //隐藏内容

    /**
     * Parallel to drawHideMarkerBeanList by index; see the event 53 handler.
     */
    internal val hideLevelList: ArrayList<ImageView> = ArrayList()
    internal var identityLevelImg:String=""
    internal var image: ImageView? = null
    internal var isShowLocat=true  //是否显示跳转至相应序号状态

    /**
     * Companion fields are static, live for the whole process and are shared by every instance and
     * by ScreenReceiver. onDestroy releases the players but does not replace them.
     */
    companion object {
        var deviceWidth: Int = 0

        var deviceHeight: Int = 0

        var isBac: Boolean = false //是否处于后台

        /**
         * Created once per process, so every opening of the activity reuses the same player
         * objects.
         */
        var audio: DialogueAudioPlayerUtil = DialogueAudioPlayerUtil()

        var backAudio: BackgroundAudioPlayUtil = BackgroundAudioPlayUtil()

        var soundPool: SoundPoolUtils? = null

        var hideLevelAnimotarList = ArrayList<HideLevelAnimotar>()  //隐藏内容动画，用于取消
        private var hideJob: Job? = null

        @JvmField
        var isDilogueComplcome = false

        /**
         * Reading this before initView has run throws UninitializedPropertyAccessException.
         */
        lateinit var countTimerView: CountTimer

        /**
         * Cancels the delayed event 53 job and every running bubble animation, then clears the
         * list so the next event 53 starts from an empty list.
         */
        fun cancleHideAnimator() {
            hideJob?.cancel()
            if (hideLevelAnimotarList.size > 0) {
                for (index in hideLevelAnimotarList.indices) hideLevelAnimotarList[index].cancelBubbleFloat()
                hideLevelAnimotarList.clear()
            }
        }
    }
}
