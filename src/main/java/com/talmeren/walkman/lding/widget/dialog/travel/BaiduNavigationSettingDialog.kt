/*
 * Bottom-anchored dialog for navigation settings. On open it reads the guide view mode and the
 * day/night mode from the navigation SDK's professional setting manager and highlights the
 * matching cards. Each card tap writes the new mode back to the SDK and repaints the highlight. A
 * music on/off switch is kept in KVUtils under "map_other_music_switch". A 0–10 seek bar reports a
 * 0.0–1.0 volume. Callers attach the volume and music callbacks through the two setter methods;
 * both are invoked with safe calls, so unset callbacks are skipped.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogBaiduSettingBinding
import com.talmeren.walkman.lding.utils.KVUtils
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * mediaVolumes is scaled by 10 and truncated for the seek bar, so 0.65 becomes progress 6 and
 * values are expected between 0.0 and 1.0.
 */
class BaiduNavigationSettingDialog(val mediaVolumes: Float = 1.0f) : DialogFragment() {
    lateinit var bind: DialogBaiduSettingBinding
    /**
     * Receives the volume as progress / 10 on every seek bar change.
     */
    var okListener: ((Float) -> Unit)? = null
    private var musicSwitchListener: (() -> Unit)? = null

    companion object {
        fun getInstance(mediaVolume: Float): BaiduNavigationSettingDialog {
            return BaiduNavigationSettingDialog(mediaVolume)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
    }

    override fun onResume() {
        super.onResume()
        // Width is the AutoSize screen width minus 20 dp, and height is a fixed 385 dp; the !!
        // means the dialog must already exist by onResume.
        dialog!!.window?.apply {
            setLayout(
                AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(activity, 20f),
                AutoSizeUtils.dp2px(activity, 385f)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window!!.setGravity(Gravity.BOTTOM)
        bind = DialogBaiduSettingBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.imClose.setOnClickListener {
            dismiss()
        }
        // Initial highlights come from the SDK's current values, read with the same second
        // argument that the setters below pass.
        setGuideMode(
            BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                .getGuideViewMode(1)
        )
        setDayMode(
            BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                .getDayNightMode(1)
        )
        // Guide mode codes as wired here: 1 is the 3D card and 2 is the 2D card; the SDK is
        // updated before the highlight is repainted.
        bind.cardGuideViewMode3d.setOnClickListener {
            BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                .setGuideViewMode(1, 1)
            setGuideMode(1)
        }
        bind.cardGuideViewMode2d.setOnClickListener {
            BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                .setGuideViewMode(2, 1)
            setGuideMode(2)
        }
        // Day mode codes as wired here: 1 is auto, 2 is light and 3 is night.
        bind.cardDayModeAuto.setOnClickListener {
            BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                .setDayNightMode(1, 1)
            setDayMode(1)
        }
        bind.cardDayModeLight.setOnClickListener {
            BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                .setDayNightMode(2, 1)
            setDayMode(2)
        }
        bind.cardDayModeNight.setOnClickListener {
            BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                .setDayNightMode(3, 1)
            setDayMode(3)
        }
        // Defaults to on when the key is absent or KVUtils returns no instance.
        val musicOnBound =
            KVUtils.getInstance()?.getBoolean("map_other_music_switch", true) ?: true
        bind.cardMusic.setCardBackgroundColor(Color.parseColor(if (musicOnBound) "#0FACFF" else "#EDEEF4"))
        bind.tvMusicSwitch.text = if (musicOnBound) "开" else "关"
        bind.tvMusicSwitch.setTextColor(Color.parseColor(if (musicOnBound) "#ffffff" else "#222222"))
        bind.cardMusic.setOnClickListener {
            // Toggles by reading the stored flag, inverting it and writing it back. It then
            // rereads the flag to repaint, so the card always shows what is stored. The listener
            // fires only after the new value is written.
            KVUtils.getInstance()?.putBoolean("map_other_music_switch", !(KVUtils.getInstance()?.getBoolean("map_other_music_switch", true) ?: true))
            val musicOnBound =
                KVUtils.getInstance()?.getBoolean("map_other_music_switch", true) ?: true
            bind.cardMusic.setCardBackgroundColor(Color.parseColor(if (musicOnBound) "#0FACFF" else "#EDEEF4"))
            bind.tvMusicSwitch.text = if (musicOnBound) "开" else "关"
            bind.tvMusicSwitch.setTextColor(Color.parseColor(if (musicOnBound) "#ffffff" else "#222222"))
            musicSwitchListener?.invoke()
        }
        bind.otherMusicSeek.max = 10
        // The progress is set before the listener is attached below, so this initial value does
        // not invoke okListener.
        bind.otherMusicSeek.progress = (mediaVolumes * 10).toInt()
        bind.otherMusicSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Not filtered by fromUser, so any progress change reports a volume; for example,
                // progress 7 gives 0.7f.
                okListener?.invoke((progress / 10.0).toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }

    /**
     * Resets all three cards to grey with black text, then highlights one; a dayMode outside 1 to
     * 3 leaves none highlighted.
     */
    private fun setDayMode(dayMode: Int) {
        bind.cardDayModeAuto.setCardBackgroundColor(Color.parseColor("#EDEEF4"))
        bind.tvDayModeAuto.setTextColor(Color.BLACK)
        bind.cardDayModeLight.setCardBackgroundColor(Color.parseColor("#EDEEF4"))
        bind.tvDayModeLight.setTextColor(Color.BLACK)
        bind.cardDayModeNight.setCardBackgroundColor(Color.parseColor("#EDEEF4"))
        bind.tvDayModeNight.setTextColor(Color.BLACK)

        when (dayMode) {
            1 -> {
                bind.cardDayModeAuto.setCardBackgroundColor(Color.parseColor("#0FACFF"))
                bind.tvDayModeAuto.setTextColor(Color.WHITE)
            }
            2 -> {
                bind.cardDayModeLight.setCardBackgroundColor(Color.parseColor("#0FACFF"))
                bind.tvDayModeLight.setTextColor(Color.WHITE)
            }
            3 -> {
                bind.cardDayModeNight.setCardBackgroundColor(Color.parseColor("#0FACFF"))
                bind.tvDayModeNight.setTextColor(Color.WHITE)
            }
        }
    }

    private fun setGuideMode(type: Int) {
        bind.cardGuideViewMode3d.setCardBackgroundColor(Color.parseColor("#EDEEF4"))
        bind.tvGuideViewMode3d.setTextColor(Color.BLACK)
        bind.cardGuideViewMode2d.setCardBackgroundColor(Color.parseColor("#EDEEF4"))
        bind.tvGuideViewMode2d.setTextColor(Color.BLACK)

        // Any type other than 1, including values the SDK might return beyond 2, highlights the 2D
        // card.
        if (type == 1) {
            bind.cardGuideViewMode3d.setCardBackgroundColor(Color.parseColor("#0FACFF"))
            bind.tvGuideViewMode3d.setTextColor(Color.WHITE)
        } else {
            bind.cardGuideViewMode2d.setCardBackgroundColor(Color.parseColor("#0FACFF"))
            bind.tvGuideViewMode2d.setTextColor(Color.WHITE)
        }

    }


    /**
     * Replaces okListener; it must be set before the seek bar moves to receive those changes.
     */
    fun setConfirmListener(confirmListener: (Float) -> Unit) {
        okListener = confirmListener
    }

    fun setMusicSwitchListener(musicSwitchListener: () -> Unit) {
        this.musicSwitchListener = musicSwitchListener
    }
}
