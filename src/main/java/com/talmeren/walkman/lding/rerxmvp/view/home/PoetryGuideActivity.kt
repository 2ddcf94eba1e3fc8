/*
 * Shows a three-column grid of poetry themes fetched from the theme-list endpoint and opens the
 * level screen for any theme whose state is 1. It also manages three sound switches: outdoor
 * background, indoor background and key sound. getHttpData fills the adapter, the header images
 * and the companion themeList, then seeds the AppConfig flags and the KVUtils keys
 * research_audio_w, research_audio_n and research_audio_key from the server's researchUser. The
 * settings dialog sends a flipped value through SaveResearchUserPresenter, and
 * saveResearchUserSuccess flips the stored flag only after a 200 state. A single
 * BackgroundAudioPlayUtil sits in the companion object so the nested ScreenReceiver can pause and
 * restart it, guided by isBac and isShow.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import android.animation.Animator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityPoetryGuideBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.Theme
import com.talmeren.walkman.lding.entity.ThemeListData
import com.talmeren.walkman.lding.entity.research.ThemeDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.PoetAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SaveResearchUserPresenter
import com.talmeren.walkman.lding.rerxmvp.view.PoetryIntroduceDialog
import com.talmeren.walkman.lding.ui.research.ResearchAchievementActivity
import com.talmeren.walkman.lding.ui.research.ResearchLevelActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.noOpDelegate
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import java.io.Serializable

/**
 * Implements SaveResearchUserView so the presenter reports each save back through
 * saveResearchUserSuccess or saveResearchUserError.
 */
class PoetryGuideActivity: BaseActivity(), VMContract.SaveResearchUserView{

    /**
     * Inflated on first access; initView attaches its root with setContentView.
     */
    val binding: ActivityPoetryGuideBinding by lazy { ActivityPoetryGuideBinding.inflate(
        layoutInflater
    )
    }

    val adapter: PoetAdapter by lazy { PoetAdapter() }

    /**
     * These three icons belong to the dialog opened most recently; each call to audioSettingDialog
     * reassigns them, and saveResearchUserSuccess redraws through them.
     */
    private var imLevelW: ImageView? = null //户外音频打开状态
    private var imLevelN:ImageView? = null //室内音频打开状态
    private var imKey:ImageView? = null //按键音效打开状态
    /**
     * Set only after a successful fetch, so it stays null until then.
     */
    var themeListData:ThemeListData? = null

    /**
     * Starts at 1 and becomes 2 (outdoor), 3 (indoor) or 4 (key) on each tap;
     * saveResearchUserSuccess reads it to decide which switch a response belongs to.
     */
    private var audioKeyType = 1 //更改的音频状态

