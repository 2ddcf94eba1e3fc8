/*
 * Shows a research theme's cover screen and the short form a user fills in before entering its
 * levels. Each resume picks the action button image from the stored login state, shows the loading
 * dialog and requests theme details. The success callback keeps the level data and the isIntoMap
 * flag, sets the audio switches, caches the map image on a worker thread, starts the cover music
 * and fills in the cover image and introduction. Tapping the action button sends visitors to
 * login, sends users already in the map to ResearchLevelActivity, and otherwise reveals the intro
 * and then the name, age and sex form, which is saved through SaveResearchUserPresenter.
 * Background music sits in a companion field so the screen on/off receiver can pause and resume
 * it.
 */
package com.talmeren.walkman.lding.ui.research

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.research.AgeGroupListRsp
import com.talmeren.walkman.lding.entity.research.ThemeDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.AgeGroupListPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SaveResearchUserPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ThemeDetailPresenter
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ScreenSizeUtil
import com.talmeren.walkman.lding.utils.ThreadPoolUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.pop.AgeGroupPop
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.LevelMapLocalCacheUtils
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog

/**
 * Implements the callback views of three presenters: theme details, age group list and saving the
 * research user, each answered by a success and an error method below.
 */
class ResearchActionActivity : BaseActivity(), VMContract.ThemeDetailView, VMContract.AgeGroupListView,
    VMContract.SaveResearchUserView {

    /**
     * Set once in initView from the "themeId" extra, or from a fixed fallback when the extra is
     * absent, so it is non-null for the request made in every onResume.
     */
    private var themeId : String? = null

    /**
     * Theme detail from the latest successful response, null until then; it is passed as the
     * Serializable "dataLevel" extra to ResearchLevelActivity from both the action button and a
     * successful save.
     */
    private var dataLevel : ThemeDetailsRsp.ContentDTO.ThemeDetail? = null
    /**
     * True when the response's isIntoMap is nonzero; it decides whether the action button opens
     * the level screen directly and whether the age group list is fetched.
     */
    private var isIntoMap = false

    private val reThemeBac by lazy { findViewById<ImageView>(R.id.re_theme_bac) }

    private val reNextView by lazy { findViewById<RelativeLayout>(R.id.re_next_view) }

    private val tvActionContent by lazy { findViewById<TextView>(R.id.tv_action_content) }

    private val imNext by lazy { findViewById<ImageView>(R.id.im_next) }

    private val reView by lazy { findViewById<RelativeLayout>(R.id.re_view) }

    private val imBack by lazy { findViewById<ImageView>(R.id.im_back) }

    private val imAction by lazy { findViewById<ImageView>(R.id.im_action) }

    private val imActionTitle by lazy { findViewById<ImageView>(R.id.im_action_title) }

    private val imActionTitleTop by lazy { findViewById<ImageView>(R.id.im_action_title_top) }

    private val reGoView by lazy { findViewById<RelativeLayout>(R.id.re_go_view) }

    private val editName by lazy { findViewById<EditText>(R.id.edit_name) }

    private val imClear by lazy { findViewById<ImageView>(R.id.im_clear) }

    private val reAgeView by lazy { findViewById<RelativeLayout>(R.id.re_age_view) }

    private val tvAge by lazy { findViewById<TextView>(R.id.tv_age) }

    private val imSexSelBoy by lazy { findViewById<ImageView>(R.id.im_sex_sel_boy) }

    private val imSexSelGirl by lazy { findViewById<ImageView>(R.id.im_sex_sel_girl) }

    /**
     * Sent unchanged to saveResearchUserMes: "1" after the boy row, "2" after the girl row, and
     * empty if neither was tapped; ageId likewise stays empty until a group is picked.
     */
    private var sex = ""
    private var ageId = ""

    /**
     * Screen width and height without the status bar, taken in initView and handed to the map
     * image cache.
     */
    private var sceenW = 0
    private var sceenH = 0

    companion object {
        /**
         * Kept in the companion so the nested ScreenReceiver, which has no activity reference, can
         * reach it; each initView replaces it with a new player.
         */
        var backAudio :  BackgroundAudioPlayUtil? = null
        var isBac = false //  默认false，在界面，进入后台则设置为true,回到前台设置为false
    }

    private var screenReceiver : ScreenReceiver? = null
    /**
     * Registered in initView and unregistered in onDestroy, so it only acts while this activity
     * exists.
     */
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_OFF == action) {
                backAudio!!.pause()
            } else if (Intent.ACTION_SCREEN_ON == action) {
                if(isBac){// 在后台时不恢复播放
                    return
                }
                backAudio!!.start()
            }
        }
    }

    /**
     * These hooks give BaseActivity fixed answers; only getContentViewLayoutId supplies content,
     * the layout the lazy view fields are looked up in.
     */
    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_research_action
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    /**
     * onStart and onStop keep isBac in step with visibility, so a screen-on broadcast while the
     * activity is stopped does not restart the music.
     */
    override fun onStart() {
        super.onStart()
        isBac = false
    }

    override fun onStop() {
        super.onStop()
        isBac = true
    }

    override fun initView() {
        // Measured before any request is sent, so the sizes are ready when themeDetailSuccess
        // caches the map image.
        sceenW = ScreenSizeUtil.getScreenWidth(this)
        sceenH = ScreenSizeUtil.getHeightWithoutStatusBar(this)

        themeId = intent.getStringExtra("themeId") ?: "8CKurK0XT1nanfOA"

        backAudio = BackgroundAudioPlayUtil()

        soundPool = SoundPoolUtils(this)

        screenReceiver = ScreenReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // Listens for both screen broadcasts through the project's registerReceiverCompat helper.
        registerReceiverCompat(this, screenReceiver!!, filter)

        // Clicks on these ids are routed to onWidgetClick.
        addOnClickListeners(R.id.im_next)
        addOnClickListeners(R.id.im_clear )
        addOnClickListeners(R.id.re_age_view )
        addOnClickListeners(R.id.re_boy)
        addOnClickListeners(R.id.re_girl )
        addOnClickListeners(R.id.im_go )
        addOnClickListeners(R.id.im_back )
        addOnClickListeners(R.id.im_action )
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: music stops whenever the activity leaves the foreground and
        // restarts when it returns.
        backAudio?.pause()
    }

    override fun onResume() {
        super.onResume()
        backAudio?.start()
        imAction
        // A null KVUtils instance skips the switch with no image change, and an unrecognised state
        // is only logged; the two logged-in states share one image.
        val useState = KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")
        when(useState){
            null -> {}
            "USE_STATE_VISITOR" -> {// 未登录 (显示登录按钮)
                imAction.setImageResource(R.mipmap.research_action_login_icon)
            }
            "USE_STATE_UN_ACTIVATE" -> {// 未激活、失效等 (显示我已准备)
                imAction.setImageResource(R.mipmap.research_action_bu)
            }
            "USE_STATE_ACTIVATE" -> {// 正常  (显示我已准备)
                imAction.setImageResource(R.mipmap.research_action_bu)
            }
            else ->{ ViseLog.e("未知状态") }
        }

        // Dismissed by themeDetailError or by themeDetailSuccess.
        AppLoadingDialog.getInstance().show(this)
        // Requested on every resume, so coming back from the login screen fetches the details
        // again.
        ThemeDetailPresenter.getPresenter(this, this)!!.getThemeDetails(this, themeId!!)
    }

    /**
     * Null until ageGroupListSuccess; while null, tapping the age row only plays the click sound.
     */
    private var ageGroupList : List<AgeGroupListRsp.ContentDTO>? = null

    private var ageGroupPop : AgeGroupPop? = null
    /**
     * Every branch except back starts by playing the first loaded sound id.
     */
    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.im_back -> { finish() }
            R.id.im_action -> {// “我已准备”
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())

                val userState = KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")
                when(userState){
                    null -> {}
                    "USE_STATE_VISITOR" -> {// 未登录 (显示登录按钮)
                        val bundle = Bundle()
                        bundle.putBoolean("UNLOCK_VIEW", false)
                        bundle.putString("FROM_TYPE", "ResearchActionActivity")
                        UiPage.init(this)?.withBunld(this, LoginIdentityActivity::class.java, bundle,false )
                    }
                    "USE_STATE_UN_ACTIVATE",
                    "USE_STATE_ACTIVATE" -> {// 正常  (显示我已准备)
                        // Not yet in the map: first step of the form flow, showing the intro panel
                        // with its next button and hiding the action button and titles.
                        if(isIntoMap){// 进入关卡页
                            val bundle = Bundle()
                            bundle.putSerializable("dataLevel", dataLevel)
                            UiPage.init(this)!!.withBunld(this, ResearchLevelActivity::class.java, bundle, true)
                        }else{
                            reView.visibility = View.VISIBLE
                            reNextView.visibility = View.VISIBLE
                            imBack.visibility = View.VISIBLE
                            imAction.visibility = View.GONE
                            imActionTitle.visibility = View.GONE
                            imActionTitleTop.visibility = View.GONE
                        }
                    }
                    else ->{ ViseLog.e("未知状态") }
                }
            }
            R.id.im_next -> {// “下一步”
                // Second step: hides the intro controls and shows the name, age and sex form with
                // the save button.
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                imAction.visibility = View.GONE
                imActionTitle.visibility = View.GONE
                imActionTitleTop.visibility = View.GONE
                reNextView.visibility = View.GONE
                imBack.visibility = View.VISIBLE
                reGoView.visibility = View.VISIBLE
            }
            R.id.im_clear -> {// 清空输入框按钮
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                editName.setText("")
            }
            R.id.re_age_view -> {// 选择年龄组
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                ageGroupList?.let {
                    // The popup is as wide as the age row; picking an entry stores its id, shows
                    // its label in tvAge and closes the popup.
                    ageGroupPop = AgeGroupPop(this, reAgeView.width, { view, pos, data ->
                        soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                        ageId = data.id!!
                        tvAge.text = data.ageGroup
                        ageGroupPop!!.dismiss()
                    }, it)
                    ageGroupPop!!.showAsDropDown(reAgeView)

                }
            }
            R.id.re_boy -> {// 选择男
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                imSexSelBoy.visibility = View.VISIBLE
                imSexSelGirl.visibility = View.GONE
                sex = "1"
            }
            R.id.re_girl -> {// 选择女
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                imSexSelBoy.visibility = View.GONE
                imSexSelGirl.visibility = View.VISIBLE
                sex = "2"
            }
            R.id.im_go -> {// 保存用户信息
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                AppLoadingDialog.getInstance().show(this)

                // A blank or whitespace-only name is replaced by a default nickname before saving.
                var nickName = editName.text.toString().trim()
                if(nickName.isEmpty()){
                    nickName = "爱知识的小旅行家"
                }
                ViseLog.e("nickName: $nickName")

                SaveResearchUserPresenter.getPresenter(this, this)!!
                    .saveResearchUserMes(this, nickName, sex, ageId, 1)
            }
        }
    }

    private var soundPool: SoundPoolUtils? = null

    override fun themeDetailSuccess(dataRsp: ThemeDetailsRsp) {
        // The dialog is dismissed here only when state is not 200 or content is null; for example
        // state 500 just closes it and changes nothing else, while a full response dismisses it
        // further down after the cover load starts.
        if(dataRsp.state != 200 || dataRsp.content == null) AppLoadingDialog.getInstance().dismiss()
        if(dataRsp.state == 200){
            dataRsp.content?.let {
                isIntoMap = it.isIntoMap != 0
                dataLevel = it.themeDetail

                // Each switch defaults to true and is overwritten from researchUser when present;
                // a zero flag turns its switch off, and all three flags are also stored as
                // strings.
                AppConfig.RESEARCH_BACKGEOUND_PLAYER = true
                AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = true
                AppConfig.RESEARCH_SOUNDPOOL_PLAYER = true
                it.researchUser?.let {
                    AppConfig.RESEARCH_BACKGEOUND_PLAYER = it.isOpenAcousticsOutside != 0
                    AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = it.isOpenAcousticsInside != 0
                    AppConfig.RESEARCH_SOUNDPOOL_PLAYER = it.isOpenAcousticsOperation != 0

                    KVUtils.getInstance()!!.putString("research_audio_w", it.isOpenAcousticsOutside.toString())
                    KVUtils.getInstance()!!.putString("research_audio_n", it.isOpenAcousticsInside.toString())
                    KVUtils.getInstance()!!.putString("research_audio_key", it.isOpenAcousticsOperation.toString())
                }

                // On a worker thread, the map image is stored at screen size only when
                // getBitmapFromLocal finds no local copy for mapImg.
                ThreadPoolUtils.execute {
                    val bitMap = LevelMapLocalCacheUtils.getBitmapFromLocal(dataLevel!!.mapImg!!, this@ResearchActionActivity)
                    if(bitMap == null){
                        ViseLog.e("保存地图图片到本地")
                        LevelMapLocalCacheUtils.setBitmapToLocal(dataLevel!!.mapImg!!, sceenW, sceenH, this@ResearchActionActivity)

                    }
                }

                backAudio!!.initPlay(dataLevel!!.coverBackgroundMusic!!, 0)

                // Age groups are only needed for the form, which is shown only when the user is
                // not yet in the map.
                if(!isIntoMap) AgeGroupListPresenter.getPresenter(this, this)!!.getAgeGroupList(this)

                // Glide loads only when the helper accepts this context; the image URL passes
                // through checkImgBaseRrl first.
                if(AppUtilsLy.isValidContextForGlide(this)){
                    Glide.with(this)
                        .load(AppUtilsLy.checkImgBaseRrl(it.themeDetail!!.coverImg!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(reThemeBac)
                }
                AppLoadingDialog.getInstance().dismiss()

                // Each introduction line is followed by a newline, so ["a", "b"] becomes "a\nb\n";
                // a null or empty list leaves the existing text.
                if(it.themeDetail!!.introduction != null && it.themeDetail!!.introduction!!.isNotEmpty()){
                    val buffer = StringBuffer()
                    for (txt in it.themeDetail!!.introduction!!){
                        buffer.append(txt)
                        buffer.append("\n")
                    }
                    tvActionContent.text = buffer.toString()
                }
            }
        }
    }
    override fun themeDetailError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }
    override fun ageGroupListSuccess(dataRsp: AgeGroupListRsp) {
        // On error ageGroupList stays null and the age row keeps doing nothing.
        ageGroupList = dataRsp.content
    }
    override fun ageGroupListError(throwable: Throwable?) { }



    override fun getHttpData(context: Context?) {}

    override fun initBundleData(bundle: Bundle?) {}
    override fun saveResearchUserSuccess(dataRsp: SaveUserPositionRsp) {
        // Only state 200 opens the level screen; any other state leaves the user on the form with
        // the dialog closed.
        AppLoadingDialog.getInstance().dismiss()
        if(dataRsp.state == 200){
            val bundle = Bundle()
            bundle.putSerializable("dataLevel", dataLevel)
            UiPage.init(this)!!.withBunld(this, ResearchLevelActivity::class.java, bundle, true)
        }
    }

    override fun onDestroy() {
        // Releases, in order, the music player, the screen receiver, the sound pool and the thread
        // pool before the base class tears down.
        backAudio?.onDestroyed()
        unregisterReceiver(screenReceiver)
        soundPool?.release()
        ThreadPoolUtils.unInit()
        super.onDestroy()
    }

    override fun saveResearchUserError(throwable: Throwable?) {
        // A failed save only closes the loading dialog, leaving the form as filled in.
        AppLoadingDialog.getInstance().dismiss()
    }
}
