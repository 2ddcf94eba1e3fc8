package com.talmeren.walkman.lding.ui.research

import android.animation.ValueAnimator
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.lding.entity.research.ResearchAnswerGameTwoRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAnswerGameTwoAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.ResearchAnswerGameOneInterface
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.vise.log.ViseLog

// Answer screen of the research games. The touch handling moves dragged answer views,
// snaps them onto the drop targets and checks the assembled answer.
class ResearchAnswerActivity : BaseActivity(), View.OnTouchListener,
        ResearchAnswerGameOneInterface, VMContract.StageLinkContentRecordView, VMContract.AnswerSubjectRecordView, VMContract.StageCompleteRecordView {

    private var answerContentDetail: List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects.SubjectDetails>? = null
    var answerCount = 0
    private var answerType = 0
    var bottom = 0
        private set
    private var gameTwoAdapter: ResearchAnswerGameTwoAdapter? = null
    private var handClickAnimator: ValueAnimator? = null
    private var isDrag = false
    private var isWitch = 0
    private var lastX = 0
    private var lastY = 0
    private var layoutManager2: LinearLayoutManager? = null
    var left = 0
        private set
    private var oneis = false
    private var oneis2 = false
    private var oneis3 = false
    var right = 0
        private set
    private var subjectsList: List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.SubjectContent.Subjects>? = null
    private var tempBottom = 0
    private var tempLeft = 0
    private var tempRight = 0
    private var tempTop = 0
    var top = 0
        private set
    private var touchModelOneCount = 0
    private var touchModelThreeCount = 0
    private var touchGameType = 0
    private var gameTwoList: ArrayList<ResearchAnswerGameTwoRsp>
    private val animatorHnadler: Handler
    private val animatorRunnable: Runnable
    private val submitAnswerList: ArrayList<String>
    private var answerList: Array<String>
    private var answerList2: Array<String>
    private var answerList3: Array<String>

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Any touch hides the hint image and stops the hand animation.
        imLocation.visibility = View.GONE
        handClickAnimator?.cancel()
        reSetAnimatorTimer(true)
        // The listener must be attached only to TextViews, because any other view throws here.
        val tv = v as TextView
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //开始拖动按钮
                soundPool!!.loopPlay(soundPool!!.soundIds[0].toInt())
                isDrag = true
                setTouchStatue(tv, 1)
                // 开始拖动
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
                // The start bounds are kept so that a rejected drop can restore the view exactly.
                tempLeft = v.getLeft()
                tempRight = v.getRight()
                tempTop = v.getTop()
                tempBottom = v.getBottom()
                setViewActionPos(v)
                // Records which drop slot the piece sat on when the drag began, with 0 meaning
                // none. The ACTION_UP branches read it to decide whether a slot becomes filled.
                if (isTouchPointInView(tvTouchEndOne, v)) {
                    isWitch = 1
                } else if (isTouchPointInView(tvTouchEndTwo, v)) {
                    isWitch = 2
                } else if (isTouchPointInView(tvTouchEndThree, v)) {
                    isWitch = 3
                } else {
                    isWitch = 0
                }
                ViseLog.e("从" + isWitch + " 拖拽过来的")
            }
            //放手了
            MotionEvent.ACTION_UP -> {
                //放手要做处理
                if (isTouchPointInView(tvTouchEndOne, v) && (touchGameType == 1 || touchGameType == 3 || touchGameType == 2)) {
                    // A slot that already holds a piece rejects the drop, and the dragged view
                    // goes back to the bounds recorded on ACTION_DOWN.
                    if (oneis) {
                        setTouchStatue(tv, 2)
                        v.layout(tempLeft, tempTop, tempRight, tempBottom)
                        v.invalidate()
                    } else {
                        // The slot counts as filled only when the piece came from the answer pool
                        // (isWitch 0). A piece moved over from another slot leaves the flags
                        // unchanged.
                        if (isWitch == 0) {
                            oneis = true
                        }
                        setTouchStatue(tv, 2)
                        setViewPoint(tvTouchEndOne, tv)
                        // 设置位置
                        setViewSwitch(tv, tvTouchEndOne)
                    }
                } else if (isTouchPointInView(tvTouchEndTwo, v) && touchGameType == 3) {
                    if (oneis2) {
                        setTouchStatue(tv, 2)
                        v.layout(tempLeft, tempTop, tempRight, tempBottom)
                        v.invalidate()
                    } else {
                        if (isWitch == 0) {
                            oneis2 = true
                        }
                        setTouchStatue(tv, 2)
                        setViewPoint(tvTouchEndTwo, tv)
                        // 设置位置
                        setViewSwitch(tv, tvTouchEndTwo)
                    }
                } else if (isTouchPointInView(tvTouchEndThree, v) && (touchGameType == 3 || touchGameType == 2)) {
                    if (oneis3) {
                        setTouchStatue(tv, 2)
                        v.layout(tempLeft, tempTop, tempRight, tempBottom)
                        v.invalidate()
                    } else {
                        if (isWitch == 0) {
                            oneis3 = true
                        }
                        setTouchStatue(tv, 2)
                        setViewPoint(tvTouchEndThree, tv)
                        // 设置位置
                        setViewSwitch(tv, tvTouchEndThree)
                    }
                } else {
                    //可能是拖拽到其他地方去了
                    setTouchStatue(tv, 2)
                    setViewPos(tv)
                }
                // Cleared after release. The next ACTION_DOWN sets fresh values.
                lastX = 0
                lastY = 0
                //在这做拼接结束
                if (touchModelOneCount <= answerContentDetail!!.size - 1) {
                    if (oneis && oneis2 && oneis3 && touchGameType == 3) {
                        // The answer is the plain concatenation of the three slot pieces, so "a",
                        // "b" and "c" give "abc". It must equal the stored answer exactly.
                        val sureWord = answerList[0] + answerList[1] + answerList[2]
                        // 正确
                        val answer = answerContentDetail!![touchModelOneCount].answer
                        val res: Int
                        if (sureWord == answer) {
                            // res 1 marks a correct row and 2 a wrong one. The wrong-answer sound
                            // is skipped while screenIsOFF is set.
                            res = 1
                            soundPool!!.loopPlay(soundPool!!.soundIds[3].toInt())
                        } else {
                            res = 2
                            if (!screenIsOFF) {
                                soundPool!!.loopPlay(soundPool!!.soundIds[2].toInt())
                            }
                        }
                        gameTwoList.add(ResearchAnswerGameTwoRsp(answer!!, res, ""))
                        gameTwoAdapter!!.setDatas(gameTwoList)
                        // Int.MIN_VALUE is LinearLayoutManager's invalid offset, so this only
                        // brings the newly added last row into view with the default alignment.
                        layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)
                        //拼接完之后的结果
                        submitAnswerList.add(sureWord)
                        resetTouch()
                        //游戏第一个model
                        touchModelOneCount++
                        if (touchModelOneCount >= answerContentDetail!!.size) {
                            tvTouchOne.visibility = View.GONE
                            tvTouchEndOne.visibility = View.GONE
                            tvTouchTwo.visibility = View.GONE
                            tvTouchEndTwo.visibility = View.GONE
                            tvTouchThree.visibility = View.GONE
                            tvTouchEndThree.visibility = View.GONE
                            answerCount++
                            if (answerCount >= subjectsList!!.size) {
                                // answerType is 8 after the last subject, 3 for the next subject
                                // and 6 for the next entry of the same subject. It is set before
                                // sendMessageSecond runs.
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
                    } else if (oneis && oneis3 && touchGameType == 2) {
                        // Type 2 joins only the first two pieces of answerList2.
                        val sureWord = answerList2[0] + answerList2[1]
                        // 正确
                        val answer = answerContentDetail!![touchModelOneCount].answer
                        val res: Int
                        if (sureWord == answer) {
                            res = 1
                            soundPool!!.loopPlay(soundPool!!.soundIds[3].toInt())
                        } else {
                            res = 2
                            if (!screenIsOFF) {
                                soundPool!!.loopPlay(soundPool!!.soundIds[2].toInt())
                            }
                        }
                        gameTwoList.add(ResearchAnswerGameTwoRsp(answer!!, res, ""))
                        gameTwoAdapter!!.setDatas(gameTwoList)
                        layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)
                        //拼接完之后的结果
                        submitAnswerList.add(sureWord)
                        resetTouch()
                        //游戏第一个model
                        touchModelOneCount++
                        if (touchModelOneCount >= answerContentDetail!!.size) {
                            tvTouchOne.visibility = View.GONE
                            tvTouchEndOne.visibility = View.GONE
                            tvTouchTwo.visibility = View.GONE
                            tvTouchEndTwo.visibility = View.GONE
                            tvTouchThree.visibility = View.GONE
                            tvTouchEndThree.visibility = View.GONE
                            answerCount++
                            if (answerCount >= subjectsList!!.size) {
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
                }
                // Game type 1 has a single slot and keeps its own counter, touchModelThreeCount.
                if ((touchModelThreeCount <= answerContentDetail!!.size - 1) && oneis && touchGameType == 1) {
                    // 正确
                    val sureWord = answerList3[0]
                    val answer = answerContentDetail!![touchModelThreeCount].answer
                    val sentence = answerContentDetail!![touchModelThreeCount].sentence
                    val res: Int
                    if (sureWord == answer) {
                        res = 1
                        soundPool!!.loopPlay(soundPool!!.soundIds[3].toInt())
                    } else {
                        if (!screenIsOFF) {
                            soundPool!!.loopPlay(soundPool!!.soundIds[2].toInt())
                        }
                        res = 2
                    }
                    sentence!!.replace(answer!!, sureWord)
                    // Type 1 rows carry the sentence and the expected answer rather than the
                    // submitted piece.
                    gameTwoList.add(ResearchAnswerGameTwoRsp(sentence, res, answer))
                    gameTwoAdapter!!.setDatas(gameTwoList)
                    layoutManager2!!.scrollToPositionWithOffset(gameTwoAdapter!!.itemCount - 1, Int.MIN_VALUE)
                    //拼接完之后的结果
                    submitAnswerList.add(sureWord)
                    resetTouch()
                    touchModelThreeCount++
                    if (touchModelThreeCount >= answerContentDetail!!.size) {
                        tvModel3Left.visibility = View.GONE
                        tvModel3Right.visibility = View.GONE
                        tvTouchOne.visibility = View.GONE
                        tvTouchEndOne.visibility = View.GONE
                        tvTouchTwo.visibility = View.GONE
                        tvTouchEndTwo.visibility = View.GONE
                        tvTouchThree.visibility = View.GONE
                        tvTouchEndThree.visibility = View.GONE
                        answerCount++
                        if (answerCount >= subjectsList!!.size) {
                            answerType = 8
                            sendMessageSecond()
                        } else {
                            // Type 1 uses 5 and 7 where the other types use 3 and 6.
                            answerType = 5
                            sendMessageSecond()
                        }
                    } else {
                        answerType = 7
                        resetGameTouch()
                        sendMessageSecond()
                    }
                }
                isDrag = false
                // The idle hint is scheduled again 5000 ms after each release. Every new touch
                // hides it first.
                animatorHnadler.postDelayed(animatorRunnable, 5000)
            }
            MotionEvent.ACTION_MOVE -> {
                setTouchStatue(tv, 1)
                // 移动中动态设置位置
                val dx = event.rawX.toInt() - lastX
                val dy = event.rawY.toInt() - lastY
                left = v.getLeft() + dx
                top = v.getTop() + dy
                right = v.getRight() + dx
                bottom = v.getBottom() + dy
                // Clamping keeps the view on screen at its full size. For a 200 px wide view
                // dragged to left -30, left becomes 0 and right becomes 200.
                if (left < 0) {
                    left = 0
                    right = left + v.getWidth()
                }
                if (right > deviceWidth) {
                    right = deviceWidth
                    left = right - v.getWidth()
                }
                if (top < 0) {
                    top = 0
                    bottom = top + v.getHeight()
                }
                if (bottom > deviceHeight) {
                    bottom = deviceHeight
                    top = bottom - v.getHeight()
                }
                v.layout(left, top, right, bottom)
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
                v.invalidate()
            }
        }
        // The event is always consumed so that MOVE and UP keep arriving for this view.
        return true
    }

    companion object {
        /**
         * These live in the companion, so every instance of the screen shares the same values.
         */
        private var deviceHeight = 0
        private var deviceWidth = 0
        private var screenIsOFF = false
        private var soundPool: SoundPoolUtils? = null
    }

}