    override fun initBundleData(data: Bundle?) {

    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_poetry_guide

    override fun initView() {
        setContentView(binding.root)
        // Stores the player on the companion object, replacing any instance left by an earlier
        // activity.
        backAudio = BackgroundAudioPlayUtil()
        binding.run {
            imBack.setOnClickListener {
                finish()
            }
            // Built-in load-more and refresh are turned off; pull-to-refresh goes through
            // refreshLayout instead.
            yPullRecyclerView.setIsLoadMoreEnabled(false)
            yPullRecyclerView.setIsRefreshEnabled(false)
            yPullRecyclerView.setIsShowNoMore(false)
            yPullRecyclerView.setLayoutManager(GridLayoutManager(this@PoetryGuideActivity,3))
            yPullRecyclerView.setAdapter(adapter)

            ivSetting.setOnClickListener {
                audioSettingDialog()
            }
            // Only themes with state 1 open; any other state shows the to-do toast and stops.
            adapter.setOnItemClickListener { view, position, data ->
                if(data.state != 1){
                    ToastUtils.show(getString(R.string.text_todo))
                    return@setOnItemClickListener
                }

                // The level screen receives just these four fields, packed into a ThemeDetail
                // under the "dataLevel" extra.
                val dataLevel = ThemeDetailsRsp().ContentDTO().ThemeDetail()
                dataLevel.mapImg = data.mapImg
                dataLevel.themeId = data.themeId
                dataLevel.themeName = data.themeName
                dataLevel.mapBackgroundMusic = data.mapBackgroundMusic
                val intent = Intent(this@PoetryGuideActivity, ResearchLevelActivity::class.java)
                intent.putExtra("dataLevel", dataLevel as Serializable)
                // The isUpdate extra is added only when the theme is flagged, so the receiver sees
                // it as absent otherwise.
                if(data.isUpdate == 1){
                    intent.putExtra("isUpdate", true)
                }
                startActivity(intent)
                // Clears the flag locally after launching and redraws only that cell, so a second
                // tap no longer sends isUpdate until the next fetch replaces the data.
                if(data.isUpdate == 1){
                    adapter.datas[position].isUpdate = 0
                    adapter.notifyItemChanged(position)
                }
            }

            refreshLayout.setOnRefreshListener {
                getHttpData(this@PoetryGuideActivity)
            }

            //研究成就
            reCj.setOnClickListener {
                startActivity(Intent(this@PoetryGuideActivity, ResearchAchievementActivity::class.java))
            }
        }
    }

    override fun getHttpData(context: Context?) {
        safeLaunch {
            // If getAppDefault() returns null, dataRsp is null and the success check below fails.
            val dataRsp = RetrofitManager.getAppDefault()?.getThemeList()
            // Runs before the success check, so the refresh spinner stops on failed responses too.
            binding.refreshLayout.finishRefresh()
            if(dataRsp?.success == true){
                // The same list is kept in the field and in the companion themeList.
                themeListData = dataRsp.content as ThemeListData
                themeList = themeListData!!.themeList
                Glide.with(this@PoetryGuideActivity).load(dataRsp.content.identityLevelImg).into(binding.imGade)
                Glide.with(this@PoetryGuideActivity).load(dataRsp.content.TopImg).placeholder(R.mipmap.ic_poetry_header).into(binding.ivTop)

                // An isTanMes of 0 opens the introduction dialog automatically; ivIntroduce
                // reopens it at any time.
                if(dataRsp.content.isTanMes == 0){
                    showIntroduceView(dataRsp.content)
                }

                adapter.datas = dataRsp.content.themeList

                //显示引导视图
                binding.ivIntroduce.setOnClickListener {
                    PoetryIntroduceDialog(dataRsp.content,false,binding.ivIntroduce).show(supportFragmentManager,"")
                }
                //设置背景音效
                AppConfig.RESEARCH_BACKGEOUND_PLAYER = true
                AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = true
                AppConfig.RESEARCH_SOUNDPOOL_PLAYER = true
                dataRsp.content.researchUser?.let {
                    AppConfig.RESEARCH_BACKGEOUND_PLAYER = it.isOpenAcousticsOutside != 0
                    AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = it.isOpenAcousticsInside != 0
                    AppConfig.RESEARCH_SOUNDPOOL_PLAYER = it.isOpenAcousticsOperation != 0

                    AppConfig.researchUser = it

                    // The settings dialog reads these strings. They are written only when
                    // researchUser is present; otherwise the dialog falls back to "1".
                    KVUtils.getInstance()!!.putString("research_audio_w",it.isOpenAcousticsOutside.toString())
                    KVUtils.getInstance()!!.putString("research_audio_n",it.isOpenAcousticsInside.toString())
                    KVUtils.getInstance()!!.putString("research_audio_key",it.isOpenAcousticsOperation.toString())
                }
                // Called whether or not the outdoor flag is on; only onResume checks that flag
                // before start().
                backAudio?.initPlay(dataRsp.content.backgroundMusic, 0)
            }
        }
    }

    //显示诗集的介绍视图
    private fun showIntroduceView(content: ThemeListData) {
        PoetryIntroduceDialog(content,false,binding.ivIntroduce).show(supportFragmentManager,"")
    }

    //音效设置的弹窗
    private fun audioSettingDialog() {
        // The dialog view is built anew on each open, so the three icon fields always point at the
        // latest dialog.
        val dialog = Dialog(this, R.style.single_dialog)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_audio_setting, null)
        val imClose = dialogView.findViewById<ImageView>(R.id.im_close)
        imLevelW = dialogView.findViewById(R.id.im_level_w) // 是否打开户外的音频
        imLevelN = dialogView.findViewById(R.id.im_level_n) //是否打开室内的音频
        imKey = dialogView.findViewById(R.id.im_key) //是否打开按键的音频
        // Only "0" counts as closed; any other value, or a missing key read as "1", shows the open
        // icon.
        val levelW = KVUtils.getInstance()!!.getString("research_audio_w","1")
        val levelN = KVUtils.getInstance()!!.getString("research_audio_n","1")
        val levelKey = KVUtils.getInstance()!!.getString("research_audio_key","1")
        if(levelW == "0"){
            imLevelW!!.setImageResource(R.mipmap.research_audio_close)
        }else{
            imLevelW!!.setImageResource(R.mipmap.research_audio_open)
        }

        if(levelN == "0"){
            imLevelN!!.setImageResource(R.mipmap.research_audio_close)
        }else{
            imLevelN!!.setImageResource(R.mipmap.research_audio_open)
        }

        if(levelKey == "0"){
            imKey!!.setImageResource(R.mipmap.research_audio_close)
        }else{
            imKey!!.setImageResource(R.mipmap.research_audio_open)
        }
        // 每次点击读取当前保存的状态，保证连续切换时请求值正确
        imLevelW!!.setOnClickListener {
            audioKeyType = 2
            AppLoadingDialog.getInstance().show(this@PoetryGuideActivity)
            val currentW = KVUtils.getInstance()!!.getString("research_audio_w","1")
            // Sends the flipped value for this field and empty strings for the other two, e.g.
            // stored "1" sends "0". The stored value changes only when the success callback runs.
            SaveResearchUserPresenter.getPresenter(this@PoetryGuideActivity, this@PoetryGuideActivity)!!.saveResearchUserMes(this@PoetryGuideActivity, if(currentW == "0") "1" else "0", "", "", audioKeyType)
        }
        imLevelN!!.setOnClickListener {
            audioKeyType = 3
            AppLoadingDialog.getInstance().show(this@PoetryGuideActivity)
            val currentN = KVUtils.getInstance()!!.getString("research_audio_n","1")
            SaveResearchUserPresenter.getPresenter(this@PoetryGuideActivity, this@PoetryGuideActivity)!!.saveResearchUserMes(this@PoetryGuideActivity, "", if(currentN == "0") "1" else "0", "", audioKeyType)
        }
        imKey!!.setOnClickListener {
            audioKeyType = 4
            AppLoadingDialog.getInstance().show(this@PoetryGuideActivity)
            val currentKey = KVUtils.getInstance()!!.getString("research_audio_key","1")
            SaveResearchUserPresenter.getPresenter(this@PoetryGuideActivity, this@PoetryGuideActivity)!!.saveResearchUserMes(this@PoetryGuideActivity, "", "", if(currentKey == "0") "1" else "0", audioKeyType)
        }

        imClose.setOnClickListener {
            dismissAnim(dialog, dialogView,binding.ivSetting)
        }
        with(dialog) {
            setCancelable(false)
            show()
            // Attributes are changed after show(), making the window centred and full-screen
            // before the view is attached.
            window!!.attributes = window!!.attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // The view goes straight onto the window rather than through Dialog.setContentView.
            window!!.setContentView(dialogView)
            window!!.setWindowAnimations(R.style.LoadingDialog)
        }
    }

