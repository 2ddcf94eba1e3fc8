/*
 * Shows one special-topic page: it reads the topic id and name from the launching intent, asks
 * SpecialContentPresenter for the topic's content, and fills the collapsing header, hot-city grid,
 * strategy card, overview text and audio dialog from the reply in getSpecialContentSuccess. That
 * reply also starts a ScenicRspPresenter request, whose reply in updateScenicRspSuccess fills the
 * two-column guide grid. Tapping a hot city sets isSpecials and loads that city's topic into the
 * same screen. Back, from the toolbar or the key, then reloads the original specialId instead of
 * closing, unless hotCityGo is set. One DialogueAudioPlayerUtil plays the overview audio. Each
 * path that stops it also resets the seek bar, the time label and both play icons.
 */
package com.talmeren.walkman.lding.ui.special

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.entity.special.SpecialContentRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapterspecial.SpecialAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterspecial.SpecialHotCityAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.ScenicRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SpecialContentPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.funny.GridDivider
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.AppBarStateChangeListener
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 专题推荐页面
 */
class SpecialActivity : BaseActivity(), VMContract.SpecialContentView, VMContract.ScenicRspView {

    /**
     * Adapter for the scenic guide grid. It is created in initView and filled in
     * updateScenicRspSuccess.
     */
    private var recyclerAdapter: SpecialAdapter? = null
    private var specialHotCityAdapter: SpecialHotCityAdapter? = null
    /**
     * Id of the topic passed in the intent. Back from a hot-city topic reloads this id, and
     * citySpecialId is copied from it.
     */
    private var specialId = ""
    private var specialName = ""
    /**
     * True while the screen shows a hot city's topic instead of the intent's topic. It makes back
     * reload specialId, and it picks the city labels and hides the hot-city section in
     * getSpecialContentSuccess.
     */
    private var isSpecials = false
    /**
     * Taken from the intent. When true, back always finishes the activity, even after a hot city
     * was tapped.
     */
    private var hotCityGo = false
    /**
     * Created in initView. Every later use dereferences it with !!, so click, key, seek and
     * destroy handling depend on initView having run.
     */
    private var audioDialogue: DialogueAudioPlayerUtil? = null
    /**
     * Audio of the topic now shown. It is reset to null on each successful response, so the play
     * buttons do nothing for a topic without audio.
     */
    private var audioData: SpecialContentRsp.ContentDto.SpecialRes.Audio? = null
    /**
     * True from the moment the user touches the seek bar until they let go.
     */
    private var isChanging = false
    private var citySpecialId: String = ""  //国家专题id，跳转热门城市页面时使用
    /**
     * Keeps the last non-null strategy. When a response has no strategy, the card's container is
     * hidden instead.
     */
    private var strategyData : SpecialContentRsp.ContentDto.SpecialStrategy? = null //专题攻略数据

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_special_sctop;
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    /**
     * Left empty. The first content request is made at the end of initView.
     */
    override fun getHttpData(context: Context) {

    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }



    /**
     * Each view is looked up on first access, so none may be read before the content layout from
     * getContentViewLayoutId is in place.
     */
    val specialTopImg by lazy { findViewById<ImageView>(R.id.special_top_img) }
    val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    val collToobar by lazy { findViewById<CollapsingToolbarLayout>(R.id.collapsing_toobar) }
    val appBar by lazy { findViewById<AppBarLayout>(R.id.center_appbar_layout) }
    val tvOverview by lazy { findViewById<TextView>(R.id.tv_overview) }
    val tvGuideTitle by lazy { findViewById<TextView>(R.id.tv_guide_title) }
    val imSpecialPlay by lazy { findViewById<ImageView>(R.id.im_special_play) }

    val linHotCity by lazy { findViewById<LinearLayout>(R.id.lin_hot_city) }
    val recycleHotCity by lazy { findViewById<PullRecyclerView>(R.id.recycle_hot_city) }
    val imSpecialGl by lazy { findViewById<ImageView>(R.id.im_special_gl) }
    val tvGlTitle by lazy { findViewById<TextView>(R.id.tv_gl_title) }
    val recycleGuide by lazy { findViewById<PullRecyclerView>(R.id.recycle_guide) }

