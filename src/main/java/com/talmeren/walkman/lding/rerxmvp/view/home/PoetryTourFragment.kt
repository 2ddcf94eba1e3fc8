/*
 * Runs a themed poetry-tour screen. Each time the fragment becomes visible, it applies the stored
 * audio switches, starts the background music and sets the action button image from the login
 * state. Until loading has finished, it also requests theme details through a presenter.
 * themeDetailSuccess then stores the map flag and level data, applies and saves the user's audio
 * settings, and caches the map image on a worker thread. It also starts the cover music and either
 * loads age groups or marks loading as done. Clicks either open the level map, send visitors to
 * login, or reveal a name/sex/age form whose saved result opens the map. Visibility flags and the
 * music player sit in the companion object, so the static ScreenReceiver can pause and resume
 * music.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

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
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.AgeGroupListPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SaveResearchUserPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.ThemeDetailPresenter
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.ui.research.ResearchLevelActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.HideUtil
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
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

/**
 * 古诗之旅
 */
class PoetryTourFragment : BaseFragment(), VMContract.ThemeDetailView, VMContract.AgeGroupListView,
    VMContract.SaveResearchUserView {
    //挑战
    private val reThemeBac by lazy { requireView().findViewById<ImageView>(R.id.re_theme_bac) }
    /**
     * Every view here is looked up lazily through requireView(), so none of them may be read
     * before the fragment's view exists or after it is destroyed.
     */
    private val reNextView by lazy { requireView().findViewById<RelativeLayout>(R.id.re_next_view) }
    private val tvActionContent by lazy { requireView().findViewById<TextView>(R.id.tv_action_content) }
    private val imNext by lazy { requireView().findViewById<ImageView>(R.id.im_next) }
    private val reView by lazy { requireView().findViewById<RelativeLayout>(R.id.re_view) }
    private val im_go by lazy { requireView().findViewById<ImageView>(R.id.im_go) }
    private val imAction by lazy { requireView().findViewById<ImageView>(R.id.im_action) }
    private val imActionTitle by lazy { requireView().findViewById<ImageView>(R.id.im_action_title) }
    private val imActionTitleTop by lazy { requireView().findViewById<ImageView>(R.id.im_action_title_top) }
    private val re_boy by lazy { requireView().findViewById<RelativeLayout>(R.id.re_boy) }
    private val re_girl by lazy { requireView().findViewById<RelativeLayout>(R.id.re_girl) }
    private val reGoView by lazy { requireView().findViewById<RelativeLayout>(R.id.re_go_view) }
    private val editName by lazy { requireView().findViewById<EditText>(R.id.edit_name) }
    private val imClear by lazy { requireView().findViewById<ImageView>(R.id.im_clear) }
    private val reAgeView by lazy { requireView().findViewById<RelativeLayout>(R.id.re_age_view) }
    private val tvAge by lazy { requireView().findViewById<TextView>(R.id.tv_age) }
    private val imSexSelBoy by lazy { requireView().findViewById<ImageView>(R.id.im_sex_sel_boy) }
    private val imSexSelGirl by lazy { requireView().findViewById<ImageView>(R.id.im_sex_sel_girl) }
    /**
     * Screen width and height without the status bar are filled in initView and passed to the map
     * image cache, so the saved bitmap is sized to this display.
     */
    private var sceenW: Int = 0
    private var sceenH: Int = 0
    override fun getContentViewLayoutId() = R.layout.activity_research_action


    /**
     * Filled only by ageGroupListSuccess; while it is null, tapping the age selector does nothing.
     */
    private var ageGroupList: MutableList<AgeGroupListRsp.ContentDTO>? = null
    /**
     * Set true only in themeDetailSuccess when the theme says to enter the map directly; while it
     * is false, every visible call to initPoetry shows the loading dialog and requests theme
     * details again.
     */
    private var loadingSuccess: Boolean = false
    /**
     * Created in initView; every click branch plays soundIds[0] through it with !!, so clicks
     * before initView would throw.
     */
    private var soundPool: SoundPoolUtils? = null

    /**
     * 年龄段列表
     */
    private var ageGroupPop: AgeGroupPop? = null

    /**
     * 选择年龄段
     */
    private var ageId: String = ""

    /**
     * 选择性别
     */
    private var sex: String = ""


    override fun initBundleData(bundle: Bundle?) {}
    override fun getHttpData(context: Context?) {}
    override fun isBindEventBusHere() = false


    /**
     * isBac is true between onStop and onStart. ScreenReceiver reads it so that a screen-on event
     * does not restart music while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        isBac = false
    }

    override fun onStop() {
        super.onStop()
        isBac = true
    }


    /**
     * Must run before any click or screen event. It creates the shared music player and sound
     * pool, registers the screen receiver and passes this fragment as the listener for every view
     * that onWidgetClick handles.
     */
    override fun initView() {

        sceenW = ScreenSizeUtil.getScreenWidth(requireActivity())
        sceenH = ScreenSizeUtil.getHeightWithoutStatusBar(requireActivity())

        val tabFragment = this
        // Replaces whatever player the companion object held before, so every instance and the
        // static receiver share the newest one.
        backAudio = BackgroundAudioPlayUtil()
        soundPool = SoundPoolUtils(requireActivity())

        // The receiver is registered on the activity here and unregistered in onDestroy; these two
        // calls must stay paired, or unregistering will fail or the receiver will leak.
        screenReceiver = ScreenReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON) // 屏幕亮起
        filter.addAction(Intent.ACTION_SCREEN_OFF) // 屏幕熄灭
        //替换 registerReceiver
        requireActivity().registerReceiverCompat(
            screenReceiver!!,
            filter
        )

        imNext.setOnClickListener(tabFragment)
        imClear.setOnClickListener(tabFragment)
        reAgeView.setOnClickListener(tabFragment)
        re_boy.setOnClickListener(tabFragment)
        re_girl.setOnClickListener(tabFragment)
        im_go.setOnClickListener(tabFragment)
        imAction.setOnClickListener(tabFragment)

    }

    /**
     * 展示挑战页面
     */
    companion object {
        /**
         * isShow mirrors "not hidden" and is written only in onHiddenChanged; it gates music in
         * onPause, onResume, initPoetry and the receiver.
         */
        var isShow: Boolean = false

        var isBac: Boolean = false

        /**
         * 背景音乐
         */
        var backAudio: BackgroundAudioPlayUtil? = null
    }

    /**
     * 专辑
     */
    private var dataLevel: ThemeDetailsRsp.ContentDTO.ThemeDetail? = null

    /**
     * 是否直接进入关卡地图
     */
    private var isIntoMap: Boolean = false
    /**
     * Showing sets isShow true, so initPoetry restarts music and may reload data. Hiding sets it
     * false, so initPoetry takes its else branch and pauses music.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShow = !hidden

        ViseLog.e("onhiede " + isShow)
        initPoetry()
    }

    /**
     * Only a visible fragment is paused here, because hiding already paused the player through
     * initPoetry.
     */
    override fun onPause() {
        super.onPause()
        if (isShow) {
            backAudio?.pause()
        }
    }

    /**
     * A hidden fragment is skipped on resume, so music stays paused until onHiddenChanged shows
     * it.
     */
    override fun onResume() {
        super.onResume()
        if (isShow) {
            initPoetry()
        }
    }

    /**
     * The shared player is released, the receiver unregistered, the sound pool released and the
     * thread pool shut down, all before super.onDestroy.
     */
    override fun onDestroy() {
        backAudio?.onDestroyed()
        requireActivity().unregisterReceiver(screenReceiver)
        soundPool?.release()
        ThreadPoolUtils.unInit()
        super.onDestroy()
    }


    /**
     * initPoetry is the single entry point when visibility or lifecycle changes: it applies the
     * audio switches and starts music when visible, otherwise it only pauses music.
     */
    private fun initPoetry() {
        if (isShow) {

            /**
             * 开关
             */
            val researchAudioW = KVUtils.getInstance()!!.getString("research_audio_w", "1")
            val researchAudioN = KVUtils.getInstance()!!.getString("research_audio_n", "1")
            val researchAudioKey = KVUtils.getInstance()!!.getString("research_audio_key", "1")

            // Stored switches default to "1", so only an explicit "0" turns a channel off. For
            // example, a stored research_audio_w of "0" makes RESEARCH_BACKGEOUND_PLAYER false.
            // themeDetailSuccess writes these keys.
            AppConfig.RESEARCH_BACKGEOUND_PLAYER = researchAudioW != "0"
            AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = researchAudioN != "0"
            AppConfig.RESEARCH_SOUNDPOOL_PLAYER = researchAudioKey != "0"

            // Closes any keyboard left open by the name field before the screen is shown again.
            HideUtil.hideSoftKeyboard(requireActivity())

            backAudio?.start()

            imAction
            // The login state chooses the action button image: unactivated and activated users get
            // the same image and visitors get the login icon. A null or unknown state leaves the
            // image unchanged.
            val loginState = KVUtils.getInstance()
                ?.getString("LOGIN_STATE_K", "")
            when (loginState) {
                null -> {}

                //未激活
                "USE_STATE_UN_ACTIVATE" -> imAction.setImageResource(R.mipmap.research_action_bu)

                //激活
                "USE_STATE_ACTIVATE" -> imAction.setImageResource(R.mipmap.research_action_bu)

                //游客

                "USE_STATE_VISITOR" -> imAction.setImageResource(R.mipmap.research_action_login_icon)
                else -> {
                    ViseLog.e("未知状态")
                }
            }


            // The loading dialog shown here is dismissed by themeDetailSuccess or
            // themeDetailError, whichever callback arrives.
            if (!loadingSuccess) {
                AppLoadingDialog.getInstance().show(requireActivity())
                val themeDetailPresenter =
                    ThemeDetailPresenter.getPresenter(this, requireActivity())
                themeDetailPresenter!!.getThemeDetails(
                    requireActivity(),
                    "8CKurK0XT1nanfOA"
                )
            }
        } else {
            backAudio?.pause()
        }
    }

    /**
     * These public hooks act on the shared player directly, without checking isShow.
     */
    fun pausePlay() {
        backAudio?.pause()
    }

    fun startPlay() {
        backAudio?.start()
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {

            //社会实践 下一页
            R.id.im_next -> {
                // Moves from the intro panel to the profile form by hiding the start button and
                // titles and showing reGoView.
                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                imAction.visibility = View.GONE
                imActionTitle.visibility = View.GONE
                imActionTitleTop.visibility = View.GONE

                reNextView.visibility = View.GONE
                reGoView.visibility = View.VISIBLE
            }

            //出发旅行 开始
            R.id.im_action -> {
                // Re-reads the login state on each tap, so the route follows the current state
                // rather than the one used to pick the button image.
                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                when (KVUtils.getInstance()?.getString(
                    "LOGIN_STATE_K",
                    ""
                )) {
                    null -> {}

                    //未激活
                    "USE_STATE_UN_ACTIVATE" -> {
                        // isIntoMap comes from the last successful theme response. Before that
                        // response it is false, and dataLevel is null, so this branch shows the
                        // intro panel instead of opening the map.
                        if (isIntoMap) {
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "dataLevel",
                                dataLevel
                            )

                            UiPage.init(requireActivity())!!
                                .withBunld(
                                    requireActivity(),
                                    ResearchLevelActivity::class.java,
                                    bundle,
                                    false
                                )

                        } else {
                            // The intro panel replaces the start button and titles; im_next later
                            // swaps it for the profile form.
                            reView.visibility = View.VISIBLE
                            reNextView.visibility = View.VISIBLE
                            imAction.visibility = View.GONE
                            imActionTitle.visibility = View.GONE
                            imActionTitleTop.visibility = View.GONE
                        }
                    }

                    //激活
                    "USE_STATE_ACTIVATE" -> {
                        if (isIntoMap) {
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "dataLevel",
                                dataLevel
                            )
                            UiPage.init(requireActivity())!!
                                .withBunld(
                                    requireActivity(),
                                    ResearchLevelActivity::class.java,
                                    bundle,
                                    false
                                )
                        } else {
                            reView.visibility = View.VISIBLE
                            reNextView.visibility = View.VISIBLE
                            imAction.visibility = View.GONE
                            imActionTitle.visibility = View.GONE
                            imActionTitleTop.visibility = View.GONE
                        }
                    }

                    //游客
                    "USE_STATE_VISITOR" -> {
                        // Visitors are sent to the login page with extras that name this flow as
                        // the origin; the popup-unlock flag is false.
                        val bundle = Bundle()
                        bundle.putBoolean("UNLOCK_VIEW", false)
                        bundle.putString("FROM_TYPE", "ResearchActionActivity")
                        UiPage.init(requireActivity())
                            ?.withBunld(requireActivity(),
                                LoginIdentityActivity::class.java, bundle, false
                            )
                    }
                    else -> {
                        ViseLog.e("未知状态")
                    }
                }
            }

            //boy
            R.id.re_boy -> {

                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                imSexSelBoy.visibility = View.VISIBLE
                imSexSelGirl.visibility = View.GONE
                // The sex code is "1" for boy and "2" for girl. If neither is tapped, sex stays ""
                // and is sent as is by im_go.
                sex = "1"
            }

            //girl
            R.id.re_girl -> {
                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                imSexSelBoy.visibility = View.GONE
                imSexSelGirl.visibility = View.VISIBLE
                sex = "2"
            }

            //开始
            R.id.im_go -> {

                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                AppLoadingDialog.getInstance().show(requireActivity())
                // A blank or whitespace-only name is replaced with a default nickname. ageId is
                // still "" if no age group was picked.
                val nickName = editName.text.toString().trim()
                val nickNameReal = if (nickName.isEmpty()) "爱知识的小旅行家" else nickName

                ViseLog.e("nickName: $nickNameReal")

                //保存用户信息
                val saveResearchUserPresenter =
                    SaveResearchUserPresenter.getPresenter(this, requireActivity())
                saveResearchUserPresenter!!.saveResearchUserMes(
                    requireActivity(),
                    nickNameReal,
                    sex,
                    ageId,
                    1
                )
            }

            //清除
            R.id.im_clear -> {

                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                editName.setText("")
            }

            //年龄段选择器
            R.id.re_age_view -> {

                soundPool!!.loopPlay(soundPool!!.soundIds[0])

                // The property is copied into a local value so the null check smart-casts; a new
                // popup is built on every tap.
                val ageGroupList = this.ageGroupList
                if (ageGroupList != null) {
                    // The popup is as wide as the age field. Picking an item stores its id in
                    // ageId, shows its label in tvAge and dismisses the popup.
                    ageGroupPop = AgeGroupPop(
                        requireActivity(),
                        reAgeView.width,
                        BaseRecyclerAdapter.OnItemClickListener<AgeGroupListRsp.ContentDTO> { _, _, data ->

                            soundPool!!.loopPlay(soundPool!!.soundIds[0])

                            // Throws if the chosen age group has a null id.
                            ageId = data.id!!
                            tvAge.text = data.ageGroup
                            ageGroupPop!!.dismiss()
                        }, ageGroupList
                    )
                    ageGroupPop!!.showAsDropDown(reAgeView)
                }
            }


            else -> {}
        }
    }

    /**
     * 主题详情
     * 人物信息 开关
     * 背景音乐
     */
    override fun themeDetailSuccess(dataRsp: ThemeDetailsRsp) {
        // The dialog is dismissed on every path. A non-200 state or null content changes nothing,
        // so loadingSuccess stays false and the next visible initPoetry retries.
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.state == 200) {
            //成功才进行 加调 处理
            val dataRspThemeDetailsRsp = dataRsp.content
            if (dataRspThemeDetailsRsp != null) {
                // Any nonzero isIntoMap value means the action button opens the level map
                // directly.
                isIntoMap = dataRspThemeDetailsRsp.isIntoMap != 0
                dataLevel = dataRspThemeDetailsRsp.themeDetail
                // All three channels are reset to on, then overridden from researchUser when it is
                // present. For example, isOpenAcousticsOutside = 0 turns background music off and
                // stores "0", which initPoetry reads next time.
                AppConfig.RESEARCH_BACKGEOUND_PLAYER = true
                AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = true
                AppConfig.RESEARCH_SOUNDPOOL_PLAYER = true

                if (dataRspThemeDetailsRsp.researchUser != null) {
                    AppConfig.RESEARCH_BACKGEOUND_PLAYER =
                        dataRspThemeDetailsRsp.researchUser!!.isOpenAcousticsOutside != 0
                    AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER =
                        dataRspThemeDetailsRsp.researchUser!!.isOpenAcousticsInside != 0
                    AppConfig.RESEARCH_SOUNDPOOL_PLAYER =
                        dataRspThemeDetailsRsp.researchUser!!.isOpenAcousticsOperation != 0

                    KVUtils.getInstance()!!.putString(
                        "research_audio_w",
                        dataRspThemeDetailsRsp.researchUser!!.isOpenAcousticsOutside.toString()
                    )
                    KVUtils.getInstance()!!.putString(
                        "research_audio_n",
                        dataRspThemeDetailsRsp.researchUser!!.isOpenAcousticsInside.toString()
                    )
                    KVUtils.getInstance()!!.putString(
                        "research_audio_key",
                        dataRspThemeDetailsRsp.researchUser!!.isOpenAcousticsOperation.toString()
                    )
                }


                //存储地图图片到本地
                val poetryTourFragment = this
                // The map image is cached on a worker thread only when no local copy exists. The
                // task dereferences dataLevel and its mapImg with !!, and calls requireActivity,
                // so the fragment must still be attached when the task runs.
                ThreadPoolUtils.execute {
                    if (LevelMapLocalCacheUtils.getBitmapFromLocal(
                            poetryTourFragment.dataLevel!!.mapImg!!,
                            poetryTourFragment.requireActivity()
                        ) == null
                    ) {
                        ViseLog.e("保存地图图片到本地")
                        LevelMapLocalCacheUtils.setBitmapToLocal(
                            poetryTourFragment.dataLevel!!.mapImg!!,
                            poetryTourFragment.sceenW,
                            poetryTourFragment.sceenH,
                            poetryTourFragment.requireActivity()
                        )
                    }
                }
                // Prepares the shared player with the theme's cover music; it throws if dataLevel
                // or its music URL is null.
                backAudio!!.initPlay(dataLevel!!.coverBackgroundMusic!!, 0)
                //人员角色配置
                if (!isIntoMap) {
                    //getAgeGruopList
                    val presenter = AgeGroupListPresenter.getPresenter(this, requireActivity())
                    // Age groups are needed only for the profile form. When the map is entered
                    // directly, loadingSuccess becomes true instead, and later shows skip the
                    // theme request.
                    presenter!!.getAgeGroupList(requireActivity())
                } else {
                    loadingSuccess = true
                }

                // The cover image loads only while the context is valid for Glide. Its URL first
                // passes through checkImgBaseRrl and is cached on disk for both source and result.
                if (AppUtilsLy.isValidContextForGlide(requireActivity())) {
                    Glide.with(this)
                        .load(AppUtilsLy.checkImgBaseRrl(dataRsp.content!!.themeDetail!!.coverImg!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(reThemeBac)
                }

                // Each introduction entry is appended by index, followed by a newline; two entries
                // A and B give "A\nB\n". An empty or null introduction leaves the text untouched.
                if (dataRsp.content!!.themeDetail!!.introduction != null && !dataRsp.content!!.themeDetail!!.introduction!!.isEmpty()) {
                    val sb = StringBuffer()
                    for (i in dataRsp.content!!.themeDetail!!.introduction!!.indices) {
                        sb.append(dataRsp.content!!.themeDetail!!.introduction!![i])
                        sb.append("\n")
                    }
                    tvActionContent.text = sb.toString()
                }
            }
        }
    }

    /**
     * Only the dialog is closed. loadingSuccess stays false, so the next visible initPoetry
     * requests the theme again.
     */
    override fun themeDetailError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * Replaces the age list wholesale. ageGroupListError does nothing, so after a failure the list
     * stays null and the age selector stays inactive.
     */
    override fun ageGroupListSuccess(dataRsp: AgeGroupListRsp) {
        ageGroupList = dataRsp.content
    }

    override fun ageGroupListError(throwable: Throwable?) {}

    /**
     * On state 200, opens the level map with the current dataLevel, then resets the views to the
     * start state so the start button shows on return. Any other state only closes the dialog.
     */
    override fun saveResearchUserSuccess(dataRsp: SaveUserPositionRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.state == 200) {
            val bundle = Bundle()
            bundle.putSerializable("dataLevel", dataLevel)
            UiPage.init(requireActivity())!!
                .withBunld(
                    requireActivity(),
                    ResearchLevelActivity::class.java,
                    bundle,
                    false
                )
            reView.visibility = View.GONE
            reNextView.visibility = View.GONE
            imAction.visibility = View.VISIBLE
            imActionTitle.visibility = View.VISIBLE
            imActionTitleTop.visibility = View.VISIBLE
        }
    }

    override fun saveResearchUserError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * 监听Android系统锁屏事件的广播接收器
     */
    private var screenReceiver: ScreenReceiver? = null

    /**
     * ScreenReceiver is a nested class with no fragment reference, so it reads only companion
     * state. Screen off pauses music while the fragment is visible. Screen on returns early while
     * the fragment is stopped; otherwise it resumes music if the fragment is visible. Both
     * branches use backAudio!!, which initView sets before registering the receiver.
     */
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {

                Intent.ACTION_SCREEN_OFF -> {
                    if (isShow) {
                        backAudio!!.pause()
                    }
                }

                Intent.ACTION_SCREEN_ON -> {
                    if (isBac) {
                        return
                    }
                    if (isShow) {
                        backAudio!!.start()
                    }
                }
            }
        }
    }


}
