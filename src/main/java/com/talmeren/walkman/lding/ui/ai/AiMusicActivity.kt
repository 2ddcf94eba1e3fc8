/*
 * Shows the AI music for one mood entry as two song lists and keeps them in step with the music
 * service. initView reads the mood by index from GlobalLiveData and flattens all its type lists
 * into aiMusics, which also goes to RouterUtils as the song list. It then fills two AiMusicAdapter
 * instances from the first two type lists and registers a broadcast receiver. The receiver
 * refreshes both lists and the float button while RESOURCE_TYPE is 7. Tapping a row pauses,
 * resumes or plays through MusicController by the row's index in aiMusics, saves the item under
 * "play_view" and shows or updates the float button.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiMusicBinding
import com.talmeren.walkman.lding.entity.AiBotMoodMusic
import com.talmeren.walkman.lding.entity.AiBotMusic
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson

import me.jessyan.autosize.utils.AutoSizeUtils

import org.libpag.PAGFile
import org.libpag.PAGView

class AiMusicActivity : BaseActivity() {

    private val tvListTitleH by lazy {findViewById<TextView>(R.id.tv_list_title_h)}
    private val tvListTitle by lazy {findViewById<TextView>(R.id.tv_list_title)}
    private val aiMusicTitle by lazy {findViewById<TextView>(R.id.ai_music_title)}
    private val reListTitleH by lazy {findViewById<RelativeLayout>(R.id.re_list_title_h)}
    private val reListTitle by lazy { findViewById<RelativeLayout>(R.id.re_list_title) }
    private val aiMusicList by lazy { findViewById<RecyclerView>(R.id.ai_music_list) }
    private val aiMusicListH by lazy { findViewById<RecyclerView>(R.id.ai_music_list_h) }

    /**
     * Index into GlobalLiveData.aiBotMusicData for the mood to show; 0 when the extra is missing.
     */
    private val musicType by lazy { intent.getIntExtra("musicData",0) }

    /**
     * Registered in initView and unregistered in onDestroy, so both must keep running as a pair.
     */
    val statusChangedReceiver = StatusChangedReceiver()
    val intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
    /**
     * Every song of every type in order; MusicController.play receives indexes into this list, so
     * it must match the list given to RouterUtils. With type lists of 3 and 2 songs, the second
     * list's first song has index 3.
     */
    val aiMusics = arrayListOf<AiBotMusic>()
    override fun initView() {
        // Throws if the live data has no value yet or the entry is not an AiBotMoodMusic.
        val  music = GlobalLiveData.aiBotMusicData.value!![musicType] as AiBotMoodMusic
        aiMusicTitle.text = music.title
        // Cleared first so a second initView does not duplicate songs.
        aiMusics.clear()
        for (i in 0 until music.typeList.size){
            aiMusics.addAll(music.typeList[i].musicList)
        }
        RouterUtils.flusAiMusicSong(aiMusics)
        AppUtilsLy.saveContinuouslyStatue(7,false, "AI_MUSIC")
        // Both headers start hidden, so an empty typeList shows neither and a single type shows
        // only the first; types past the second are playable by index but not listed.
        gone(reListTitleH)
        gone(reListTitle)
        aiMusicListH.adapter = aiMusicAdapterH
        aiMusicList.adapter = aiMusicAdapter
        if (music.typeList.isNotEmpty()){
            visible(reListTitleH)
            tvListTitleH.text = music.typeList[0].typeTitle
            aiMusicAdapterH.setData(music.typeList[0].musicList)
            if (music.typeList.size>1){
                visible(reListTitle)
                tvListTitle.text = music.typeList[1].typeTitle
                aiMusicAdapter.setData(music.typeList[1].musicList)
            }
        }
        bindBroadcastReceiver()
        addOnClickListeners(R.id.ai_music_back)
    }

    private fun bindBroadcastReceiver() {
        registerReceiverCompat(this, statusChangedReceiver,intentFilter)
    }

    override fun onWidgetClick(view: View?) {
        when(view?.id){
            R.id.ai_music_back->{
                finish()
            }
        }
    }

    inner class StatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Becomes -1 when the intent or extra is missing, which matches no branch below.
            val status = intent?.getIntExtra("status", -1)
            val type = KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
            // Only react while AI music is the active resource type
            if (type == 7) {

                when (status) {
                    0 -> {
                        // A start-type status with no songs loaded changes nothing.
                        if (LoadingApp.songList.isEmpty()) return
                        setFloatBottonStatues()
                        aiMusicAdapter.notifyDataSetChanged()
                        aiMusicAdapterH.notifyDataSetChanged()
                    }
                    1 -> {
                        setFloatBottonStatues()
                        aiMusicAdapter.notifyDataSetChanged()
                        aiMusicAdapterH.notifyDataSetChanged()
                    }
                    2 -> {
                        aiMusicAdapter.notifyDataSetChanged()
                        aiMusicAdapterH.notifyDataSetChanged()
                    }
                    // Clamps the next index to the start once it reaches the end, e.g. with 5
                    // songs next 5 becomes 0.
                    7 -> {
                        val next = intent!!.getIntExtra("next_number", -1)
                        MusicService.current_number = if (next >= LoadingApp.songList.size) 0 else next
                    }
                    9 -> {
                        var number = intent!!.getIntExtra("next_number", -1)
                        // A negative index wraps to the last song, e.g. with 5 songs -1 becomes 4.
                        if (number < 0) number = LoadingApp.songList.size - 1
                        MusicService.current_number = number
                    }
                    // Redraws rows so no row still shows the playing animation, then drops the
                    // float button.
                    3 -> {
                        aiMusicAdapter.notifyDataSetChanged()
                        aiMusicAdapterH.notifyDataSetChanged()
                        removeFloatButton()
                    }
                }
            }
        }
    }

    override fun isResultOK() = false
    override fun isApplyStatusBarTranslucency() = false
    override fun isBindEventBus() = false
    override fun isShowFloat() = true
    override fun getContentViewLayoutId() = R.layout.activity_ai_music
    override fun initBundleData(bundle: Bundle?) {}
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null
    override fun toggleOverridePendingTransition() = false
    override fun getHttpData(context: Context?) {}
    /**
     * Created lazily on first use in initView; type 0 rows get the larger card and a label, type 1
     * rows get the play-state control.
     */
    private val aiMusicAdapterH by lazy { AiMusicAdapter(0) }
    private val aiMusicAdapter by lazy { AiMusicAdapter(1) }
    inner class AiMusicAdapter(val type:Int):BaseViewBindingAdapter<AiBotMusic,ItemAiMusicBinding>(ItemAiMusicBinding::inflate) {
        override fun bindItem(binding: ItemAiMusicBinding, item: AiBotMusic, position: Int) {
            binding.apply {
                aiMusicTitle.text = item.name
                // The song length is in seconds and is converted to milliseconds for formatting,
                // e.g. 95 becomes 95000.
                aiMusicTime.text = DateUtil.stringForTime(item.length * 1000)
                var layoutParams:ViewGroup.LayoutParams = cardView.layoutParams
                var  reTopBacParams = binding.reTopBac.layoutParams
                // Sizes are set on every bind because rows are recycled between positions.
                // Defaults are 160dp tall, full width and a 126dp top area; type 0 overrides these
                // to 190dp by 130dp with a 150dp top area.
                layoutParams.height = AutoSizeUtils.dp2px(this@AiMusicActivity, 160f)
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                reTopBacParams.height = AutoSizeUtils.dp2px(this@AiMusicActivity, 126f)
                if (type==0){
                    layoutParams.height = AutoSizeUtils.dp2px(this@AiMusicActivity, 190f)
                    layoutParams.width = AutoSizeUtils.dp2px(this@AiMusicActivity, 130f)
                    reTopBacParams.height = AutoSizeUtils.dp2px(this@AiMusicActivity, 150f)
                }
                // Reassigning the params makes the views lay out again with the new sizes.
                binding.reTopBac.layoutParams = reTopBacParams
                cardView.layoutParams = layoutParams
                root.setOnClickListener {
                    // Toggle playback when the tapped song is the current one, otherwise start it
                    if (MusicService.current_status == 0) {

                        if (MusicService.song?.audioId == item.id) {
                            MusicController.pause()
                        } else {
                            MusicController.play(aiMusics.indexOf(item))
                        }
                    } else if (MusicService.current_status == 1) {

                        if (MusicService.song?.audioId == item.id) {
                            MusicController.resume()
                        } else {
                            MusicController.play(aiMusics.indexOf(item))
                        }

                    } else {
                        MusicController.play(aiMusics.indexOf(item))
                    }
                    // The cover URL has its spaces stripped here and again for the float button
                    // and Glide.
                    savePlay(item.name, item.id,item.cover.replace(" ", ""))
                    if (!getFloatButtonShow()) {
                        floatButtonShow()
                    } else {
                        setFloatBottonImg(item.cover.replace(" ", ""))
                    }
                }
                // Label and control are reset before the type check so a recycled row carries no
                // state from its last item.
                aiMusicLabel.text = ""
                visible(aiMusicControl)
                if (type==0){
                    gone(aiMusicControl)
                    // Only the first label is shown; an empty label list leaves the text blank.
                    if (item.label.isNotEmpty()){
                        aiMusicLabel.text = item.label[0]
                    }
                }else{
                    aiMusicLabel.text = ""
                    visible(aiMusicControl)
                    // Only type 1 rows show play state; they are redrawn when the receiver calls
                    // notifyDataSetChanged, and they animate only while status is 0 and this item
                    // is the current song.
                    audioControlAnim(
                        aiMusicControl,
                        aiMusicPag,
                        MusicService.current_status == 0 && MusicService.song?.audioId == item.id
                    )
                }
                Glide.with(aiMusicBac).load("" + item.cover.replace(" ","")).into(aiMusicBac)
            }
        }

        /**
         * Saves what the float button and later screens restore: the mood index as type,
         * "AI_MUSIC" as scenicId and "7" as showType, stored as JSON under "play_view".
         */
        private fun savePlay(name:String, id:String,img:String) {
            val data = PlayViewData()
            data.scenicName = name
            data.type = musicType
            data.scenicId ="AI_MUSIC"
            data.showType ="7"
            data.img =img
            KVUtils.getInstance()!!.putString("play_view", Gson().toJson(data))
        }


        private fun audioControlAnim(
            imPlayViewAudio: ImageView,
            pagPlayViewAudio: PAGView,
            isPlay: Boolean = false
        ) {
            // Exactly one of the static icon and the animation is visible.
            setVisible(imPlayViewAudio, !isPlay)
            setVisible(pagPlayViewAudio, isPlay)
            if (isPlay) {
                // The animation file is loaded from assets again on each bind where the row is
                // playing.
                val audioControlBg =
                    PAGFile.Load(this@AiMusicActivity.assets, "ai_music_playing_anim.pag")
                pagPlayViewAudio.composition = audioControlBg
                pagPlayViewAudio.setRepeatCount(-1)
                pagPlayViewAudio.play()
            } else {
                // Stopping matters for recycled rows that were animating before.
                pagPlayViewAudio.stop()
                imPlayViewAudio.setImageResource(R.mipmap.ai_music_play_icon)
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before the superclass teardown so no broadcast reaches this activity after
        // it is destroyed.
        unregisterReceiver(statusChangedReceiver)
        super.onDestroy()
    }
}
