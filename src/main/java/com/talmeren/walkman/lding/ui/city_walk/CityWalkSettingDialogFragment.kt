/*
 * Shows a bottom sheet of city walk display toggles and keeps it in step with the shared settings
 * held in GlobalLiveData.cityWalkUserSettings. Callers obtain the sheet through getInstance, which
 * also records whether the V2 variant is in use, and can register a callback with
 * setConfirmListener. Each tap changes the settings object read when the view was created, writes
 * that same object back into the LiveData, and fires the callback. The observer set up in
 * onViewCreated then repaints every card and label from the new value. A companion reference
 * allows only one live instance until it is dismissed or destroyed.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.databinding.DialogCityWalkSettingBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkUserSettings
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CityWalkSettingDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogCityWalkSettingBinding
    /**
     * Called after every change: with false after a map style, auto audio or recommendation
     * toggle, and with true after the interest tags are reset. While it is null, changes are only
     * written to the LiveData.
     */
    var retryListener: ((Boolean) -> Unit)? = null

    companion object {
        /**
         * Holds the one instance handed out by getInstance. It is cleared in dismiss and onDestroy
         * so that the next call can build a new sheet.
         */
        private var dialogFragment: CityWalkSettingDialogFragment? = null
        /**
         * Shared by every instance through the companion. It decides which field the
         * mapAiRecommend card reads and toggles, and which title tvV2 shows.
         */
        private var isCityWalkV2 = false

        // Returns null while an instance already exists
        fun getInstance(isV2: Boolean): CityWalkSettingDialogFragment? {
            // The flag is stored even when null is returned, so an instance that already exists
            // picks up the latest value the next time it builds its view.
            isCityWalkV2 = isV2
            if (dialogFragment == null) {
                dialogFragment = CityWalkSettingDialogFragment()
                return dialogFragment!!
            }
            return null
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogCityWalkSettingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once. Every click handler below changes this same object in place rather than a
        // copy, so all toggles build up on one instance.
        val values = GlobalLiveData.cityWalkUserSettings.value

        // Picks the title of the shared recommendation card from the V2 flag.
        binding.tvV2.text = if(isCityWalkV2) "途途电台" else "途途AI推荐"

        // Repaints all cards from whatever value the LiveData holds. A selected option gets the
        // blue card with white text, and an unselected one gets the grey card with dark text. For
        // example, mapStyle 2 highlights map3d and greys out mapStandard.
        GlobalLiveData.cityWalkUserSettings.observe(this) {
            binding.mapStandard.setCardBackgroundColor(
                    if (it.mapStyle == 1) {
                        Color.parseColor("#10ADFF")
                    } else {
                        Color.parseColor("#EDEEF4")
                    }
            )
            binding.tvMapStandard.setTextColor(
                    if (it.mapStyle == 1) {
                        Color.parseColor("#ffffff")
                    } else {
                        Color.parseColor("#222222")
                    }
            )
            binding.map3d.setCardBackgroundColor(
                    if (it.mapStyle == 2) {
                        Color.parseColor("#10ADFF")
                    } else {
                        Color.parseColor("#EDEEF4")
                    }
            )
            binding.tvMap3d.setTextColor(
                    if (it.mapStyle == 2) {
                        Color.parseColor("#ffffff")
                    } else {
                        Color.parseColor("#222222")
                    }
            )

            binding.mapAuto.setCardBackgroundColor(
                    if (it.autoAudioMode == 1) {
                        Color.parseColor("#10ADFF")
                    } else {
                        Color.parseColor("#EDEEF4")
                    }
            )

            binding.tvMapAuto.setTextColor(
                    if (it.autoAudioMode == 1) {
                        Color.parseColor("#ffffff")
                    } else {
                        Color.parseColor("#222222")
                    }
            )
            // The label follows the same flag: 关闭 when autoAudioMode is 1, and 开启 for any other
            // value.
            binding.tvMapAuto.text =
                    if (it.autoAudioMode == 1) {
                        "关闭"
                    } else {
                        "开启"
                    }

            // In V2 this card reflects isRadioStation, otherwise isOpenAiRecommend; this sheet
            // never touches the other field.
            if(isCityWalkV2){
                binding.mapAiRecommend.setCardBackgroundColor(
                        if (it.isRadioStation == 1) {
                            Color.parseColor("#10ADFF")
                        } else {
                            Color.parseColor("#EDEEF4")
                        }
                )
                binding.tvMapAiRecommend.setTextColor(
                        if (it.isRadioStation == 1) {
                            Color.parseColor("#ffffff")
                        } else {
                            Color.parseColor("#222222")
                        }
                )
                binding.tvMapAiRecommend.text =
                        if (it.isRadioStation == 1) {
                            "关闭"
                        } else {
                            "开启"
                        }
            } else {
                binding.mapAiRecommend.setCardBackgroundColor(
                        if (it.isOpenAiRecommend == 1) {
                            Color.parseColor("#10ADFF")
                        } else {
                            Color.parseColor("#EDEEF4")
                        }
                )
                binding.tvMapAiRecommend.setTextColor(
                        if (it.isOpenAiRecommend == 1) {
                            Color.parseColor("#ffffff")
                        } else {
                            Color.parseColor("#222222")
                        }
                )
                binding.tvMapAiRecommend.text =
                        if (it.isOpenAiRecommend == 1) {
                            "关闭"
                        } else {
                            "开启"
                        }
            }
        }
        // Writing the same object back through setValue notifies active observers again, including
        // the one just registered.
        GlobalLiveData.cityWalkUserSettings.value = values

        // Flips mapStyle rather than setting a fixed value: 1 becomes 2, and any other value
        // becomes 1. When values is null nothing is changed, but the LiveData is still set and the
        // callback still fires.
        binding.mapStandard.setOnClickListener {
            if (values != null) {
                if (values.mapStyle == 1){
                    values.mapStyle = 2
                } else {
                    values.mapStyle = 1
                }
            }
            GlobalLiveData.cityWalkUserSettings.value = values
            retryListener?.invoke(false)
        }

        // Same toggle as mapStandard, so a tap on either map card switches to the other style.
        binding.map3d.setOnClickListener {
            if (values != null) {
                if (values.mapStyle == 1){
                    values.mapStyle = 2
                } else {
                    values.mapStyle = 1
                }
            }
            GlobalLiveData.cityWalkUserSettings.value = values
            retryListener?.invoke(false)
        }

        // Flips autoAudioMode between 1 and 0; any value other than 1, such as 2, becomes 1.
        binding.mapAuto.setOnClickListener {
            if (values != null) {
                if (values.autoAudioMode == 1){
                    values.autoAudioMode = 0
                } else {
                    values.autoAudioMode = 1
                }
            }
            GlobalLiveData.cityWalkUserSettings.value = values
            retryListener?.invoke(false)
        }

        // The handler is chosen once, when the view is created. A flag changed later through
        // getInstance does not rewire it until the view is built again.
        if(isCityWalkV2){
            binding.mapAiRecommend.setOnClickListener {
                if (values != null) {
                    if (values.isRadioStation == 1){
                        values.isRadioStation = 0
                    } else {
                        values.isRadioStation = 1
                    }
                }
                GlobalLiveData.cityWalkUserSettings.value = values
                retryListener?.invoke(false)
            }
        } else {
            binding.mapAiRecommend.setOnClickListener {
                if (values != null) {
                    if (values.isOpenAiRecommend == 1){
                        values.isOpenAiRecommend = 0
                    } else {
                        values.isOpenAiRecommend = 1
                    }
                }
                GlobalLiveData.cityWalkUserSettings.value = values
                retryListener?.invoke(false)
            }
        }

        // Asks for confirmation in a separate tip dialog before clearing the tags. Only its
        // confirm listener changes anything.
        binding.mapResetRecommend.setOnClickListener {
            val fragment = TravelItineraryTipDialogFragment.getInstance("温馨提示", "确认重置兴趣标签吗？")
            // Replaces the tags with a new empty list, writes the object back, and reports true to
            // the callback, which is the only path that does so. It then closes the tip.
            fragment.setConfirmListener {
                if (values != null) {
                    values.interestTags = arrayListOf()
                }
                GlobalLiveData.cityWalkUserSettings.value = values
                retryListener?.invoke(true)
                fragment.dismiss()
            }
            // The tip is attached to the fragment manager of the topmost activity found through
            // ActivityUtils, not to this fragment's own manager. The cast requires that activity
            // to be a FragmentActivity.
            fragment.show((ActivityUtils.getTopActivity() as FragmentActivity)
                .supportFragmentManager, "")

        }

        // Goes through the overridden dismiss, which also clears the companion reference.
        binding.imClose.setOnClickListener { this.dismiss() }
    }

    /**
     * Builds the sheet dialog. Once the dialog is shown, it forces the bottom sheet container to a
     * fixed 478 dp height, expanded and not hideable.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { di ->
            val dialog = di as BottomSheetDialog

            // Looks up the standard bottom sheet container by id. If it is absent, none of the
            // sizing or window settings below are applied.
            val bottomSheet = dialog.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val params = it.layoutParams
                params.height = getDp(478f)
                it.requestLayout()
                // The peek height equals the sheet height, so the collapsed state still shows the
                // whole 478 dp. Because isHideable is false, a drag cannot hide the sheet.
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = false
                behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = true
                behavior.peekHeight = getDp(478f)
                // A fully transparent container lets the layout's own background show through.
                it.setBackgroundColor(Color.parseColor("#00000000"))

                // Removes the dim behind the sheet and gives the dialog window the windows_bac
                // colour.
                dialog.window?.setDimAmount(0f)
                dialog.window?.setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
            }
        }
        return dialog
    }

    /**
     * Runs on every start, so the full-screen layout, the windows_bac background and the zero dim
     * are applied again each time, apart from the show listener.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            val window = it.window
            window?.let { w ->
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                w.setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
                w.setDimAmount(0f)
            }
        }
    }

    /**
     * dismissAllowingStateLoss does not throw if the state has already been saved. Clearing the
     * reference lets getInstance create a new sheet.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Clears the companion reference after the normal dismiss, so a later getInstance call returns
     * a fresh sheet instead of null.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    /**
     * Replaces any listener set earlier. It receives the same true or false flag described on
     * retryListener.
     */
    fun setConfirmListener(confirmListener: (Boolean) -> Unit) {
        retryListener = confirmListener
    }
}
