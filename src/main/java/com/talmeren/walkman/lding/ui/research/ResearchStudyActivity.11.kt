package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.getVisible
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils

class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView, VMContract.SceneContentView, VMContract.StageLinkContentRecordView,
    VMContract.StageRecordView, VMContract.UserRewardView, VMContract.StageCompleteRecordView, VMContract.SaveResearchUserView {

    //环节奖章列表
    private var medalDetails: MutableList<StageLinkContentRecordRsp.ContentDTO.MedalDetails>? = null
    //环节奖章序号
    private var medalDetailCount: Int = 0

//==========自动播放=============

    override fun saveResearchUserSuccess(dataRsp: SaveUserPositionRsp) {
        // Only the value 1 turns auto-play on. A missing content or researchUser leaves it off.
        ivAutoPlay.isSelected = dataRsp.content?.researchUser?.isOpenAutomatic == 1
        // This overwrites the shared user, and can set it to null when the response carries none.
        AppConfig.researchUser = dataRsp.content?.researchUser
        // Auto-advance fires only once the opening dialogue has finished, auto-play is on and the
        // auto-play row is visible. Clicking imNext reuses the normal next-step path.
        if (isDilogueComplcome && ivAutoPlay.isSelected && llAutoPlay.getVisible() == true) {
            imNext.performClick()
        }
    }

    override fun saveResearchUserError(throwable: Throwable?) {

    }


//=============================
    /**
     * 完成弹窗
     * */
    private fun showEndDialog(type: Int){
        // Stays 3 while medals remain to be shown. Becomes 4 once every medal has been shown, and
        // is handed to showResearchEnd on tap.
        var type1 = 3
        val dialogs= Dialog(this, R.style.single_dialog)
        val view= LayoutInflater.from(this).inflate(R.layout.dialog_end_research, null)
        val llEndView=view.findViewById<RelativeLayout>(R.id.re_end_view)
        val llView=view.findViewById<RelativeLayout>(R.id.lin_view)
        val imImg=view.findViewById<ImageView>(R.id.im_img)
        val imBibi=view.findViewById<ImageView>(R.id.im_bibi)
        val tvText=view.findViewById<TextView>(R.id.tv_name)
        val llView2=view.findViewById<LinearLayout>(R.id.lin_view2)
        val llView3=view.findViewById<LinearLayout>(R.id.lin_view3)
        //设置dialog其他属性
        when (type){
            3->{
                if (medalDetails!=null){
                    // medalDetailCount is an index into medalDetails. With 2 medals, indices 0 and
                    // 1 are shown and index 2 takes the else branch.
                    if (medalDetailCount<=medalDetails!!.size-1){
                        // Needs soundPool set up with at least nine sound ids.
                        soundPool!!.loopPlay(soundPool!!.soundIds!![8])
                        llView.visibility=View.VISIBLE
                        llView2.visibility=View.GONE
                        llView3.visibility=View.GONE
                        imBibi.animation = AnimationUtils.loadAnimation(this, R.anim.research_answer_error)
                        if (AppUtilsLy.isValidContextForGlide(this)) {
                            Glide.with(this)
                                .load(AppUtilsLy.checkImgBaseRrl(medalDetails!![medalDetailCount].medalIconAchieve!!))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imImg)
                        }
                        tvText.text=medalDetails!![medalDetailCount].medalName
                        type1 = 3
                    }else {
                        llView.visibility=View.GONE
                        llView2.visibility=View.GONE
                        llView3.visibility=View.GONE
                        // Reset so the next medal round starts from the first medal.
                        medalDetailCount = 0
                        type1 = 4
                        dialogs.dismiss()
                    }
                }
            }
        }
        llEndView.setOnClickListener {
            showResearchEnd(type1)
            dialogs.dismiss()
        }
        dialogs.show()
        // With no medal left, the dialog closes right after showing, so the tap handler, and with
        // it showResearchEnd, never runs here.
        if (type1==4)
            dialogs.dismiss()

        // Window size and content are applied after show(), making the dialog fill the screen.
        val window=dialogs.window!!
        val lp= window.attributes//拿到布局参数
        lp.gravity= Gravity.CENTER
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT
        lp.height=ViewGroup.LayoutParams.MATCH_PARENT
        dialogs.window!!.attributes=lp
        dialogs.window!!.setContentView(view)
        dialogs.window!!.setWindowAnimations(R.style.LoadingDialog)//动画效果
    }


    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_research_study
    }



    override fun getHttpData(context: Context?) {

    }



    override fun isResultOK(): Boolean {
        return false
    }

    override fun initBundleData(extras: Bundle?) {

    }

    /**
     * Static state so ScreenReceiver, a nested class without an activity reference, can reach the
     * players and flags.
     */
    companion object{
        var deviceWidth: Int = 0
        var deviceHeight: Int = 0
        //是否初始对话播放完成
        @JvmField
        var isDilogueComplcome = false
        //是否进入后台
        var isBac = false
        var soundPool: SoundPoolUtils?=null
        var audio= DialogueAudioPlayerUtil()
        var backAudio=BackgroundAudioPlayUtil()
    }


    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    //屏幕亮灭
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Dialogue audio pauses only while the opening dialogue is still playing. Background
            // audio always pauses.
            if (Intent.ACTION_SCREEN_OFF == action) {
                if (!isDilogueComplcome){
                    audio.pause()
                }
                backAudio.pause()
            } else if (Intent.ACTION_SCREEN_ON == action) {
                // While the app is in the background, turning the screen on resumes nothing.
                if (isBac){
                    return
                }
                if (!isDilogueComplcome){
                    audio.start()
                }
                backAudio.start()
            }
        }
    }



    override fun getStageSceneLinkContentError(throwable: Throwable?) {
    }


    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun getSceneContentError(throwable: Throwable?) {

    }

    override fun stageLinkContentRecordError(throwable: Throwable?) {

    }


    override fun saveStageRecordError(throwable: Throwable?) {

    }


    override fun saveUserRewardError(throwable: Throwable?) {
    }

    override fun stageCompleteRecordError(throwable: Throwable?) {
    }

    override fun isBindEventBus(): Boolean {
        return true
    }
}