    val tvSpecialOverviewContent by lazy { findViewById<TextView>(R.id.tv_special_overview_content) }
    val tvSpecialLook by lazy { findViewById<TextView>(R.id.tv_special_look) }
    val tvHotCityAll by lazy { findViewById<TextView>(R.id.tv_hot_city_all) }
    val linGl by lazy { findViewById<LinearLayout>(R.id.lin_gl) }
    /**
     * Overlay for the overview audio dialog. It is shown and hidden through its visibility in
     * onWidgetClick, and reDialogAnim carries the slide animation.
     */
    val reDialogView by lazy { findViewById<RelativeLayout>(R.id.re_dialog_view) }
    val reDialogAnim by lazy { findViewById<RelativeLayout>(R.id.re_dialog_anim) }

    val imDialogHeard by lazy { findViewById<CircleImageView>(R.id.im_heard) }
    val imDialogPlayer by lazy { findViewById<ImageView>(R.id.im_player) }
    val tvDialogTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val dialogSeekBar by lazy { findViewById<SeekBar>(R.id.seekBar) }
    val tvDialogStartTime by lazy { findViewById<TextView>(R.id.tv_start_time) }
    val tvDialogEndTime by lazy { findViewById<TextView>(R.id.tv_end_time) }
    val tvDialogContent by lazy { findViewById<TextView>(R.id.tv_content) }

