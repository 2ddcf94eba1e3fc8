/*
 * Defines a bottom sheet dialog fragment that stores a dialog type and a selected index. It shows
 * itself at a fixed height with a transparent sheet and no background dim. getInstance creates a
 * new dialog only while the companion slot is empty, and dismiss or onDestroy clears that slot. An
 * Int callback is stored through setConfirmListener.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.R
import com.talmeren.walkman.databinding.DialogECommercTypeBinding
import com.talmeren.walkman.lding.utils.getDp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ECommercLogisticsDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogECommercTypeBinding
    /**
     * Int callback, set directly or through setConfirmListener.
     */
    var retryListener: ((Int) -> Unit)? = null

    private var dialogType: Int = 0
    private var selTypeIndex: Int = 0 // 选择类型的index


    companion object {
        private var dialogFragment: ECommercLogisticsDialog? = null
        private var dialogHeight: Int = getDp(477f)
        /**
         * Returns null while a dialog is already held, so this method never hands out a second
         * live instance.
         */
        fun getInstance(): ECommercLogisticsDialog? {
            if (dialogFragment == null) {
                dialogFragment = ECommercLogisticsDialog()
                return dialogFragment
            }
            return null
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogECommercTypeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Stores only the type and the selected index; both stay 0 if this is never called.
     */
    fun <T> setECommercDialogData(dialogType: Int, dialogData: T, selIndex: Int) {
        this.dialogType = dialogType
        selTypeIndex = selIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }


    /**
     * On show, sets the sheet and peek height to dialogHeight (477 dp) so the collapsed state
     * shows the full sheet, and turns off the dim.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            // The sheet id comes from the imported com.blankj.utilcode.R, while the window
            // background uses the app's own R.
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = dialogHeight
                bottomSheet.requestLayout()

                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = true
                behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior.peekHeight = dialogHeight
                bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))

                d.window?.setDimAmount(0f)

                d.window?.setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)

            }
        }

        return dialog
    }

    /**
     * Each start stretches the window to full screen, with the same background and no dim.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
            setDimAmount(0f)
        }
    }

    /**
     * Clears the companion slot so that getInstance can hand out a new dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Resets the same slot on a normal dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    fun setConfirmListener(confirmListener: (Int) -> Unit) {
        this.retryListener = confirmListener
    }


}
