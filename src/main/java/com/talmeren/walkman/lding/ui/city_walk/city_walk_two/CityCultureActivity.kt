/*
 * Shows one city's culture tabs, each with text, a picture strip and an audio track, loaded
 * through the view model from the request body and tab type passed in the intent. When the tab
 * data arrives, the first entry fills the screen and a cached ExoPlayer is built with its audio.
 * Clicking a tab swaps the text, the pictures and the loaded track, and the play button starts or
 * pauses that track. A main-thread handler loop polls the player every 500 ms to drive the seek
 * bar and time label. onStop, onRestart and onDestroy stop, resume and tear down that loop and the
 * player.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityCultureBinding
import com.talmeren.walkman.databinding.ItemCultureTabBinding
import com.talmeren.walkman.databinding.ItemCultureTabImgBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailBody
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.net.city_walk.CityWalkTwoTabContentBody
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.ExoPlayerCache
import com.talmeren.walkman.lding.utils.setFirstLineIndentText

class CityCultureActivity : BaseActivity() {
    private lateinit var player: ExoPlayer
    /**
     * Set in onStop and cleared in onRestart; onVideoStartPlay reads it so playback does not start
     * while the screen is stopped.
     */
    private var isStop = false
    val binding by lazy { ActivityCityCultureBinding.inflate(layoutInflater)}

     /**
      * Selected tab in the culture list; the play button uses it to pick which entry's audio to
      * load. The adapter keeps its own copy, and both are set together on a tab click.
      */
     var tabIndex = 0
    /**
     * Sent in the content request; defaults to 7 when the intent has no "tabType" extra.
     */
    private val tabTypeIndex by lazy { intent.getIntExtra("tabType",7) }
    /**
     * When this extra is missing, no request is sent and the screen stays empty.
     */
    private val cityDetailBody by lazy { intent.getParcelableExtra<CityWalkDetailBody>("requestBody") }
    private val cityWalkModel:CityWalkModel by viewModels()
    /**
     * Id of the entry whose audio is loaded in the player; the play button compares it with the
     * selected tab to choose between pausing and switching tracks.
     */
    private var tabAudioId = ""
    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * Each run refreshes the progress and then schedules itself again 500 ms later, so the loop
     * keeps going until removeCallbacks is called in onStop or onDestroy.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            updateProgressUI()
            updateHandler.postDelayed(this, 500) // 每0.5秒更新一次
        }
    }


    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun isApplyStatusBarTranslucency(): Boolean =false

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        setContentView(binding.root)
        cityWalkModel.cityWalkTwoTabData.observe(this){
            if(it.culture !=null){
                binding.cultureTabList.adapter = cultureTabAdapter
                cultureTabAdapter.setData(it.culture.map { it.tagName })
                // Doubles every line break so paragraphs are separated by a blank line, for
                // example "a\nb" becomes "a\n\nb", and then indents the first line by 30.
                val str = it.culture.first().content.replace("\n", "\n\n")
                setFirstLineIndentText(binding.tvContent,str,30)
                initPlayer(it.culture.first().audioUrl,it.culture.first().id)
                // While the player is playing the selected tab's track, a press pauses it. While
                // it is playing another tab's track, the press loads the selected track and starts
                // it. When nothing is playing, the track is reloaded through setPlayData, so
                // playback starts again from the beginning.
                binding.guideVideoPlay.setOnClickListener { _ ->
                    if(player.isPlaying){
                        if(it.culture[tabIndex].id == tabAudioId){
                            pausePlay()
                        }else{
                            setPlayData(it.culture[tabIndex].audioUrl,it.culture[tabIndex].id)
                            startPlay()
                        }
                    }else{
                        setPlayData(it.culture[tabIndex].audioUrl,it.culture[tabIndex].id)
                        startPlay()
                    }
                }
                binding.cultureImgList.adapter = cultureTabImgAdapter
                cultureTabImgAdapter.setData(it.culture.first().images ?:  ArrayList())
                // On a tab click, the index is stored in both the activity and the adapter, and
                // the text and pictures are replaced. setPlayData stops whatever is playing and
                // leaves the new track paused.
                cultureTabAdapter.setOnItemClickListener(object : BaseViewBindingAdapter.OnItemClickListener<String>{
                    override fun onItemClick(item: String, position: Int) {
                        tabIndex = position
                        cultureTabAdapter.setTabIndex(position)
                        val str = it.culture[position].content.replace("\n", "\n\n")
                        setFirstLineIndentText(binding.tvContent,str,30)
                        setPlayData(it.culture[tabIndex].audioUrl,it.culture[tabIndex].id)
                        if(it.culture.isNotEmpty()){
                            cultureTabImgAdapter.setData(it.culture[position].images ?:  ArrayList())
                        }
                    }

                })
            }
        }

        cityDetailBody?.let {
            cityWalkModel.getCityWalkTabTypeContent(CityWalkTwoTabContentBody(it.cityId,it.lat,it.lng,tabTypeIndex))
        }
        binding.cultureBack.setOnClickListener {
            this.finish()
        }
        // Every touch-down on the root view toggles the control bar. Returning true consumes the
        // event.
        binding.root.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_DOWN){
                if(binding.videoControlView.visibility != View.VISIBLE ){
                    visible(binding.videoControlView)
                }else{
                    gone(binding.videoControlView)
                }
            }
            true
        }

    }
    /**
     * Stops the current item, loads the given URL and prepares it with playWhenReady false, so it
     * buffers but stays paused; startPlay begins playback. The player must already be built.
     */
    fun setPlayData(videoUrl : String,id:String){
        tabAudioId = id
        binding.guideVideoPlay.setImageResource(R.mipmap.guide_video_play)
        player.stop()
        val mediaItem = MediaItem.fromUri(videoUrl)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = false

    }

    /**
     * Builds the player so that media is read through the cache from ExoPlayerCache, with HTTP as
     * the source on a miss. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error fall back to the
     * network.
     */
    private fun initPlayer( videoUrl : String,id:String) {
        tabAudioId = id
        val cache = ExoPlayerCache.getCache(this)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory()
                    .setUserAgent("ExoPlayerCache")
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        player = ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory)).build()
        setPlayData(videoUrl,id)
        // Buffering goes to onVideoLoading, which does nothing. Both the end of the track and a
        // playback error only reset the button to the play icon.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        onVideoLoading()
                    }
                    Player.STATE_ENDED -> {
                        // 播放器结束
                        onVideoPlayEnd()
                    }
                }
            }


            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // 播放器错误
                onVideoPlayEnd()
            }
        })
        binding.guideVideoSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeks only when the drag is released. Progress runs from 0 to 1000 here, as written
            // in updateProgressUI; for example, duration 200000 ms and progress 250 give 50000 ms.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 将进度条拖动的位置映射到视频长度

                val newPosition = (player.duration * seekBar.progress) / 1000
                player.seekTo(newPosition)
            }

        })
        // The loop starts only once a player exists, which is why onRestart checks isInitialized
        // before restarting it.
        startProgressUpdate()
    }

    private fun startProgressUpdate() {
        updateHandler.post(updateRunnable)
    }
    private fun updateProgressUI() {
        val duration = player.duration
        val currentPosition = player.currentPosition
        val bufferedPosition = player.bufferedPosition
        // The update is skipped while the duration is unknown or zero. For example, position 30000
        // of 120000 gives progress 1000*30000/120000 = 250, and the label shows current time/total
        // time.
        if (duration > 0) {
            // 更新进度条
            val progress = (1000 * currentPosition / duration).toInt()
            binding.guideVideoSeekBar.progress = progress
            val str = "${DateUtil.stringForTime(currentPosition.toInt())}/${DateUtil.stringForTime(duration.toInt())}"
            binding.tvPlayTime.text = str
        }
    }
    private fun onVideoLoading() {
    }

    /**
     * Starts playback only while the activity is not stopped.
     */
    private fun onVideoStartPlay() {
        if(!isStop){
            startPlay()
        }

    }

    private fun onVideoPlayEnd() {
        binding.guideVideoPlay.setImageResource(R.mipmap.guide_video_play)
    }

    /**
     * Has no initialization check, so it must run after initPlayer. It swaps the button to the
     * pause icon.
     */
    fun startPlay(){
        player.play()
        binding.guideVideoPlay.setImageResource(R.mipmap.guide_video_pause)
    }

    /**
     * Does nothing unless the player is actually playing, so the icon is not touched when the
     * player is paused or idle.
     */
    fun pausePlay() {
        // 数据未加载时播放器尚未创建
        if (!::player.isInitialized) return
        if (player.isPlaying) {
            player.pause()
            binding.guideVideoPlay.setImageResource(R.mipmap.guide_video_play)
        }

    }

    fun releasePlayer() {
        if (!::player.isInitialized) return
        player.stop()
        player.release()
    }

    /**
     * Stops the progress loop and pauses playback. onRestart does not resume the audio, so the
     * user has to press play again.
     */
    override fun onStop() {
        super.onStop()
        updateHandler.removeCallbacks(updateRunnable)
        isStop = true
        pausePlay()

    }

    override fun onRestart() {
        super.onRestart()
        isStop = false
        if (::player.isInitialized) {
            startProgressUpdate()
        }

    }

    /**
     * The loop is removed before the release, so no later tick reads a released player.
     */
    override fun onDestroy() {
        updateHandler.removeCallbacks(updateRunnable)
        releasePlayer()
        super.onDestroy()
    }
    private val cultureTabAdapter by lazy {
        CultureTabAdapter()
    }

    /**
     * Keeps its own selected index. setTabIndex redraws every row, so the old tab loses its bold,
     * selected style and the new one gains it.
     */
    inner class CultureTabAdapter : BaseViewBindingAdapter<String,ItemCultureTabBinding>(
        ItemCultureTabBinding::inflate
    ){

        private var tabIndex : Int = 0
        fun setTabIndex(index : Int){
            tabIndex = index
            notifyDataSetChanged()
        }
        override fun bindItem(
            binding: ItemCultureTabBinding,
            item: String,
            position: Int
        ) {
            binding.cultureText.text = item
            // A null typeface falls back to the default, unbolded style.
            binding.cultureText.typeface = if(tabIndex == position) Typeface.DEFAULT_BOLD else null
            binding.cultureText.isSelected = tabIndex == position
        }
    }

    /**
     * Each picture is loaded with Glide. Tapping one opens PhotoBrowserActivity with the whole
     * current list and the tapped URL.
     */
    inner class CultureTabImgAdapter : BaseViewBindingAdapter<String,ItemCultureTabImgBinding>(
        ItemCultureTabImgBinding::inflate
    ){
        override fun bindItem(
            binding: ItemCultureTabImgBinding,
            item: String,
            position: Int
        ) {
            Glide.with(binding.imBac.context).load(item).into(binding.imBac)
            binding.root.setOnClickListener {
                val intent = Intent()
                // Copies the adapter's items at the time of the tap, so the browser gets the
                // pictures of the tab shown then.
                intent.putStringArrayListExtra("imageUrls", ArrayList(items))
                intent.putExtra("curImageUrl", item)
                intent.setClass( this@CityCultureActivity, PhotoBrowserActivity::class.java)
                this@CityCultureActivity.startActivity(intent)
            }
        }
    }

    val cultureTabImgAdapter:CultureTabImgAdapter by lazy { CultureTabImgAdapter() }
    override fun toggleOverridePendingTransition(): Boolean =false

    /**
     * -1 because the content view is set from the binding in initView instead.
     */
    override fun getContentViewLayoutId(): Int =-1

    override fun getHttpData(context: Context?) {
    }

    override fun isShowFloat(): Boolean =false

    override fun isResultOK(): Boolean =false

    override fun isBindEventBus(): Boolean =false

    override fun onWidgetClick(view: View?) {
    }


}
