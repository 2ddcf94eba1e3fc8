package com.talmeren.walkman.lding.ui.research

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.AnswerSubjectRecordRsp
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.BezierEvaluator
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener, ResearchAnswerGameOneInterface,
    VMContract.StageLinkContentRecordView, VMContract.AnswerSubjectRecordView, VMContract.StageCompleteRecordView {

    private var touchThemeType = 0

    var imLocationX = 0f
    var imLocationY = 0f
    var answerCount = 0
    private var subjectsList: List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects>? = null

    private var footstepsId: String? = null

    private var actionTop = 0
    private var actionLeft = 0
    private var actionRight = 0
    private var actionBottom = 0

    private var actionTop2 = 0
    private var actionLeft2 = 0
    private var actionRight2 = 0
    private var actionBottom2 = 0

    private var actionTop3 = 0
    private var actionLeft3 = 0
    private var actionRight3 = 0
    private var actionBottom3 = 0
    private var isWitch : Int  = 0
    private var answerProgress = 0  // 答题进度
    private var isDialogur = false
    private var isPause = false

    private lateinit var answerList: Array<String>
    private lateinit var answerList2: Array<String>
    private lateinit var answerList3: Array<String>
    private var levelDeatils : AnswerSubjectRecordRsp.ContentDTO.LevelDetails? = null
    private var gainStartNum  = 0
    private var medalDetails : List<AnswerSubjectRecordRsp.ContentDTO.MedalDetails>? = null
    private  var answerType : Int  =  0

    private fun setTouchStatue(v : TextView,type: Int) {
        when (touchThemeType) {
            1-> {
                when (type) {
                    1 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_mode_two_touch)
                    }
                    2 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_mode_two_start)
                    }
                    3 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_mode_two_end)
                    }
                }
            }
            0,2->{
                when (type) {
                    1 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_two_touch)
                    }
                    2 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_two_start)
                    }
                    3 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_two_end)
                    }
                }
            }
            3->{
                when (type) {
                    1 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_three_touch)
                    }
                    2 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_three_start)
                    }
                    3 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_three_end)
                    }
                }
            }
            4->{
                when (type) {
                    1 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_four_touch)
                    }
                    2 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_four_start)
                    }
                    3 -> {
                        v.setBackgroundResource(R.mipmap.research_answer_four_end)
                    }
                }
            }
        }
    }


    private fun setViewPoint(tvTwo : TextView, tv : TextView) {
        when (tvTwo.id) {
            tvTouchEndOne.id -> {
                // The text dropped on slot 1 is written into all three answer arrays, slot 3 into
                // answerList and answerList2, and slot 2 into answerList only. So the arrays hold
                // 3, 2 and 1 answers respectively.
                answerList[0] =  tv.text.toString()
                answerList2[0] =  tv.text.toString()
                answerList3[0] =  tv.text.toString()
            }
            tvTouchEndTwo.id -> {
                answerList[1] =  tv.text.toString()
            }
            tvTouchEndThree.id -> {
                answerList[2] =  tv.text.toString()
                answerList2[1] =  tv.text.toString()
            }
        }

        val location = IntArray(2)
        tvTwo.getLocationOnScreen(location)
        val tvTwoX: Int = location[0]
        val tvTwoY: Int = location[1]

        // Moves the dragged text so its top-left corner sits at the target's screen position,
        // sized to the target's measured size.
        tv.layout(tvTwoX,tvTwoY , tvTwoX + tvTwo.getMeasuredWidth(), tvTwoY + tvTwo.getMeasuredHeight())
        tv.invalidate()
    }
    private fun setViewActionPos(v : View) {
        when (v.id) {
            tvTouchOne.id -> {
                // Zero means the bounds have not been captured yet. Bounds are saved once, on
                // first touch, and later touches keep them. A view whose real left or top is 0 is
                // therefore re-captured on every touch.
                if (actionLeft == 0 || actionRight == 0 || actionTop == 0 || actionBottom == 0){
                    actionLeft = v.left
                    actionRight = v.right
                    actionTop = v.top
                    actionBottom = v.bottom
                }

            }
            tvTouchTwo.id -> {
                if (actionLeft2 == 0 || actionRight2 == 0 || actionTop2 == 0 || actionBottom2 == 0){
                    actionLeft2 = v.left
                    actionRight2 = v.right
                    actionTop2 = v.top
                    actionBottom2 = v.bottom
                }

            }
            tvTouchThree.id -> {
                if (actionLeft3 == 0 || actionRight3 == 0 || actionTop3 == 0 || actionBottom3 == 0){
                    actionLeft3 = v.left
                    actionRight3 = v.right
                    actionTop3 = v.top
                    actionBottom3 = v.bottom
                }

            }
        }
    }

    /**
     * Clears every placed flag and sends all three drag views back to their start image and saved
     * bounds. Before setViewActionPos has run for a view, its saved bounds are all 0.
     */
    private fun resetTouch(){
        oneis = false
        oneis2 = false
        oneis3 = false
        tvTouchOne.let {
            setTouchStatue(it,2)
            it.layout(actionLeft,actionTop,actionRight,actionBottom)
            it.invalidate()
        }
        tvTouchTwo.let {
            setTouchStatue(it,2)
            it.layout(actionLeft2,actionTop2,actionRight2,actionBottom2)
            it.invalidate()
        }
        tvTouchThree.let {
            setTouchStatue(it,2)
            it.layout(actionLeft3,actionTop3,actionRight3,actionBottom3)
            it.invalidate()
        }
    }
    private fun setViewPos(v : TextView) {
        // isWitch holds the slot (1 to 3) the drag started from. That slot is marked empty before
        // the view snaps back to its own saved bounds.
        when (isWitch) {
            1 -> oneis =false
            2 -> oneis2 =false
            3 -> oneis3 =false
        }
        when (v.id) {
            tvTouchOne.id -> {
                v.layout(actionLeft,actionTop,actionRight,actionBottom)
                v.invalidate()
            }

            tvTouchTwo.id -> {
                v.layout(actionLeft2,actionTop2,actionRight2,actionBottom2)
                v.invalidate()
            }
            tvTouchThree.id -> {
                v.layout(actionLeft3,actionTop3,actionRight3,actionBottom3)
                v.invalidate()
            }

        }
    }
    private fun setViewSwitch(v : TextView,touchView : TextView ) {

        // Moving a placed answer from one target to another marks the destination filled and the
        // source empty. Dropping on the same slot, or with isWitch 0, changes no flag.
        when (touchView.id) {
            tvTouchEndOne.id -> {
                when (isWitch) {
                    2 -> {oneis =true
                        oneis2 =false
                        ViseLog.e("从2 拖拽到 1 ?")
                    }
                    3 -> {oneis =true
                        oneis3 =false
                        ViseLog.e("从3 拖拽到 1 ?")
                    }
                }
            }
            tvTouchEndTwo.id -> {
                when (isWitch) {
                    1 -> {oneis2 =true
                        oneis =false
                        ViseLog.e("从1 拖拽到 2 ?")
                    }
                    3 -> {oneis2 =true
                        oneis3 =false
                        ViseLog.e("从3 拖拽到 2 ?")
                    }
                }
            }
            tvTouchEndThree.id -> {
                when (isWitch) {
                    1 -> {oneis3 =true
                        oneis =false
                        ViseLog.e("从1 拖拽到 3 ?")
                    }
                    2 -> {oneis3 =true
                        oneis2 =false
                        ViseLog.e("从2 拖拽到 3 ?")
                    }
                }
            }
        }
    }


    /**
     * True when the center of touchView lies inside view's bounds, edges included.
     */
    private fun isTouchPointInView(view: View, touchView: View): Boolean {
        val mCenter = getViewCenterCoordinates(touchView)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right  = left + view.width
        val bottom = top + view.height
        return mCenter[1] in top..bottom && mCenter[0] in left..right
    }


    private fun getViewCenterCoordinates(view: View): IntArray {
        val location = IntArray(2)
        //获取在窗口内的坐标
        view.getLocationInWindow(location)
        //获取控件中心点的坐标
        val centerX = location[0] + view.width / 2
        // Integer division. A view 101 px wide at x 20 has center x 20 + 50 = 70.
        val centerY = location[1] + view.height / 2
        return intArrayOf(centerX, centerY)
    }

    override fun onDestroy() {
        // Pending callbacks are removed first so the runnable cannot fire on a destroyed activity.
        handler.removeCallbacks(runnable)
        unregisterReceiver(screenReceiver)
        reSetAnimatorTimer()
        audio.onDestroyed()
        backAudio.onDestroyed()
        soundPool?.let {
            it.release()
        }
        job?.cancel()
        job = null
        handClickAnimator?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * These live in the companion object, so they are shared by every instance of this
         * activity and outlive a single instance.
         */
        private var soundPool: SoundPoolUtils?= null
        private  var audio = DialogueAudioPlayerUtil()
        private  var backAudio = BackgroundAudioPlayUtil()
    }

    private var screenReceiver: ScreenReceiver? = null
    private var oneis = false
    private var oneis2 = false
    private var oneis3 = false
    private var handClickAnimator : ValueAnimator? = null

    private var job: Job? = null

    /**
     * Moves the hand image along a curve from its current spot to tvTouchEndOne, using the
     * midpoint as control point. Example: from (100, 800) to (300, 200) the control point is (200,
     * 500).
     */
    private fun handClickAnimator() {
        imLocationX =  imLocation.x
        imLocationY =  imLocation.y

        val location = IntArray(2)
        tvTouchEndOne.getLocationInWindow(location)
        val toViewY: Int = location[1]
        val toViewX: Int = location[0]
        val center = Point(((toViewX + imLocationX ) / 2).toInt(), ((toViewY + imLocationY ) / 2).toInt());

        handClickAnimator = ValueAnimator.ofObject(BezierEvaluator(center), Point(imLocationX.toInt(), imLocationY.toInt()), Point(toViewX,toViewY))

        handClickAnimator!!.addUpdateListener {
            val point = it.animatedValue as Point
            imLocation.x = point.x.toFloat()
            imLocation.y = point.y.toFloat()
            imLocation.invalidate()
        }
        handClickAnimator?.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    lifecycleScope.launch {
                        imLocation.visibility =View.INVISIBLE
                        // Removing before posting keeps at most one pending runnable. It runs once
                        // now and again after 2 s.
                        handler.removeCallbacks(runnable)
                        runnable.run()
                        handler.postDelayed(runnable, 2000)
                    }

                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    imLocation.visibility =View.VISIBLE
                }
            })
        // 1.5 s at constant speed.
        handClickAnimator?.duration = 1500
        handClickAnimator?.interpolator = LinearInterpolator()
        handClickAnimator?.start()
    }

    private val handler = Handler()
    private val runnable =  Runnable {  }

    override fun stageLinkContentRecordSuccess(dataRsp: StageLinkContentRecordRsp) {
        ViseLog.e("4第几个"+answerCount)
        // A response without content does nothing. A failed response shows the server message.
        if (dataRsp.success) {
            dataRsp.content?.let {
                // Here the response closes the guide dialogue and starts answering instead of
                // showing a subject.
                if (isDialogur){
                    isDialogur = false
                    inclueGuide.visibility = View.GONE
                    answerProgress ++
                    actionAnswer()
                }else{
                    footstepsId = it.footstepsId!!
                    // subjectsList must already be loaded, and answerCount must be below its size.
                    showAnswerView(subjectsList!![answerCount])
                }
            }
        }else{
            ToastUtils.show(dataRsp.message!!)
        }

    }

    override fun saveAnswerSubjectRecordSuccess(dataRsp: AnswerSubjectRecordRsp) {
        if (dataRsp.success) {
            dataRsp.content?.let {
                gainStartNum = it.gainStarNum
                levelDeatils = it.levelDetails
                medalDetails =it.medalDetails
                // The sound and flying animation play only when learning value was actually
                // gained.
                if (it.addLearnValue > 0){
                    soundPool!!.loopPlay(  soundPool!!.soundIds[1])
                    ResearchUtils.startFly(reLayout,this@ResearchAnswerActivity,it.addLearnValue,tvStudyXs)
                }
                // While paused, rewards are stored but the flow does not advance.
                if (!isPause){
                    when (answerType) {
                        3,5,8 -> {
                            // Any earlier countdown job is cancelled so only one runs at a time.
                            // The loop makes three one-second passes, about 3 s in total.
                            handler.removeCallbacks(runnable)
                            // 关闭协程
                            job?.cancel()
                            job = null
                            job = lifecycleScope.launch {
                                for (i in 2 downTo 0) {
                                    tvDownTimer.text = ""
                                    delay(1000)
                                }
                            }
                            handler.postDelayed(runnable, 2000)
                        }
                        0 -> {
                            answerCount ++
                            sendMessageSecond()
                        }
                        // After the last subject the type becomes 8, otherwise 0. With 5 subjects,
                        // answerCount going from 4 to 5 reaches the size, so the type becomes 8.
                        1 -> {
                            answerCount ++
                            if (answerCount >= subjectsList!!.size){ // 答题完成
                                answerType =  8
                                sendMessageSecond()
                            }else{
                                answerType = 0
                                sendMessageSecond()
                            }
                        }
                    }
                }
            }
        }
    }


}
