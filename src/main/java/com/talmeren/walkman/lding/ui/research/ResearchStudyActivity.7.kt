package com.talmeren.walkman.lding.ui.research

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.StageLinkContentRecordPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView
import com.talmeren.walkman.lding.widget.research.ResearchSeekData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView,
    VMContract.SceneContentView, VMContract.StageLinkContentRecordView, VMContract.StageRecordView,
    VMContract.UserRewardView, VMContract.StageCompleteRecordView, VMContract.SaveResearchUserView {
    //接口数据
    var learnContentList: MutableList<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent>? = null
    private var userStageId: String? = null // 关卡记录id
    var studyCountNum = 0//阶段内容
    var dialogueCount = 0//对话阶段
    private var isHideLevel = false//是否是隐藏关
    var job: Job? = null
    val handler = Handler(Looper.getMainLooper())
    val runnable: Runnable = Runnable { }

    private var bubbleViewList = ArrayList<BubbleView>()
    /**
     * Item 0 is always shown. Later items are shown only when isJump is true. An empty list makes
     * size - 1 equal -1, so nothing runs. learnContentList must be non-null.
     */
    private fun currentStudyContent(isJump: Boolean) {
        // Clears the old seek listener before the content changes.
        audio.setOnSeekListener(null)
        if (studyCountNum <= learnContentList!!.size - 1) {
            if (studyCountNum > 0) {
                if (isJump) {
                    imBac.animatorCancel()
                    imBac.setImage(learnContentList!![studyCountNum].background)
                    // The callback reads studyCountNum when the image finishes loading, not when
                    // it is registered. If the index moves first, the newer item's move type and
                    // position are used.
                    imBac.setImageLoad(object : ResearchBackgroudView.ImgeLoadSuccess {
                        override fun loadSuccess() {
                            runOnUiThread {
                                if (learnContentList!![studyCountNum].backgroundMoveType != null && learnContentList!![studyCountNum].backgroundMoveType == 1) {
                                    // backgroundMoveType 1 scrolls right to positionLeft, and 2
                                    // scrolls to positionTop. Null or any other value leaves the
                                    // background still. centerPosition must be non-null for types
                                    // 1 and 2.
                                    imBac.startScrollRightAnim(learnContentList!![studyCountNum].centerPosition!!.positionLeft)
                                } else if (learnContentList!![studyCountNum].backgroundMoveType != null && learnContentList!![studyCountNum].backgroundMoveType == 2) {
                                    imBac.startScrollAnim(learnContentList!![studyCountNum].centerPosition!!.positionTop)
                                }
                            }
                        }

                    })
                    // Each new item starts its dialogue from the first entry.
                    dialogueCount = 0
                    // contentType must be non-null here, or this call throws.
                    reSetView(learnContentList!![studyCountNum].contentType!!)
                    if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 0) {
                        reXsView.visibility = View.GONE
                        showGeographyView(learnContentList!![studyCountNum].learnContent)
                    } else if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 1) {
                        reXsView.visibility = View.GONE
                        showDialogueView(learnContentList!![studyCountNum].dialogues, true)
                    } else if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 2) {
                        reXsView.visibility = View.VISIBLE
                        showReadingAloudView(learnContentList!![studyCountNum].learnContent)
                    } else if (learnContentList!![studyCountNum].contentType == 3 || learnContentList!![studyCountNum].contentType == 5) {
                        reXsView.visibility = View.VISIBLE
                        if (isHideLevel) {
                            showHideExplainView(learnContentList!![studyCountNum].learnContent)
                        } else {
                            showExplainView(learnContentList!![studyCountNum].learnContent)

                        }
                    }
                }
            } else {
                imBac.animatorCancel()
                imBac.setImage(learnContentList!![studyCountNum].background)
                // The callback reads studyCountNum when the image finishes loading, not when it is
                // registered. If the index moves first, the newer item's move type and position
                // are used.
                imBac.setImageLoad(object : ResearchBackgroudView.ImgeLoadSuccess {
                    override fun loadSuccess() {
                        runOnUiThread {
                            if (learnContentList!![studyCountNum].backgroundMoveType != null && learnContentList!![studyCountNum].backgroundMoveType == 1) {
                                imBac.startScrollRightAnim(learnContentList!![studyCountNum].centerPosition!!.positionLeft)
                            } else if (learnContentList!![studyCountNum].backgroundMoveType != null && learnContentList!![studyCountNum].backgroundMoveType == 2) {
                                imBac.startScrollAnim(learnContentList!![studyCountNum].centerPosition!!.positionTop)
                            }
                        }
                    }
                })
                // Each new item starts its dialogue from the first entry.
                dialogueCount = 0
                reSetView(learnContentList!![studyCountNum].contentType!!)
                if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 0) {
                    reXsView.visibility = View.GONE
                    showGeographyView(learnContentList!![studyCountNum].learnContent)
                } else if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 1) {
                    reXsView.visibility = View.GONE
                    showDialogueView(learnContentList!![studyCountNum].dialogues, true)
                } else if (learnContentList!![studyCountNum].contentType != null && learnContentList!![studyCountNum].contentType == 2) {
                    reXsView.visibility = View.VISIBLE
                    showReadingAloudView(learnContentList!![studyCountNum].learnContent)
                } else if (learnContentList!![studyCountNum].contentType == 3 || learnContentList!![studyCountNum].contentType == 5) {
                    reXsView.visibility = View.VISIBLE
                    if (isHideLevel) {
                        showHideExplainView(learnContentList!![studyCountNum].learnContent)
                    } else {
                        showExplainView(learnContentList!![studyCountNum].learnContent)
                    }
                }
            }
        }
    }

    /**
     * Records progress for the item at studyCountNum. That index must be in range and
     * sceneContentId non-null. userStageId may be null.
     */
    internal fun updataData() {
        val presenter = StageLinkContentRecordPresenter.getPresenter(this, this)
        presenter!!.stageLinkContentRecord(
            this, learnContentList!![studyCountNum].sceneContentId!!, userStageId
        )
    }

    private fun showHideExplainView(learnContent: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent?) {
        imHideNext.visibility = View.GONE
        bubbleViewList.clear()
        // With null content, only the next button is hidden and the bubbles cleared.
        learnContent?.let {
            // Skips the image load when the context is no longer usable by Glide.
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this).load("" + AppUtilsLy.checkImgBaseRrl(it.imgUrl!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imHide)
            }
            tvHideTitle.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvHideTitle.setText(it.title)
            tvHideCon.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvHideCon.setText(it.brief)
            // duration is in seconds, while stringForTime takes milliseconds. For example, 90
            // becomes 90000 for the end label.
            guideHideSeek.setMax(it.duration)
            guideHideSeek.setProgressTime(
                DateUtil.stringForTime(0)!!,
                DateUtil.stringForTime(guideHideSeek.getMax() * 1000)!!
            )
            val thumbBitmap =
                BitmapFactory.decodeResource(this.resources, R.mipmap.research_seek_icon)
            val layoutParams = guideHideSeek.layoutParams as RelativeLayout.LayoutParams
            // The extra height and the top padding equal to the thumb's height leave room to draw
            // the thumb above the track.
            layoutParams.height = thumbBitmap.height + DensityUtil.dp2px(this, 45.0f)
            guideHideSeek.layoutParams = layoutParams
            guideHideSeek.setPadding(
                DensityUtil.dp2px(this, 43.5f),
                thumbBitmap.height,
                DensityUtil.dp2px(this, 43.5f),
                0
            )
            guideHideSeek.setThumbBitmap(thumbBitmap)
            val rewards = it.rewards
            if (rewards != null) {
                val listData: MutableList<ResearchSeekData> = java.util.ArrayList()
                // Each reward gets one marker, placed at its seconds within duration.
                for (i in rewards.indices) {
                    val sign = BitmapFactory.decodeResource(
                        this.resources,
                        R.mipmap.research_gude_seek_jd
                    )
                    listData.add(
                        ResearchSeekData(
                            sign,
                            rewards[i].seconds,
                            rewards[i].rewardType!!,
                            rewards[i].rewardId!!,
                            rewards[i].learnValue,
                            rewards[i].card,
                            it.duration
                        )
                    )
                }
                guideHideSeek.setSeekLocationBitmap(listData)
                guideHideSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })
            }
            // Consumes every touch, so the bar moves only by the timed loop below.
            guideHideSeek.setOnTouchListener { _, _ -> true }
            // advances the hint seek bar once per second
            lifecycleScope.launch(Dispatchers.IO) {
                // The range is inclusive, so the loop makes duration + 1 updates and ends on the
                // bar's max. For duration 90 that is 91 updates over about 91 seconds. The
                // coroutine belongs to lifecycleScope, so it stops when the activity is destroyed.
                for (second in 0..it.duration) {
                    withContext(Dispatchers.Main) {
                        guideHideSeek.progress = second
                    }
                    delay(1000)
                }
            }
        }
    }

    companion object {

        /**
         * This player lives in the companion object, so every instance of this activity shares it,
         * and it outlives any single one.
         */
        private var audio = DialogueAudioPlayerUtil()
    }

}
