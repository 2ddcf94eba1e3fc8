/*
 * Shows one university's detail page (name, brief text, image banner and audio tracks) and starts
 * playback of its first track. The id, type and refresh flag come from the launching intent, and
 * UniversityModel fetches the detail and the audio list for that id. Observers are registered
 * before both requests. The audio observer stores the full list in the shared audioList, shows
 * every track after the first, and resets the player to index 0 through a broadcast. It also
 * writes the first track as the "play_view" record. Taps on the header or on a list item go
 * through the same VIP/type gate before opening UniversityAudioDetailActivity, and onDestroy
 * clears the record and the open flag.
 */
package com.talmeren.walkman.lding.ui.university

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessageTwo
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.UniversityAudioList
import com.talmeren.walkman.lding.net.UniversityModel
import com.talmeren.walkman.lding.rerxmvp.adapter.UniversityDetailAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.banner.UniversityViewHolder
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.ms.banner.Banner
import com.ms.banner.Transformer

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus

import com.vise.log.ViseLog

/**
 * 世界名校详情
 */
class UniversityDetailActivity: BaseActivity() {

    /**
     * Each view is looked up once, on its first use from initView or a lifecycle callback.
     */
    private val universityXbanner by lazy { findViewById<Banner>(R.id.university_xbanner) }
    private val universityName by lazy { findViewById<TextView>(R.id.university_name) }
    private val universityContent by lazy { findViewById<TextView>(R.id.university_content) }
    private val universityList by lazy { findViewById<RecyclerView>(R.id.university_list) }
    private lateinit var adapter: UniversityDetailAdapter
    private val universityModel by viewModels<UniversityModel>()
    var universityId= "" //大学Id
    var universityType = 1 //1-无需vip 2-vip
    private var isUpdate = false  //是否刷新
    companion object{
        /**
         * Kept in the companion, so it is shared by all instances and outlives any one of them;
         * initView resets it to null so tracks from a previously opened university do not remain.
         */
        var audioList: ArrayList<UniversityAudioList> ?= null  //音频列表数据
    }
    /**
     * Holds the audioId of the chosen track rather than a display name, together with that track's
     * image; savePlay writes both into the play record.
     */
    var universityFloatName: String?= null
    var universityImg: String?= null

