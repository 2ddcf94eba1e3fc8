/*
 * Shows an activity card (name, hours, place, ticket info, text and picture) in a bottom sheet and
 * can start navigation to its Baidu coordinate. A companion object keeps at most one instance.
 * getInstance stores the height, data and flag, and returns the fragment only when none is held;
 * dismiss or onDestroy clears it so the next call can build a new one. onViewCreated fills the
 * inflated binding from the shared data, while onCreateDialog and onStart size the sheet and its
 * window.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import com.blankj.utilcode.R
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.DialogCityWalkActiviesBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkContentDialogData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CityWalkActivitiesDialogFragment : BottomSheetDialogFragment() {

  private lateinit var binding: DialogCityWalkActiviesBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DialogCityWalkActiviesBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // data lives in the companion, so the views show whatever the last successful getInstance
    // stored; with null data only the close button is wired.
    data?.apply {
      binding.tvName.text = this.name ?: ""
      binding.tvTime.text = this.openTime ?: ""
      binding.tvLocation.text = this.location ?: ""
      // The price row is hidden when ticketInfo is null or empty, so the text set on the next line
      // is only seen when a value is present.
      binding.tvPrice.setVisible(!this.ticketInfo.isNullOrEmpty())
      binding.tvPrice.text = this.ticketInfo.toString()
      binding.tvContent.text = this.description ?: ""
      // An empty imgUrl loads no image.
      Glide.with(requireActivity())
        .load(this.imgUrl.firstOrNull()?.imgUrl ?: "")
        .into(binding.itemIm)
      // Coordinate and name are captured here, so the click uses these values even if the
      // companion data changes later.
      val coor = this.baiduCoor
      val name = this.name
      binding.tvNavigation.setOnClickListener {
        // A null name falls back to an empty marker name.
        val markerName = name ?: ""
        // The sheet closes on every tap. Navigation starts only when a coordinate exists, and
        // audio is stopped first only when CityWalkDetailActivity reports the current city.
        dismissAllowingStateLoss()
        if (coor != null) {
          val isCurrectCity: Boolean = CityWalkDetailActivity.isCurrectCity
          if (isCurrectCity) {
            MusicPlayerManager.stop(true)
          }
          AppUtilsLy.startCityWalkNavigate(
            isCurrectCity, "",
            markerName, null, coor, false, CityWalkDetailActivity.cityWalkCityName, requireActivity()
          )
        }
      }
    }
    binding.imClose.setOnClickListener {
      dismiss()
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext(), theme).apply {
      setOnShowListener { dialogInterface ->
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // 获取BottomSheet视图
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
          // 设置BottomSheet的高度
          it.layoutParams.height = dialogHeight
          it.requestLayout()
          val behavior = BottomSheetBehavior.from(it)
          behavior.apply {
            isHideable = true
            skipCollapsed = false
            state = BottomSheetBehavior.STATE_COLLAPSED
            peekHeight = dialogHeight
          }
          // A transparent sheet and zero dim leave only the layout's own background visible.
          it.setBackgroundColor(Color.parseColor("#00000000"))
          bottomSheetDialog.window?.setDimAmount(0f)
          bottomSheetDialog.window?.setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
        }
      }
    }
    return dialog
  }

  override fun onStart() {
    super.onStart()
    // This runs after the dialog exists; it makes the window fill the screen and applies the
    // no-dim background again.
    dialog?.window?.let { windows ->
      windows.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      windows.setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
      windows.setDimAmount(0f)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    dismissAllowingStateLoss()
    // Clearing the companion reference here as well covers destruction without dismiss, which
    // would otherwise leave getInstance returning null for every later call.
    dialogFragment = null
  }

  override fun dismiss() {
    super.dismiss()
    dialogFragment = null
  }

  var retryListener: ((ArrayList<Double>) -> Unit)? = null

  fun setConfirmListener(confirmListener: (ArrayList<Double>) -> Unit) {
    this.retryListener = confirmListener
  }

  companion object {

    private var dialogFragment: CityWalkActivitiesDialogFragment? = null
    private var data: CityWalkContentDialogData? = null
    private var dialogHeight = 501f.getDp()
    private var isShowBottomBu = true

    fun getInstance(
      dialogHeight: Int,
      data: CityWalkContentDialogData,
      isShowBottomBu: Boolean = true
    ): CityWalkActivitiesDialogFragment? {
      // Example: a second call while a sheet is held returns null and leaves the stored height and
      // data unchanged, so callers must handle the null.
      if (dialogFragment == null) {
        dialogFragment = CityWalkActivitiesDialogFragment()
        this.dialogHeight = dialogHeight
        this.isShowBottomBu = isShowBottomBu
        this.data = data
      } else {
        return null
      }
      return dialogFragment
    }
  }
}
