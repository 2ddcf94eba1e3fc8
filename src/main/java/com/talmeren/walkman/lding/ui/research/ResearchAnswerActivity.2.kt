package com.talmeren.walkman.lding.ui.research

import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.ResearchAnswerGameOneRsp
import com.talmeren.walkman.lding.entity.research.ResearchAnswerGameTwoRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAnswerGameOneAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAnswerGameTwoAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.rerxmvp.presenter.AnswerSubjectRecordPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.StageCompleteRecordPresenter
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.talmeren.walkman.lding.widget.research.TimerTextView
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener, ResearchAnswerGameOneInterface,
    VMContract.StageLinkContentRecordView, VMContract.AnswerSubjectRecordView,
    VMContract.StageCompleteRecordView {

    private val tvStudyXs: TextView by lazy { findViewById(R.id.tv_study_xs) }
    private val re_xXsView: RelativeLayout by lazy { findViewById(R.id.re_xs_view) }

    private val reLayout: RelativeLayout by lazy { findViewById(R.id.reLayout) }
    private val reDowntime: RelativeLayout by lazy { findViewById(R.id.re_downtime) }
    private val tvDownTimer: TimerTextView by lazy { findViewById(R.id.tv_down_timer) }

    private val reGameOne: RelativeLayout by lazy { findViewById(R.id.re_game_one) }
    private val tvAnswerNum: TextView by lazy { findViewById(R.id.tv_answer_num) }
    private val tvAnswerAllnum: TextView by lazy { findViewById(R.id.tv_answer_allnum) }
    private val tvAnswerTitle: TextView by lazy { findViewById(R.id.tv_answer_title) }
    private val recycleGameOne: PullRecyclerView by lazy { findViewById(R.id.recycle_game_one) }

    private val reGameTwo: RelativeLayout by lazy { findViewById(R.id.re_game_two) }
    private val tvAnswerNum2: TextView by lazy { findViewById(R.id.tv_answer_num2) }
    private val tvAnswerAllnum2: TextView by lazy { findViewById(R.id.tv_answer_allnum2) }
    private val tvAnswerTitle2: TextView by lazy { findViewById(R.id.tv_answer_title2) }
    private val tvAnswerName2: TextView by lazy { findViewById(R.id.tv_answer_name2) }
    private val recycleGameOne2: RecyclerView by lazy { findViewById(R.id.recycle_game_one2) }

    private val tvTouchEndOne: TextView by lazy { findViewById(R.id.tv_touch_end_one) }
    private val tvTouchEndTwo: TextView by lazy { findViewById(R.id.tv_touch_end_two) }
    private val tvTouchEndThree: TextView by lazy { findViewById(R.id.tv_touch_end_three) }
    private val tvTouchOne: TextView by lazy { findViewById(R.id.tv_touch_one) }
    private val tvTouchTwo: TextView by lazy { findViewById(R.id.tv_touch_two) }
    private val tvTouchThree: TextView by lazy { findViewById(R.id.tv_touch_three) }

    private val imBac: ImageView by lazy { findViewById(R.id.im_bac) }
    private val imBac2: ResearchBackgroudView by lazy { findViewById(R.id.im_bac2) }
    private val inclueGuide: View by lazy { findViewById(R.id.inclue_guide) }
    private val imRwLeft: ImageView by lazy { findViewById(R.id.im_rw_left) }
    private val imNext: ImageView by lazy { findViewById(R.id.im_next) }
    private val imLocation: ImageView by lazy { findViewById(R.id.im_location) }
    private val tvContent: TextView by lazy { findViewById(R.id.tv_content) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_name) }
    private val imRwRight: ImageView by lazy { findViewById(R.id.im_rw_right) }

    private val tvModel3Left: TextView by lazy { findViewById(R.id.tv_model3_left) }
    private val tvModel3Right: TextView by lazy { findViewById(R.id.tv_model3_right) }

    private val includeLevelAchievementView: View by lazy { findViewById(R.id.include_level_achievement_view) }
    private val tvLevelAchievementTitleLine1: TextView by lazy { findViewById(R.id.tv_level_achievement_title_line1) }
    private val tvLevelAchievementTitleLine2: TextView by lazy { findViewById(R.id.tv_level_achievement_title_line2) }
    private val tvTevelAchievementName: TextView by lazy { findViewById(R.id.tv_level_achievement_name) }
    private val tvLevelAchievementNum: TextView by lazy { findViewById(R.id.tv_level_achievement_num) }
    private val recycleLevelAchievement: RecyclerView by lazy { findViewById(R.id.recycle_level_achievement) }
    private val tvGkcjListNull: TextView by lazy { findViewById(R.id.tv_gkcj_list_null) }
    private val linGkcjStar: LinearLayout by lazy { findViewById(R.id.lin_gkcj_star) }
    private val imGkcjStar: ImageView by lazy { findViewById(R.id.im_gkcj_star) }
    private val imGkcjStar2: ImageView by lazy { findViewById(R.id.im_gkcj_star2) }
    private val imGkcjStar3: ImageView by lazy { findViewById(R.id.im_gkcj_star3) }
    private val linLevelAchievementView: LinearLayout by lazy { findViewById(R.id.lin_level_achievement_view) }

    private val reEndView: RelativeLayout by lazy { findViewById(R.id.re_end_view) }
    private val imEnd: ImageView by lazy { findViewById(R.id.im_end) }
    private val tvEndReset: TextView by lazy { findViewById(R.id.tv_end_reset) }
    private val tvEndNext: TextView by lazy { findViewById(R.id.tv_end_next) }

    private var touchModelOneCount = 0
    private var touchModelThreeCount = 0
    private var touchGameType = 3
    private lateinit var handClickAnimator: ValueAnimator
    private var isToch = false

    private var answerBacMusic = ""
    private var sceneId = ""

    private var gameTwoList = ArrayList<ResearchAnswerGameTwoRsp>()

    private var answerContentDetail: List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects.SubjectDetails>? = null
    private var answerEndCountdown = 5
    private var layoutManager2: LinearLayoutManager? = null
    private var answerBac = ""
    var sceneContentId = ""

    /**
     * Handler() binds to the Looper of the constructing thread. For an activity's field
     * initializers that is the main thread, so runnables posted here run on the UI thread.
     */
    private val animatorHnadler = Handler()
    private val animatorRunnable = Runnable {
        // Skips the hint once isToch is set, so a touch made during the delay suppresses it.
        if (!isToch)
            handClickAnimator()
    }

    private var stageId = ""

    private val submitAnswerList = ArrayList<String>()
    private val handler = Handler()

    // Advances the answer flow according to the current answerType.
    private val runnable = Runnable {
        when (answerType) {
            0 -> {
                gameOneAdapter!!.setNext(false)
                // Reaching the end of subjectsList completes the set instead of indexing past it.
                if (answerCount >= subjectsList!!.size)
                    answerQuestionsCompleted()
                else
                    showAnswerView(subjectsList!![answerCount])
            }
            1 -> {
                // The sound at soundIds index 2 is played only while the screen is on.
                if (!screenIsOFF)
                    soundPool!!.loopPlay(soundPool!!.soundIds[2])
                gameOneAdapter!!.setNext(false)

                // Only the first option flagged as a correct result is marked selected, because
                // the break stops later correct options from being highlighted.
                for (i in gameOneList.indices) {
                    if (gameOneList[i].result) {
                        gameOneList[i].sleect = true
                        gameOneList[i].result = true
                        break
                    }
                }
                gameOneAdapter!!.notifyDataSetChanged()
                // An empty answer is recorded here. The call needs gameOneList to be non-empty
                // with a non-null first id, or it throws.
                myAnswer = ""
                AnswerSubjectRecordPresenter.getPresenter(this@ResearchAnswerActivity, this@ResearchAnswerActivity)!!
                    .saveAnswerSubjectRecord(
                        this,
                        gameOneList[0].id!!,
                        myAnswer,
                        footstepsId,
                        sceneContentId,
                        ""
                    )
            }
            2 -> {
                if (!screenIsOFF)
                    soundPool!!.loopPlay(soundPool!!.soundIds[2])
                // Adds one empty entry for the missed item, matching the row appended to
                // gameTwoList below.
                submitAnswerList.add("")

                gameTwoList.add(
                    ResearchAnswerGameTwoRsp(
                        answerContentDetail!![touchModelOneCount].answer!!,
                        2,
                        ""
                    )
                )

                gameTwoAdapter!!.setDatas(gameTwoList)
                // Int.MIN_VALUE is LinearLayoutManager's INVALID_OFFSET, so no offset is applied
                // and the call only brings the newly appended last row into view.
                layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)

                resetTouch()
                // The counter is bumped only after the current detail was read above. With three
                // details, counts 0 and 1 loop back through type 6 for the next item, and reading
                // index 2 raises it to 3, which ends this subject.
                if (++touchModelOneCount >= answerContentDetail!!.size) {
                    tvTouchOne.visibility = View.GONE
                    tvTouchEndOne.visibility = View.GONE
                    tvTouchTwo.visibility = View.GONE
                    tvTouchEndTwo.visibility = View.GONE
                    tvTouchThree.visibility = View.GONE
                    tvTouchEndThree.visibility = View.GONE

                    // answerCount also advances here. Type 8 then finishes the whole set, and type
                    // 3 shows the next subject at the new index.
                    if (++answerCount >= subjectsList!!.size) {
                        answerType = 8
                        sendMessageSecond()
                    } else {
                        answerType = 3
                        sendMessageSecond()
                    }
                } else {
                    answerType = 6
                    resetGameTouch()
                    sendMessageSecond()
                }
            }
            3 ->
                showAnswerView(subjectsList!![answerCount])
            4 -> {
                if (!screenIsOFF)
                    soundPool!!.loopPlay(soundPool!!.soundIds[2])
                submitAnswerList.add("")
                gameTwoList.add(
                    ResearchAnswerGameTwoRsp(
                        answerContentDetail!![touchModelThreeCount].sentence!!,
                        2,
                        answerContentDetail!![touchModelThreeCount].answer!!
                    )
                )
                gameTwoAdapter!!.setDatas(gameTwoList)
                layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)

                resetTouch()
                // Same pacing as type 2, but counted by touchModelThreeCount. When it finishes, it
                // also hides the left and right model-3 views and goes to type 8 or 5.
                if (++touchModelThreeCount >= answerContentDetail!!.size) {
                    tvModel3Left.visibility = View.GONE
                    tvModel3Right.visibility = View.GONE

                    tvTouchOne.visibility = View.GONE
                    tvTouchEndOne.visibility = View.GONE
                    tvTouchTwo.visibility = View.GONE
                    tvTouchEndTwo.visibility = View.GONE
                    tvTouchThree.visibility = View.GONE
                    tvTouchEndThree.visibility = View.GONE

                    if (++answerCount >= subjectsList!!.size) {
                        answerType = 8
                        sendMessageSecond()
                    } else {
                        answerType = 5
                        sendMessageSecond()
                    }
                } else {
                    answerType = 7
                    resetGameTouch()
                    sendMessageSecond()
                }

            }
            5 ->
                showAnswerView(subjectsList!![answerCount])
            6 -> {
                reSetAnimatorTimer()
                // The hand hint fires 5000 ms later, and only if the user has not touched by then
                // (see animatorRunnable).
                animatorHnadler.postDelayed(animatorRunnable, 5000)
                showTouchOneGame()
            }
            7 -> {
                reSetAnimatorTimer()
                animatorHnadler.postDelayed(animatorRunnable, 5000)
                showTouchThreeGame()
            }
            8 -> answerQuestionsCompleted()
            9 -> {
                reEndView.visibility = View.GONE
                reGameOne.visibility = View.GONE
                reGameTwo.visibility = View.GONE
                // Hides the end panel and both game panels, then shows the loading dialog while
                // the stage completion is recorded for stageId and sceneId.
                AppLoadingDialog.getInstance().show(this@ResearchAnswerActivity)
                StageCompleteRecordPresenter.getPresenter(this, this)!!
                    .stageCompleteRecord(this, stageId, sceneId)
            }
        }
    }

    private val gameOneList = ArrayList<ResearchAnswerGameOneRsp>()

    /**
     * Index of the current subject in subjectsList. It is advanced in the type 2 and type 4
     * branches above.
     */
    var answerCount = 0
    private var answerType = 0
    private var myAnswer = ""
    private var footstepsId = ""

    private var answerList = arrayOf("", "", "")
    private var answerList2 = arrayOf("", "")
    private var answerList3 = arrayOf("")
    private var medalDetailCount = -1

    private var subjectsList: List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects>? =
        null

    private var gameOneAdapter: ResearchAnswerGameOneAdapter? = null
    private var gameTwoAdapter: ResearchAnswerGameTwoAdapter? = null
}
