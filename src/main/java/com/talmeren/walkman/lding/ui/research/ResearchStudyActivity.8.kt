package com.talmeren.walkman.lding.ui.research

import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchSudyReadAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.ResearchSeekData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file holds one section of the activity class: helpers that fill the explain,
// reading-aloud, dialogue and geography panels and that switch which panel is shown.
// Members used here that other sections declare:
//   val tvContentSeek: TextView
//   val guideSeek: ResearchSeekBar
//   private val imNextSeek: ImageView
//   private val inclueGuide: View
//   private val imRwLeft: ImageView
//   val imNext: ImageView
//   val imPre: ImageView
//   val llAutoPlay: View
//   private val imRwRight: ImageView
//   private val tvName: TextView
//   private val reStudyExplain: RelativeLayout
//   private val tvExplainTite: TextView
//   private val tvExplainName: TextView
//   private val tvExplainContent: TextView
//   private val reHideExplainView: RelativeLayout
//   private val imHideNext: ImageView
//   private val rePoetryView: RelativeLayout
//   val listPoetry: RecyclerView
//   val imPoetryReplay: ImageView
//   private val imPoetryBac: ImageView
//   private val imDialogut: ImageView
//   val imDialogutNext: ImageView
//   private val reGeographyView: RelativeLayout
//   private val imGeographyBac: ImageView
//   private val tvGeography: TextView
//   private val imGeographyRwLeft: ImageView
//   private val imGeographyNext: ImageView
//   private val tvGeographyName: TextView
//   private val imBac: ResearchBackgroudView
class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView,
    VMContract.SceneContentView, VMContract.StageLinkContentRecordView, VMContract.StageRecordView, VMContract.UserRewardView,VMContract.StageCompleteRecordView,VMContract.SaveResearchUserView {
    var researchStudyReadAdapter: ResearchSudyReadAdapter? = null
    lateinit var bubbleViewList: ArrayList<BubbleView>
    var dialogueCount: Int = 0
    var readingAloudType: Int = 0
    private var isHideLevel = false

    private lateinit var readingAloudAudioUrl: String

    companion object {
        /**
         * One player held in the companion object, so every instance of this activity shares it,
         * and each initPlay call here replaces what it was set to play.
         */
        var audio = DialogueAudioPlayerUtil()
    }

    private fun showExplainView(learnContent: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent?) {
        // The bubble list and the next button are reset before the null check, so nothing from the
        // previous explain panel is left even when no content arrives. bubbleViewList must already
        // be initialised.
        bubbleViewList.clear();
        imNextSeek.visibility = View.GONE
        if (learnContent == null) return
        val poetry = learnContent.poetry
        if (poetry != null) {

            tvExplainTite.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvExplainTite.text = poetry.poetryName
            tvExplainName.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvExplainName.text = poetry.dynasty + " " + poetry.poetryAuthor

            var indexContent = StringBuilder()
            // When poetry is present its content must not be null. Each line ends with a newline,
            // so ["a", "b"] becomes "a\nb\n".
            for (i in poetry.content!!.indices) {
                indexContent.append(poetry.content!![i]).append("\n")
            }
            tvExplainContent.animation =
                AnimationUtils.loadAnimation(this, R.anim.layout_animation_fall_down)
            tvExplainContent.text = indexContent.toString()
        }

        tvContentSeek.text = ""
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.mipmap.research_seek_icon
        )

        //设置自定义滑块
        guideSeek.setThumbBitmap(bitmap!!)
        //调整seek高度
        val layoutParams = guideSeek.layoutParams as RelativeLayout.LayoutParams
        // The view is as tall as the thumb bitmap plus 45dp, and its top padding equals the bitmap
        // height, which leaves the space above the track for the thumb.
        layoutParams.height = bitmap.height + DensityUtil.dp2px(this, 45F)
        guideSeek.layoutParams = layoutParams
        guideSeek.setPadding(
            DensityUtil.dp2px(this, 43.5f),
            bitmap.height, DensityUtil.dp2px(this, 43.5f), 0
        )
        // max holds the duration, and the end label is built from max * 1000. For example, a
        // duration of 90 passes 90000.
        guideSeek.max=learnContent.duration
        guideSeek.setProgressTime(
            DateUtil.stringForTime(0)!!,
            DateUtil.stringForTime(guideSeek.max*1000)!!
        )
        //进度条上的奖励信息
        val rewards = learnContent.rewards
        // Without rewards, no markers are drawn and no change listener is attached here.
        if (rewards != null) {
            val seekDataList = ArrayList<ResearchSeekData>()
            for (i in rewards.indices) {
                // A separate marker bitmap is decoded for each reward.
                val bp = BitmapFactory.decodeResource(
                    resources, R.mipmap.research_gude_seek_jd
                )
                val seconds = rewards[i].seconds
                // rewardType and rewardId must not be null, or the activity crashes here.
                val type = rewards[i].rewardType!!
                val id = rewards[i].rewardId!!
                val num = rewards[i].learnValue
                val card = rewards[i].card
                val duration = learnContent.duration
                seekDataList.add(ResearchSeekData(bp, seconds, type, id, num, card, duration))
            }
            //添加到进度条
            guideSeek.setSeekLocationBitmap(seekDataList)
            //添加拖动的监听
            guideSeek.setOnSeekBarChangeListener(ExplainSeekBarListener(seekDataList, this))
        }
        // The seek bar is display-only; touches are swallowed.
        guideSeek.setOnTouchListener { _, _ -> true }
        // Loading runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            explainLoad(learnContent,this@ResearchStudyActivity)
        }
    }

    private fun showReadingAloudView(learnContent: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent?) {
        // The adapter must be created before this call. It is cleared even when the content is
        // null.
        researchStudyReadAdapter!!.clearData()
        if (learnContent == null) return
        //人物图标
        val characterImg: String? =learnContent.characterImg
        if ((characterImg != null)) {
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(characterImg))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imDialogut)
            }
        }
        readingAloudType = 1
        imPoetryReplay?.setVisibility(View.INVISIBLE)

        //示范朗读的音频
        readingAloudAudioUrl = learnContent.audioUrl!!

        lifecycleScope.launch(Dispatchers.IO) {
            readingAloudLoad(learnContent,this@ResearchStudyActivity)
        }
        // Both parents must be RelativeLayouts, or these casts throw.
        val poetryL = imPoetryReplay?.layoutParams as RelativeLayout.LayoutParams
        val poetryLp = listPoetry?.layoutParams as RelativeLayout.LayoutParams
        // Poems with more than 4 lines get the long background and a 390dp list with the replay
        // button 480dp down, and the character image is hidden. Otherwise the list is 237dp tall,
        // the button sits at 336dp, and the image is shown.
        if (learnContent.lineNumber > 4) {
            imDialogut!!.visibility = View.GONE
            imPoetryBac!!.setImageResource(R.mipmap.research_study_sc_long_bac)
            poetryL.setMargins(0, DensityUtil.dp2px(this, 480F), 0, 0)
            poetryLp.height = DensityUtil.dp2px(this, 390F)
        } else {
            imPoetryBac!!.setImageResource(R.mipmap.research_study_sc_bac)
            poetryL.setMargins(0, DensityUtil.dp2px(this, 336F), 0, 0)
            poetryLp.height = DensityUtil.dp2px(this, 237F)
            imDialogut!!.visibility = View.VISIBLE
        }
        // The mutated params are assigned back so the new margins and height take effect.
        imPoetryReplay!!.layoutParams = poetryL
        listPoetry!!.layoutParams = poetryLp
    }

    private fun showDialogueView(
        dialogues: List<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.Dialogues>?,
        anmin: Boolean,
    ) {
        imNext?.visibility = View.GONE
        //动画播放时触发
        if (anmin) {
            imNext?.isEnabled = false
            val animationSet = AnimationSet(true)
            val alphaAnimation = AlphaAnimation(0.1f, 1.0f)
            alphaAnimation.duration = 1000
            animationSet.addAnimation(alphaAnimation)
            imBac?.startAnimation(animationSet)
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    imNext?.isEnabled = true
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
        }

        // dialogues must not be null, and dialogueCount must be a valid index into it.
        tvName!!.text = dialogues!![dialogueCount].characterName

        audio.initPlay(dialogues[dialogueCount].audioUrl!!)
        // Position 0 shows the character on the left. Any other value shows it on the right.
        if (dialogues[dialogueCount].characterPosition == 0) {
            imRwLeft!!.visibility = View.VISIBLE
            imRwRight!!.visibility = View.GONE
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(dialogues[dialogueCount].characterImg!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imRwLeft!!)
            }
        } else {
            imRwLeft!!.visibility = View.GONE
            imRwRight!!.visibility = View.VISIBLE
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(dialogues[dialogueCount].characterImg!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imRwRight!!)
            }
        }

        // A fresh list is made on every call and handed to dialogueLoad to fill.
        val bubbleList = ArrayList<BubbleView>()
        SSLHttpsUtils.init()
        lifecycleScope.launch(Dispatchers.IO) {
            dialogueLoad(dialogues,this@ResearchStudyActivity,bubbleList)
        }
    }

    private fun showGeographyView(learnContent: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent?) {
        // imNext is disabled here and is not enabled again anywhere in this method.
        imNext?.isEnabled = false
        imGeographyNext?.visibility = View.GONE
        if (learnContent == null) return
        tvGeographyName.text = learnContent.characterName
        val imgUrl = learnContent.imgUrl
        if ((imgUrl != null)) {
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(imgUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imGeographyBac)
            }
        }
        val characterImg = learnContent.characterImg
        if ((characterImg != null)) {
            if (AppUtilsLy.isValidContextForGlide(this)) {
                Glide.with(this)
                    .load(AppUtilsLy.checkImgBaseRrl(characterImg))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imGeographyRwLeft)
            }
        }
        tvGeography.text = learnContent.title
        audio.initPlay(learnContent.audioUrl)
        lifecycleScope.launch(Dispatchers.IO) {
            geographyLoad(learnContent,this@ResearchStudyActivity)
        }

    }

    /**
     * type 0 shows the geography panel, 1 the guide, 2 the poetry panel, and 3 or 5 an explain
     * panel. Any other value only updates llAutoPlay.
     */
    private fun reSetView(type: Int) {
        // The auto-play control is visible only for type 1.
        llAutoPlay?.setVisible(type == 1)
        when (type) {
            0 -> {
                reGeographyView.visibility = View.VISIBLE
                imGeographyNext.visibility = View.GONE
                inclueGuide.visibility = View.GONE
                rePoetryView.visibility = View.GONE
                reStudyExplain.visibility = View.GONE
                reHideExplainView.visibility = View.GONE
            }
            1 -> {
                reGeographyView.visibility = View.GONE
                inclueGuide.visibility = View.VISIBLE
                imPre.gone()
                rePoetryView.visibility = View.GONE
                reStudyExplain.visibility = View.GONE
                reHideExplainView.visibility = View.GONE
            }
            2 -> {
                reGeographyView.visibility = View.GONE
                imDialogutNext.visibility = View.GONE
                inclueGuide.visibility = View.GONE
                rePoetryView.visibility = View.VISIBLE
                reStudyExplain.visibility = View.GONE
                reHideExplainView.visibility = View.GONE
            }
            3, 5 -> {
                reGeographyView.visibility = View.GONE
                inclueGuide.visibility = View.GONE
                rePoetryView.visibility = View.GONE
                // isHideLevel picks which explain panel appears, and that panel's own next button
                // (imNextSeek or imHideNext) starts hidden.
                if (isHideLevel) {
                    imNextSeek.visibility = View.GONE
                    reHideExplainView.visibility = View.VISIBLE
                }else{
                    imHideNext.visibility = View.GONE
                    reStudyExplain.visibility = View.VISIBLE
                }

            }
        }

    }




}
