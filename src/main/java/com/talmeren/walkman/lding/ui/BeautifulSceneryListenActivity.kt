/*
 * Runs a screen that hosts the recommendation fragment above a small player bar for scenic audio,
 * and keeps that bar in step with the music service. Playback state reaches the bar from three
 * sources: status broadcasts to StatusChangedReceiver, EventBus events for progress and
 * completion, and onRestart when a new recommended set was added elsewhere. The player state is
 * shared through MusicService.current_status, MusicService.current_number and LoadingApp.songList,
 * and changes are handed to fragments through RecommendAudioViewModel. Time spent on the screen is
 * measured between onResume or initView and onPause or onDestroy, and is reported per scenic spot.
 */
package com.talmeren.walkman.lding.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogRecommendDetailBinding
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.RecommendGuide
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.BaseBuriedPointModel
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.RecommendAudioListFragment
import com.talmeren.walkman.lding.rerxmvp.view.home.RecommendFragment
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.progressbar.HomeAudioContralProgress
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vise.log.ViseLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGView

class BeautifulSceneryListenActivity : BaseActivity(){
    /**
     * Holds 0 when no interval is open; endBuryPointTimer only reports while it is above 0 and
     * sets it back to 0 after a report.
     */
    private var startBuryPointTime: Long = 0L
    /**
     * Last measured stay, in milliseconds.
     */
    private var endTime: Long = 0L
    private val homePlayView by lazy { findViewById<View>(R.id.play_view) }
    private val homeAudioIm by lazy { findViewById<CircleImageView>(R.id.home_audio_im) }
    private val homeAudioProgress by lazy { findViewById<HomeAudioContralProgress>(R.id.home_audio_progress) }
    val homeAudioControl by lazy { findViewById<ImageView>(R.id.home_audio_control) }
    val tvPlayTitle by lazy { findViewById<TextView>(R.id.tv_play_title) }
    private val tvPlayList by lazy { findViewById<TextView>(R.id.tv_play_list) }
    private val imPlayViewAudio by lazy { findViewById<ImageView>(R.id.im_play_view_audio) }
    private val pagPlayViewAudio by lazy { findViewById<PAGView>(R.id.pag_play_view_audio) }
    private val reHomeAudioControl by lazy { findViewById<RelativeLayout>(R.id.re_home_audio_control) }
    /**
     * Registered in initView and unregistered in onDestroy, so it stays live for the whole
     * lifetime of the activity.
     */
    val statusChangedReceiver = StatusChangedReceiver()
    /**
     * Only broadcasts with exactly this action string reach statusChangedReceiver.
     */
    val intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
    /**
     * Kept in a field so that endBuryPointTimer can read the scene it is currently showing.
     */
    private val recommendFragment = RecommendFragment()

    /**
     * Scoped to the activity, so fragments that ask for the same type from the activity share
     * these LiveData values.
     */
    val viewModel: RecommendAudioViewModel by viewModels()
    /**
     * currentScenic and currentScenicID are written only by updatePlayingData.
     */
    private var currentScenic = ""
    private var currentScenicID = ""

    private val buryPointVm: BaseBuriedPointModel by viewModels()

    override fun getContentViewLayoutId() = R.layout.activity_beautiful_scenery_listen

    override fun isShowFloat() = false

    override fun isBindEventBus() = true

    override fun isResultOK() = false



