/*
 * Shows a guide-video page: a header with an auto-playing intro video, a list of video categories
 * that each hold their own inner list, and a share button. initView sets up the list with a header
 * and footer and observes vModel.homeVideoData. Only when that data arrives does initPlayer build
 * the ExoPlayer, so `player` stays uninitialized until then. Playback-state callbacks, the isStop
 * flag and the control icon keep the UI and the player in step, and delayView hides the overlay
 * controls after three seconds. VideoListAdapter gives each category row a new ScenicVideoAdapter,
 * and tapping an available item opens GuideVideoActivity.
 */
package com.talmeren.walkman.lding.ui.architectural_beauty_video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityArchitecturalBeautyVideoBinding
import com.talmeren.walkman.databinding.ItemScenicVideoBinding
import com.talmeren.walkman.lding.net.GuideScenicExtraData
import com.talmeren.walkman.lding.net.GuideVideoModel
import com.talmeren.walkman.lding.net.VideoData
import com.talmeren.walkman.lding.net.VideoList
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.ShareData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ExoPlayerCache
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.loadImage
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.travel.TravelWXChatShareDialog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ArchitecturalBeautyVideoActivity : BaseActivity() {
    private lateinit var fullPlay: TextView
    private lateinit var guideVideoControl: ImageView
    /**
     * Set true in onStop and false in onRestart. onVideoStartPlay reads it, so a player that
     * reaches READY while the activity is hidden does not start playing.
     */
    private var isStop = false
    /**
     * Assigned only in initPlayer, which runs from the homeVideoData observer. Code that can run
     * before that must check isInitialized or avoid reading it.
     */
    private lateinit var player: ExoPlayer
    private val vModel: GuideVideoModel by viewModels()
    private val binding by lazy {
        ActivityArchitecturalBeautyVideoBinding.inflate(layoutInflater)
    }
    private val videoListAdapter by lazy {
        VideoListAdapter(this)
    }
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_architectural_beauty_video
    }

    override fun initBundleData(savedInstanceState: Bundle?) {
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun initView() {
        setContentView(binding.root)
        // Refresh and load-more are off because the observer fills the whole list in one go.
        binding.videoList.setIsRefreshEnabled(false)
        binding.videoList.setIsLoadMoreEnabled(false)
        binding.videoList.addHeaderView(this, R.layout.guide_video_heardview)
        binding.videoList.addFooterView(this, R.layout.guide_video_footview)
        binding.videoList.adapter = videoListAdapter
        // The header views are looked up once after addHeaderView. The observer and the player
        // callbacks then capture them.
        guideVideoControl = binding.videoList.headerLayout.findViewById(R.id.heard_control)
        val playerView=binding.videoList.headerLayout.findViewById<PlayerView>(R.id.first_video_playerView)
        fullPlay = binding.videoList.headerLayout.findViewById(R.id.full_play)
        val layout = binding.videoList.headerLayout.findViewById<RelativeLayout>(R.id.re_video_top)
        // Each emission re-runs this whole block. It rebuilds the player through initPlayer, which
        // releases the previous one, and it sets the touch and click listeners again, replacing
        // the earlier ones.
        vModel.homeVideoData.observe(this){model->
           binding.videoListShare.setVisible( model.isShowShareWxVedio==1)
           videoListAdapter.setDatas(model.dataList)
            // The callback value is divided by 481dp, and the header's top margin is set to that
            // fraction of 278dp. For example, a value of 1.5 × getDp(481f) gives a margin of about
            // 1.5 × 278dp. A value of zero or less leaves the margin as it is.
            binding.videoListTopBac.loadImage(model.topBackgroundImg){
              if(it>0){
                  val value = it.toFloat() / getDp(481f)
                  val params: RelativeLayout.LayoutParams = layout.layoutParams as RelativeLayout.LayoutParams
                  params.topMargin = (getDp(278f)*value).toInt()
                  layout.layoutParams = params
              }
            }
            initPlayer( model.firstIntroVedio.videoUrl,playerView)


            // Only ACTION_DOWN toggles the overlay, so each tap toggles it once. Showing the
            // overlay also schedules it to hide. Returning true consumes every event, so
            // PlayerView's own touch handling never runs.
            playerView.setOnTouchListener { v, event ->
                if (event.action==MotionEvent.ACTION_DOWN){
                    if (guideVideoControl.visibility!=View.VISIBLE){
                        guideVideoControl.visible()
                        fullPlay.visible()
                        delayView()
                    }else{
                        guideVideoControl.gone()
                        fullPlay.gone()
                    }
                }
                true
            }
            // Opens GuideVideoActivity in full-screen mode with the intro video's URL.
            fullPlay.setOnClickListener {
                val intent=Intent(this, GuideVideoActivity::class.java)
                intent.putExtra("isFullScreen",true)
                intent.putExtra("videoUrl",model.firstIntroVedio.videoUrl)
                startActivity(intent)
            }

            binding.videoListShare.setOnClickListener {

                // If getInstance returns null, no dialog is shown. Position 0 shares with
                // wxSharefriendImg as the first image. Position 1 uses the moments image in both
                // image slots. Any other position does nothing.
                TravelWXChatShareDialog.getInstance()?.run {
                    setConfirmListener{position->
                        when(position){
                            0->{
                                WxSubscribeLauncher.shareWXMini(
                                this@ArchitecturalBeautyVideoActivity,
                                ShareData(
                                    model.wxSharefriendImg,
                                    model.wxShareDesc,
                                    model.wxSharePageUrl,//转发页面
                                    model.wxShareTitle,
                                    model.wxShareWechatMomentsImg,
                                    model.wxShareOriginalID, ),0)
                        }
                            1->{
                                WxSubscribeLauncher.shareWXMini(
                                    this@ArchitecturalBeautyVideoActivity,
                                    ShareData(
                                        model.wxShareWechatMomentsImg,
                                        model.wxShareDesc,
                                        model.wxSharePageUrl,//转发页面
                                        model.wxShareTitle,
                                        model.wxShareWechatMomentsImg,
                                        model.wxShareOriginalID, ),1)
                            }

                        }

                    }

                    show(supportFragmentManager,"wxchatShare")
                }

            }


        }
        // The request is sent after the observer is registered, and the result reaches the list
        // through homeVideoData.
        vModel.getHomeVedioList()
        // The bottom title bar is shown once the scroll offset passes 94dp.
        binding.nestVideo.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY->
            binding.reScrollBottomTitle.setVisible(scrollY>getDp(94f))
        })
        binding.videoListBack.setOnClickListener {
            finish()
        }
        // This first auto-hide passes isFirst=true. The `||` then short-circuits, so
        // player.isPlaying is never read, which matters because the player may not exist yet.
        delayView(true)
    }

    /**
     * Launches a coroutine in lifecycleScope, so a pending hide is cancelled when the activity is
     * destroyed. Each call starts its own timer and does not cancel earlier ones. Except on the
     * first call, the overlay is hidden only if the video is playing, so a paused video keeps its
     * controls visible.
     */
    private fun delayView(isFirst:Boolean=false){
        lifecycleScope.launch {
            delay(3000)
            if (isFirst||player.isPlaying){
                fullPlay.gone()
                guideVideoControl.gone()
            }
        }
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
    }

    override fun getHttpData(context: Context?) {
    }

    /**
     * Reads go through a CacheDataSource over the shared ExoPlayerCache, with HTTP as the upstream
     * source. FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error. The
     * previous player is released before the new one is built, so repeated data emissions do not
     * leak players.
     */
    private fun initPlayer(url:String,playerView: PlayerView) {
        // 初始化 ExoPlayerCache
        val cache = ExoPlayerCache.getCache(this)
        val dataSourceFactory: DataSource.Factory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().setUserAgent("ExoPlayerCache")
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // 初始化 ExoPlayer
        releasePlayer()
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()

        // REPEAT_MODE_ONE loops the intro video.
        player.repeatMode = Player.REPEAT_MODE_ONE

        // 将 ExoPlayer 与 PlayerView 关联
        playerView.player = player
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        // The built-in controller is off; the header's own guideVideoControl and fullPlay views
        // stand in for it.
        playerView.useController = false
        playerView.hideController()
        // 创建 MediaItem 并设置播放源
        val mediaItem = MediaItem.fromUri(url)
        player.setMediaItem(mediaItem)
        // prepare() alone does not start playback. Playback starts when the listener sees
        // STATE_READY and onVideoStartPlay calls startPlay, unless isStop is set.
        player.prepare()

        player.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when(playbackState){
                    Player.STATE_BUFFERING ->{//加载
                        onVideoLoading()
                    }
                    Player.STATE_ENDED -> {//播放完成
                        onVideoPlayEnd()
                    }
                    Player.STATE_READY -> {//加载完成
                        onVideoStartPlay()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }

        })
        // This replaces any earlier click listener on each initPlayer call. Resuming playback also
        // schedules the overlay to hide.
        guideVideoControl.setOnClickListener {
            if (player.isPlaying){
                pausePlay()
            }else{
                startPlay()
                delayView()
            }
        }
    }
    private fun onVideoLoading() {

    }
    /**
     * Called on every transition to STATE_READY. While the activity is stopped, the video stays
     * prepared but is not played.
     */
    private fun onVideoStartPlay() {
        if (!isStop) startPlay()
    }
    private fun onVideoPlayEnd() {
        guideVideoControl.setImageResource(R.mipmap.first_video_pause_icon)
    }

    fun startPlay() {
        player.play()
        guideVideoControl.setImageResource(R.mipmap.first_video_pause_icon)
    }

    fun pausePlay() {
        // The player only exists once the video data has arrived
        if (::player.isInitialized && player.isPlaying) {
            player.pause()
            guideVideoControl.setImageResource(R.mipmap.first_video_play_icon)
        }
    }
    /**
     * The field still points to the released instance until initPlayer assigns a new one.
     */
    fun releasePlayer() {
        if (!::player.isInitialized) return
        player.stop()
        player.release()
    }
    override fun onStop() {
        super.onStop()
        // The flag is set before pausing, so a READY state that arrives after this will not
        // restart playback.
        isStop = true
        pausePlay()
    }
    override fun onRestart() {
        super.onRestart()
        isStop = false
    }


    override fun onDestroy() {
        // The player is released before super.onDestroy.
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Binds one video item. In state 1 the title, label and control icon show, and the image is
     * 175dp tall. In state 0 only the empty text shows, with a 243dp image. Any other state hides
     * all four views and uses 243dp.
     */
    inner class ScenicVideoAdapter(val context: Context) :
        BaseViewBindingAdapter<VideoData, ItemScenicVideoBinding>(ItemScenicVideoBinding::inflate) {

        override fun bindItem(
            binding: ItemScenicVideoBinding,
            item: VideoData,
            position: Int
        ) {
            binding.tvTitle.text=item.title ?:""
            binding.tvLabel.text=item.subTitle?:""
            Glide.with(binding.scenicIm.context).load(item.imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.scenicIm)
            binding.imControl.setVisible(item.state==1)
            binding.tvTitle.setVisible(item.state==1)
            binding.tvLabel.setVisible(item.state==1)
            binding.tvEmpty.setVisible(item.state==0)
            var params: RelativeLayout.LayoutParams = binding.scenicIm.layoutParams as RelativeLayout.LayoutParams
            params.height = getDp(if(item.state==1)175f else 243f)
            binding.scenicIm.layoutParams = params
            binding.root.setOnClickListener {
                if (item.state==1){
                    // The GuideVideoActivity launch runs inside the callback passed to
                    // AppUtilsLy.userStateActivate.
                    AppUtilsLy.userStateActivate(this@ArchitecturalBeautyVideoActivity){
                        val intent = Intent(context, GuideVideoActivity::class.java)
                        intent.putExtra("isFullScreen", false)
                        intent.putExtra("videoUrl", item.videoUrl)
                        intent.putExtra("homeGo", true)
                        // The scenic extra is added only when scenicId is set. showType and
                        // scenicName are then force-unwrapped, so they must be non-null as well.
                        if(item.scenicId!=null){
                            intent.putExtra("guideScenicExtraData",
                                GuideScenicExtraData(item.scenicId!!,item.showType!!,item.scenicName!!))
                        }
                        context.startActivity(intent)
                    }

                }else{
                    // Items in any state other than 1 show only a toast.
                    ToastUtils.show("敬请期待")
                }

            }

        }
    }
    /**
     * Each row binds one VideoList: its type image plus an inner RecyclerView of that category's
     * videos.
     */
    inner class VideoListAdapter(val context: Context) :
        BaseRecyclerAdapter<VideoList>() {

        override fun getItemLayoutId( position:Int): Int {
            return R.layout.item_guide_video
        }

        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            type: Int,
            data:VideoList
        ) {
            val im = getView(holder, R.id.im_item_top) as ImageView
            val recyclerView = getView(holder, R.id.scenic_video_list) as RecyclerView
            Glide.with(im.context).load(data.typeImg).into(im)
            // A new inner adapter is created on every bind, so a recycled row never keeps the
            // previous category's items.
            val videoListAdapter = ScenicVideoAdapter(context)
            recyclerView.adapter=videoListAdapter
            videoListAdapter.setData(data.vedioList)
        }
    }

}
