package com.talmeren.walkman.lding.ui.research

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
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
import com.talmeren.walkman.lding.utils.ArrayUtils
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener, ResearchAnswerGameOneInterface, VMContract.StageLinkContentRecordView
    , VMContract.AnswerSubjectRecordView, VMContract.StageCompleteRecordView {
    private lateinit var runnable: Runnable
    /**
     * 当前答题类型：1 选择题  2 触摸游戏一  4 触摸游戏三  0 已选择答案
     */
    private var answerType: Int = 0
    private var isToch = false


    private var touchModelThreeCount: Int = 0//游戏类型3当前所在的句子;
    private var gameTwoList: ArrayList<ResearchAnswerGameTwoRsp> = ArrayList<ResearchAnswerGameTwoRsp>()
    private var answerContentDetail: List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects.SubjectDetails>? = null


    private var touchModelOneCount: Int = 0//游戏类型1当前所在题目
    // 1 means sentence joining, 2 means two options and 3 means three options.
    private var touchGameType: Int = 0
    // 0 means three options and 1 means two options. Values 2 to 4 equal the sentence answer
    // length.
    private var touchThemeType: Int = 0

    private val animatorHnadler: Handler = Handler(Looper.getMainLooper())//触摸答题开始
    private lateinit var animatorRunnable: Runnable//触摸答题开始

    private var footstepsId: String? = null
    private var myAnswer: String? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    internal var answerCount: Int = 0
    private var gameOneAdapter: ResearchAnswerGameOneAdapter? = null
    private val gameOneList: ArrayList<ResearchAnswerGameOneRsp> = ArrayList<ResearchAnswerGameOneRsp>()

    private var gameTwoAdapter: ResearchAnswerGameTwoAdapter? = null
    private var layoutManager2: LinearLayoutManager? = null


    internal var sceneContentId: String? = null//待提交答案所属
    private val submitAnswerList: ArrayList<String> = ArrayList<String>()


    private var job: Job? = null

    /**
     * 显示子页面
     */
    private fun showAnswerView(answerData: StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects) {
        // Per-question state is reset before the new question is drawn.
        isToch = false
        submitAnswerList.clear()
        reDowntime.visibility = View.VISIBLE

        // answerCount is zero-based and is shown one-based.
        tvAnswerNum.text = (answerCount + 1).toString()
        tvAnswerNum2.text = (answerCount + 1).toString()

        tvAnswerTitle.text = answerData.description


        tvAnswerTitle2.text = answerData.description

        /**
         * 题目类型 0选择（单选）  1触摸游戏一  2触摸游戏三（拼接句子）
         */
        when (answerData.subjectType) {
            0 -> {
                reSetAnimatorTimer()

                reGameOne.visibility = View.VISIBLE
                reGameTwo.visibility = View.GONE

                tvDownTimer.text = "${answerData.countdownSeconds}S"


                // options is a JSON array of strings, one per choice.
                val answerGameOneRs = JSONArray.parseArray(answerData.options, String::class.java)

                gameOneList.clear()
                var value: ResearchAnswerGameOneRsp
                for (index in answerGameOneRs.indices) {
                    value = ResearchAnswerGameOneRsp()
                    value.name = answerGameOneRs[index]
                    value.id = answerData.subjectId


                    // An option counts as correct by string equality with answer, so duplicate
                    // texts would all be marked correct.
                    if (answerData.answer == answerGameOneRs[index]) {
                        value.result = true
                    }

                    gameOneList.add(value)
                }
                gameOneAdapter!!.setDatas(gameOneList)
                answerType = 1

                sendMessageTimer(answerData.countdownSeconds)
            }
            1 -> {
                reSetAnimatorTimer()
                // animatorRunnable runs 5000 ms after the touch game is shown.
                animatorHnadler.postDelayed(animatorRunnable, (5 * 1000).toLong())
                reGameOne.visibility = View.GONE
                reGameTwo.visibility = View.VISIBLE
                gameTwoList.clear()
                gameTwoAdapter!!.setDatas(gameTwoList)
                layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)

                tvAnswerName2.text = answerData.subjectName

                // Restarts from the first detail of the new question.
                touchModelOneCount = 0

                // If subjectDetails is null, no game is shown, no timer starts, and
                // answerContentDetail keeps its previous value.
                answerData.subjectDetails?.let {
                    answerContentDetail = it
                    showTouchOneGame()
                }
            }
            2 -> {
                reSetAnimatorTimer()
                animatorHnadler.postDelayed(animatorRunnable, (5 * 1000).toLong())
                touchGameType = 1
                reGameOne.visibility = View.GONE
                reGameTwo.visibility = View.VISIBLE


                tvTouchEndOne.visibility = View.VISIBLE
                tvTouchEndTwo.visibility = View.GONE
                tvTouchEndThree.visibility = View.GONE


                tvTouchOne.visibility = View.VISIBLE
                tvTouchTwo.visibility = View.VISIBLE
                tvTouchThree.visibility = View.VISIBLE


                gameTwoList.clear()
                gameTwoAdapter!!.setDatas(gameTwoList)
                layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)

                tvAnswerName2.text = answerData.subjectName

                // Restarts from the first sentence of the new question.
                touchModelThreeCount = 0
                answerData.subjectDetails?.let {
                    answerContentDetail = it
                    showTouchThreeGame()
                }
            }
        }


    }

    /**
     * 游戏触摸3
     */
    @SuppressLint("SetTextI18n")
    private fun showTouchThreeGame() {
        // The option list is indexed at 0, 1 and 2, so it needs at least three entries.
        val answerValue = JSONArray.parseArray(answerContentDetail!![touchModelThreeCount].options, String::class.java)

        tvTouchTwo.visibility = View.VISIBLE
        tvTouchEndTwo.visibility = View.GONE


        tvTouchOne.visibility = View.VISIBLE
        tvTouchEndOne.visibility = View.VISIBLE

        tvTouchThree.visibility = View.VISIBLE
        tvTouchEndThree.visibility = View.GONE


        val selectOne: Int
        val selectTwo: Int
        val selectThree: Int


        // Shuffling a permutation of indices changes the order while showing each option exactly
        // once.
        val arr = arrayOf(0, 1, 2)
        ArrayUtils.shuffle(arr)

        selectOne = arr[0]
        selectTwo = arr[1]
        selectThree = arr[2]



        tvTouchOne.text = answerValue[selectOne]
        tvTouchTwo.text = answerValue[selectTwo]
        tvTouchThree.text = answerValue[selectThree]


        val sentence = answerContentDetail!![touchModelThreeCount].sentence
        val answer = answerContentDetail!![touchModelThreeCount].answer
        // Both indices are the first occurrence of the answer's last and first characters in the
        // sentence. Example: sentence "ABCDE" with answer "CD" gives start 2 and end 3, so the
        // left text is "AB" and the right text is "E".
        val endRealAnswerIndex = sentence!!.indexOf(answer!![answer.length - 1])
        val startRealAnswerIndex = sentence.indexOf(answer[0])

        // This is checked before the leading case, so an answer that is the whole sentence takes
        // this branch and the left text is empty. Example: answer "DE" in "ABCDE" gives end 4, and
        // the left text is "ABC".
        if (endRealAnswerIndex == sentence.length - 1) {//最后一个字符串是答案
            tvModel3Right.visibility = View.GONE
            tvModel3Left.visibility = View.VISIBLE

            tvModel3Left.text = sentence.replace(answer, "")
        } else if (startRealAnswerIndex == 0) {//首字符是答案
            tvModel3Right.visibility = View.VISIBLE
            tvModel3Left.visibility = View.GONE

            tvModel3Right.text = sentence.replace(answer, "")
        } else {
            tvModel3Right.visibility = View.VISIBLE
            tvModel3Left.visibility = View.VISIBLE

            tvModel3Right.text = sentence.substring(endRealAnswerIndex + 1, sentence.length)
            tvModel3Left.text = sentence.substring(0, startRealAnswerIndex)
        }


        // Only answer lengths 2 to 4 set a style. Any other length keeps touchThemeType and the
        // backgrounds from the previous sentence.
        when (answerContentDetail!![touchModelThreeCount].answer!!.length) {
            2 -> {
                touchThemeType = 2
                setTouchSize(2)
            }
            3 -> {
                touchThemeType = 3
                setTouchSize(3)
            }
            4 -> {
                touchThemeType = 4
                setTouchSize(4)
            }
        }


        answerType = 4

        sendMessageTimer(answerContentDetail!![touchModelThreeCount].countdownSeconds)
    }

    private fun sendMessageTimer(countdownSeconds: Int) {
        // Cancels the previous question's countdown and its pending runnable, so only one timer
        // can advance the page at a time. runnable must be assigned before the first call, or the
        // lateinit access throws.
        job?.run {
            cancel()

            job = null
        }



        handler.removeCallbacks(runnable)
        job = lifecycleScope.launch {
            runCountdown(countdownSeconds) {
                Log.e("@", "下一个子场景" + System.currentTimeMillis())
            }

        }

        // Fires half a second after the countdown length. Example: 10 seconds posts the runnable
        // at 10500 ms.
        handler.postDelayed(runnable, (countdownSeconds * 1000 + 500).toLong())
    }

    private fun setTouchSize(fl: Int) {
        when (fl) {

            2 -> {
                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_two_end)
                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_two_start)
                tvTouchTwo.setBackgroundResource(R.mipmap.research_answer_two_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_two_start)
            }
            3 -> {
                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_three_end)
                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_three_start)
                tvTouchTwo.setBackgroundResource(R.mipmap.research_answer_three_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_three_start)
            }
            4 -> {
                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_four_end)
                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_four_start)
                tvTouchTwo.setBackgroundResource(R.mipmap.research_answer_four_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_four_start)
            }
        }


    }

    @SuppressLint("SetTextI18n")
    private fun showTouchOneGame() {
        val answerValue = JSONArray.parseArray(answerContentDetail!![touchModelOneCount].options, String::class.java)

        // Only two or three options change the views. Any other count keeps the previous layout,
        // but answerType is still set to 2 and the timer still starts.
        when (answerValue.size) {
            2 -> {
                //框
                //选项
                touchGameType = 2
                touchThemeType = 1
                // With two options, the outer slots One and Three are used and the middle slot is
                // hidden.
                tvTouchTwo.visibility = View.GONE
                tvTouchEndTwo.visibility = View.GONE

                tvTouchOne.visibility = View.VISIBLE
                tvTouchEndOne.visibility = View.VISIBLE

                tvTouchThree.visibility = View.VISIBLE
                tvTouchEndThree.visibility = View.VISIBLE


                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_mode_two_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_mode_two_start)


                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_mode_two_end)
                tvTouchEndThree.setBackgroundResource(R.mipmap.research_answer_mode_two_end)


                val arr = arrayOf(0, 1)
                ArrayUtils.shuffle(arr)
                tvTouchOne.text = answerValue[arr[0]]
                tvTouchThree.text = answerValue[arr[1]]
            }
            3 -> {
                //框
                tvTouchTwo.visibility = View.VISIBLE
                tvTouchEndTwo.visibility = View.VISIBLE

                tvTouchOne.visibility = View.VISIBLE
                tvTouchEndOne.visibility = View.VISIBLE

                tvTouchThree.visibility = View.VISIBLE
                tvTouchEndThree.visibility = View.VISIBLE
                touchGameType = 3

                //选项
                touchThemeType = 0
                tvTouchOne.setBackgroundResource(R.mipmap.research_answer_two_start)
                tvTouchTwo.setBackgroundResource(R.mipmap.research_answer_two_start)
                tvTouchThree.setBackgroundResource(R.mipmap.research_answer_two_start)

                tvTouchEndOne.setBackgroundResource(R.mipmap.research_answer_two_end)
                tvTouchEndTwo.setBackgroundResource(R.mipmap.research_answer_two_end)
                tvTouchEndThree.setBackgroundResource(R.mipmap.research_answer_two_end)

                val arr = arrayOf(0, 1, 2)
                ArrayUtils.shuffle(arr)
                tvTouchOne.text = answerValue[arr[0]]
                tvTouchTwo.text = answerValue[arr[1]]
                tvTouchThree.text = answerValue[arr[2]]
            }
        }


        answerType = 2

        sendMessageTimer(answerContentDetail!![touchModelOneCount].countdownSeconds)
    }


    // Marks the tapped option, then reveals every correct option. Sound 3 plays when the tap was
    // correct; otherwise sound 2 plays unless screenIsOFF is set. Sound 0 always plays first, and
    // soundPool must be non-null.
    override fun onClickItem(data: ResearchAnswerGameOneRsp, po: Int) {
        soundPool!!.loopPlay(soundPool!!.soundIds[0])


        // This is set before the loop so a wrong pick stays highlighted next to the correct one.
        gameOneList[po].sleect = true


        val gameOneSize = gameOneList.size
        for (index in 0 until gameOneSize) {
            if (gameOneList[index].result) {
                if (index == po) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[3])


                } else if (!screenIsOFF) {
                    soundPool!!.loopPlay(soundPool!!.soundIds[2])
                }


                gameOneList[index].sleect = true
            }
        }

        gameOneAdapter!!.notifyDataSetChanged()
        myAnswer = gameOneList[po].name

        // 0 marks the question as answered.
        answerType = 0




        // data.id is the question's subjectId and must be non-null. The recorded answer is the
        // tapped option's text.
        AnswerSubjectRecordPresenter.getPresenter(this, this)!!
            .saveAnswerSubjectRecord(this, data.id!!, myAnswer, footstepsId, sceneContentId, "")
    }

    // Shared by all instances of this screen.
    companion object {
        var soundPool: SoundPoolUtils? = null

        var screenIsOFF = false
    }
}
