package com.talmeren.walkman.lding.ui.research

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchLevelAchievementAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchSudyReadAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SceneContentPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.ScreenUtil2
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.BackgroundAudioPlayUtil
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.SoundPoolUtils
import com.talmeren.walkman.library.router.UiPage

class ResearchStudyActivity : BaseActivity(), VMContract.StageSceneLinkContentView, VMContract.SceneContentView, VMContract.StageLinkContentRecordView, VMContract.StageRecordView, VMContract.UserRewardView, VMContract.StageCompleteRecordView, VMContract.SaveResearchUserView {

    private lateinit var stageId: String
    private lateinit var sceneId: String
    private lateinit var identityLevelImg: String
    private var unlockStatus: Int = 0
    private var isHideLevel = false
    private var levelStudyStatue: SceneContentRsp.ContentDTO? = null

    private var answerContent: StageSceneLinkContentRsp.ContentDTO? = null

    private var isBacToAnswer = false
    private var answerBacMusic: String? = null

    //设备宽高和可用宽高
    private var sceenW = 0
    private var sceenH = 0

    private var researchLevelAchievementAdapter: ResearchLevelAchievementAdapter? = null
    var researchStudyReadAdapter: ResearchSudyReadAdapter? = null

    /**
     * Companion state is shared by every instance of this activity, including the two audio
     * players.
     */
    companion object {
        private var deviceHeight = 0
        private var deviceWidth = 0
        //是否处于后台
        var isBac = false
        //对话音频是否播放完成
        var isDilogueComplcome = false
        private var soundPool: SoundPoolUtils? = null
        val audio = DialogueAudioPlayerUtil()
        val backAudio = BackgroundAudioPlayUtil()
    }

    private var screenReceiver: ScreenReceiver? = null

    /**
     * This is a nested class, not an inner one, so it holds no activity reference. It can reach
     * only the companion players and flags.
     */
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_OFF == action) {
                // Dialogue audio is only paused or restarted while it has not finished, so a
                // screen event never replays a completed dialogue.
                if (!isDilogueComplcome) {
                    audio.pause()
                }
                backAudio.pause()
            } else if (Intent.ACTION_SCREEN_ON == action) {
                // While the activity is stopped, a screen-on broadcast must not restart playback.
                // onStart clears this flag and onResume restarts the audio instead.
                if (isBac) {
                    return
                }
                if (!isDilogueComplcome) {
                    audio.start()
                }
                backAudio.start()
            }
        }
    }

    override fun initView() {
        val dm = resources.displayMetrics
        deviceWidth = dm.widthPixels
        deviceHeight = dm.heightPixels
        sceenW = ScreenUtil2.getScreenWidth(this)
        sceenH = ScreenUtil2.getMe(this)
        // These three extras are required. A missing one throws NullPointerException here.
        stageId = intent.getStringExtra("stageId")!!
        sceneId = intent.getStringExtra("sceneId")!!
        identityLevelImg = intent.getStringExtra("identityLevelImg")!!
        unlockStatus = intent.getIntExtra("unlockStatus", 0)
        isHideLevel = intent.getBooleanExtra("isHideLevel", false)

        AppLoadingDialog.getInstance().show(this)

        //加载内容
        SceneContentPresenter.getPresenter(this, this)!!.getSceneContent(this, stageId, sceneId)

        //自动播放按钮
        ivAutoPlay.isSelected = (AppConfig.getResearchUser()?.isOpenAutomatic ?: 0) == 1

        soundPool = SoundPoolUtils(this)
        screenReceiver = ScreenReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        // Screen on and off broadcasts reach only receivers registered at runtime, not ones
        // declared in the manifest.
        registerReceiverCompat(this, screenReceiver!!, intentFilter)

        //等级成就图标
        researchLevelAchievementAdapter = ResearchLevelAchievementAdapter(this)
        recycleLevelAchievement.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        recycleLevelAchievement.adapter = researchLevelAchievementAdapter

        listPoetry.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }

        researchStudyReadAdapter = ResearchSudyReadAdapter(this)
        listPoetry.adapter = researchStudyReadAdapter

        addOnClickListeners(R.id.im_back)
        addOnClickListeners(R.id.tv_end_reset)
        addOnClickListeners(R.id.im_next_seek)
        addOnClickListeners(R.id.im_poetry_replay)
        addOnClickListeners(R.id.im_dialogut_next)
        addOnClickListeners(R.id.im_geography_next)
        addOnClickListeners(R.id.tv_end_next)
        addOnClickListeners(R.id.im_next)
        addOnClickListeners(R.id.im_pre)
        addOnClickListeners(R.id.iv_auto_play)
        addOnClickListeners(R.id.tv_action_study)
        addOnClickListeners(R.id.im_hide_next)
        addOnClickListeners(R.id.tv_level_achievement_gomap)
        addOnClickListeners(R.id.tv_look_cj)

        // Glide.with throws for a destroyed activity, so the image load is skipped unless the
        // context is still usable.
        if (AppUtilsLy.isValidContextForGlide(this)) {
            Glide.with(this)
                .load(AppUtilsLy.checkImgBaseRrl(identityLevelImg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imGade)
        }
    }

    override fun onStart() {
        super.onStart()
        isBac = false
        // The flag is cleared before navigating, so the answer screen opens once per return.
        // levelStudyStatue and its sceneDetail must already be set, or the !! below throws.
        if (isBacToAnswer) {
            isBacToAnswer = false
            val bundle = Bundle()
            bundle.putSerializable("answerData", answerContent)
            bundle.putInt("rePlayCount", 0)
            bundle.putInt("answerEndCountdown", levelStudyStatue!!.sceneDetail!!.answerEndCountdown)
            bundle.putString("answerBacMusic", answerBacMusic)
            bundle.putString("sceneId", sceneId)
            UiPage.init(this)!!.withBunld(
                this,
                ResearchAnswerActivity::class.java,
                bundle,
                true
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Set after onPause has already paused playback, so ScreenReceiver will not resume audio
        // while this activity is hidden.
        isBac = true
    }

    override fun onPause() {
        super.onPause()
        // Mirrors ScreenReceiver: dialogue is paused only if unfinished, and background music is
        // always paused.
        if (!isDilogueComplcome) {
            audio.pause()
        }
        backAudio.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!isDilogueComplcome) {
            audio.start()
        }
        backAudio.start()
    }

}