    override fun initBundleData(bundle: Bundle) {}

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_university_detail
    }

    override fun initView() {
        // Stays true while this screen exists; onDestroy sets it back to false.
        LoadingApp.isUniversityOpen = true
        audioList = null
        // A missing extra gives null, and toString() turns it into the text "null", which is then
        // sent as the id in both requests.
        universityId = intent.getStringExtra("universityId").toString()
        isUpdate = intent.getBooleanExtra("isUpdate",false)
        universityType = intent.getIntExtra("universityType",1)
        adapter = UniversityDetailAdapter(this)
        universityList.adapter = adapter
        // Registered before the requests further down so that their results reach these observers.
        universityModel.universityDetail.observe(this){
            universityName.text = it.content.universityDetail.name
            setPopTitle(it.content.universityDetail.brief)
            universityBannerView(it.content.universityDetail.detailImg)
            // Only when launched with isUpdate true is the event posted, and only after the detail
            // has arrived.
            if(isUpdate){
                EventBus.getDefault().post(EventMessageTwo(68,false))
            }
        }
        universityModel.universityAudioList.observe(this){
            if (it.content.audioList.isNullOrEmpty()) return@observe
            audioList = it.content.audioList
            val list = ArrayList<UniversityAudioList>()
            list.addAll(audioList!!)
            // The first track is left out of the list because the header play button opens it.
            // Empty audio data returns above, so the list always has a first track here.
            list.removeAt(0)
            adapter.setDatas(list)
            // RouterUtils receives the full list, first track included, unlike the adapter.
            RouterUtils.flushUniversitySong(audioList!!,universityId)
            // The index is set to 0 before the broadcast because command 0 copies
            // MusicService.current_number into its "number" extra.
            MusicService.current_number = 0
            sendBroadcastOnCommand(0)
            universityFloatName = audioList!![0].audioId
            universityImg = audioList!![0].audioImg
            // The first track becomes the saved play record until the user picks another one.
            savePlay()
            floatButtonShow()
        }
        universityModel.getUniversityDetail(universityId)
        universityModel.getUniversityAudioList(universityId)
        // The third lambda argument is the tapped UniversityAudioList.
        adapter.setOnItemClickListener{ _, _, it ->
            AppUtilsLy.userStateActivate("世界名校", this){
                //是 VIP 且需要VIP的点击
                ViseLog.e("universityType="+universityType+"---"+isChinaVIP())
                // Only the combination isChinaVIP() true with type 2 shows the dialog. A type 1
                // university always opens the track, and a type 2 one opens it whenever
                // isChinaVIP() is false.
                if(isChinaVIP() && universityType == 2){
                    VipEquityDialog.getInstance("世界名校")
                        ?.show(supportFragmentManager,"VipEquityDialog")
                }else{
                    universityImg = it.audioImg
                    universityFloatName = it.audioId
                    savePlay()
                    val intent = Intent(this, UniversityAudioDetailActivity::class.java)
                    intent.putExtra("universityId",universityId)
                    intent.putExtra("audioId",it.audioId)
                    startActivity(intent)
                }
            }

        }
        addOnClickListeners(R.id.im_back,R.id.re_university_bac)
    }
    //设置简介文本，截掉省略符后按固定高度调整行距
  private fun setPopTitle(textContent: String){
        var endText = ""
        universityContent.text = textContent as CharSequence?
        if(textContent.isEmpty()) return
        var isMesText = false
       // Setting the text causes further layout passes and the listener stays registered, so
       // isMesText limits the trimming to the first pass.
       universityContent.viewTreeObserver.addOnGlobalLayoutListener {
            if (!isMesText) {//若未把省略符加到末尾
                isMesText = true
                val tv = universityContent
                val text = tv.layout.text.toString()
                val ss = text.split("…")
                val strs = ss[0]
                // When the layout cut the text (a "…" is present), keeps the text before the
                // first "…" and drops its last 3 characters so that "..." takes their place;
                // text that fits is left whole. A cut first segment shorter than 3 characters
                // makes substring throw.
                endText = if (ss.size > 1) strs.substring(0, strs.length - 3) else strs
                tv.text = if (ss.size > 1) "$endText..." else endText
                 //计算行高
                 val num =  AutoSizeUtils.dp2px(this, 140f).toFloat()  - tv.layout.height
                 universityContent.setLineSpacing((num) / 7, 1f)
            }
        }
    }
    //轮播图
    private fun universityBannerView(bannerData: ArrayList<String>){
        // The banner shows the detail images and advances every 3000 ms; start() prepares it,
        // which the isPrepare checks in onStart and onStop rely on.
        universityXbanner
            .setPages(bannerData,UniversityViewHolder(bannerData))
            .setBannerStyle(6)
            .setIndicatorRes(R.mipmap.indicator2, R.mipmap.indicator)
            .setBannerAnimation(Transformer.Default)
            .setDelayTime(3000)
            .setAutoPlay(true)
            .start()
    }


    override fun onWidgetClick(view: View?) {
        when(view?.id){
            R.id.im_back -> finish()
            R.id.re_university_bac -> {
                //播放
                AppUtilsLy.userStateActivate("世界名校", this){
                    if(isChinaVIP() && universityType == 2){
                        VipEquityDialog.getInstance("世界名校")
                            ?.show(supportFragmentManager,"VipEquityDialog")
                    }else{
                        // audioList stays null until a non-empty audio list has arrived, so a tap
                        // before then does nothing.
                        if(audioList != null){
                            universityImg = audioList!![0].audioImg
                            universityFloatName = audioList!![0].audioId
                            savePlay()
                            val intent = Intent(this, UniversityAudioDetailActivity::class.java)
                            intent.putExtra("universityId",universityId)
                            intent.putExtra("audioId",audioList!![0].audioId)
                            startActivity(intent)
                        }
                    }
                }

            }
        }
    }

    override fun getHttpData(context: Context) {}

    override fun isBindEventBus() = true

    override fun isResultOK() = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode?{
        return null
    }

    override fun isShowFloat() = true

    override fun toggleOverridePendingTransition()=false
    override fun isApplyStatusBarTranslucency()=false

    override fun onStop() {
        super.onStop()
        // Auto-play is paused only on a banner that has been prepared and is running, and onStart
        // resumes it under the mirror condition.
        if (universityXbanner.isPrepare && universityXbanner.isStart) {
            universityXbanner.stopAutoPlay()
        }
    }

    override fun onStart() {
        super.onStart()
        if (universityXbanner.isPrepare && !universityXbanner.isStart) {
            universityXbanner.startAutoPlay()
        }
    }

    /**
     * Commands 0, 2, 4, 5 and 55 also carry the current track index as "number"; any other command
     * is sent with the command extra alone.
     */
    private fun sendBroadcastOnCommand(command: Int) {
        val intentBr = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intentBr.putExtra("command", command)
        when (command) {
            0 -> intentBr.putExtra("number", MusicService.current_number)
            2 -> intentBr.putExtra("number", MusicService.current_number)
            55,4,5 -> intentBr.putExtra("number", MusicService.current_number)
            else->{

            }
        }
        // The broadcast goes out through the application context held by LoadingApp rather than
        // through this activity.
        LoadingApp.context.sendBroadcast(intentBr)
    }

    override fun onDestroy() {
        // Teardown first empties the saved play record and sends command 7 through the
        // two-argument overload. It then clears the open flag before the base class runs.
        disLPlay()
        KVUtils.instance!!.putString("play_view","")
        sendBroadcastOnCommand(this,7)
        LoadingApp.isUniversityOpen = false
        super.onDestroy()
    }

    /**
     * Serialises the current university and track into a PlayViewData with Gson and stores it as
     * JSON under "play_view", overwriting any earlier record. showType is always "7", and type
     * mirrors universityType.
     */
    fun savePlay(){
        val data = PlayViewData()
        data.scenicName = universityFloatName
        data.scenicId = universityId
        data.showType = "7"
        data.img = universityImg
        data.type = universityType
        val json: String = Gson().toJson(data)
        KVUtils.instance!!.putString("play_view",json)
    }
}