    /**
     * Both string extras use !!, so launching without "specialId" or "specialName" throws here.
     * The boolean extras default to false.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        ViseLog.e("onCreat")
        specialId = intent.getStringExtra("specialId")!!
        specialName = intent.getStringExtra("specialName")!!
        isSpecials = intent.getBooleanExtra("isSpecials", false);
        hotCityGo = intent.getBooleanExtra("hotCityGo", false);
        collToobar.setExpandedTitleColor(Color.parseColor("#00000000"))// 展开时标题透明
        collToobar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)//字体
        collToobar.setCollapsedTitleTextColor(Color.parseColor("#000000"))
        toolbar.setNavigationIcon(R.mipmap.china_back)
        toolbar.setTitle(specialName)
        // Same branch as the back key in onKeyDown, so the toolbar arrow and the hardware back act
        // alike.
        toolbar.setNavigationOnClickListener {
            // Leaving a hot-city topic clears the flag, stops any playing audio, and re-requests
            // the intent's topic, which restores the country view.
            if (isSpecials && !hotCityGo) {
                isSpecials = false
                if (audioDialogue!!.isStart) {
                    audioDialogue!!.stop()
                    tvDialogStartTime.text = DateUtil.stringForTime(0)
                    dialogSeekBar.progress = 0
                    imDialogPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                    imSpecialPlay.setImageResource(R.mipmap.special_pause)
                }
                AppLoadingDialog.getInstance().show(this)
                SpecialContentPresenter.getPresenter(this, this)!!.getSpecialContent(this, specialId)
            } else {
                finish()
            }
        }
        // Swaps the back icon to suit the header background. Intermediate states keep whichever
        // icon was set last.
        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                if (state == State.EXPANDED) {//展开
                    toolbar.setNavigationIcon(R.mipmap.china_back)
                } else if (state == State.COLLAPSED) {//折叠
                    toolbar.setNavigationIcon(R.mipmap.ic_back_left)
                }
            }
        })
        // Copied once, here. Tapping a hot city does not change it, so "view all cities" always
        // opens the cities of the intent's topic.
        citySpecialId = specialId
        tvOverview.text = "国家概览"
        audioDialogue = DialogueAudioPlayerUtil()
        specialHotCityAdapter = SpecialHotCityAdapter(this)


        recycleHotCity.setIsLoadMoreEnabled(false)
        recycleHotCity.setIsRefreshEnabled(false)
        // Hot cities are laid out as a three-column grid with loading and refresh disabled. The
        // guide grid below uses two columns.
        recycleHotCity.setGridLayout(false, 3)
        recycleHotCity.adapter = specialHotCityAdapter
        // Divider spacing is given in dp (6.5 and 8.5) and converted to pixels for the current
        // screen.
        recycleHotCity.addItemDecoration(GridDivider(this, AutoSizeUtils.dp2px(this, 6.5f), AutoSizeUtils.dp2px(this, 8.5f)))
        recyclerAdapter = SpecialAdapter(this)
        recycleGuide.setGridLayout(false, 2)
        recycleGuide.setIsLoadMoreEnabled(false)
        recycleGuide.setIsRefreshEnabled(false)
        recycleGuide.adapter = recyclerAdapter
        // The loading dialog shown here is dismissed in getSpecialContentSuccess or
        // getSpecialContentError.
        AppLoadingDialog.getInstance().show(this)
        SpecialContentPresenter.getPresenter(this, this)!!.getSpecialContent(this, specialId)

        // Each registered id is routed to onWidgetClick. card_gl opens the strategy page, and the
        // dialog ids open, close or play the overview.
        addOnClickListeners(R.id.tv_special_look)
        addOnClickListeners(R.id.im_special_play)
        addOnClickListeners(R.id.tv_hot_city_all)
        addOnClickListeners(R.id.card_gl)


        addOnClickListeners(R.id.tv_overview)

        addOnClickListeners(R.id.dialog_close)
        addOnClickListeners(R.id.re_dialog_dismiss)
        addOnClickListeners(R.id.im_player)
        addOnClickListeners(R.id.tv_special_overview_content)
        // OnSeek scales both values by 1000, putting them on the same scale as the seek bar's max.
        // For example, a duration of 90 and per_100 of 30 give max 90000 and progress 30000.
        audioDialogue!!.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener {
            override fun OnSeek(per_100: Int) {
                // When MusicService.current_status is 0 or 1, the dialog player is stopped and its
                // UI reset before the seek position is applied.
                if (MusicService.current_status == 1 || MusicService.current_status == 0) {
                    audioDialogue!!.stop()
                    tvDialogStartTime.text = DateUtil.stringForTime(0)
                    dialogSeekBar.progress = 0;
                    imDialogPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                    imSpecialPlay.setImageResource(R.mipmap.special_pause)
                }
                if (audioData != null) {
                    dialogSeekBar.max = audioData!!.duration * 1000
                    dialogSeekBar.progress = per_100 * 1000
                    tvDialogStartTime.text = DateUtil.stringForTime(per_100 * 1000)
                }
            }

            override fun loadComplete() {}
            // At the end of playback the icons go back to the idle images and the position returns
            // to zero.
            override fun onComplete() {
                imDialogPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                imSpecialPlay.setImageResource(R.mipmap.special_pause)
                tvDialogStartTime.text = DateUtil.stringForTime(0)
                dialogSeekBar.progress = 0;
            }
        })
        // A seek takes effect only when the drag ends, and only if the player has been started.
        // Dragging before the first play just moves the thumb.
        dialogSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isChanging = false
                if (audioDialogue!!.isStart) {
                    audioDialogue!!.seekTo(seekBar.progress)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        ViseLog.e("onStart")
    }


    /**
     * Height of one text line in pixels (descent minus ascent). It places the "look" link below
     * the first line of the overview.
     */
    private fun getTextHeight(): Float {
        val fm = tvSpecialOverviewContent.paint.fontMetrics
        return (fm.descent - fm.ascent)
    }

