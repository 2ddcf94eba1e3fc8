/*
 * Lets the user pick one of three sound effects, numbered 1 to 3, and preview each one. The chosen
 * id is saved as the "GLOBAL_SOUNDS" int in KVUtils, and 0 means no effect. initView builds the
 * list and one shared MediaPlayer. Each preview click in AiEffectAdapter sets auditionStatue and
 * starts an async prepare. The player's prepared and completion listeners read that field to apply
 * or release the matching MediaPlayerEqualizer effect, then re-bind the list so the row animations
 * follow playback.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiSoundsEffectBinding
import com.talmeren.walkman.lding.music.utils.MediaPlayerEqualizer
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.setVisible
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * ai音效
 */
class AiSoundEffectActivity: BaseActivity() {

    /**
     * Only the back button is handled, and it is registered in initView through
     * addOnClickListeners.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_setting_back -> finish()
        }
    }

    private val tvAiEffectType: TextView by lazy { findViewById<TextView>(R.id.tv_ai_effect_type) }
    private val tvAiEffectSwitch: TextView by lazy { findViewById<TextView>(R.id.tv_ai_effect_switch) }

    private val aiEffectList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.ai_effect_list) }


    /**
     * Created in initView, reused for every preview, and released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null

    // 当前试听的音效，-1为未播放
    private var auditionStatue = -1

    private val aiEffectAdapter by lazy { AiEffectAdapter() }

    /**
     * The header labels are set before the list is bound, and both player listeners are attached
     * before any row click can call prepareAsync.
     */
    override fun initView() {
        setType()
        aiEffectList.adapter = aiEffectAdapter
        aiEffectAdapter.setData(arrayListOf(1, 2, 3))
        // 初始化 MediaPlayer
        mediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        // prepareAsync calls back here later, after the click handler has already stored the new
        // id in auditionStatue, so the effect is applied to the right preview's audio session
        // before playback starts.
        mediaPlayer?.setOnPreparedListener {
            MediaPlayerEqualizer.setGlobalSounds(it, it.audioSessionId, true, auditionStatue)
            mediaPlayer?.start()
        }
        // When a preview ends on its own, its effect is released, no row counts as previewing any
        // more, and re-binding switches that row back from the animation.
        mediaPlayer?.setOnCompletionListener{
            MediaPlayerEqualizer.releaseGlobalSounds(true, auditionStatue)
            auditionStatue = -1
            aiEffectAdapter.notifyDataSetChanged()
        }


        addOnClickListeners(R.id.ai_setting_back)
    }



    /**
     * Maps the saved id to the header texts; any value other than 1 to 3, including the default 0,
     * shows the not-enabled texts.
     */
    private fun setType() {
        when (KVUtils.getInstance()!!.getInt("GLOBAL_SOUNDS", 0)) {
            1 -> {
                tvAiEffectType.text = "3D环绕"
                tvAiEffectSwitch.text = "已开启"
            }
            2 -> {
                tvAiEffectType.text = "人声突出"
                tvAiEffectSwitch.text = "已开启"
            }
            3 -> {
                tvAiEffectType.text = "空旷混响"
                tvAiEffectSwitch.text = "已开启"
            }
            else -> {
                tvAiEffectSwitch.text = "未开启"
                tvAiEffectType.text = "未使用音效"
            }
        }
    }