    /**
     * 带动画的关闭弹窗
     */
    fun dismissAnim(
        dialog: Dialog,
        sourceView: View,
        targetView: View
    ) {
        dialog.window?.decorView!!.apply {
            // Moves the dialog's centre toward the centre of targetView. Example: on a 1080-wide
            // screen, an icon at x 960 with width 80 gives 1000 − 540 = 460 px to the right; the
            // same is done for y.
            animate().translationX(targetView.x + targetView.width/2 - ScreenUtils.getAppScreenWidth()/2)
                .translationY(targetView.y + targetView.height/2 - ScreenUtils.getAppScreenHeight()/2)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(500)
                .setListener(object : Animator.AnimatorListener by noOpDelegate() {
                    // The dialog is dismissed only after the 500 ms shrink ends, so the window
                    // stays visible during the animation.
                    override fun onAnimationEnd(animation: Animator) {
                        dialog.dismiss()
                    }
                })
                .start()
        }
    }

    override fun saveResearchUserSuccess(dataRsp: SaveUserPositionRsp) {
        AppLoadingDialog.getInstance().dismiss()
        // Any state other than 200 only shows the server message; the stored switch values stay as
        // they are.
        if(dataRsp.state == 200){
            // audioKeyType is a single field, so each response is applied to the most recently
            // tapped switch.
            when(audioKeyType){
                2->{
                    // The new value is the inverse of the stored one, matching the value the tap
                    // sent.
                    if(KVUtils.getInstance()!!.getString("research_audio_w","1") == "0"){
                        AppConfig.RESEARCH_BACKGEOUND_PLAYER = true
                        KVUtils.getInstance()!!.putString("research_audio_w","1")
                        imLevelW!!.setImageResource(R.mipmap.research_audio_open)

                        // Plays only after a successful getHttpData, because themeListData is only
                        // set there.
                        themeListData?.let { backAudio?.initPlay(it.backgroundMusic, 0) }
                    }else{
                        AppConfig.RESEARCH_BACKGEOUND_PLAYER = false
                        KVUtils.getInstance()!!.putString("research_audio_w","0")
                        imLevelW!!.setImageResource(R.mipmap.research_audio_close)
                        // Closing the outdoor switch pauses playback right away; reopening it
                        // restarts through initPlay.
                        backAudio?.pause()
                    }
                }
                3->{
                    // The indoor and key switches only update the flag, the stored string and the
                    // icon, with no playback call here.
                    if(KVUtils.getInstance()!!.getString("research_audio_n","1") == "0"){
                        AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = true
                        KVUtils.getInstance()!!.putString("research_audio_n","1")
                        imLevelN!!.setImageResource(R.mipmap.research_audio_open)
                    }else{
                        AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = false
                        KVUtils.getInstance()!!.putString("research_audio_n","0")
                        imLevelN!!.setImageResource(R.mipmap.research_audio_close)
                    }
                }
                4->{
                    if(KVUtils.getInstance()!!.getString("research_audio_key","1") == "0"){
                        AppConfig.RESEARCH_SOUNDPOOL_PLAYER = true
                        KVUtils.getInstance()!!.putString("research_audio_key","1")
                        imKey!!.setImageResource(R.mipmap.research_audio_open)
                    }else{
                        AppConfig.RESEARCH_SOUNDPOOL_PLAYER = false
                        KVUtils.getInstance()!!.putString("research_audio_key","0")
                        imKey!!.setImageResource(R.mipmap.research_audio_close)
                    }
                }
            }
        }else{
            ToastUtils.show(dataRsp.message!!)
        }
    }

