/*
 * Shows a bottom dialog for one must-visit scenic spot, with its first image and its description,
 * and closes it from the close button. As in the route marker dialog, getInstance hands out an
 * instance only when none is held. onDismiss or onDestroyView clears the companion reference so
 * the next call can create another. The data object is passed in the constructor and read once
 * when the view is created.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogSelfDrivingOtherScenicBinding
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingMustVisitData
import me.jessyan.autosize.utils.AutoSizeUtils

@SuppressLint("SetTextI18n")
class SelfDrivingOtherScenicDialog(val selfDrivingMustVisitData: SelfDrivingMustVisitData? = null) : DialogFragment() {

    private lateinit var binding: DialogSelfDrivingOtherScenicBinding
    var retryListener: ((Int) -> Unit)? = null

    companion object {
        private var dialogFragment: SelfDrivingOtherScenicDialog? = null
        /**
         * Callers get null while a previous dialog is still held, so they must skip showing it in
         * that case.
         */
        fun getInstance(selfDrivingMustVisitData:SelfDrivingMustVisitData?): SelfDrivingOtherScenicDialog? {
            if (dialogFragment == null) {
                dialogFragment = SelfDrivingOtherScenicDialog(selfDrivingMustVisitData)
                return dialogFragment
            } else {
                return null
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // The window gets full width and a fixed 472dp height, set again on every resume.
        dialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AutoSizeUtils.dp2px(activity, 472f)
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelfDrivingOtherScenicBinding.inflate(inflater, container, false)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Only the first entry of imgs is loaded. A null data object, a null list or an empty list
        // falls back to an empty string.
        Glide.with(binding.otherScenicImg.context)
            .load(selfDrivingMustVisitData?.imgs?.firstOrNull()?:"")
            .into(binding.otherScenicImg)
        // A null data object or a null description sets empty text.
        binding.tvDrivingMapDialogStr.text = selfDrivingMustVisitData?.description?:""

        binding.otherScenicClose.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    fun setConfirmListener(confirmListener: (Int) -> Unit) {
        retryListener = confirmListener
    }
}