    /**
     * Releases the player. It relies on audioDialogue having been created in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioDialogue!!.onDestroyed()
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            // Opens the dialog only when it is hidden, with the bottom-in slide animation, so
            // repeated taps do not restart the animation.
            R.id.tv_special_look, R.id.tv_special_overview_content -> {
                if (reDialogView!!.visibility == View.GONE) {
                    reDialogView!!.visibility = View.VISIBLE
                    reDialogAnim!!.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in))
                }
            }
            // Both play buttons share one toggle. If the player has not started, it initializes
            // playback from audioUrl; if playing, it pauses; otherwise it resumes. While playing,
            // the dialog button shows the pause image and the header button shows special_play.
            R.id.im_special_play, R.id.im_player -> {
                // When MusicService.current_status is 0 or 1, the "play_view" key is cleared and
                // command 7 is broadcast before the dialog player is touched.
                if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                    KVUtils.getInstance()!!.putString("play_view", "");
                    sendBroadcastOnCommand(this, 7)
                }
                if (audioData != null) {
                    if (audioDialogue!!.isStart) {
                        ViseLog.e("isStart = true")
                        if (audioDialogue!!.isPlaying()) {
                            ViseLog.e("暂停")
                            audioDialogue!!.pause()
                            imDialogPlayer!!.setImageResource(R.mipmap.icon_city_guide_play)
                            imSpecialPlay.setImageResource(R.mipmap.special_pause)
                        } else {
                            ViseLog.e("播放")
                            audioDialogue!!.start()
                            imDialogPlayer!!.setImageResource(R.mipmap.icon_city_guide_pause)
                            imSpecialPlay.setImageResource(R.mipmap.special_play)
                        }
                    } else {
                        ViseLog.e("isStart = false")
                        audioDialogue!!.initPlay(audioData!!.audioUrl)
                        imDialogPlayer!!.setImageResource(R.mipmap.icon_city_guide_pause)
                        imSpecialPlay.setImageResource(R.mipmap.special_play)
                    }
                }
            }

            // Hides the dialog only if it is visible, after attaching the bottom-out animation.
            R.id.dialog_close, R.id.re_dialog_dismiss -> {
                if (reDialogView!!.visibility == View.VISIBLE) {
                    reDialogAnim!!.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_out))
                    reDialogView!!.visibility = View.GONE
                }
            }

            // Stops overview audio before leaving, then opens SpecialHotCityActivity with
            // citySpecialId under the "citySpecialId" key.
            R.id.tv_hot_city_all -> {
                //查看全部热门城市
                if (audioDialogue!!.isStart) {
                    audioDialogue!!.stop()
                    tvDialogStartTime.text = DateUtil.stringForTime(0)
                    dialogSeekBar.progress = 0;
                    imDialogPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                    imSpecialPlay.setImageResource(R.mipmap.special_pause)
                }
                val bundle = Bundle()
                bundle.putString("citySpecialId", citySpecialId)
                UiPage.init(this)?.withBunld(this, SpecialHotCityActivity::class.java, bundle, false);
            }

            // Opens SpecialWebActivity with the strategy id as "webId". Nothing happens if no
            // response has carried a strategy yet.
            R.id.card_gl -> {
                //专题 旅行攻略
                if(null != strategyData){
                    val bundle = Bundle()
                    bundle.putString("webId", strategyData!!.strategyId)
                    UiPage.init(this)?.withBunld(this, SpecialWebActivity::class.java, bundle, false);
                }
            }
        }
    }


    /**
     * Handles only the back key's down event and returns true to consume it, so the base class
     * never sees that back press. All other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (isSpecials && !hotCityGo) {
                isSpecials = false
                if (audioDialogue!!.isStart) {
                    audioDialogue!!.stop()
                    tvDialogStartTime.text = DateUtil.stringForTime(0)
                    dialogSeekBar.progress = 0;
                    imDialogPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                    imSpecialPlay.setImageResource(R.mipmap.special_pause)
                }
                AppLoadingDialog.getInstance().show(this)
                SpecialContentPresenter.getPresenter(this, this)!!.getSpecialContent(this, specialId)
            } else {
                finish()
            }

            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Only closes the loading dialog. Whatever content was shown before stays on screen.
     */
    override fun getSpecialContentError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * If content is null, only the loading dialog is dismissed. Otherwise each section is filled
     * from the reply, and any absent optional part hides its section or leaves earlier values in
     * place.
     */
    @SuppressLint("SetTextI18n")
    override fun getSpecialContentSuccess(dataRsp: SpecialContentRsp) {
        AppLoadingDialog.getInstance().dismiss()
        dataRsp.content?.let {

            //热门城市超过6个时显示全部入口
            if (it.cityCount > 6) {
                // The "all" link needs more than six cities. For example, cityCount 7 shows it and
                // cityCount 6 hides it.
                tvHotCityAll.visibility = View.VISIBLE
            } else {
                tvHotCityAll.visibility = View.GONE
            }

            //热门城市列表数据录入
            if (it.specialHotCity != null) {

                // The click listener is set again on every response. A tap marks the screen as
                // showing a hot-city topic, stops audio, and requests that city's topic with its
                // specialId.
                specialHotCityAdapter!!.setDatas(it.specialHotCity)
                specialHotCityAdapter!!.setOnItemClickListener { view, position, data ->

                    //热门城市里专题item  点击效果
                    isSpecials = true
                    if (audioDialogue!!.isStart) {
                        audioDialogue!!.stop()
                        tvDialogStartTime.text = DateUtil.stringForTime(0)
                        dialogSeekBar.progress = 0;
                        imDialogPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                        imSpecialPlay.setImageResource(R.mipmap.special_pause)
                    }
                    AppLoadingDialog.getInstance().show(this@SpecialActivity)
                    SpecialContentPresenter.getPresenter(this@SpecialActivity, this@SpecialActivity)!!.getSpecialContent(this@SpecialActivity, data.specialId!!)
                }
            }
            // 返回的专题存在旅行攻略，显示
            if (it.specialStrategy == null) {
                // The strategy card's image is loaded from specialRes.bannerUrl, not from the
                // strategy object.
                linGl.visibility = View.GONE
            } else {
                linGl.visibility = View.VISIBLE
                it.specialStrategy?.let { it2 ->
                    strategyData = it2
                    // The Glide loads are skipped when AppUtilsLy reports the context unfit for
                    // Glide.
                    if (AppUtilsLy.isValidContextForGlide(this)) {
                        Glide.with(this)
                                .load(AppUtilsLy.checkImgBaseRrl(it.specialRes?.bannerUrl) + "")
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imSpecialGl)
                    }

                }

            }

            //专题资源数据赋值
            it.specialRes?.let { specialRes ->
                //请求当前专题下的景点列表
                ScenicRspPresenter.getPresenter(this, this)?.requestScenicRspList(this, specialRes.name!!, "", "", 1, 100)
                //国家概览音频
                audioData = null
                // The request just above asks for scenic spots by the topic's name. Its reply
                // arrives in updateScenicRspSuccess.
                specialRes.audio?.let { audio ->
                    audioData = audio
                    // The duration is scaled by 1000 so the seek bar's max and the end-time label
                    // match the scale OnSeek uses.
                    dialogSeekBar.max = audioData!!.duration * 1000
                    tvDialogEndTime.text = DateUtil.stringForTime(audioData!!.duration * 1000)
                    if (AppUtilsLy.isValidContextForGlide(this)) {
                        Glide.with(this)
                                .load(AppUtilsLy.checkImgBaseRrl(audio.audioImg!!) + "")
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imDialogHeard)
                    }
                    tvDialogTitle.text = audio.audioName
                }
                toolbar.setTitle(specialRes.name)
                collToobar.title = specialRes.name
                // For a hot-city topic, the hot-city list is hidden and the labels read "城市概览"
                // with the topic's own name. Otherwise they read "国家概览" with the intent's
                // specialName.
                if (isSpecials) {
                    linHotCity.visibility = View.GONE
                    tvOverview.setText("城市概览")
                    //如果是专题进入主页，则旅行攻略展示专题名称
                    tvGlTitle.setText(specialRes.name + "旅行攻略")
                } else {
                    linHotCity.visibility = View.VISIBLE
                    tvOverview.setText("国家概览")
                    //如果是国家进入主页，则旅行攻略展示国家名称
                    tvGlTitle.setText(specialName + "旅行攻略")
                }

                //专题顶部图片
                if (AppUtilsLy.isValidContextForGlide(this)) {
                    Glide.with(this)
                            .load("" + AppUtilsLy.checkImgBaseRrl(specialRes.imgUrl!!))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(specialTopImg)
                }
                // 专题概览
                tvSpecialOverviewContent.setText(specialRes.survey!!)
                // Captured by the layout listener so it rewrites the overview text only once, on
                // its first layout pass.
                var isMesText = false
                var endText = ""
                // 首次布局后截掉省略号前的末尾文字，改为"..."结尾
                tvSpecialOverviewContent.viewTreeObserver.addOnGlobalLayoutListener {
                    if (!isMesText) {
                        isMesText = true
                        endText = tvSpecialOverviewContent.layout.text.toString()
                        val endTexts = endText.split("…")
                        // Takes the text up to the first "…" and drops its last five characters
                        // before adding "...". For example, "ABCDEFGHIJ…" gives endTexts[0].length
                        // 10, so the result is "ABCDE...". If there is no "…", the text is left
                        // as it is.
                        if (endTexts.size > 1) {
                            tvSpecialOverviewContent.text = endText.substring(0, (endTexts[0].length - 5).coerceAtLeast(0)) + "..."
                        }
                    }

                }
                // Places the "look" link one text line plus 4dp below its anchor, so it lines up
                // with the end of the first overview line.
                val layoutParams = tvSpecialLook.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin=(getTextHeight() + AutoSizeUtils.dp2px(this, 4f)).toInt()
                tvSpecialLook.layoutParams = layoutParams

                //audioIntro为段落列表，逐段拼接
                specialRes.audioIntro?.let { audioIntro ->

                    val stringBuilder = StringBuilder()
                    // Each paragraph is indented four spaces and followed by a blank line. For
                    // example, ["A","B"] gives "    A\n\n    B\n\n".
                    for (i in 0 until audioIntro.size) {
                        stringBuilder.append("    ")
                        stringBuilder.append(audioIntro[i])
                        // 换行(段落换行)
                        stringBuilder.append("\n\n")
                    }
                    tvDialogContent.text = stringBuilder.toString()
                }

            }

        }

    }

    /**
     * A failed scenic request changes nothing. The guide section keeps its last state.
     */
    override fun updateScenicRspError(throwable: Throwable?) {

    }


    /**
     * scenicRsp is dereferenced with !!, so a null reply throws. A reply with null content leaves
     * the guide grid as it was.
     */
    override fun updateScenicRspSuccess(scenicRsp: ScenicRsp?) {
        if (scenicRsp!!.content != null) {

            // The guide title and grid are shown only when dataList is non-null and non-empty.
            if (scenicRsp.content?.dataList != null && scenicRsp.content!!.dataList!!.isNotEmpty()) {
                tvGuideTitle.visibility = View.VISIBLE
                recycleGuide.visibility = View.VISIBLE
            } else {
                tvGuideTitle.visibility = View.GONE
                recycleGuide.visibility = View.GONE
            }

            // The list is passed even when null or empty. The grid is already hidden in that case.
            recyclerAdapter!!.setDatas(scenicRsp.content!!.dataList)
            // A tap records "special_topicenic" as the source, then opens the navigation page.
            // isSeparateUnlock becomes true only when the item's value is exactly 1.
            recycleGuide.setOnItemClickListener { view: View?, position: Int, dto: ScenicRsp.ContentDTO.DataListDTO? ->
                LoadingApp.setBuriedPointSource("special_topicenic")
                AppUtilsLy.goToTheNavigationPage(this@SpecialActivity, dto?.scenicId!!, dto.scenicName!!, dto.showType.toString(), isSeparateUnlock = dto.isSeparateUnlock == 1);
            }
        }

    }
}
