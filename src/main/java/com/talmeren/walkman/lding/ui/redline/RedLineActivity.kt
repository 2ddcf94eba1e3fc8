/*
 * Shows one red route: a route image with tappable audio markers, a draggable bottom panel listing
 * the route's audio stories, and a popup card for the selected marker. `initView` sets up views,
 * shared storage keys and the status receiver, then asks `RedLineDetailPresenter` for the route;
 * `getOneRedLineDetailsSuccess` fills `playerList` and builds `redLineMarkerList` from entries
 * that carry a position. Playback runs in `MusicService`, which this screen drives with
 * "MusicService.ACTTION_CONTROL.MUSICWALK" broadcasts. Status broadcasts come back through
 * `StatusChangedReceiver`, which reposts them as `MusicEvent`s to `myEventBusMessage`, and that
 * redraws marker states and the card. `MusicService.current_number` is the shared index into
 * `playerList` that almost every step reads or writes.
 */
package com.talmeren.walkman.lding.ui.redline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.entity.redline.PositionLocation
import com.talmeren.walkman.lding.entity.redline.RedLineDetailRsp
import com.talmeren.walkman.lding.entity.redline.RedLineMarker
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapterredline.RedLineItemListAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.RedLineDetailPresenter
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.redline.RedLineView
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.google.gson.Gson
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's view callbacks for the route request, `RedLineView.LevelClick` for
 * marker taps, the adapter's row-play callback, and the touch listener attached to the panel tab
 * `reTab`.
 */
