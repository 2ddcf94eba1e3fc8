/*
 * Shows a centered two-page prompt dialog with a looping PAG animation from the app assets. A
 * companion-held reference lets callers get a new instance only when none is outstanding. That
 * reference is cleared again in onDismiss and onDestroyView. The action button first swaps the
 * page texts, background image and its own label, and a second tap dismisses. The close icon
 * dismisses at any time.
 */
package com.talmeren.walkman.lding.widget.dialog.city_walk

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogCityWalkActionBinding
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGFile
import org.libpag.PAGView

class CityWalkActionDialog : DialogFragment() {
    private lateinit var binding: DialogCityWalkActionBinding
    /**
     * Tracks which page is showing: true until the first tap on tvSuccess, then false for the rest
     * of this instance's life.
     */
    private var isFirst: Boolean = true
    companion object {
        /**
         * Set only by getInstance and reset to null on dismiss or view destruction, so a second
         * caller gets null until the first dialog goes away.
         */
        private var dialogFragment: CityWalkActionDialog? = null

        /** Returns a new dialog, or null while one is already showing. */
        fun getInstance(): CityWalkActionDialog? {
            if (dialogFragment == null) {
                dialogFragment = CityWalkActionDialog()
                return dialogFragment
            }
            return null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the looping animation started in audioControlAnim, and depends on binding having
        // been inflated in onCreateView.
        binding.ipPag.stop()
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onResume() {
        super.onResume()
        // Width is fixed at 298 dp, converted through AutoSize, and height wraps the content; it
        // is reapplied on every resume.
        dialog?.window?.setLayout(AutoSizeUtils.dp2px(activity, 298f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCityWalkActionBinding.inflate(inflater, container, false)
        dialog?.window?.setGravity(Gravity.CENTER)
        audioControlAnim(binding.ipPag)
        binding.imBac.setImageResource(R.mipmap.city_walk_action_dialog_bac)
        binding.linText.visible()
        binding.linText2.gone()
        binding.dialogClose.setOnClickListener {
            dismiss()
        }
        // First tap switches to the second page, the next one closes the dialog
        binding.tvSuccess.setOnClickListener {
            if (isFirst) {
                isFirst = false
                binding.linText.gone()
                binding.linText2.visible()
                binding.imBac.setImageResource(R.mipmap.city_walk_action_dialog_bac2)
                binding.tvSuccess.text = "开启Citywalk之旅"
            } else {
                dismiss()
            }
        }
        return binding.root
    }

    private fun audioControlAnim(pagPlayViewAudio: PAGView) {
        // The composition is loaded from the activity's assets by file name, so requireActivity
        // needs the fragment to be attached here.
        val file = PAGFile.Load(requireActivity().assets, "city_walk_ip.pag")
        pagPlayViewAudio.composition = file
        pagPlayViewAudio.setRepeatCount(-1)
        pagPlayViewAudio.play()
    }
}
