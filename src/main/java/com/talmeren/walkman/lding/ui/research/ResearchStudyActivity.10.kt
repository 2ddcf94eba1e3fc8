package com.talmeren.walkman.lding.ui.research

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageCompleteRecord
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.entity.research.StageRecordRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.entity.research.UserRewardRsp
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchLevelAchievementAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.StageSceneLinkContentPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.ResearchSeekData
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import kotlinx.coroutines.launch

class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView,
    VMContract.SceneContentView,
    VMContract.StageLinkContentRecordView,
    VMContract.StageRecordView,
    VMContract.UserRewardView,
    VMContract.StageCompleteRecordView,
    VMContract.SaveResearchUserView {

    /**
     * When true, back hides includeLevelAchievementView and resumes background audio instead of
     * opening the exit dialog.
     */
    private var isThemeAchievement = false
    private var medalDetails: List<StageLinkContentRecordRsp.ContentDTO.MedalDetails>? = null

    private var isHideLevel = false

    private var dataReward: ResearchSeekData? = null
    private var bubbleReward: BubbleView? = null

    private var exitStudyDialog: Dialog? = null
    private var answerContent: StageSceneLinkContentRsp.ContentDTO? = null

    private var userStageId: String? = null

    private var sceneId: String? = null

    /**
     * Shared by every instance of this activity rather than owned by one, so they outlive a single
     * screen's lifecycle.
     */
    companion object {
        private var soundPool: SoundPoolUtils? = null
        private var backAudio = BackgroundAudioPlayUtil()

    }

    private var medalDetailCount = 0

    private var researchLevelAchievementAdapter: ResearchLevelAchievementAdapter? =
        null
    private var sceneContentData: SceneContentRsp.ContentDTO.SceneDetail? = null

    /**
     * Requires answerContent and sceneContentData to be set before this callback arrives, since
     * both are force-unwrapped. The loading dialog is dismissed whether or not the save succeeded.
     */
    override fun saveStageRecordSuccess(dataRsp: StageRecordRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            dataRsp.content?.let { content ->
                answerContent!!.userStageId = content.userStageId!!
                // The new userStageId is stored in both places before the scene content is
                // reloaded, so the reload sees the current stage.
                userStageId = content.userStageId!!
                StageSceneLinkContentPresenter.getPresenter(this@ResearchStudyActivity, this)!!
                    .getStageSceneLinkContent(this, sceneContentData!!.sceneId!!)
            }
        } else {
            // Assumes a failed response always carries a message.
            ToastUtils.show(dataRsp.message!!
            )
        }
    }

    /**
     * Nothing happens unless the save succeeded and dataReward is set. Reward type "1" shows a
     * card with sound 5; any other type runs the bubble number animation.
     */
    override fun saveUserRewardSuccess(dataRsp: UserRewardRsp) {
        if (dataRsp.success) {
            dataReward?.let {
                if (it.rewardType == "1") {
                    reCardView.visibility = View.VISIBLE
                    soundPool!!.loopPlay(soundPool!!.soundIds[5])

                    it.card?.let {
                        // Glide throws when given a destroyed activity, so the load is skipped
                        // once the context is no longer valid.
                        if(AppUtilsLy.isValidContextForGlide(this)){
                        Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(it.imgUrl!!))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(cardIm)}
                    }
                    // Runs in lifecycleScope so the animation is cancelled with the activity.
                    lifecycleScope.launch {
                        scalAnimator(reCard)
                    }
                } else {
                    bubbleReward?.startNumberAnim()
                }
            }
        }
    }

    /**
     * Back key presses are always consumed here. If the achievement view is showing, the key hides
     * it instead of asking to exit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (isThemeAchievement) {
                isThemeAchievement = false
                includeLevelAchievementView.visibility = View.GONE
                backAudio.start()
            } else {
                exitStudyDialog()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    //  退出学习对话框
    private fun exitStudyDialog() {
        // On the action, end or achievement screens, back finishes at once without confirmation.
        if (reActionStudy.visibility == View.VISIBLE
            || reEndView.visibility == View.VISIBLE
            || includeLevelAchievementView.visibility == View.VISIBLE
        ) {
            finish()
        } else {
            // A new dialog is built on every call and replaces the previous reference.
            exitStudyDialog = Dialog(this, R.style.single_dialog)
            val rootView = LayoutInflater.from(this).inflate(R.layout.dialog_action_study, null)
            rootView?.let { view ->
                val tvCancle = view.findViewById<TextView>(R.id.tv_cancle)
                val imClose = view.findViewById<ImageView>(R.id.im_close)
                val tvNumXs = view.findViewById<TextView>(R.id.tv_num_xs)
                val tvAction = view.findViewById<TextView>(R.id.tv_action)
                val tvActionNext = view.findViewById<TextView>(R.id.tv_action_next)
                tvCancle.visibility = View.GONE
                tvAction.visibility = View.VISIBLE //以后再学
                tvNumXs.text = "要退出学习吗?"
                tvActionNext.text = "继续学习"
                tvActionNext.maxWidth = DensityUtil.dp2px(this, 82f)
                tvAction.text = "以后再学"
                tvAction.setOnClickListener {
                    // Sound 0 is the click sound shared by all three buttons.
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitStudyDialog!!.dismiss()
                    imBac.animatorCancel(true)
                    this.finish()
                }
                tvActionNext.setOnClickListener {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitStudyDialog!!.dismiss()
                }
                imClose.setOnClickListener {
                    soundPool!!.loopPlay(soundPool!!.soundIds[0])
                    exitStudyDialog!!.dismiss()
                }
                // Back and outside touches cannot close the dialog, so one of the three buttons
                // must be used.
                exitStudyDialog!!.setCancelable(false)
                exitStudyDialog!!.show()
                // Size and content are applied to the window after show(). The inflated view is
                // set on the window directly and spans the full width.
                val window: Window = exitStudyDialog!!.window!!
                val params: WindowManager.LayoutParams = window.attributes
                params.gravity = Gravity.CENTER
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
                window.setContentView(view)
                window.setWindowAnimations(R.style.LoadingDialog)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun stageCompleteRecordSuccess(dataRsp: StageCompleteRecord) {
        // Background audio is paused even when the request fails. Only the back-key path that
        // hides the achievement view resumes it.
        backAudio.pause()
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            dataRsp.content?.let { content ->
                includeLevelAchievementView.visibility = View.VISIBLE
                content.stageDetails?.let { stageDetail ->
                    if (isHideLevel) {
                        tvTevelAchievementName.text =
                            Html.fromHtml("<font color='#F8E086'>${stageDetail.sceneName}</font>")
                        linGkcjStar.visibility = View.GONE
                    } else {
                        tvTevelAchievementName.text =
                            Html.fromHtml(
                                "第<font color='#F8E086'>${stageDetail.serialNo}</font>关: <font color='#F8E086'>${stageDetail.stageName}" +
                                        "<br>${stageDetail.sceneName}</font>"
                            )
                        linGkcjStar.visibility = View.VISIBLE
                        // Only 1, 2 or 3 stars are handled. Any other value leaves the star images
                        // as they were.
                        when (stageDetail.gainStarNum) {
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
                    }
                    // Without geographyExplan the sentence leaves out the geography clause.
                    if(stageDetail.geographyExplan==null){
                        tvLevelAchievementTitleLine1.text =
                            Html.fromHtml(
                                "学会了<font color='#4787A7'>\"${stageDetail.sceneName}\"</font>" +
                                        "相关内容"
                            )
                    }else{
                        tvLevelAchievementTitleLine1.text =
                            Html.fromHtml(
                                "学会了<font color='#4787A7'>\"${stageDetail.sceneName}\"</font>" +
                                        "相关内容和<font color='#4787A7'>${stageDetail.geographyExplan}</font>的地理知识"
                            )
                    }
                    tvLevelAchievementTitleLine2.text =
                        Html.fromHtml("共提升<font color='#4787A7'>${stageDetail.gainLearnValue}</font>学识值")
                }


                // Defaults to the empty-list state, which stays in place when gainCards is null.
                tvGkcjListNull.visibility = View.VISIBLE
                linLevelAchievementView.visibility = View.GONE
                content.gainCards?.let { gainCards ->
                    if (gainCards.isNullOrEmpty()) {
                        tvGkcjListNull.visibility = View.VISIBLE
                        linLevelAchievementView.visibility = View.GONE
                    } else {
                        tvGkcjListNull.visibility = View.GONE
                        linLevelAchievementView.visibility = View.VISIBLE
                        tvLevelAchievementNum.text = "已获得 ${gainCards.size} 张卡牌"
                        // The adapter must already exist here, since it is force-unwrapped.
                        researchLevelAchievementAdapter!!.setDatas(gainCards)
                    }
                }
                // The end screen follows only when at least one medal was recorded.
                if (medalDetails != null) {
                    if (medalDetails!!.isNotEmpty()) {
                        showResearchEnd(3)
                    }
                }
            }
        } else {
            ToastUtils.show(dataRsp.message!!)
        }
    }

    /**
     * 学习结束页面展示逻辑
     */
    private fun showResearchEnd(type: Int) {
        // Only type 3 has behaviour. Other values do nothing and leave medalDetailCount unchanged.
        when (type) {
            3 -> {
                medalDetails?.let { medals ->
                    if (medals.isNotEmpty()) {
                        medalDetailCount++
                        showEndDialog(type)
                    }
                }

            }
        }
    }

}