    inner class AiEffectAdapter: BaseViewBindingAdapter<Int, ItemAiSoundsEffectBinding>(ItemAiSoundsEffectBinding::inflate) {
        override fun bindItem(binding: ItemAiSoundsEffectBinding, item: Int, position: Int) {
            // Read again on every bind; each click re-binds all rows, so every row sees the new
            // value.
            val isAi = KVUtils.getInstance()!!.getInt("GLOBAL_SOUNDS", 0)

            // Tapping the row already in use turns the effect off; for example, with 2 saved,
            // tapping row 2 saves 0, while tapping row 3 saves 3.
            binding.aiEffectOk.setOnClickListener {
                if (isAi == item) {
                    KVUtils.getInstance()!!.putInt("GLOBAL_SOUNDS", 0)
                } else {
                    KVUtils.getInstance()!!.putInt("GLOBAL_SOUNDS", item)
                }
                setType()
                notifyDataSetChanged()
            }
            // Rows are recycled, so texts are reset before the item-specific values are filled in
            // below.
            binding.aiEffectTitle.text = ""
            binding.aiEffectContent.text = ""
            binding.aiEffectOk.text = "使用"
            binding.aiEffectSel.setVisible(isAi == item)
            if (isAi == item) binding.aiEffectOk.text = "已使用"

            // Each row is first put back to the static icon, and only the row being previewed is
            // switched to the animation.
            audioControlAnim(binding.aiEffectAudition, binding.aiEffectPag)
            if (auditionStatue == item) {
                audioControlAnim(binding.aiEffectAudition, binding.aiEffectPag, true)
            }
            binding.reEffectAudition.setOnClickListener {
                // A second tap on the previewing row stops playback and sets the state to -1. A
                // tap on another row releases the old effect first, while auditionStatue still
                // holds the old id, then resets and reloads the player; playback only starts in
                // the prepared listener.
                auditionStatue = if (auditionStatue == item) {

                    MediaPlayerEqualizer.releaseGlobalSounds(true, auditionStatue)
                    mediaPlayer?.stop()
                    -1
                } else {
                    MediaPlayerEqualizer.releaseGlobalSounds(true, auditionStatue)
                    mediaPlayer?.reset()
                    mediaPlayer?.setDataSource(
                        this@AiSoundEffectActivity,
                        Uri.parse("https://audio.example/group1/M01/25/88/cxw862Wg1l6Ae0efABsew1FIDss739.mp3")
                    )
                    mediaPlayer?.prepareAsync()//异步准备
                    item
                }
                notifyDataSetChanged()
            }

            // Ids outside 1 to 3 keep the empty title and content set above.
            when (item) {
                //3D环绕
                1 -> {
                    binding.aiEffectTitle.text = "3D环绕"
                    binding.aiEffectContent.text = "感受空间立体音频"
                }
                //人声突出
                2 -> {
                    binding.aiEffectTitle.text = "人声突出"
                    binding.aiEffectContent.text = "感受人声之美"
                }
                //空旷混响
                3 -> {
                    binding.aiEffectTitle.text = "空旷混响"
                    binding.aiEffectContent.text = "仿佛置身空旷山谷的回响中"
                }
            }
        }
        /**
         * Shows either the static icon or the PAG view. Starting the animation loads the PAG file
         * from assets on every call.
         */
        private fun audioControlAnim(imPlayViewAudio: TextView, pagPlayViewAudio: PAGView, isAnim: Boolean = false) {
            imPlayViewAudio.setVisible(!isAnim)
            pagPlayViewAudio.setVisible(isAnim)
            if (isAnim) {
                val pagFile: PAGFile = PAGFile.Load(assets, "ai_effect_audition.pag");
                pagPlayViewAudio.setComposition(pagFile);
                pagPlayViewAudio.setRepeatCount(-1);
                pagPlayViewAudio.play();
            } else {
                pagPlayViewAudio.stop()
            }
        }

    }

    /**
     * Stops and releases the shared player before the base class is torn down.
     */
    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        super.onDestroy()
    }

    /**
     * Base-class hooks: these features are turned off for this screen, and the data and bundle
     * hooks do nothing.
     */
    override fun isShowFloat() = false
    override fun isApplyStatusBarTranslucency() = false
    override fun isBindEventBus() = false
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null
    override fun toggleOverridePendingTransition() = false
    override fun isResultOK() = false
    override fun getHttpData(context: Context?) {}
    override fun getContentViewLayoutId() = R.layout.activity_ai_sound_effect
    override fun initBundleData(bundle: Bundle?) {}
}
