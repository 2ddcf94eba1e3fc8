package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.rerxmvp.presenter.StageLinkContentRecordPresenter
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener
    , ResearchAnswerGameOneInterface, VMContract.StageLinkContentRecordView,
    VMContract.AnswerSubjectRecordView, VMContract.StageCompleteRecordView {

    @JvmField
    var sceneContentId: String? = null

    @JvmField
    var answerData: StageSceneLinkContentRsp.ContentDTO? = null

    var isWitch = 0
    var isDrag = false
    var lastX = 0
    var lastY = 0
    var left: Int = 0//View左边
    var top: Int = 0//View顶部
    var right: Int = 0//View右边
    var bottom: Int = 0//View下边
    @JvmField
    var timeJob: Job? = null
    private var subjectNumber = 0

    companion object {
        /**
         * Shared by every instance. The dialog click handlers use it with !!, so it must be set
         * before any dialog button is tapped.
         */
        private var soundPool: SoundPoolUtils? = null
    }

    private fun exitStudyDialog() {
        // Once the achievement or end view is showing, leaving needs no confirmation, so the
        // activity closes straight away.
        if (includeLevelAchievementView.visibility == View.VISIBLE || reEndView.visibility == View.VISIBLE) {
            finish()
            return
        }
        val context = this@ResearchAnswerActivity
        val pbd = Dialog(context, R.style.single_dialog)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_action_study, null)
        val tvCancle = inflate.findViewById<TextView>(R.id.tv_cancle)
        val imClose = inflate.findViewById<ImageView>(R.id.im_close)
        val tvNumXs = inflate.findViewById<TextView>(R.id.tv_num_xs)
        val tvAction = inflate.findViewById<TextView>(R.id.tv_action)
        val tvActionNext = inflate.findViewById<TextView>(R.id.tv_action_next)
        tvCancle.visibility = View.GONE
        tvAction.visibility = View.VISIBLE
        tvNumXs.text = "要退出学习吗?"
        tvActionNext.text = "继续学习"
        // Limits the button to 82dp, converted to pixels for this screen.
        tvActionNext.maxWidth = DensityUtil.dp2px(context, 82f)
        tvAction.text = "以后再学"
        tvActionNext.setOnClickListener {
            // soundIds[0] is the click sound played by every dialog button here.
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            pbd.dismiss()
        }
        tvAction.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            pbd.dismiss()
            finish()
        }
        imClose.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            pbd.dismiss()
        }
        // Back and outside taps do nothing, so the dialog closes only through its buttons.
        pbd.setCancelable(false)
        pbd.show()
        // The window is sized after show(): centred, full screen width, height wrapping its
        // content.
        val attributesSu = pbd.window!!.attributes
        attributesSu.gravity = Gravity.CENTER
        attributesSu.width = WindowManager.LayoutParams.MATCH_PARENT
        attributesSu.height = WindowManager.LayoutParams.WRAP_CONTENT
        pbd.window!!.attributes = attributesSu
        pbd.window!!.setContentView(inflate)
        pbd.window!!.setWindowAnimations(R.style.LoadingDialog)
    }

    private fun actionGameDialog() {
        val context = this
        val pbd = Dialog(context, R.style.single_dialog)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_action_game, null)
        val imClose = inflate.findViewById<ImageView>(R.id.im_close)
        val tvNumXs = inflate.findViewById<TextView>(R.id.tv_num_xs)
        // The question count is shown in blue inside the sentence.
        tvNumXs.text = Html.fromHtml("本场答题共 <font color='#4d8ade'>$subjectNumber</font> 个题目")
        val tvActionGame = inflate.findViewById<TextView>(R.id.tv_action_game)
        // Launched in lifecycleScope, so the job is also cancelled when the activity is destroyed.
        timeJob = lifecycleScope.launch {
            actionGameDialog1(tvActionGame, context, pbd)
        }
        imClose.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            pbd.dismiss()
        }
        tvActionGame.setOnClickListener {
            soundPool!!.loopPlay(soundPool!!.soundIds[0])
            // Stops the coroutine launched above before the record request starts.
            timeJob!!.cancel()
            StageLinkContentRecordPresenter.getPresenter(
                context, context
            )!!
                .stageLinkContentRecord(
                    context,
                    sceneContentId,
                    answerData!!.userStageId!!
                )

            pbd.dismiss()
        }
        pbd.setCancelable(false)
        pbd.show()
        val attributesSu = pbd.window!!.attributes
        attributesSu.gravity = Gravity.CENTER
        attributesSu.width = WindowManager.LayoutParams.MATCH_PARENT
        attributesSu.height = WindowManager.LayoutParams.WRAP_CONTENT
        pbd.window!!.attributes = attributesSu
        pbd.window!!.setContentView(inflate)
        pbd.window!!.setWindowAnimations(R.style.LoadingDialog)
    }
}