    override fun initBundleData(mIntent: Bundle?) {

    }

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.recommend_view, recommendFragment)
            .commit()
        // The recommended sights play as scenic audio (resource type 0), which the status receiver
        // below follows.
        KVUtils.instance?.putInt("RESOURCE_TYPE", 0)
        // Registered before the click listeners are set, so status changes can update the bar as
        // soon as the user can press play.
        registerReceiverCompat(this@BeautifulSceneryListenActivity,statusChangedReceiver, intentFilter)
        reHomeAudioControl.setOnClickListener(this)
        tvPlayList.setOnClickListener(this)
        // The animation is loaded once here and then started or stopped only by audioControlAnim.
        val file: PAGFile = PAGFile.Load(assets, "recommend_playing_anim.pag")
        pagPlayViewAudio.setComposition(file)
        pagPlayViewAudio.setRepeatCount(-1)
        //开始推荐页面计时器
        setStartBuryPointTimer()
        findViewById<ImageView>(R.id.recommend_back).setOnClickListener {
            this.finish()
        }
    }

    /**
     * Shows either the static icon or the PAG animation, never both; the default false stops the
     * animation and restores the static icon.
     */
    private fun audioControlAnim(isAnim: Boolean = false) {
        setVisible(imPlayViewAudio, !isAnim)
        setVisible(pagPlayViewAudio, isAnim)
        if (isAnim) {
            pagPlayViewAudio.play()
        } else {
            pagPlayViewAudio.stop()
            imPlayViewAudio.setImageResource(R.mipmap._home_audio_control_playing)
        }
    }

    override fun getHttpData(context: Context?) {

    }


    override fun onWidgetClick(view: View?) {
        // Throws if view is null. The play control chooses a command from the current status:
        // status 0 sends command 1, status 1 sends command 3, and any other value, such as -1,
        // sends command 0.
        when (view!!.id) {
            R.id.re_home_audio_control -> {
                when (MusicService.current_status) {
                    0 -> {
                        sendBroadcastOnCommand(
                            this@BeautifulSceneryListenActivity,
                            1
                        )
                    }
                    1 -> {
                        sendBroadcastOnCommand(
                            this@BeautifulSceneryListenActivity, 3
                        )
                    }
                    else -> {
                        sendBroadcastOnCommand(
                            this@BeautifulSceneryListenActivity, 0
                        )
                    }
                }
            }
            R.id.tv_play_list -> {
                val dialog = ProgramBottomDialogFragment()
                dialog.show(supportFragmentManager,"")
                // Showing the list sets the notify flag to false, which lets observers tell this
                // apart from the true written when the track set changes.
                viewModel.recommendAudioNotifyData.value = false
            }
        }
    }

    override fun onDestroy() {
        // The shared song list and guide are cleared before command 7 is sent, so whatever handles
        // that command finds no recommended set left.
        LoadingApp.songList.clear()
        LoadingApp.recommendGuide = null
        unregisterReceiver(statusChangedReceiver)
        KVUtils.instance!!.putString("play_view", "")
        sendBroadcastOnCommand(
            this@BeautifulSceneryListenActivity,
            7
        )
        //结束推荐页面计时器
        endBuryPointTimer()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        //结束推荐页面计时器
        endBuryPointTimer()
    }

    override fun onResume() {
        super.onResume()
        //开始推荐页面计时器
        setStartBuryPointTimer()
    }

    /**
     * 推荐页面开始计时器
     */
    fun setStartBuryPointTimer(){
        this.startBuryPointTime = System.currentTimeMillis()
    }
    /**
     * 推荐页面结束计时器
     */
    fun endBuryPointTimer(){
        // Only stays longer than 500 ms count. The duration is sent in whole seconds through
        // integer division, so 2900 ms is sent as "2".
        if (this.startBuryPointTime > 0 && (System.currentTimeMillis() - this.startBuryPointTime)> 500){
            //停留时长
            this.endTime = System.currentTimeMillis() - this.startBuryPointTime
            val currentSceneData = recommendFragment.currentSceneData
            // With no current scene the start time is left as it is, so a later end call still
            // measures from the same start unless onResume resets it first.
            if (currentSceneData != null){
                addBuryPoint(currentSceneData.scenicId,(this.endTime/1000).toString())
                this.startBuryPointTime = 0
            }
        }
    }

    private fun setControlImg(imgUrl: String?) {
        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(imgUrl)).into(homeAudioIm)
    }
    /**
     * EventBus 3
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage3(eventMessage: MusicEvent) {
        // Code 19 puts the bar back in its paused look and sets progress to 1.
        if (eventMessage.code == 19) {
            homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
            audioControlAnim(false)
            homeAudioProgress.SetCurrent(1)
        }

    }

    /**
     * EventBus 3
     * 通知收到的信息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree) {
        // The handler is called on the posting thread, so the view updates run through
        // lifecycleScope. Code 23 carries max and progress for the bar.
        lifecycleScope.launch {
            if (eventMessage.code == 23) {
                val max = eventMessage.max
                val progress = eventMessage.progress
                homeAudioProgress.SetMax(max)
                homeAudioProgress.SetCurrent(progress)
                //设置播放进度
                lifecycleScope.launch(Dispatchers.Main) {
                    val song = MusicService.song
                    song?.also {
                        // Looks for the marker whose audio matches the service's current song; the
                        // audio!! throws if any marker before the match has no audio.
                        viewModel.recommendCurrentData.value?.let { data->
                            data.markerAudios.firstOrNull { audios ->
                                song.audioId == audios.audio!!.audioId
                            }?.let {mark ->
                                mark.audio?.also { audio ->
                                    audio.max = max
                                    audio.progress = progress
                                    // Writing the same object back to the LiveData makes observers
                                    // see the changed max and progress.
                                    viewModel.recommendCurrentData.value = viewModel.recommendCurrentData.value
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    inner class StatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val status = intent?.getIntExtra("status", -1)
            // Only acts while RESOURCE_TYPE is 0, the value set in initView for scenic audio.
            val resourceType = KVUtils.instance?.getInt("RESOURCE_TYPE", -1)
            if (resourceType != null && resourceType == 0){
                // Sends the current data again so that observers refresh on every status change.
                viewModel.recommendCurrentData.value = viewModel.recommendCurrentData.value
                when (status) {
                    0 -> {
                        // Returns on an empty list, because the next lines index songList with
                        // MusicService.current_number.
                        if (LoadingApp.songList.isEmpty()) return
                        audioControlAnim(true)
                        LoadingApp.recommendCurrentAudioId = LoadingApp.songList[MusicService.current_number].audioId!!
                        homeAudioControl.setImageResource(R.mipmap.walkman_home_play)
                        tvPlayTitle.setText(LoadingApp.songList[MusicService.current_number].markerName)
                        tvPlayTitle.isSelected = true
                        viewModel.recommendAudioNotifyData.value = false
                    }
                    // Statuses 1, 2 and 3 all give the same paused look and clear the notify flag.
                    1 -> {
                        audioControlAnim(false)
                        viewModel.recommendAudioNotifyData.value = false
                        homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
                    }
                    2 -> {
                        audioControlAnim(false)
                        homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
                        viewModel.recommendAudioNotifyData.value = false
                    }
                    3 -> {
                        audioControlAnim(false)
                        homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
                        viewModel.recommendAudioNotifyData.value = false
                    }
                    7 -> {
                        val nextNumber = intent!!.getIntExtra("next_number", -1)
                        // Status 7 wraps past the end to the first track; with 5 songs, a
                        // next_number of 5 becomes 0.
                        MusicService.current_number = if (nextNumber < LoadingApp.songList.size) {
                            nextNumber
                        } else 0
                        viewModel.recommendAudioNotifyData.value = true

                    }
                    9 -> {
                        val nextNumber = intent!!.getIntExtra("next_number", -1)
                        // Status 9 wraps below the start to the last track; with 5 songs, a
                        // next_number of -1 becomes 4.
                        MusicService.current_number = if (nextNumber < 0) {
                            LoadingApp.songList.size - 1
                        }else nextNumber
                        viewModel.recommendAudioNotifyData.value = true
                    }
                }
            }

        }
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    /**
     * 从推荐列表刚添加的套餐,刷新播放状态并设置当前播放的id
     */
    override fun onRestart() {
        // Only acts when a guide is stored and the add flag is set. If the loaded list belongs to
        // a different scenic spot or a different resource type, command 7 is sent and the bar is
        // shown paused. Otherwise the bar mirrors the service status.
        super.onRestart()
        val data = LoadingApp.recommendGuide
        if (data != null){
            if (LoadingApp.isAddRecommendSongToPlayList) {
                if (LoadingApp.songList.size > 0 &&
                    (LoadingApp.songList[0].scenicId != data.scenicId ||
                            LoadingApp.songList[0].resourceType != 0)
                ) {
                    sendBroadcastOnCommand(
                        this@BeautifulSceneryListenActivity,
                        7
                    )
                    homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
                    audioControlAnim(false)
                }else{
                    when (MusicService.current_status) {
                        0 -> {
                            audioControlAnim(true)
                            homeAudioControl.setImageResource(R.mipmap.walkman_home_play)
                        }
                        1 -> {
                            homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
                            audioControlAnim(false)
                        }
                        else -> {
                            homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
                            audioControlAnim(false)
                        }
                    }
                }
                //新增的推荐列表的推荐套餐,重设标记
                LoadingApp.isAddRecommendSongToPlayList = false
                //设置当前播放的id
                RouterUtils.flushSceneSongOfRecommend(data,"0")
                // If no audio in the set matches recommendCurrentAudioId, current_number falls back
                // to 0.
                MusicService.current_number = 0
                // Takes the index of the first audio whose id equals recommendCurrentAudioId; for
                // example, a match at position 2 sets current_number to 2.
                for (i in 0 until  data.markerAudios.size){
                    val audio = data.markerAudios[i].audio!!
                    if (audio.audioId == LoadingApp.recommendCurrentAudioId){
                        MusicService.current_number = i
                        break
                    }
                }
                homeAudioProgress.SetCurrent(1)
                updatePlayingData(data)
                // Reads songList at the index found above, so the list must have at least
                // current_number + 1 entries at this point.
                tvPlayTitle.text = LoadingApp.songList[MusicService.current_number].markerName
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(LoadingApp.recommendGuide!!.imgUrl))
                    .into(homeAudioIm)

                //切换套餐，当前播放速度切换后需保存
                AppUtilsLy.saveSpeed(LoadingApp.recommendSpeed, data.scenicId)

                viewModel.recommendAudioNotifyData.value = true

                // 切换新的推荐套餐,默认开启连续播放模式
                ViseLog.e("开始连续播放31")
                // Continuous play is switched on for the new set, keyed by its scenicId.
                AppUtilsLy.saveContinuouslyStatue(0, true, data.scenicId)
            }
        }
    }

    private fun setAudioNumStr(size: Int) {
        // Shows the track count, for example "列表(6)" when there are six markers.
        tvPlayList.text = "列表(${size})"
    }
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }
    /**
     * 开始播放新的更换的推荐套餐
     */
    fun checkPlayerRecommend(currentSceneData:RecommendGuide){

        // Any status other than 0 shows the bar as paused.
        if (MusicService.current_status != 0) {
            homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
            audioControlAnim(false)
        }
        ViseLog.e("切换推荐2")
        // The bounds check keeps the title from indexing past the end of the list.
        if (MusicService.current_number < LoadingApp.songList.size){
            tvPlayTitle.text = LoadingApp.songList[MusicService.current_number].markerName
        }
        // Only a non-empty list that belongs to another resource type or scenic spot triggers the
        // switch. With an empty list, only the icon and title updates above run.
        if (LoadingApp.songList.size > 0 && (LoadingApp.songList[0].resourceType == null
                || LoadingApp.songList[0].resourceType != 0
                || LoadingApp.songList[0].scenicId != currentSceneData.scenicId) ){
            ViseLog.e("切换推荐3")
            sendBroadcastOnCommand(this@BeautifulSceneryListenActivity,7)
            homeAudioControl.setImageResource(R.mipmap.walkman_home_pause)
            homeAudioProgress.SetCurrent(1)//为了停止之前的播放，需置空
            updatePlayingData(currentSceneData)
            val audio = currentSceneData.markerAudios.firstOrNull()
            tvPlayTitle.text = audio?.markerName
            Glide.with(this)
                .load(AppUtilsLy.checkImgBaseRrl(audio?.pictureUrl))
                .into(homeAudioIm)
            // True tells observers that the set has changed, after updatePlayingData has set the
            // flag to false and posted the new data.
            viewModel.recommendAudioNotifyData.value = true
            audioControlAnim(false)
        }
    }
    /**
     * first() throws if the set has no markers. The notify flag is set to false before the new
     * data is posted, so observers of both values see the reset first.
     */
    fun updatePlayingData(currentSceneData:RecommendGuide){
        setAudioNumStr(currentSceneData.markerAudios.size)
        currentScenic = currentSceneData.scenicName
        currentScenicID = currentSceneData.scenicId
        val first = currentSceneData.markerAudios.first()
        setControlImg(currentSceneData.imgUrl)
        first.audio?.let { audio->
            tvPlayTitle.text = audio.audioName
        }
        tvPlayTitle.isSelected = true
        viewModel.recommendAudioNotifyData.value = false
        viewModel.recommendCurrentData.value = currentSceneData
    }
    /**
     *刷新推荐弹窗
     */
    fun refreshRecommendPop(){
        // Sets the notify flag to true so that observers rebuild the recommendation popup.
        viewModel.recommendAudioNotifyData.value = true
    }

    /**
     * 推荐页面埋点
     * scenicId:景区id
     * duration:停留时长
     */
    fun addBuryPoint(scenicId:String,duration:String){
        // Reports only when LOGIN_STATE_K equals "USE_STATE_ACTIVATE" and userId() returns a
        // value; in every other case the stay is dropped.
        KVUtils.instance?.let {
            val string = it.getString("LOGIN_STATE_K", "")
            string?.let {
                if (string == "USE_STATE_ACTIVATE") {
                    val userId = userId()
                    userId?.let {
                        buryPointVm.addBuryPoint(it, scenicId, duration)
                    }
                }
            }
        }
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Holds the current recommended set and a flag. Observers read true as a change of set and
     * false as a state refresh.
     */
    class RecommendAudioViewModel : ViewModel(){
        val recommendCurrentData = MutableLiveData<RecommendGuide>()
        val recommendAudioNotifyData = MutableLiveData<Boolean>()
    }
    /**
     * Bottom sheet that shows the audio list of the current set.
     */
    class ProgramBottomDialogFragment : BottomSheetDialogFragment() {
        lateinit var binding: DialogRecommendDetailBinding

        init {
            setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // The sheet opens fully expanded, is at most 630 dp tall, and skips the collapsed
            // state, so one drag down hides it.
            binding = DialogRecommendDetailBinding.inflate(inflater, container, false)
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            (dialog as BottomSheetDialog).behavior.maxHeight = AutoSizeUtils.dp2px(requireContext(),630f)
            (dialog as BottomSheetDialog).behavior.isHideable = true
            (dialog as BottomSheetDialog).behavior.skipCollapsed = true
            return binding.root
        }

        fun hideDialog() {
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The list fragment is added with the flag true inside the sheet's own container,
            // through the child fragment manager.
            childFragmentManager.beginTransaction()
                .add(
                    binding.fragmentContainer.id,
                    RecommendAudioListFragment.newInstance(true),
                    ""
                )
                .commit()
        }


    }

}
