/*
 * Lets the user pick an AI role from the AiBotRole list passed in the "aiRoleList" intent extra,
 * and plays each role's audio clip as a preview. The activity and its inner adapter share two
 * pieces of state: roleData, the current choice, and one MediaPlayer that is reused for every
 * preview. On start, the role whose id matches the first ";"-separated field of the stored
 * "AI_ROLE_INFO" string is restored. Confirming writes the chosen role back to that key in the
 * same layout.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiRoleBinding
import com.talmeren.walkman.lding.entity.AiBotRole
import com.talmeren.walkman.lding.music.utils.MediaPlayerEqualizer
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.google.gson.Gson

class AiRoleActivity : BaseActivity() {

    /**
     * Lazy lookup, so the view is only found when initView first touches it, after the content
     * view exists.
     */
    private val aiRoleList by lazy { findViewById<RecyclerView>(R.id.ai_role_list) }
    /**
     * When true, the first role's clip plays at once, and confirming also opens
     * AiInteractionActivity.
     */
    private val toInteraction by lazy { intent.getBooleanExtra("toInteraction", false) }
    private val aiRoleAdapter by lazy { AiRoleAdapter() }
    /**
     * Stays null until a role is restored or tapped; the confirm button refuses to proceed while
     * it is null.
     */
    private var roleData: AiBotRole? = null

    private var mediaPlayer: MediaPlayer? = null

    override fun initBundleData(arguments: Bundle?) {
    }

    override fun getContentViewLayoutId(): Int {
        return  R.layout.activity_ai_role
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * Stops and releases the shared player; the safe calls make this a no-op if initView never
     * created one.
     */
    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        super.onDestroy()

    }

    override fun initView() {
        val aiRoleArrary =
            intent.getParcelableArrayListExtra<AiBotRole>("aiRoleList") ?: arrayListOf()
        // The stored value holds "id;name;avatar;greeting;json", and only the id field is compared
        // below; for example "7;Ann;..." matches the role with id "7".
        val infoRoleArrary = KVUtils.getInstance()?.getString("AI_ROLE_INFO", "")!!
        aiRoleList.adapter = aiRoleAdapter
        // With an empty list the adapter gets no data and roleData stays null.
        if (aiRoleArrary.isNotEmpty()) {
            if (infoRoleArrary.isNotEmpty()) {
                roleData = aiRoleArrary.firstOrNull {
                    it.id.equals(infoRoleArrary.split(";")[0])
                }
            }
            aiRoleAdapter.setData(aiRoleArrary)
        }
        // Each clip is played by reset, then setDataSource, then prepareAsync; playback and the
        // equalizer hookup happen in the prepared callback, and the equalizer is released when the
        // clip completes.
        mediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener {  // 准备完成后开始播放
                MediaPlayerEqualizer.setGlobalSounds(it, it.audioSessionId)
                mediaPlayer?.start()
            }
            setOnCompletionListener {
                MediaPlayerEqualizer.releaseGlobalSounds()
            }
        }
        if (toInteraction){
            mediaPlayer?.reset()
            // Previews the first entry in the list, not the restored roleData.
            mediaPlayer?.setDataSource(this, Uri.parse(aiRoleArrary.first().audioUrl))
            mediaPlayer?.prepareAsync()
        }
        addOnClickListeners(R.id.ai_role_back, R.id.ai_role_sel)
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onWidgetClick(widget: View?) {
        when (widget?.id) {
            R.id.ai_role_back -> finish()
            R.id.ai_role_sel -> {
                if (roleData == null) {
                    ToastUtils.show("请先选择角色")
                    return
                }
                // The id must stay the first field, because initView matches on split(";")[0]; the
                // question list is stored as JSON in the last field.
                roleData?.apply {
                    KVUtils.getInstance()?.putString(
                        "AI_ROLE_INFO",
                        "${id};${name};${interactAvatarUrl};${greeting};${
                            Gson().toJson(recommendQuestionList)
                        }"
                    )
                }
                if (toInteraction) {
                    val intent = Intent(this, AiInteractionActivity::class.java)
                    startActivity(intent)
                }
                // Runs in both cases, so this screen is not left on the back stack behind the
                // interaction screen.
                finish()
            }
        }
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getHttpData(context: Context) {
    }

    /**
     * Inner, so item taps can change the activity's roleData and drive its mediaPlayer.
     */
    inner class AiRoleAdapter :
        BaseViewBindingAdapter<AiBotRole, ItemAiRoleBinding>(ItemAiRoleBinding::inflate) {
        override fun bindItem(
            binding: ItemAiRoleBinding,
            item: AiBotRole,
            position: Int
        ) {
            binding.aiRoleName.text = item.name
            binding.aiRoleContent.text = item.introduction
            binding.aiRoleCount.text = "已与${item.interactCount}人互动"
            Glide.with(binding.aiRoleHeard).load(item.avatarUrl.toString()).into(binding.aiRoleHeard)
            // The check mark shows only on the item whose id equals the current roleData id.
            binding.aiRoleSel.setVisible(item.id.equals(roleData?.id))
            binding.root.setOnClickListener {
                roleData = item
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(this@AiRoleActivity, Uri.parse(item.audioUrl))
                mediaPlayer?.prepareAsync()
                // A full rebind clears the check mark from the previously selected item.
                notifyDataSetChanged()
            }
        }

    }

}
