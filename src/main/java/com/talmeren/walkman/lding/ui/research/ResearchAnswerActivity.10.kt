package com.talmeren.walkman.lding.ui.research

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.AnswerSubjectRecord
import com.talmeren.walkman.lding.entity.research.AnswerSubjectRecordRsp
import com.talmeren.walkman.lding.entity.research.StageCompleteRecord
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecord
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchLevelAchievementAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils

/**
 * Result callbacks from the stage-complete request drive the achievement panel and the
 * end-of-stage dialog chain. Audio and screen state live in the companion object so the nested
 * ScreenReceiver can reach them without an activity instance.
 */
class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener, ResearchAnswerGameOneInterface ,VMContract.StageLinkContentRecordView,VMContract.AnswerSubjectRecordView,VMContract.StageCompleteRecordView{

    private var isDilogueImg = false
    private var isTextStep = 0

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_research_answer
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun stageLinkContentRecordSuccess(dataRsp: StageLinkContentRecord?) {
        dataRsp?.let {
            if (it.success) {

            } else {
                val message: String = dataRsp.message
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message)
                }
            }
        }
    }

    override fun stageLinkContentRecordError(throwable: Throwable?) {

    }

    override fun saveAnswerSubjectRecordSuccess(dataRsp: AnswerSubjectRecord?) {
    }

    override fun saveAnswerSubjectRecordError(throwable: Throwable?) {

    }


    private var medalDetailCount = 0
    private var levelDeatils: AnswerSubjectRecordRsp.ContentDTO.LevelDetails? = null
    private var medalDetails:List<AnswerSubjectRecordRsp.ContentDTO.MedalDetails>? = null
    private var gainStartNum = 0
    private var researchLevelAchievementAdapter: ResearchLevelAchievementAdapter? = null
    @SuppressLint("SetTextI18n")
    override fun stageCompleteRecordSuccess(dataRsp: StageCompleteRecord) {
        // Background audio is paused before the results are shown, whether or not the request
        // succeeded.
        backAudio.pause()
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            val content = dataRsp.content
            content?.let {
                includeLevelAchievementView.visibility = View.VISIBLE
                val stageDetails = it.stageDetails
                stageDetails?.let {
                    linGkcjStar.visibility = View.VISIBLE
                    // Only 1 to 3 stars are handled. Any other value leaves the three star images
                    // as they were.
                    when (it.gainStarNum) {
                        1 -> {
                            imGkcjStar.setImageResource(R.mipmap.research_gkcj_star)
                            imGkcjStar2.setImageResource(R.mipmap.research_gkcj_star_en)
                            imGkcjStar3.setImageResource(R.mipmap.research_gkcj_star_en)
                        }
                        2 -> {
                            imGkcjStar.setImageResource(R.mipmap.research_gkcj_star)
                            imGkcjStar2.setImageResource(R.mipmap.research_gkcj_star)
                            imGkcjStar3.setImageResource(R.mipmap.research_gkcj_star_en)
                        }
                        3 -> {
                            imGkcjStar.setImageResource(R.mipmap.research_gkcj_star)
                            imGkcjStar2.setImageResource(R.mipmap.research_gkcj_star)
                            imGkcjStar3.setImageResource(R.mipmap.research_gkcj_star)
                        }
                    }
                    val text1="第<font color='#F8E086'>"+it.serialNo+"</font>关: <font color='#F8E086'>"+it.stageName+"<br>"+it.sceneName+"</font>"
                    tvTevelAchievementName.text = Html.fromHtml(text1)
                    // When geographyExplan is null, the sentence names only the scene and leaves
                    // out the geography part.
                    val text2 = if (it.geographyExplan == null && it.geographyExplan == null)
                        "学会了<font color='#4787A7'>\"" + it.sceneName + "\"</font>相关内容" else "学会了<font color='#4787A7'>\"" + it.sceneName + "\"</font>相关内容和<font color='#4787A7'>" + it.geographyExplan + "</font>的地理知识"
                    tvLevelAchievementTitleLine1.text = Html.fromHtml(text2)
                    val text3="共提升<font color='#4787A7'>" + it.gainLearnValue + "</font>学识值"
                    tvLevelAchievementTitleLine2.text = Html.fromHtml(text3)
                }
                // The empty-list placeholder is the default. A null gainCards keeps it, and only a
                // non-empty list swaps in the card list.
                tvGkcjListNull.visibility = View.VISIBLE
                linLevelAchievementView.visibility = View.GONE
                val gainCards = content.gainCards
                gainCards?.let {
                    if (it.isEmpty()) {
                        tvGkcjListNull.visibility = View.VISIBLE
                        linLevelAchievementView.visibility = View.GONE
                    } else {
                        tvGkcjListNull.visibility = View.GONE
                        linLevelAchievementView.visibility = View.VISIBLE
                        tvLevelAchievementNum.text = "已获得 " + gainCards.size + " 张卡牌"
                        // The adapter must be created before a non-empty card list arrives, or
                        // this throws.
                        researchLevelAchievementAdapter!!.datas =  gainCards
                    }
                }
                // The end-dialog sequence (stars, then level, then medals) starts only when
                // gainStartNum is above zero.
                if (gainStartNum>0){
                    showResearchEnd(1)
                }
            }
        } else {
            val message = dataRsp.message
            // On failure, message must be non-null or this throws. The stage-link callback instead
            // skips empty messages.
            ToastUtils.show(message!!)
        }
    }

    override fun stageCompleteRecordError(throwable: Throwable?) {}

    override fun getHttpData(context: Context?) {}

    /**
     * A nested class, not inner, so it reads only the static companion state.
     */
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_OFF == action) { //如果是屏幕关闭
                //非关闭背景音.暂停背景音和问答音
                screenIsOFF = true
                // Dialogue audio is paused only while the dialogue is unfinished. Background audio
                // is always paused on screen off.
                if (!isDilogueComplcome) {
                    audio.pause()
                }
                backAudio.pause()
            } else if (Intent.ACTION_SCREEN_ON == action) { //如果是屏幕唤醒。
                screenIsOFF = false
                //非关闭背景音.开始背景音和问答音
                if (isBac){
                    // While isBac is true, waking the screen resumes neither track, so both stay
                    // paused.
                    return
                }

                if (!isDilogueComplcome) {
                    audio.start()
                }
                backAudio.start()

            }
        }
    }
    /**
     * Each type picks a sound and a dialog. Type 2 falls through to type 3 when there is no level
     * change. Any other value, including 4, does nothing and ends the chain.
     */
    private fun showResearchEnd(type:Int){
        when (type) {
            1 -> {
                soundPool!!.loopPlay(soundPool!!.soundIds[6])
                showEndDialog(type)
            }
            2 -> {
                if (levelDeatils==null){
                    showResearchEnd(3)
                }else{
                    soundPool!!.loopPlay(soundPool!!.soundIds[7])
                    showEndDialog(type)
                }
            }
            3 -> {
                medalDetails?.let {
                    if (it.isNotEmpty()){
                        // The counter is advanced here, before showEndDialog reads it as the list
                        // index.
                        medalDetailCount++
                        showEndDialog(type)
                    }
                }
            }
        }

    }
    private fun showEndDialog(type: Int){
        // Type of the dialog to show after this one is clicked; 4 closes the sequence
        var typeCount = 1
        val context = this@ResearchAnswerActivity
        val dialog = Dialog(context, R.style.single_dialog)
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_end_research, null)
        val reEndView = view.findViewById<RelativeLayout>(R.id.re_end_view)
        val linView = view.findViewById<RelativeLayout>(R.id.lin_view)
        val imImg = view.findViewById<ImageView>(R.id.im_img)
        val imBibi = view.findViewById<ImageView>(R.id.im_bibi)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val linView2 = view.findViewById<LinearLayout>(R.id.lin_view2)
        val imImg2 = view.findViewById<ImageView>(R.id.im_img2)
        val imBibi2 = view.findViewById<ImageView>(R.id.im_bibi2)
        val tvName2 = view.findViewById<TextView>(R.id.tv_name2)
        val linView3 = view.findViewById<LinearLayout>(R.id.lin_view3)
        val imImg3 = view.findViewById<ImageView>(R.id.im_img3)
        val imImg32 = view.findViewById<ImageView>(R.id.im_img32)
        val imImg33 = view.findViewById<ImageView>(R.id.im_img33)


        // Each branch shows one of the three panels and sets typeCount to the next step. For
        // example, 1 leads to 2 and 2 leads to 3. Type 3 repeats while medals remain, then gives
        // 4.
        when (type) {
            1 -> {
                typeCount=2
                linView3.visibility = View.VISIBLE
                linView.visibility = View.GONE
                linView2.visibility = View.GONE
                when (gainStartNum) {
                    1 -> {
                        imImg3.setImageResource(R.mipmap.research_px_srat)
                        imImg32.setImageResource(R.mipmap.research_px_enstar)
                        imImg33.setImageResource(R.mipmap.research_px_enstar)
                    }
                    2 -> {
                        imImg3.setImageResource(R.mipmap.research_px_srat)
                        imImg32.setImageResource(R.mipmap.research_px_srat)
                        imImg33.setImageResource(R.mipmap.research_px_enstar)
                    }
                    3 -> {
                        imImg3.setImageResource(R.mipmap.research_px_srat)
                        imImg32.setImageResource(R.mipmap.research_px_srat)
                        imImg33.setImageResource(R.mipmap.research_px_srat)
                    }
                }
            }
            2 -> {
                typeCount=3
                linView2.visibility = View.VISIBLE
                linView3.visibility = View.GONE
                linView.visibility = View.GONE
                imBibi2.animation = AnimationUtils.loadAnimation(context, R.anim.research_answer_error)
                levelDeatils?.let {
                    tvName2.text = "恭喜晋升为" + it.levelName
                    if (AppUtilsLy.isValidContextForGlide(context)) {
                        Glide.with(this)
                            .load(AppUtilsLy.checkImgBaseRrl("" + it.levelImg))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imImg2)
                    }
                }
            }
            3 -> {
                medalDetails?.let {
                    // Same as medalDetailCount < size. The count must be a valid index into
                    // medalDetails.
                    if (medalDetailCount<=it.size-1){
                        soundPool!!.loopPlay(soundPool!!.soundIds[8])
                        linView.visibility = View.VISIBLE
                        linView2.visibility = View.GONE
                        linView3.visibility = View.GONE
                        imBibi.animation = AnimationUtils.loadAnimation(context, R.anim.research_answer_error)
                        if (AppUtilsLy.isValidContextForGlide(context)) {
                            Glide.with(this)
                                .load(
                                    AppUtilsLy.checkImgBaseRrl( it.get(medalDetailCount).medalIconAchieve!!)
                                )
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imImg)
                        }
                        tvName.text = it.get(medalDetailCount).medalName
                        typeCount=3
                    }else{
                        linView.visibility = View.GONE
                        linView2.visibility = View.GONE
                        linView3.visibility = View.GONE
                        // The count is reset so a later sequence starts from the first medal
                        // again.
                        medalDetailCount=0
                        typeCount=4
                    }
                }

            }
        }
        // A tap anywhere on the dialog opens the next step before dismissing this one. The next
        // dialog is therefore created while this one is still showing.
        reEndView.setOnClickListener {
            showResearchEnd(typeCount)
            dialog.dismiss()
        }
        dialog.show()
        // At step 4 the dialog is shown and dismissed at once, with every panel hidden, so nothing
        // stays on screen.
        if (typeCount==4){
            dialog.dismiss()
        }
        // The window exists once show() has run, so the layout and content are applied after
        // show(). The dialog fills the whole screen.
        val window = dialog.window!!
        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = wl
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.LoadingDialog)

    }

    /**
     * Shared across all instances and the receiver. Values persist for the process lifetime and
     * are not reset when the activity is recreated.
     */
    companion object{
        //定义音频播放管理器
        var audio = DialogueAudioPlayerUtil()
        var backAudio = BackgroundAudioPlayUtil()
        // 屏幕宽高
        var deviceWidth = 0
        var deviceHeight = 0
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        var isDilogueComplcome = false
        //记录锁屏状态
        var screenIsOFF = false
        var isBac = false
        var soundPool: SoundPoolUtils? = null
    }
}
