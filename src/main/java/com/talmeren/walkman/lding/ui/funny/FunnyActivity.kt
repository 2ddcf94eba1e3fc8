/*
 * Shows a two-column, paged grid of funny items under a collapsing toolbar, and may lay a
 * recommendation overlay with audio over it. initView builds the list and then asks two presenters
 * for data; they answer through the VMContract callbacks below. The list callbacks read mPage to
 * decide whether to replace or append, and roll back a failed page step. The banner callback
 * decides whether the overlay starts with intro audio (type 1) or goes straight to a recommended
 * item (type 2). initAudio chains intro completion into the recommendation, then into a countdown
 * that ends in jumpToDetail; every exit path cancels funnyDilogueJob and stops audioDialogue.
 */
package com.talmeren.walkman.lding.ui.funny

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.funny.FunnyBannerRsp
import com.talmeren.walkman.lding.entity.funny.FunnyListByPageRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapterfunny.FunnyListAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.FunnyBannerPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.FunnyListByPagePresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.library.router.UiPage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ms.banner.Banner
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.AppBarStateChangeListener
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Implements both view contracts, so the presenters created in initView and initList call back
 * into this activity with list pages and banner data.
 */
class FunnyActivity : BaseActivity(), VMContract.FunnyListByPageView, VMContract.FunnyBannerView {

    /**
     * Each view is looked up once with findViewById, on first access, and then cached by the lazy
     * delegate.
     */
    val funnyXre by lazy { findViewById<PullRecyclerView>(R.id.funny_xre) }
    /**
     * reFunnyDialog is the whole overlay; reFunnyDialogView is the recommendation card inside it,
     * and reDismissIp is the tap area shown during the intro phase.
     */
    val reFunnyDialog by lazy { findViewById<RelativeLayout>(R.id.re_funny_dialog) }
    val reFunnyDialogView by lazy { findViewById<RelativeLayout>(R.id.re_funny_dialog_view) }
    val reDismissIp by lazy { findViewById<RelativeLayout>(R.id.re_dismiss_ip) }
    val tvFunnyDialogContent by lazy { findViewById<TextView>(R.id.tv_funny_dialog_content) }

    val tvFunnyDialogCancle by lazy { findViewById<TextView>(R.id.tv_funny_dialog_cancle) }


    val tvFunnyDialogGo by lazy { findViewById<TextView>(R.id.tv_funny_dialog_go) }


    val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    val collToobar by lazy { findViewById<CollapsingToolbarLayout>(R.id.collapsing_toobar) }
    val appBar by lazy { findViewById<AppBarLayout>(R.id.center_appbar_layout) }
    private var funnyXbanner: Banner? = null

    private var adapter: FunnyListAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    /**
     * One-based page index: reset to 1 on refresh, raised before a load-more request, and lowered
     * again if that request fails.
     */
    internal var mPage = 1

    //音频倒计时
    internal var funnyDilogueJob: Job? = null
    var audioDialogue: DialogueAudioPlayerUtil? = null
    /**
     * Saved only by a type 1 initAudio call; onWidgetClick checks it to decide between moving on
     * to the recommendation and closing the overlay.
     */
    private var funnyIntroAudioUrlData: FunnyBannerRsp.ContentDto.RecommendAudio? = null
    private var audioUrl: String? = null
    /**
     * Set by every initAudio call and never cleared here, so once audio has started, back or
     * navigation with the overlay visible closes the activity.
     */
    private var isFirstAudio = false

