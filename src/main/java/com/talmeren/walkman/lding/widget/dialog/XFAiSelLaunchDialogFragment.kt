/*
 * Shows a bottom dialog that lists language options for one of five modes, read from
 * GlobalLiveData.xfLauncherData when the view is created. getInstance packs the mode and the
 * current language code into the arguments. onViewCreated reads them back, gives the code to the
 * adapter for highlighting, and loads the matching list. Tapping a row passes the item's hint and
 * name to okListener, and the dialog does not dismiss itself.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemXfLaunchBinding
import com.talmeren.walkman.databinding.XfSelLaunchDialogBinding
import com.talmeren.walkman.lding.entity.AiLanguages
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class
XFAiSelLaunchDialogFragment : DialogFragment() {
    // Assigned in onCreateView; any access before that throws
    // UninitializedPropertyAccessException.
    lateinit var bind: XfSelLaunchDialogBinding
    // Created lazily on first use in onViewCreated; as an inner class it reads this fragment's
    // okListener.
    private val xFLaunchAdapter by lazy {
        XFLaunchAdapter()
    }
    var okListener: ((String, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }


    override fun onResume() {
        super.onResume()
        // Screen width from AutoSizeConfig, 550dp tall.
        dialog!!.window?.setLayout(AutoSizeConfig.getInstance().screenWidth, AutoSizeUtils.dp2px(activity, 550F))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws when there is no dialog or window, so this fragment must be shown as a
        // dialog.
        dialog?.window!!.apply {
            setGravity(Gravity.BOTTOM)
        }
        bind = XfSelLaunchDialogBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val xfType = arguments?.getString("xfType")
        // A missing launchHit falls back to "zh", which matches the adapter's own default.
        val launchHit = arguments?.getString("launchHit") ?: "zh"
        bind.xfLaunchList.adapter = xFLaunchAdapter
        xFLaunchAdapter.setLaunchHit(launchHit)
        val launcherData = GlobalLiveData.xfLauncherData.value
        // If the LiveData has no value, xfType is absent, or xfType matches none of the five
        // names, no data is set.
        if (launcherData != null && xfType != null) {
            when (xfType) {
                "FreeConversation" -> xFLaunchAdapter.setData(launcherData.freeConversation)
                "DialogueTranslation" -> xFLaunchAdapter.setData(launcherData.dialogueTranslation)
                "TextTranslation" -> xFLaunchAdapter.setData(launcherData.textTranslation)
                "VoiceTranslation" -> xFLaunchAdapter.setData(launcherData.voiceTranslation)
                "SimultaneousInterpretation" -> xFLaunchAdapter.setData(launcherData.simultaneousInterpretation)
            }
        }
    }

    fun setConfirmListener(confirmListener: (String, String) -> Unit) {
        this.okListener = confirmListener
    }

    /**
     * 语言选择列表适配器
     */
    inner class XFLaunchAdapter : BaseViewBindingAdapter<AiLanguages, ItemXfLaunchBinding>(ItemXfLaunchBinding::inflate) {

        /**
         * Compared with each item's hint to pick that row's text colour.
         */
        private var launchHit = "zh"
        fun setLaunchHit(launchHit: String) {
            this.launchHit = launchHit
        }

        override fun bindItem(binding: ItemXfLaunchBinding, item: AiLanguages, position: Int) {
            Glide.with(binding.xfLaunchIm.context).load(item.icon).into(binding.xfLaunchIm)
            binding.xfLaunch.text = item.name
            // For example, with launchHit "en" the row whose hint is "en" is drawn in #3171F6 and
            // every other row in #222222.
            binding.xfLaunch.setTextColor(if (item.hint == launchHit) Color.parseColor("#3171F6")
            else Color.parseColor("#222222"))
            binding.root.setOnClickListener {
                // okListener is read at tap time, so a listener set after show still receives the
                // choice.
                okListener?.invoke(item.hint, item.name)
            }
        }

    }

    companion object {
        /**
         * Values go through the arguments bundle, which the fragment framework restores on
         * recreation; okListener is not restored and must be set again.
         */
        fun getInstance(
            xfType: String,
            launchHit: String,
        ): XFAiSelLaunchDialogFragment {
            val bundle = Bundle()
            bundle.putString("xfType", xfType)
            bundle.putString("launchHit", launchHit)
            val xFAiSelLaunchDialogFragment = XFAiSelLaunchDialogFragment()
            xFAiSelLaunchDialogFragment.arguments = bundle
            return xFAiSelLaunchDialogFragment
        }
    }

}