    override fun saveResearchUserError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
        // Only a throwable that has a message produces a toast; the stored switch state is left
        // unchanged.
        throwable?.message?.let { ToastUtils.show(it) }
    }

    override fun onStart() {
        super.onStart()
        // isBac is false while the activity is visible; ScreenReceiver reads it when the screen
        // turns on.
        isBac = false
    }

    override fun onStop() {
        super.onStop()
        // Once the activity stops, screen-on events no longer restart the music.
        isBac = true
    }

    override fun onResume() {
        super.onResume()
        // Resumes only while the outdoor switch is on, so a closed switch stays silent after
        // returning.
        if(!AppConfig.RESEARCH_BACKGEOUND_PLAYER) return
        backAudio?.start()
    }

    override fun onPause() {
        super.onPause()
        // Pauses whenever the activity leaves the foreground, whatever the switch state.
        backAudio?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player; the companion reference itself is left in place.
        backAudio?.onDestroyed()
    }

    override fun isShowFloat(): Boolean = false

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = true

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun isResultOK(): Boolean = false

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun onWidgetClick(view: View?) {
    }

    /**
     * On screen off it pauses the shared player when isShow is set. On screen on it restarts the
     * player only if the activity has not been stopped and isShow is set.
     */
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action){
                Intent.ACTION_SCREEN_OFF ->{
                    if(isShow){
                        backAudio!!.pause()
                    }
                }
                Intent.ACTION_SCREEN_ON->{
                    if(isBac){
                        return
                    }

                    if(isShow){
                        backAudio!!.start()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and by ScreenReceiver; initView replaces it each time.
         */
        var backAudio:BackgroundAudioPlayUtil? = null
        var isBac:Boolean = false
        var isShow:Boolean = false

        /**
         * Replaced on every successful fetch and kept after the activity is destroyed.
         */
        var themeList: List<Theme>? = null
    }
}