    override fun initView() {

        //Dialogue 播放
        audioDialogue = DialogueAudioPlayerUtil()


        // The expanded title is drawn fully transparent, so the title set on collapse stays hidden
        // when the bar expands again, even though it is not reset.
        collToobar.setExpandedTitleColor(Color.parseColor("#00000000"))//颜色透明
        collToobar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        collToobar.setCollapsedTitleTextColor(Color.parseColor("#000000"));
        toolbar.setNavigationIcon(R.mipmap.china_back)
        toolbar.title = ""

        // Does the same as the back-key branch in onKeyDown, so both ways of leaving handle an
        // open overlay alike.
        toolbar.setNavigationOnClickListener {
            if (reFunnyDialog.visibility == View.VISIBLE) {
                if (isFirstAudio) {
                    audioDialogue!!.stop()
                    finish()

                } else {
                    funnyDilogueJob?.cancel()
                    audioDialogue!!.stop()
                    reFunnyDialog.visibility = View.GONE
                }
            } else {
                finish()
            }
        }



        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State) {
                if (state === AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    toolbar.setNavigationIcon(R.mipmap.china_back)
                } else if (state === AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    toolbar.setNavigationIcon(R.mipmap.ic_back_left)
                    toolbar.title = "途途趣说"
                    collToobar.title = "途途趣说"
                }
            }
        })

        // The adapter must exist before the first request, because getFunnyListByPageSuccess
        // dereferences it with !!.
        initList()

        val presenter = FunnyListByPagePresenter.getPresenter(this, this)
        // The page size of 20 matches the size < 20 test that getFunnyListByPageSuccess uses to
        // detect the last page.
        presenter!!.getFunnyListByPage(this, mPage, 20)
        FunnyBannerPresenter.getPresenter(this, this)!!.getFunnyBanner(this)
    }

    private fun initList() {

        adapter = FunnyListAdapter(this, 2, AutoSizeUtils.dp2px(this, 12f), 8)

        layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        funnyXre.layoutManager = layoutManager
        funnyXre.adapter = adapter

        funnyXre.setRefreshProgressStyle("BallSpinFadeLoaderIndicator")
        funnyXre.setLoadMoreProgressStyle("BallSpinFadeLoaderIndicator")
        funnyXre.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Clears the no-more flag, so load-more works again after an earlier run reached
                // the last page.
                funnyXre.setNoMore(false)
                if (!NetworkUtils.isConnected(this@FunnyActivity)) {
                    ToastUtils.show("网络连接失败")
                    funnyXre.setNoMore(false)
                    // When offline, only the refresh spinner is stopped; mPage keeps its value.
                    funnyXre.setPullLoadMoreCompleted()
                    return
                }
                // Set before the request so that the success callback sees page 1 and replaces the
                // adapter data instead of appending.
                mPage = 1
                // The coroutine switches to Main at once, so the presenter call itself runs on the
                // main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    //在这指定Main Dispatchers线程进行操作
                    withContext(Dispatchers.Main) {
                        val presenter = FunnyListByPagePresenter.getPresenter(this@FunnyActivity, this@FunnyActivity)
                        presenter!!.getFunnyListByPage(this@FunnyActivity, mPage, 20)
                    }
                }
            }

            override fun onLoadMore() {


                // mPage is raised only after this check, so an offline attempt does not skip a
                // page.
                if (!NetworkUtils.isConnected(this@FunnyActivity)) {
                    ToastUtils.show("网络连接失败")
                    funnyXre.setNoMore(false)
                    return
                }
                // Raised before the request. If it fails, getFunnyListByPageError lowers it again:
                // page 3 fails, mPage goes back to 2, and the next load-more asks for 3 again.
                mPage++
                lifecycleScope.launch(Dispatchers.IO) {
                    //在这指定Main Dispatchers线程进行操作
                    withContext(Dispatchers.Main) {
                        val presenter = FunnyListByPagePresenter.getPresenter(this@FunnyActivity, this@FunnyActivity)
                        presenter!!.getFunnyListByPage(this@FunnyActivity, mPage, 20)
                    }
                }
            }
        })

        // Opening a detail is gated by AppUtilsLy.userStateActivate; the bundle carries the item's
        // funnyId and coverImg.
        adapter!!.setOnItemClickListener { view, i, data ->
            AppUtilsLy.userStateActivate("途途趣说", this@FunnyActivity, {
                val bundle = Bundle()
                bundle.putString("funnyId", data.funnyId)
                bundle.putString("funnyImg", data.coverImg)
                UiPage.init(this)!!.withBunld(
                    this@FunnyActivity,
                    FunnyDetailActivity::class.java,
                    bundle,
                    false
                )
            })

        }
        addOnClickListeners(R.id.re_dismiss_ip)
        addOnClickListeners(R.id.re_c)
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.re_dismiss_ip -> {
                // A tap during the intro moves on to the saved recommendation as type 2 and shows
                // the card; if there is none, it closes the overlay and stops playback.
                if (funnyIntroAudioUrlData != null) {
                    initAudio(funnyIntroAudioUrlData, audioUrl, 2)
                    reFunnyDialogView.visibility = View.VISIBLE
                    reDismissIp.visibility = View.GONE
                } else {
                    funnyDilogueJob?.cancel()
                    reFunnyDialog.visibility = View.GONE
                    audioDialogue!!.stop()
                }
            }
        }

    }

    override fun isShowFloat(): Boolean {
        return true
    }

    /**
     * Consumes back on ACTION_DOWN and returns true, so super.onKeyDown runs only for other keys
     * or actions.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (reFunnyDialog.visibility == View.VISIBLE) {
                if (isFirstAudio) {
                    audioDialogue!!.stop()
                    finish()

                } else {
                    funnyDilogueJob?.cancel()
                    audioDialogue!!.stop()
                    reFunnyDialog.visibility = View.GONE
                }
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)


    }


    /**
     * Page 1 replaces the data. A later page appends, and fewer than 20 items marks the end: page
     * 4 with 7 items sets no-more. A short first page does not set it, and null content only stops
     * the spinner.
     */
    override fun getFunnyListByPageSuccess(dataRsp: FunnyListByPageRsp) {
        funnyXre.setPullLoadMoreCompleted()
        val bData = dataRsp.content
        if (bData != null) {
            if (mPage == 1) {
                adapter!!.datas = bData.tuTuFunnyList
            } else {
                adapter!!.addDatas(bData.tuTuFunnyList)
                if (bData.tuTuFunnyList!!.size < 20) {
                    funnyXre.setNoMore(true)
                }
            }
        }
    }

    override fun getFunnyListByPageError(throwable: Throwable?) {
        funnyXre.setPullLoadMoreCompleted()
        // Undoes the increment from onLoadMore; page 1 is never lowered.
        if (mPage > 1) mPage--
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the player created in initView.
        audioDialogue!!.onDestroyed()
    }

    override fun getFunnyBannerSuccess(dataRsp: FunnyBannerRsp) {

        val bData = dataRsp.content

        // Nothing is shown when content is null or when MusicService.current_status is 0 or 1.
        if (bData == null || MusicService.current_status == 0 || MusicService.current_status == 1) {
            return
        }
        // 0 opens the intro phase: the tap area is visible, the card is hidden, and the intro URL
        // plays as type 1. 1 shows the card directly and plays the recommendation, but only if
        // recommendAudio exists. Any other value does nothing.
        when (bData.isFunnyXinTopUp) {
            0 -> {
                //初始化音频
                reFunnyDialog.visibility = View.VISIBLE
                reDismissIp.visibility = View.VISIBLE
                reFunnyDialogView.visibility = View.GONE
                initAudio(bData.recommendAudio, bData.funnyIntroAudioUrl, 1)
            }
            1 -> {
                if (bData.recommendAudio == null)
                    return
                reFunnyDialog.visibility = View.VISIBLE
                reFunnyDialogView.visibility = View.VISIBLE
                reDismissIp.visibility = View.GONE
                initAudio(bData.recommendAudio, bData.funnyIntroAudioUrl, 2)
            }
        }
    }

    /**
     * Banner errors are ignored, so the overlay stays hidden.
     */
    override fun getFunnyBannerError(throwable: Throwable?) {

    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_funny_sctop
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    /**
     * 弹出推荐UI，播放音频
     */
    internal fun initAudio(
        funnyIntroAudioUrl1: FunnyBannerRsp.ContentDto.RecommendAudio?,
        funnyIntroAudioUrl: String?, type: Int
    ) {
        isFirstAudio = true
        // Type 1 plays the intro URL and saves both arguments for onWidgetClick. Type 2 plays
        // recommendAudioUrl, shows its title and binds the card's buttons.
        if (type == 1) {
            audioDialogue!!.initPlay(funnyIntroAudioUrl)
            funnyIntroAudioUrlData = funnyIntroAudioUrl1
            audioUrl = funnyIntroAudioUrl
        } else {
            audioDialogue!!.initPlay(funnyIntroAudioUrl1?.recommendAudioUrl)
            tvFunnyDialogContent.text = funnyIntroAudioUrl1?.title
            tvFunnyDialogContent.setOnClickListener {
                jumpToDetail(funnyIntroAudioUrl1)
            }
            tvFunnyDialogGo.setOnClickListener {
                jumpToDetail(funnyIntroAudioUrl1)

            }
            tvFunnyDialogCancle.setOnClickListener {
                funnyDilogueJob?.cancel()
                reFunnyDialog.visibility = View.GONE
                audioDialogue!!.stop()
            }

        }

        // Each call replaces the listener, and onComplete uses the type of the latest call. Type 1
        // completion moves on to type 2 (or closes the overlay if there is no recommendation);
        // type 2 completion starts the countdown.
        audioDialogue!!.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener {
            override fun OnSeek(per_100: Int) {

            }

            override fun loadComplete() {
            }

            override fun onComplete() {
                if (type == 1) {
                    if (funnyIntroAudioUrl1 != null) {
                        initAudio(funnyIntroAudioUrl1, funnyIntroAudioUrl, 2)
                        reFunnyDialogView.visibility = View.VISIBLE
                        reDismissIp.visibility = View.GONE
                    } else {
                        funnyDilogueJob?.cancel()
                        reFunnyDialog.visibility = View.GONE
                        audioDialogue!!.stop()
                    }
                } else{

                    // Launched in lifecycleScope, so the countdown also ends with the activity.
                    // Every dismiss path cancels it through funnyDilogueJob.
                    funnyDilogueJob = lifecycleScope.launch {
                        // Shows 5S down to 0S, each followed by a one-second delay, so the jump
                        // happens about six seconds after playback ends.
                        for (i in 5 downTo 0) {
                            tvFunnyDialogGo.text =
                                Html.fromHtml("去听听 <font color='#FE1919'>" + i + "S</font>")
                            delay(1000)
                        }
                        jumpToDetail(funnyIntroAudioUrl1)
                    }

                }

            }
        })
    }

    /**
     * Tears down the overlay before navigating. When called at the end of the countdown, it
     * cancels its own job; this has no effect on the non-suspending code that follows. funnyImg is
     * sent empty, unlike the list click, which passes coverImg.
     */
    internal fun jumpToDetail(funnyIntroAudioUrl1: FunnyBannerRsp.ContentDto.RecommendAudio?) {
        ViseLog.e("推荐播放倒计时结束,进入推荐详情")
        funnyDilogueJob?.cancel()
        reFunnyDialog.visibility = View.GONE
        audioDialogue!!.stop()
        AppUtilsLy.userStateActivate("途途趣说", this@FunnyActivity, {
            val bundle = Bundle()
            bundle.putString("funnyId", funnyIntroAudioUrl1?.funnyId)
            bundle.putString("funnyImg", "")
            UiPage.init(this@FunnyActivity)!!.withBunld(
                this@FunnyActivity,
                FunnyDetailActivity::class.java,
                bundle,
                false
            )
        })
    }
}