class RedLineActivity : BaseActivity(), View.OnTouchListener,
    VMContract.OneRedLineDetailsView, RedLineView.LevelClick ,RedLineItemListAdapter.OnPlayClickListener{
    /**
     * `backAudio` lives in the companion, so one background-music player is shared by all
     * instances. Each `initView` replaces it with a new `BackgroundAudioPlayUtil`.
     */
    companion object{
        var backAudio: BackgroundAudioPlayUtil? = null
        /**
         * Turns service status broadcasts into `MusicEvent`s on `EventBus`; `myEventBusMessage`
         * picks them up on the main thread. It is declared inside the companion, so it keeps no
         * reference to an activity instance.
         */
        class StatusChangedReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val state = intent.getIntExtra("status", -1)
                ViseLog.e("播放模式: " + state)
                // Every status except 6 is copied into the shared `MusicService.current_status`,
                // which `showRedLineDialog`, `onResume` and `im_pop_detail` later branch on.
                if(state!=6){
                    MusicService.current_status = state
                }
                // Status and event codes are not one to one. 0 and 1 pass through unchanged,
                // status 2 posts event 3 and status 3 posts event 2. In `myEventBusMessage`, event
                // 2 also hides the popup card, while event 3 only resets the markers.
                when (state) {
                    0 -> EventBus.getDefault().post(MusicEvent(0))
                    1 -> EventBus.getDefault().post(MusicEvent(1))
                    2 -> EventBus.getDefault().post(MusicEvent(3))
                    3 -> {
                        EventBus.getDefault().post(MusicEvent(2))
                        val pauseIntent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
                        pauseIntent.putExtra("command", 2)
                    }
                    7 ->{
                        // Only forwards the next index when the current song's `resourceType` is
                        // 6, the same type this screen writes to "RESOURCE_TYPE". The `!!` throws
                        // if `MusicService.song` or its type is null.
                        if(MusicService.song!!.resourceType!! == 6) {
                            val next_number = intent.getIntExtra("next_number", -1);
                            // Event 8 carries `next_number`, which `myEventBusMessage` passes to
                            // `selAudio` as an index into `playerList`.
                            EventBus.getDefault().post(MusicEvent(8, next_number))
                        }
                    }
                    9 -> {
                        if(MusicService.song!!.resourceType!! == 6) {
                            val next_numberCompleted = intent.getIntExtra("next_number", -1)
                            EventBus.getDefault().post(MusicEvent(9, next_numberCompleted))
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
    /**
     * Each view lookup runs once, on first access, and the result is cached. First access must
     * therefore come after the layout from `getContentViewLayoutId` is inflated.
     */
    val imArrow by lazy { findViewById<ImageView>(com.talmeren.walkman.R.id.im_arrow) }
    val redlineView by lazy { findViewById<RedLineView>(com.talmeren.walkman.R.id.redline_view) }
    val tvRedlinePopName by lazy { findViewById<TextView >(com.talmeren.walkman.R.id.tv_redline_pop_name) }
    val tvBack by lazy { findViewById<TextView >(com.talmeren.walkman.R.id.tv_back) }
    val tvPopContent by lazy { findViewById<TextView >(com.talmeren.walkman.R.id.tv_pop_content) }
    val tvAudioNum by lazy { findViewById<TextView >(com.talmeren.walkman.R.id.tv_audio_num) }
    val ivPlayerIcon by lazy { findViewById<ImageView>(com.talmeren.walkman.R.id.iv_player_icon) }
    val audioXre by lazy { findViewById<RecyclerView>(com.talmeren.walkman.R.id.audio_xre) }
    val reAudioView by lazy { findViewById<RelativeLayout>(com.talmeren.walkman.R.id.re_audio_view) }
    val reBottomView by lazy { findViewById<RelativeLayout>(com.talmeren.walkman.R.id.re_bottom_view) }
    val reRedlineDialog by lazy { findViewById<RelativeLayout>(com.talmeren.walkman.R.id.re_redline_dialog) }
    val reTab by lazy { findViewById<RelativeLayout>(com.talmeren.walkman.R.id.re_tab) }
    val redlineDialogClose by lazy { findViewById<ImageView>(com.talmeren.walkman.R.id.redline_dialog_close) }
    val tvDialogt by lazy { findViewById<TextView >(com.talmeren.walkman.R.id.tv_dialog_t) }
    val redlineDialogIm by lazy { findViewById<ImageView>(com.talmeren.walkman.R.id.redline_dialog_im) }
    val redlineDialogAudio by lazy { findViewById<ImageView>(com.talmeren.walkman.R.id.redline_dialog_audio) }
    val redlineDialogGuide by lazy { findViewById<ImageView>(com.talmeren.walkman.R.id.redline_dialog_guide) }
    val redlineDialogTitle by lazy { findViewById<TextView>(com.talmeren.walkman.R.id.redline_dialog_title) }
    /**
     * Set from required intent extras in `initView`. `redlineImg` is later overwritten with the
     * image of the audio last selected, and that value goes to `savePlay` and the float button.
     */
    private var redlineId: String? = null
    private var redlineImg: String? = null
    private var redlineName: String? = null
    /**
     * Audio id of the item last chosen on the map or auto-started. The popup card's detail links
     * pass it as "redAudioId", and `savePlay` stores it in `PlayViewData.scenicName`.
     */
    private var redlineAudioId="";
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Tracks whether the bottom panel is expanded (bottom margin 0dp) or collapsed (-403dp).
     * `onTouch` and `hidePop` keep it in step with the arrow image.
     */
    private var isShow = false
    private val statusChangedReceiver = StatusChangedReceiver()
    /**
     * Holds one marker per audio entry that has a position string, in list order. Entries without
     * a position are skipped, so marker indexes can fall behind `playerList` indexes.
     */
    private val redLineMarkerList = ArrayList<RedLineMarker>()
    private var removeAllOnlylast: MutableList<Song>? = null
    /**
     * The route's audio list, in the same order as the adapter rows and as the song list given to
     * `RouterUtils.flushRedLineSong`. `MusicService.current_number` indexes into it.
     */
    private var playerList: MutableList<RedLineDetailRsp.ContentDto.RedScenicAudioList>? = null
    /**
     * Set when the guide button leaves for the navigation page. `onResume` uses it to restore
     * background audio and reset play states on return.
     */
    private var isJumpToGuide = false
    private var linearSmoothScroller: LinearSmoothScroller? = null
    /**
     * The marker whose card is showing; the guide button reads its scenic fields.
     */
    private var redLineMarkerData: RedLineMarker? = null
    private var audioAdapter: RedLineItemListAdapter? = null
    /**
     * Registered here and unregistered in `onDestroy`. The pair must stay balanced, or
     * `unregisterReceiver` throws.
     */
    private fun bindBroadcastReceiver() {
        val filter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this, statusChangedReceiver,filter)
    }
    /**
     * Runs once at startup. The loading dialog it shows is dismissed by
     * `getOneRedLineDetailsError`, by the empty-list branch, or by the route image's load
     * callback.
     */
    override fun initView() {
        // Global flag, set true here and reset to false in `onDestroy`.
        LoadingApp.isRedLineOpen = true
        // All three extras are required; a missing one throws `NullPointerException` here.
        redlineId = intent.getStringExtra("redlineId")!!;
        redlineImg  = intent.getStringExtra("redlineImg")!!;
        redlineName = intent.getStringExtra("redlineName")!!;
        tvBack.text = redlineName
        backAudio = BackgroundAudioPlayUtil();
        audioAdapter = RedLineItemListAdapter(this, arrayListOf(),false);
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        audioXre.layoutManager = layoutManager
        audioXre.adapter = audioAdapter
        audioAdapter!!.setOnPlayClickListener(this)
        // One scroller instance is reused for every "scroll to current track" request: its target
        // position is set before each `startSmoothScroll`.
        linearSmoothScroller = object : LinearSmoothScroller(this) {
            // Scrolls the target item to the top of the list
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
        // Continuous play is stored per type and id. The icon is selected only when the saved
        // state is on, of type 6, and for this exact route id. `lin_lxplay` toggles the same
        // record.
        val continuouslyStatue = AppUtilsLy.getContinuouslyStatue()
        if(continuouslyStatue.isContinuous&&continuouslyStatue.type == 6&&continuouslyStatue.id == redlineId) {
            ivPlayerIcon.isSelected = true
            ivPlayerIcon.setBackgroundResource(com.talmeren.walkman.R.mipmap.ic_exchange)
        }else{
            ivPlayerIcon.isSelected = false
            ivPlayerIcon.setBackgroundResource(com.talmeren.walkman.R.mipmap.ic_exchange_black)
        }
        val layoutParams = reBottomView.layoutParams
        var params: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
        imArrow.setImageResource(com.talmeren.walkman.R.mipmap.arrow_top)
        // The panel starts collapsed: a bottom margin of -403dp pushes it below the screen edge,
        // matching `isShow = false`.
        params.bottomMargin = AutoSizeUtils.dp2px(this, -403f)
        reBottomView.layoutParams = params
        isShow = false
        // These shared keys let other screens know a type-6 route is active. "SCENICNAME" receives
        // the route image rather than a name. `onResume` writes the same three keys again after
        // the guide page.
        KVUtils.getInstance()?.putInt("RESOURCE_TYPE",6)
        bindBroadcastReceiver()
        // Result is kept in `removeAllOnlylast`; the call is made for its effect on the play
        // history.
        removeAllOnlylast = HistoryUtil.ins()!!.removeAllOnlylastIndex()
        KVUtils.getInstance()?.putString("SCENICID", redlineId)
        KVUtils.getInstance()?.putString("SCENICNAME", redlineImg)
        KVUtils.getInstance()?.putString("SHOWTYPE", "6")
        AppLoadingDialog.getInstance().show(this);
        // The reply arrives in `getOneRedLineDetailsSuccess` or `getOneRedLineDetailsError`.
        RedLineDetailPresenter.getPresenter(this, this)!!.getOneRedLineDetails(this, redlineId!!)
        var params2: RelativeLayout.LayoutParams = reBottomView.layoutParams as RelativeLayout.LayoutParams
        // `popParams` is the same `LayoutParams` object the panel uses. `onTouch` mutates it in
        // place, then reassigns it to `reBottomView.layoutParams` so the change triggers a new
        // layout.
        popParams = params2
        // Dragging and tapping on the tab area drive the panel through `onTouch`; clicks on the
        // other ids go to `onWidgetClick`.
        reTab.setOnTouchListener(this);

        addOnClickListeners(com.talmeren.walkman.R.id.im_pop_detail)
        addOnClickListeners(com.talmeren.walkman.R.id.tv_back)
        addOnClickListeners(com.talmeren.walkman.R.id.lin_lxplay)
        addOnClickListeners(com.talmeren.walkman.R.id.redline_dialog_close)
        addOnClickListeners(com.talmeren.walkman.R.id.redline_dialog_audio)
        addOnClickListeners(com.talmeren.walkman.R.id.redline_dialog_guide)
        addOnClickListeners(com.talmeren.walkman.R.id.re_bottom_view)
        addOnClickListeners(com.talmeren.walkman.R.id.tv_dialog_t)
        addOnClickListeners(com.talmeren.walkman.R.id.redline_dialog_im)
        addOnClickListeners(com.talmeren.walkman.R.id.redline_dialog_title)
    }

    var popParams: RelativeLayout.LayoutParams? = null

    /**
     * `touchX`/`touchY` are the down point relative to `reTab`. `touchX2`/`touchY2` are the raw
     * screen point, used to tell a tap from a drag.
     */
    private var touchX = 0
    private var touchY = 0
    private var touchX2 = 0
    private var touchY2 = 0
    private var isMove = false
    /**
     * Always returns true, so `reTab` consumes the whole gesture. Down records the start point,
     * move drags the panel by changing its bottom margin, and up snaps the panel open or closed,
     * then toggles it if the gesture was a tap on the arrow.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = event.x.toInt()
                touchY = event.y.toInt()
                touchX2 = event.rawX.toInt()
                touchY2 = event.rawY.toInt()
                // Move distances are measured from this down y, not from the previous move event.
                mDy = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                // Snap rule: a margin above -153dp opens fully to 0dp, anything lower closes to
                // -403dp. For example, a drag that leaves the margin at -100dp opens the panel,
                // and one at -200dp closes it.
                if (popParams!!.bottomMargin > -AutoSizeUtils.dp2px(this, 153f)) {
                    imArrow.setImageResource(com.talmeren.walkman.R.mipmap.arrow_bottom)
                    popParams!!.bottomMargin = AutoSizeUtils.dp2px(this, 0f)
                    reBottomView.layoutParams = popParams!!
                    isShow = true
                    // On opening, the list scrolls the current track to the top and refreshes that
                    // row's marquee state.
                    linearSmoothScroller!!.targetPosition = MusicService.current_number
                    layoutManager!!.startSmoothScroll(linearSmoothScroller);
                    audioAdapter!!.setMarqueeState()
                    audioAdapter!!.notifyItemChanged(MusicService.current_number)
                }else{
                    imArrow.setImageResource(com.talmeren.walkman.R.mipmap.arrow_top)
                    popParams!!.bottomMargin = AutoSizeUtils.dp2px(this, -403f)
                    reBottomView.layoutParams = popParams!!
                    isShow = false
                }
                // A gesture counts as a tap when the finger moved no more than 20 pixels on both
                // axes. For example, 12 px across and 8 px down is a tap; 25 px on either axis is
                // a drag.
                isMove = (Math.abs(event.rawX - touchX2) > 20
                        || Math.abs(event.rawY - touchY2) > 20)
                // For a tap on the arrow, the snap above has already matched `isShow` to the end
                // position, so this toggles it. A tap while collapsed at -403dp stays closed in
                // the snap, then opens here.
                if (!isMove&&isTouchPointInView(imArrow, touchX, touchY)) {
                    val layoutParams = reBottomView.layoutParams
                    var params: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
                    if (isShow) {
                        imArrow.setImageResource(com.talmeren.walkman.R.mipmap.arrow_top)
                        params.bottomMargin = AutoSizeUtils.dp2px(this, -403f)
                        isShow = false
                        reBottomView.layoutParams = params
                    } else {
                        imArrow.setImageResource(com.talmeren.walkman.R.mipmap.arrow_bottom)
                        params.bottomMargin = AutoSizeUtils.dp2px(this, 0f)
                        reBottomView.layoutParams = params
                        isShow = true
                        linearSmoothScroller!!.targetPosition = MusicService.current_number
                        layoutManager!!.startSmoothScroll(linearSmoothScroller);
                        audioAdapter!!.setMarqueeState()
                        audioAdapter!!.notifyItemChanged(MusicService.current_number)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive `dy` means the finger moved down from the down point, so the margin
                // drops by `dy` and the panel slides down. Negative `dy` raises the margin.
                var dy = event.y.toInt() - mDy
                ViseLog.e("bottomMargin:"+popParams!!.bottomMargin)
                if (dy>0){
                    // Stops lowering once the margin is already below -403dp. Each move can
                    // overshoot by one step before this check stops it.
                    if (popParams!!.bottomMargin < -AutoSizeUtils.dp2px(this, 403f)){
                        imArrow.setImageResource(com.talmeren.walkman.R.mipmap.arrow_top)
                        return true;
                    }
                    popParams!!.bottomMargin = popParams!!.bottomMargin - dy
                    reBottomView.layoutParams = popParams!!
                }
                if (dy<0){
                    // Stops raising once the margin is already above 0dp, so the panel cannot be
                    // pulled higher than fully open plus one step.
                    if (popParams!!.bottomMargin>0){
                        imArrow.setImageResource(com.talmeren.walkman.R.mipmap.arrow_bottom)
                        return true;
                    }
                    popParams!!.bottomMargin = popParams!!.bottomMargin - dy
                    reBottomView.layoutParams = popParams!!
                }
            }
        }
        return true
    }
    /**
     * Tests the point against the view's `left`/`top` plus its measured size. It returns true when
     * the point lies inside or on the edge.
     */
    private fun isTouchPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val right = view.left + view.measuredWidth
        val bottom = view.top + view.measuredHeight
        return if (y >= view.top && y <= bottom && x >= view.left && x <= right) {
            true
        } else false
    }
    private var mDy = 0
    /**
     * Dispatches clicks from the ids registered in `initView`.
     */
    override fun onWidgetClick(view: View?) {
        when(view?.id) {
            // All four parts of the popup card open the detail page for `redlineAudioId`. The
            // caller's current route image is passed as "redlineImg".
            com.talmeren.walkman.R.id.redline_dialog_audio,
            com.talmeren.walkman.R.id.tv_dialog_t,
            com.talmeren.walkman.R.id.redline_dialog_im,
            com.talmeren.walkman.R.id.redline_dialog_title -> {
                val bundle = Bundle()
                bundle.putString("redlineId", redlineId);
                bundle.putString("redlineImg", redlineImg);
                bundle.putString("redAudioId", redlineAudioId);
                UiPage.init(this)?.let {
                    it.withBunld(this,RedLineDetailActivity::class.java,bundle,false)
                }
            }
            com.talmeren.walkman.R.id.tv_back->{
                finish();
            }
            com.talmeren.walkman.R.id.im_pop_detail->{
                // Does nothing until the route list has loaded. Otherwise it opens the detail page
                // for the first audio and restarts playback from it.
                if (!playerList.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("redlineId", redlineId);
                    bundle.putString("redlineImg", redlineImg);
                    bundle.putString("redAudioId", playerList!![0].audioId);
                    UiPage.init(this)?.let {
                        it.withBunld(this,RedLineDetailActivity::class.java,bundle,false)
                    }
                    reRedlineDialog.visibility = View.GONE
                    // If the track at `current_number` is not the first audio, playback jumps to
                    // index 0. If it is the first audio and the shared status is 2, progress is
                    // reset to 0 and the same track is started again.
                    val findPlayVoiceByAudioId = playerList!![MusicService.current_number].audioId
                    if(!findPlayVoiceByAudioId.equals(playerList!![0].audioId)){
                        MusicService.current_number = 0
                        sendBroadcastOnCommand(0)
                    }else{
                        if(MusicService.current_status == 2) {
                            MusicService.recline_progress = 0
                            sendBroadcastOnCommand(0)
                        }
                    }
                    // Redraws every marker in state 2 with marker style 0, the same reset that
                    // `refPlayStatue(0)` performs.
                    redLineMarkerList.forEachIndexed { index, redLineMarker ->
                        redLineMarker.redLineMarker = ResearchUtils.getRedLineMarker(redLineMarkerList[index],this,0,redLineMarkerList[index].audioName!!);
                        redLineMarker.redLinePlayStatue = 2
                    }
                }
            }
            // Flips continuous play for this route and saves it under type 6 and `redlineId`, so
            // `initView` restores the icon on the next visit.
            com.talmeren.walkman.R.id.lin_lxplay->{
                if(ivPlayerIcon.isSelected){
                    ivPlayerIcon.isSelected = false
                    ivPlayerIcon.setBackgroundResource(com.talmeren.walkman.R.mipmap.ic_exchange_black);
                    ToastUtils.show("已关闭连续播放")
                    AppUtilsLy.saveContinuouslyStatue(6,false,redlineId!!)
                }else{
                    ivPlayerIcon.isSelected = true
                    ivPlayerIcon.setBackgroundResource(com.talmeren.walkman.R.mipmap.ic_exchange);
                    ToastUtils.show("已开启连续播放")
                    AppUtilsLy.saveContinuouslyStatue(6,true,redlineId!!)
                }
            }
            com.talmeren.walkman.R.id.redline_dialog_close->{
                reRedlineDialog.visibility = View.GONE
            }
            // Works only after a marker card has set `redLineMarkerData`. It pauses both the
            // background player and the service (command 1) before leaving for navigation.
            com.talmeren.walkman.R.id.redline_dialog_guide->{
                if (redLineMarkerData!=null){
                    //点击导览时
                    backAudio?.pause()
                    sendBroadcastOnCommand(1)//暂停播放
                    isJumpToGuide = true;//标记已跳转导览页
                    LoadingApp.buriedPointSource = "red_route"
                    // Requires the marker's `scenicId` and `scenicName` to be non-null. These are
                    // set only for markers that have a `relationGuideScenic`, the same markers
                    // that show this button.
                    AppUtilsLy.goToTheNavigationPage(this,redLineMarkerData?.scenicId!!,redLineMarkerData?.scenicName!!,redLineMarkerData?.showType.toString(),true,redLineMarkerData?.markerId,false,redLineMarkerData?.isSeparateUnlock == 1)
                }
            }
        }
    }

    /**
     * Sets the panel's description text, then spaces its lines so that three lines fill about
     * 69dp. It then trims an ellipsized text once, after the first layout pass.
     */
    private fun setPopTitle(textContent:String) {
        tvPopContent.text = textContent
         var basedHight = DensityUtil.dp2px(this,69f);
         // Extra spacing is half of (69dp minus three line heights). For example, at 138 px for
         // 69dp with 30 px lines: 138 − 90 = 48, so 24 px is added per line.
         val newLine3Hight = basedHight - getTextHeight() * 3
        tvPopContent.setLineSpacing(newLine3Hight / 2, 1.0f); // 设置行间距
        var isMesText = false
        var endText = ""
        // The listener stays attached, but `isMesText` limits the trim to the first layout
        // callback after this call. A later call to `setPopTitle` adds another listener.
        this.tvPopContent.getViewTreeObserver().addOnGlobalLayoutListener {
            if (!isMesText) {
                isMesText = true
                val layout = this.tvPopContent.getLayout()
                endText = layout.getText().toString()
                // Keeps the text before the layout's "…" ellipsis, drops up to its last 5
                // characters and appends "...". With no ellipsis the text is left as it is.
                val parts = endText.split("…")
                if (parts.size > 1) {
                    this.tvPopContent.setText(endText.substring(0, (parts[0].length - 5).coerceAtLeast(0)) + "...")
                }
            }
        }
    }
    /**
     * Line height from the paint's font metrics: the distance from top to bottom plus the
     * recommended leading.
     */
    private fun getTextHeight(): Float {
        val fm: Paint.FontMetrics = tvPopContent.getPaint().getFontMetrics()
        return fm.bottom - fm.top + fm.leading
    }
    override fun getContentViewLayoutId() = com.talmeren.walkman.R.layout.activity_redline
    override fun getHttpData(context: Context?) {

    }

    override fun isBindEventBus() = true

    override fun isShowFloat() = true

    override fun onPause() {
        super.onPause()

    }
    /**
     * Clears the stored "play_view" and sends control 7 through the two-argument helper. It
     * releases the shared background player and unregisters the receiver before
     * `super.onDestroy()`.
     */
    override fun onDestroy() {
        disLPlay()
        KVUtils.getInstance()!!.putString("play_view","")
        sendBroadcastOnCommand(this, 7)
        LoadingApp.isRedLineOpen = false
        backAudio?.onDestroyed()
        statusChangedReceiver.clearAbortBroadcast();
        unregisterReceiver(statusChangedReceiver)
        super.onDestroy()
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun isApplyStatusBarTranslucency() = false

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun toggleOverridePendingTransition() = false

    override fun isResultOK() = false
    /**
     * Loads the route image and optional background music, then builds the audio list, the markers
     * and the popup text. A non-empty list also auto-starts the first audio when it has a URL.
     */
    override fun getOneRedLineDetailsSuccess(dataRsp: RedLineDetailRsp) {
        dataRsp.content?.let { content ->
            content.oneRedLineDetail?.let {
                redlineView.setImage(it.lineImg)
                // Background music starts only when the route has a music URL; `backAudio` must
                // already exist from `initView`.
                if (!it.backgroundMusic.isNullOrEmpty()){
                    backAudio!!.initPlay(it.backgroundMusic!!,3)
                    backAudio!!.setVolumeMix()
                }
            }
            content.redScenicAudioList?.let { redScenicAudioList ->
                if (!redScenicAudioList.isNullOrEmpty()) {
                    // The header shows the audio count, for example "(5)" for five entries.
                    tvAudioNum.text = "游精品线路，听红色故事 (" + redScenicAudioList.size + ")"
                    // Auto-play sets the shared index to 0 before command 0, because
                    // `sendBroadcastOnCommand` puts `current_number` into the intent as "number".
                    if(!redScenicAudioList[0].audioUrl.isNullOrEmpty()){
                        MusicService.current_number = 0
                        redlineAudioId = redScenicAudioList.get(0).audioId!!
                        redlineImg = redScenicAudioList.get(0).audioImg
                        sendBroadcastOnCommand(0)
                        savePlay()
                        if(!getFloatButtonShow()){
                            floatButtonShow()
                        }else{
                            setFloatBottonImg(redlineImg)
                        }
                    }
                    // `playerList`, the adapter and the service's song list all receive the same
                    // list, so row positions, `current_number` and `playerList` indexes line up.
                    playerList = redScenicAudioList
                    RouterUtils.flushRedLineSong(redScenicAudioList,redlineId!!)
                    audioAdapter!!.updateDataSet(redScenicAudioList)
                    redLineMarkerList.clear()
                    // Markers are built only for entries with a position string. Each starts in
                    // play state 2 with marker style 0 and copies the audio fields it needs for
                    // the card.
                    redScenicAudioList.forEachIndexed { index, poiDetailDto ->
                        if (!poiDetailDto.position.isNullOrEmpty()) {
                            var newDrawMarkerBean = RedLineMarker()
                            // The position arrives as escaped JSON. Backslashes are stripped
                            // before fastjson parses it into `PositionLocation`, whose left/top
                            // become the marker's `pox`/`poy`.
                            val positionLeft = JSONObject.parseObject(
                                poiDetailDto.position!!.replace("\\", ""),
                                PositionLocation::class.java
                            )
                            newDrawMarkerBean.redLinePlayStatue = 2
                            newDrawMarkerBean.pox = positionLeft.positionLeft
                            newDrawMarkerBean.poy = positionLeft.positionTop
                            // `location` is the list index minus one: the first audio gets -1, the
                            // second 0.
                            newDrawMarkerBean.location = index-1
                            newDrawMarkerBean.redLineMarker = ResearchUtils.getRedLineMarker(newDrawMarkerBean,this,0,redScenicAudioList[index].audioName!!)
                            var relationScenic = poiDetailDto.relationGuideScenic
                            // Only markers linked to a guide scenic get `isGuide` and the scenic
                            // fields the guide button needs.
                            if(relationScenic!=null){
                                newDrawMarkerBean.isGuide = true
                                newDrawMarkerBean.markerId = relationScenic.markerId
                                newDrawMarkerBean.scenicId = relationScenic.scenicId
                                newDrawMarkerBean.scenicName = relationScenic.scenicName
                                newDrawMarkerBean.showType = relationScenic.showType
                                newDrawMarkerBean.isSeparateUnlock = relationScenic.isSeparateUnlock
                            }else{
                                newDrawMarkerBean.isGuide = false;
                            }
                            newDrawMarkerBean.audioId = poiDetailDto.audioId
                            newDrawMarkerBean.audioImg = poiDetailDto.audioImg
                            newDrawMarkerBean.audioUrl = poiDetailDto.audioUrl
                            newDrawMarkerBean.audioName = poiDetailDto.audioName
                            newDrawMarkerBean.description = poiDetailDto.description
                            newDrawMarkerBean.duration = poiDetailDto.duration
                            redLineMarkerList.add(newDrawMarkerBean)
                        }
                    }
                    // Markers are handed to `RedLineView` only after its image reports loaded. The
                    // work is posted to the UI thread because it touches views, and the loading
                    // dialog is dismissed there as well.
                    redlineView.setLoadStatue (object : RedLineView.LoadStatue {
                        override fun onLoadSuccess() {
                            runOnUiThread(java.lang.Runnable {
                                AppLoadingDialog.getInstance().dismiss()
                                redlineView.setMarker(redLineMarkerList)
                                redlineView.setMarkerViewId(reRedlineDialog)
                                if(redLineMarkerList.size>0)
                                    // Centers the map on the first marker, when any exists.
                                    redlineView.setScrollLocationData(redLineMarkerList[0])
                                redlineView.setLevelClick(this@RedLineActivity)
                            })
                        }
                    });
                    // Uses the first audio's name and description for the panel header. A null
                    // description throws here.
                    tvRedlinePopName.text = redScenicAudioList[0].audioName
                    val textContent: String = redScenicAudioList[0].description!!
                    setPopTitle(textContent)
                    reRedlineDialog.visibility = View.GONE
                }else{
                    // An empty list has no image callback to wait on, so the loading dialog is
                    // dismissed directly.
                    AppLoadingDialog.getInstance().dismiss()
                }
            }
        }
    }
    /**
     * Collapses the panel to -403dp only when it is open, so calling it while closed changes
     * nothing.
     */
    private fun hidePop(){
        if(isShow) {
            val layoutParams = reBottomView.layoutParams
            var params: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
            imArrow.setImageResource(com.talmeren.walkman.R.mipmap.arrow_top)
            params.bottomMargin = AutoSizeUtils.dp2px(this, -403f)
            isShow = false
            reBottomView.layoutParams = params
        }
    }
    override fun getOneRedLineDetailsError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * Marker tap handler for `RedLineView`. State 0 shows the card, or sends command 1 if the card
     * is already up. State 1 shows the card if hidden and always sends command 3. State 2 routes
     * through `showRedLineDialog`. Every branch then saves the play view and refreshes the float
     * button.
     */
    override fun onLevelClick(drawMarkerBean: RedLineMarker) {
        // Marker states come from `refPlayStatue`. State 0 marks the current track after event 0,
        // state 1 after event 1, and state 2 covers all other markers.
        when(drawMarkerBean.redLinePlayStatue){
            0 -> {
                if (reRedlineDialog.visibility == View.GONE) {
                    redLineMarkerData = drawMarkerBean
                    if(drawMarkerBean.isGuide){
                        redlineDialogGuide.visibility = View.VISIBLE
                    }else{
                        redlineDialogGuide.visibility = View.INVISIBLE
                    }
                    if(AppUtilsLy.isValidContextForGlide(this)){
                        // Requires the marker's `audioImg` to be non-null. The image is skipped
                        // when `isValidContextForGlide` rejects this activity.
                        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(drawMarkerBean.audioImg!!))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(redlineDialogIm)
                    }
                    redlineDialogTitle.setText(drawMarkerBean.description);
                    tvDialogt.setText(drawMarkerBean.audioName)
                    reRedlineDialog.visibility = View.VISIBLE
                }else{
                    sendBroadcastOnCommand(1)
                }
            }
            1->{
                if (reRedlineDialog.visibility== View.GONE) {
                    redLineMarkerData = drawMarkerBean
                    if(drawMarkerBean.isGuide){
                        redlineDialogGuide.visibility = View.VISIBLE
                    }else{
                        redlineDialogGuide.visibility = View.INVISIBLE
                    }
                    if(AppUtilsLy.isValidContextForGlide(this)){
                        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(drawMarkerBean.audioImg!!))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(redlineDialogIm)
                    }
                    redlineDialogTitle.setText(drawMarkerBean.description);
                    tvDialogt.setText(drawMarkerBean.audioName)
                    reRedlineDialog.visibility = View.VISIBLE
                }
                sendBroadcastOnCommand(3)
            }
            2->{
                showRedLineDialog(drawMarkerBean.audioId!!)
            }
        }
        savePlay()
        if(!getFloatButtonShow()){
            floatButtonShow()
        }else{
            setFloatBottonImg(redlineImg)
        }
    }

    /**
     * Second tap path from `RedLineView`. For states 0 and 1 it only opens the card and sends no
     * playback command; state 2 is handled as in `onLevelClick`.
     */
    override fun onLevelClick2(drawMarkerBean: RedLineMarker) {
        when(drawMarkerBean.redLinePlayStatue){
            2->{
                showRedLineDialog(drawMarkerBean.audioId!!)
            }
            0 ,1->{
                if (reRedlineDialog.visibility == View.GONE) {
                    redLineMarkerData = drawMarkerBean
                    if(drawMarkerBean.isGuide){
                        redlineDialogGuide.visibility = View.VISIBLE
                    }else{
                        redlineDialogGuide.visibility = View.INVISIBLE
                    }
                    if(AppUtilsLy.isValidContextForGlide(this)){
                        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(drawMarkerBean.audioImg!!))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(redlineDialogIm)
                    }
                    redlineDialogTitle.setText(drawMarkerBean.description);
                    tvDialogt.setText(drawMarkerBean.audioName)
                    reRedlineDialog.visibility = View.VISIBLE
                }
            }
        }
        savePlay()
        if(!getFloatButtonShow()){
            floatButtonShow()
        }else{
            setFloatBottonImg(redlineImg)
        }
    }


    /**
     * Stores this screen's playing context as JSON under "play_view". `onDestroy` and both return
     * paths in `onResume` clear it to an empty string.
     */
    private fun  savePlay(){
        var playViewData = PlayViewData()
        // The `scenicName` slot carries the audio id, not a name.
        playViewData.scenicName = redlineAudioId
        playViewData.scenicId = redlineId
        playViewData.showType = "6"
        playViewData.img = redlineImg
        KVUtils.getInstance()!!.putString("play_view",Gson().toJson(playViewData))
    }

    /**
     * Called from `RedLineView`; collapses the bottom panel.
     */
    override fun onTochClick() {
       hidePop()
    }

    /**
     * Row callback from the adapter: `position` indexes `playerList`. With `goDetail` set it opens
     * the detail page for `id`, and in all cases it hides the card and refreshes the play view and
     * float button.
     */
    override fun onPlayClick(id: String, position: Int,goDetail:Boolean) {
        redlineImg= playerList!![position].audioImg
        if(goDetail){
            val bundle = Bundle()
            bundle.putString("redlineId", redlineId);
            bundle.putString("redlineImg", redlineImg);
            bundle.putString("redAudioId", id);
            UiPage.init(this)?.let {
                it.withBunld(this,RedLineDetailActivity::class.java,bundle,false)
            }
        }
        reRedlineDialog.visibility = View.GONE
        savePlay()
        if(!getFloatButtonShow()){
            floatButtonShow()
        }else{
            setFloatBottonImg(redlineImg)
        }
    }

    /**
     * Selects the marker for an audio id: it starts that track if needed, then centers the map,
     * fills the card and scrolls the list. When the id is the first audio's, the card is only
     * hidden, because the first entry's marker is not shown in a card here. With no list loaded it
     * returns at once.
     */
    private fun showRedLineDialog(findPlayVoiceByAudioId:String){
        if (playerList.isNullOrEmpty()) {
            return
        }
        if(!playerList!![0].audioId.equals(findPlayVoiceByAudioId)){
            redLineMarkerList.forEachIndexed { index, type ->
                if (findPlayVoiceByAudioId == type.audioId) {
                    redlineAudioId = redLineMarkerList[index].audioId!!
                    redlineImg = redLineMarkerList[index].audioImg
                    redLineMarkerData = redLineMarkerList[index];
                    var bindPlayerList = playerList!!
                    // When the shared status is 2 or 3, the matching track always restarts.
                    // Otherwise it restarts only when it differs from the song at `current_number`
                    // in `LoadingApp.songList`, so re-tapping the playing track does not restart
                    // it.
                    if (MusicService.current_status == 2 || MusicService.current_status == 3) {
                        for (index2 in bindPlayerList.indices) {
                            if (redLineMarkerList[index].audioId == bindPlayerList[index2].audioId) {
                                // The track index is looked up in `playerList` by audio id,
                                // because marker indexes can differ from list indexes.
                                MusicService.current_number = index2
                                sendBroadcastOnCommand(0)
                                break
                            }
                        }
                    } else {
                        if (redLineMarkerList[index].audioId!=LoadingApp.songList.get(MusicService.current_number).audioId ) {
                            for (index2 in bindPlayerList.indices) {
                                if (redLineMarkerList[index].audioId == bindPlayerList[index2].audioId) {
                                    MusicService.current_number = index2
                                    sendBroadcastOnCommand(0)
                                    break
                                }
                            }
                        }
                    }
                    if(redLineMarkerList[index].isGuide){
                        redlineDialogGuide.visibility = View.VISIBLE
                    }else{
                        redlineDialogGuide.visibility = View.INVISIBLE
                    }
                    redlineView.setScrollLocationData(redLineMarkerList.get(index))
                    if(AppUtilsLy.isValidContextForGlide(this)){
                        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(redLineMarkerList[index].audioImg!!)).diskCacheStrategy(DiskCacheStrategy.ALL).into(redlineDialogIm)
                    }
                    redlineDialogTitle.setText(redLineMarkerList[index].description);
                    tvDialogt.setText(redLineMarkerList[index].audioName)
                    reRedlineDialog.visibility = View.VISIBLE
                    // Scroll failures are swallowed, so the card stays shown even if the scroll
                    // request fails.
                    try {
                        linearSmoothScroller!!.targetPosition = MusicService.current_number
                        layoutManager!!.startSmoothScroll(linearSmoothScroller);
                    }catch (e:Exception){

                    }
                    // Stops after the first marker with a matching id.
                    return
                }
            }
        }else{
            reRedlineDialog.visibility = View.GONE
        }
    }

    /**
     * Delivered on the posting thread. The handling is moved into `lifecycleScope`, which runs on
     * the main thread and is cancelled when the activity is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree){
        lifecycleScope.launch {
            handleEventMessageTwo(eventMessage)
        }
    }
    /**
     * Main-thread handler for the events posted by `StatusChangedReceiver` and other senders.
     * Events 0 and 1 refresh the float button, the current row after 500 ms, and the marker
     * states. Events 2 and 3 reset markers, 8, 9 and 16 select a track, and 17 and 18 start or
     * pause the background music.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent){
        when(musicEvent.code){
            0 -> {
                setFloatBottonStatues()
                lifecycleScope.launch {
                    delay(500)
                    audioAdapter!!.setMarqueeState()
                    audioAdapter!!.notifyItemChanged(MusicService.current_number)
                }
                refPlayStatue(2)
            }
            1->{
                setFloatBottonStatues()
                lifecycleScope.launch {
                    delay(500)
                    audioAdapter!!.setMarqueeState()
                    audioAdapter!!.notifyItemChanged(MusicService.current_number)
                }
                refPlayStatue(1)
            }
            2->{
                reRedlineDialog.visibility = View.GONE
                refPlayStatue(0)
            }
            3->{
                refPlayStatue(0)
            }
            // Finds the entry whose audio id equals the event id and selects it. The `return`
            // leaves `myEventBusMessage` at the first match, since `forEachIndexed` is inline.
            16 -> {
                playerList!!.forEachIndexed { index, findP ->
                    if (musicEvent.id == findP.audioId) {
                        selAudio(index)
                        return
                    }
                }
            }
            9,8->{
                // `next_number` is used directly as a `playerList` index.
                selAudio(musicEvent.next_number)
            }
            17->{
               if(backAudio!=null){
                   backAudio?.start()
               }
            }
            18->{
                // Event 18 pauses the service (command 1) as well as the background player.
                sendBroadcastOnCommand(1)
                if(backAudio!=null){
                   backAudio?.pause()
                }

            }
        }
    }

    /**
     * Redraws marker states. Type 0 resets every marker to state 2 with style 0 and hides the
     * card. Types 1 and 2 reset every marker, then restyle the one at `current_number − 1`.
     */
    private fun refPlayStatue(type:Int) {
        when(type){
            0->{
                redLineMarkerList.forEachIndexed { index, type ->
                    redLineMarkerList[index].redLineMarker  = ResearchUtils.getRedLineMarker(redLineMarkerList[index],this,0,redLineMarkerList[index].audioName!!);
                    redLineMarkerList[index].redLinePlayStatue = 2
                }
                reRedlineDialog.visibility = View.GONE
                redlineView.setMarker(redLineMarkerList)
            }
            else->{
                // Index 0 has no marker slot here (0 − 1 = −1), so nothing is redrawn for the
                // first track. For example, `current_number` 3 restyles marker 2: type 1 gives it
                // state 1, type 2 gives it state 0.
                if (MusicService.current_number>0) {
                    redLineMarkerList.forEachIndexed { index, redLineMarker ->
                        redLineMarkerList[index].redLineMarker = ResearchUtils.getRedLineMarker(
                            redLineMarkerList[index], this, 0,redLineMarkerList[index].audioName!!
                        );
                        redLineMarkerList[index].redLinePlayStatue = 2
                    }
                    when (type) {
                        1 -> redLineMarkerList[MusicService.current_number - 1].redLinePlayStatue = 1
                        2 -> redLineMarkerList[MusicService.current_number - 1].redLinePlayStatue = 0
                    }
                    redLineMarkerList[MusicService.current_number - 1].redLineMarker =
                        ResearchUtils.getRedLineMarker(
                            redLineMarkerList[MusicService.current_number - 1],
                            this,
                            type,redLineMarkerList[MusicService.current_number - 1].audioName!!
                        );
                    redlineView.setMarker(redLineMarkerList)
                }
            }
        }
    }

    /**
     * `number` must be a valid `playerList` index. The looked-up audio id is passed to
     * `showRedLineDialog`, which returns early when no list has loaded.
     */
    private fun selAudio(number:Int) {
        var bindPlayerList = playerList
        bindPlayerList?.let {
            val findPlayVoiceByAudioId = it[number].audioId!!
            showRedLineDialog(findPlayVoiceByAudioId)
        }
    }


    /**
     * 发送广播，control服务
     */
    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        // Commands 0, 2 and 4 also carry the shared `current_number` as "number", so callers set
        // that index before sending; other commands send only the command code.
        when (command) {
            0 -> intent.putExtra("number", MusicService.current_number)
            2 -> intent.putExtra("number", MusicService.current_number)
            4 -> intent.putExtra("number", MusicService.current_number)
        }
        sendBroadcast(intent)
    }

    /**
     * Runs only after a return from the guide page. With `isRedLineToGuideIsPlayGuideAudio` set,
     * it sends command 2 if the status is 0 or 1, restores this route's shared keys, resets every
     * row to play status 2, re-registers the song list, and shows the float button. Otherwise it
     * forces status 2, resets rows and markers, and hides the card.
     */
    override fun onResume() {
        super.onResume()
        if (isJumpToGuide&&LoadingApp.isRedLineToGuideIsPlayGuideAudio){
            // Clearing the global flag first keeps the first branch from running again on a later
            // resume.
            LoadingApp.isRedLineToGuideIsPlayGuideAudio = false
            if(MusicService.current_status == 0 || MusicService.current_status == 1){
                sendBroadcastOnCommand(2)
            }
            KVUtils.getInstance()?.putString("SCENICID", redlineId)
            KVUtils.getInstance()?.putString("SCENICNAME", redlineImg)
            KVUtils.getInstance()?.putString("SHOWTYPE", "6")
            backAudio?.start();
            playerList!!.forEachIndexed { index, observeOrderAudioListDto ->
                playerList!![index].playStatus =2
            }
            audioAdapter!!.notifyDataSetChanged()
            // Re-registers this route's songs, because the guide page may have played its own
            // audio in between.
            RouterUtils.flushRedLineSong(playerList!!,redlineId!!)
            KVUtils.getInstance()!!.putString("play_view","")
            floatButtonShow()
            isJumpToGuide = false
            return;
        }
        if(isJumpToGuide){
            isJumpToGuide = false
            backAudio?.start();
            reRedlineDialog.visibility = View.GONE
            // Sets the shared status directly, without waiting for a service broadcast, so later
            // status checks in `showRedLineDialog` start the selected track.
            MusicService.current_status = 2;
            KVUtils.getInstance()!!.putString("play_view","")
            floatButtonShow()
            playerList!!.forEachIndexed { index, observeOrderAudioListDto ->
                playerList!![index].playStatus =2
            }
            audioAdapter!!.notifyDataSetChanged()
            refPlayStatue(0)
        }
    }
}
