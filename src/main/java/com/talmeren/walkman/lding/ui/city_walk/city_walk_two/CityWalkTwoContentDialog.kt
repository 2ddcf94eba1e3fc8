/*
 * Shows a bottom sheet with one of three detail layouts: a food place, a scenic spot or an event,
 * picked by a type number kept in the companion object. A caller first calls getInstance, which
 * stores the type and the data in companion fields and hands back a new dialog only when none is
 * tracked. onCreateView then inflates the matching binding, and onViewCreated fills it from those
 * shared fields and wires its buttons. onCreateDialog and onStart stretch the sheet to a fixed
 * height, expand it and switch off the dim. dismiss and onDestroy clear the tracked instance so
 * the next getInstance can build a new one.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogCityWalkTwoActivityBinding
import com.talmeren.walkman.databinding.DialogCityWalkTwoFoodBinding
import com.talmeren.walkman.databinding.DialogCityWalkTwoScenicBinding
import com.talmeren.walkman.databinding.ItemCityWalkDuishImgBinding
import com.talmeren.walkman.databinding.ItemCityWalkImgBinding
import com.talmeren.walkman.lding.entity.CityWalkTwoActivityData
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailActivities
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.DishesImg
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.city_walk.CityWalkDetailActivity
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.CallUtils
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vise.log.ViseLog

import io.noties.markwon.Markwon

/**
 * Nothing is read from fragment arguments; every instance renders whatever the last getInstance
 * call stored. If contentType is still 0, onCreateView falls back to the food layout, but
 * onViewCreated binds nothing, since its when has no branch for 0.
 */
class CityWalkTwoContentDialog : BottomSheetDialogFragment() {

    /**
     * Only the binding that matches contentType is ever initialised; reading one of the other two
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var foodBinding: DialogCityWalkTwoFoodBinding
    private lateinit var scenicBinding: DialogCityWalkTwoScenicBinding
    private lateinit var activityBinding: DialogCityWalkTwoActivityBinding

    /**
     * The photo album adapter is shared by all three layouts; lazy creates it once per dialog
     * instance, on first use in onViewCreated.
     */
    private val cityWalkTwoImgAdapter: CityWalkTwoImgAdapter by lazy {
        CityWalkTwoImgAdapter()
    }

    /**
     * Recommended dishes adapter, used only by the food layout.
     */
    private val cityWalkTwoImgAdapter2: CityWalkTwoImgAdapter2 by lazy {
        CityWalkTwoImgAdapter2()
    }

    /**
     * Type 1 gives food, 2 scenic, 3 event; any other value falls back to the food layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        when (contentType) {
            1 -> {
                foodBinding = DialogCityWalkTwoFoodBinding.inflate(inflater, container, false)
                return foodBinding.root
            }
            2 -> {
                scenicBinding = DialogCityWalkTwoScenicBinding.inflate(inflater, container, false)
                return scenicBinding.root
            }
            3 -> {
                activityBinding = DialogCityWalkTwoActivityBinding.inflate(inflater, container, false)
                return activityBinding.root
            }
            else -> {
                foodBinding = DialogCityWalkTwoFoodBinding.inflate(inflater, container, false)
                return foodBinding.root
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (contentType) {
            1 -> {
                // When no marker data was stored, only the close button below gets wired.
                scenicOrFoodData?.let { data ->
                    foodBinding.imListXc.adapter = cityWalkTwoImgAdapter
                    cityWalkTwoImgAdapter.setData(data.photoAlbum ?: arrayListOf())
                    // The album title and list show only with at least three photos; with two
                    // photos both stay hidden, though the adapter still holds them.
                    foodBinding.tvXc.setVisible((data.photoAlbum?.size ?: 0) >= 3)
                    foodBinding.imListXc.setVisible((data.photoAlbum?.size ?: 0) >= 3)

                    foodBinding.imList.adapter = cityWalkTwoImgAdapter2
                    cityWalkTwoImgAdapter2.setData(data.recommendedDishes ?: arrayListOf())
                    // The dish list, its title and its divider hide together when the dish list is
                    // null or empty.
                    foodBinding.imList.setVisible(!data.recommendedDishes.isNullOrEmpty())
                    foodBinding.tvTjc.setVisible(!data.recommendedDishes.isNullOrEmpty())
                    foodBinding.linLine.setVisible(!data.recommendedDishes.isNullOrEmpty())

                    foodBinding.tvFoodPhoto.setVisible(!data.telephone.isNullOrEmpty())

                    // Asks for confirmation in a tip dialog before dialling. The tip dialog is
                    // shown through the top activity's fragment manager, so the cast requires that
                    // activity to be a FragmentActivity.
                    foodBinding.tvFoodPhoto.setOnClickListener {
                        TravelItineraryTipDialogFragment.getInstance(
                            "拨打电话", "${data.telephone}",
                            confirmViewText = "呼叫"
                        ).apply {
                            setConfirmListener {
                                // Inside apply, requireContext and dismiss resolve to the tip
                                // dialog, not this sheet, so only the tip closes after dialling.
                                CallUtils.callPhone(requireContext(), "${data.telephone}")
                                dismiss()
                            }
                            (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager.let {
                                show(it, "")
                            }
                        }
                    }

                    // Drives a custom horizontal indicator: mainLine slides inside iconBg in
                    // proportion to scroll. Example: extent 300, range 900, offset 300 gives
                    // progress 0.5; with iconBg 60 px and mainLine 20 px wide, maxTranslationX is
                    // 40 and translationX is 20.
                    foodBinding.imList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            val visibleItemCount: Int = recyclerView.computeHorizontalScrollExtent()
                            val totalItemCount: Int = recyclerView.computeHorizontalScrollRange()
                            val scrollOffset: Int = recyclerView.computeHorizontalScrollOffset()

                            // When all items fit, extent equals range; the indicator is hidden,
                            // and the progress division by zero in the else branch is never
                            // reached.
                            if (visibleItemCount == totalItemCount) {
                                foodBinding.mainLine.gone()
                            } else {
                                foodBinding.mainLine.visible()
                                val scrollProgress = scrollOffset.toFloat() / (totalItemCount - visibleItemCount)
                                val maxTranslationX: Int = foodBinding.iconBg.width - foodBinding.mainLine.width
                                val translationX: Float = maxTranslationX * scrollProgress
                                foodBinding.mainLine.translationX = translationX
                            }
                        }
                    })

                    // Recomputes the distance from the marker's coordinates every time the sheet
                    // binds, and writes it back into the shared marker object.
                    data.baiduCoor?.let { coor -> data.distance = AppUtilsLy.getDistanceStr(coor) }
                    // The distance is appended only when checkPenmLocatService returns -1, that is
                    // when the fine-location check passes and location services are on.
                    foodBinding.tvAddress.text = if (data.distance != null &&
                        checkPenmLocatService() == -1
                    ) {
                        "${data.address ?: ""}，距离我${data.distance}"
                    } else {
                        data.address ?: ""
                    }
                    foodBinding.tvTitle.text = data.markerName

                    foodBinding.foodCard.setVisible(!data.description.isNullOrEmpty())
                    foodBinding.foodCardText.text = data.description ?: ""

                    foodBinding.tvPrice.text = data.pricePerPerson ?: ""
                    // The prefix is concatenated even when hours are null (giving the text
                    // "null"), but the next line hides the view in that case.
                    foodBinding.tvInfo.text = "营业时间：" + data.businessHours
                    foodBinding.tvInfo.setVisible(!data.businessHours.isNullOrEmpty())

                    // The long text comes from the activity's shared marker list: the last entry
                    // with the same markerId wins. With no match, or no list, the text is empty.
                    val allMarker =
                        CityWalkDetailActivity.allMarkerList.value?.lastOrNull { data.markerId == it.markerId }
                    foodBinding.tvContent.text = allMarker?.text ?: ""
                    // ScrollingMovementMethod lets the TextView scroll its own text, and the next
                    // line shows a scrollbar for it.
                    foodBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                    foodBinding.tvContent.isVerticalScrollBarEnabled = true

                    // The sheet closes first, allowing state loss. Navigation starts only if the
                    // marker has coordinates, and audio stops only when isCurrectCity is true.
                    foodBinding.tvNavigation.setOnClickListener {
                        this@CityWalkTwoContentDialog.dismissAllowingStateLoss()
                        data.baiduCoor?.let { coor ->
                            if (CityWalkDetailActivity.isCurrectCity) MusicPlayerManager.stop(true)
                            AppUtilsLy.startCityWalkNavigate(
                                CityWalkDetailActivity.isCurrectCity, "", data.markerName, null,
                                coor, false, CityWalkDetailActivity.cityWalkCityName, requireActivity()
                            )
                        }
                    }
                }
                // Wired outside the let, so the sheet can still be closed when the data is null.
                foodBinding.imClose.setOnClickListener {
                    dismiss()
                }
            }
            2 -> {
                //景区

                scenicOrFoodData?.let { data ->
                    scenicBinding.imList.adapter = cityWalkTwoImgAdapter
                    cityWalkTwoImgAdapter.setData(data.photoAlbum ?: arrayListOf())
                    scenicBinding.tvXc.setVisible((data.photoAlbum?.size ?: 0) >= 3)
                    scenicBinding.imList.setVisible((data.photoAlbum?.size ?: 0) >= 3)

                    // Only the first picture is shown; with no pictures an empty string goes to
                    // Glide.
                    Glide.with(requireActivity()).load(data.pictureUrl?.firstOrNull() ?: "").into(scenicBinding.imScenic)
                    scenicBinding.tvScenicName.text = data.markerName ?: ""
                    scenicBinding.tvLocation.text = data.markerSubTypeStr ?: ""
                    scenicBinding.contentText.setVisible(!data.description.isNullOrEmpty())
                    scenicBinding.tvContentText.text = data.description ?: ""

                    // The bottom button bar is 167 dp wide when there is no scenic guide and full
                    // width when there is one, matching the guide button's visibility below. The
                    // cast requires linBu's parent to be a RelativeLayout.
                    val layoutParams = scenicBinding.linBu.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = if (data.scenic == null) getDp(167f) else ViewGroup.LayoutParams.MATCH_PARENT
                    scenicBinding.linBu.layoutParams = layoutParams

                    scenicBinding.toGuide.setVisible(data.scenic != null)

                    scenicBinding.tvContent.text = data.text ?: ""
                    scenicBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                    scenicBinding.tvContent.isVerticalScrollBarEnabled = true

                    // Unlike navigation, opening the guide always stops music, then opens the
                    // navigation page for the linked scenic spot and closes this sheet.
                    scenicBinding.toGuide.setOnClickListener {
                        MusicPlayerManager.stop(true)
                        AppUtilsLy.goToTheNavigationPage(
                            requireActivity(),
                            data.scenic?.scenicId ?: "",
                            data.scenic?.scenicName ?: "",
                            showType = "${data.scenic?.showType}",
                            isAutoPlay = false
                        )
                        dismiss()
                    }

                    scenicBinding.tvNavigation.setOnClickListener {
                        this@CityWalkTwoContentDialog.dismissAllowingStateLoss()
                        data.baiduCoor?.let { coor ->
                            if (CityWalkDetailActivity.isCurrectCity) MusicPlayerManager.stop(true)
                            // Same navigation path as in the food layout, targeting this marker's
                            // coordinates.
                            AppUtilsLy.startCityWalkNavigate(
                                CityWalkDetailActivity.isCurrectCity, "", data.markerName, null,
                                coor, false, CityWalkDetailActivity.cityWalkCityName, requireActivity()
                            )
                        }
                    }

                    // The info entry shows when either business hours or ticket info is present.
                    // Tapping it passes both, plus the marker name, to
                    // CityWalkTwoScenicInfoActivity under the keys below.
                    scenicBinding.tvInfo.setVisible(!data.businessHours.isNullOrEmpty() || !data.ticketInfo.isNullOrEmpty())
                    scenicBinding.tvInfo.setOnClickListener {
                        requireActivity().startActivity(Intent(requireActivity(), CityWalkTwoScenicInfoActivity::class.java)
                            .apply {
                                putExtra("businessHours", data.businessHours)
                                putExtra("ticketInfo", data.ticketInfo)
                                putExtra("scenicName", data.markerName)
                            })
                    }
                }
                scenicBinding.imClose.setOnClickListener {
                    dismiss()
                }
            }
            3 -> {
                //活动
                activityData?.let { data ->
                    activityBinding.tvName.text = data.activityName ?: ""
                    activityBinding.tvTime.text = data.activityTimeRange ?: ""
                    activityBinding.tvLocation.text = data.location ?: ""

                    activityBinding.tvPrice.setVisible(!data.ticketPrice.isNullOrEmpty())
                    // The template turns a null price into the text "null", but the line above
                    // hides the view in that case.
                    activityBinding.tvPrice.text = "${data.ticketPrice}"

                    // Shows the first event image, if there is one.
                    Glide.with(requireActivity()).load(data.imgUrl?.firstOrNull()).into(activityBinding.itemIm)
                    ViseLog.e("相册数量=${data.photoAlbum?.size}")
                    activityBinding.imList.adapter = cityWalkTwoImgAdapter
                    cityWalkTwoImgAdapter.setData(data.photoAlbum ?: arrayListOf())
                    activityBinding.tvXc.setVisible((data.photoAlbum?.size ?: 0) >= 3)
                    activityBinding.imList.setVisible((data.photoAlbum?.size ?: 0) >= 3)

                    // The description is rendered as Markdown; a new Markwon instance is built on
                    // each bind.
                    Markwon.create(requireContext()).setMarkdown(activityBinding.tvContent, data.description ?: "")

                    activityBinding.tvNavigation.setOnClickListener {
                        this@CityWalkTwoContentDialog.dismissAllowingStateLoss()
                        // The sheet is already dismissed, so when either coordinate is missing,
                        // the tap only closes it.
                        val lat = data.lat ?: return@setOnClickListener
                        val lng = data.lng ?: return@setOnClickListener
                        if (CityWalkDetailActivity.isCurrectCity) MusicPlayerManager.stop(true)
                        // Coordinates go in latitude then longitude order. The label is the
                        // event's location, or its name when no location is set.
                        AppUtilsLy.startCityWalkNavigate(
                            CityWalkDetailActivity.isCurrectCity, "", data.location ?: data.activityName, null,
                            arrayListOf(lat, lng), false,
                            CityWalkDetailActivity.cityWalkCityName, requireActivity()
                        )
                    }
                }
                // Wired outside the let, so the sheet closes even when no event data was stored.
                activityBinding.imClose.setOnClickListener {
                    dismiss()
                }
            }
        }

    }

    /**
     * Returns 0 when the fine-location permission op check fails, 1 when system location services
     * are off, and -1 when both pass; onViewCreated acts only on -1.
     */
    private fun checkPenmLocatService() = when {
        Permissionly.checkOp(
            requireActivity(),
            2,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).not() -> 0
        Permissionly.isLocationEnabledService().not() -> 1
        else -> -1//有
    }

    /**
     * The sizing runs on show, because the Material sheet container view only exists once the
     * dialog is showing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialog
            // If the container is not found, the sheet keeps the library's default size and
            // behaviour.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                ViseLog.e("显示dialog ${dialogHeight}")
                // 设置展开的页面高度
                bottomSheet.layoutParams.height = dialogHeight
                bottomSheet.requestLayout()
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.isHideable = true  //设置是否可以隐藏
                bottomSheetBehavior.skipCollapsed = false //不跳过折叠状态
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED //设置弹窗展开
                // Peek height equals the full height, so even the collapsed state shows the whole
                // sheet.
                bottomSheetBehavior.peekHeight = dialogHeight
                // A transparent container together with a zero dim amount leaves the content
                // behind the sheet fully visible.
                bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))
                dialog.window?.setDimAmount(0.0f);
                dialog.window?.setBackgroundDrawableResource(R.color.windows_bac);
            }
        }
        return dialog
    }

    /**
     * Runs on every start, so the window is reset to full screen with no dim each time the dialog
     * comes back into view.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.color.windows_bac)
            setDimAmount(0.0f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing dialogFragment here covers the paths that close through
        // dismissAllowingStateLoss, which does not go through the dismiss override below.
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Clears the tracked instance so the next getInstance call returns a new dialog instead of
     * null.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    var retryListener: ((lonlat: ArrayList<Double>) -> Unit)? = null

    /**
     * Replaces any listener set before.
     */
    fun setConfirmListener(confirmListener: (lonlat: ArrayList<Double>) -> Unit) {
        this.retryListener = confirmListener
    }

    /**
     * Square 103 dp thumbnails. Tapping one opens PhotoBrowserActivity with every URL in the
     * adapter and the tapped URL as the starting image.
     */
    inner class CityWalkTwoImgAdapter :
        BaseViewBindingAdapter<String, ItemCityWalkImgBinding>(ItemCityWalkImgBinding::inflate) {
        override fun bindItem(binding: ItemCityWalkImgBinding, item: String, position: Int) {
            binding.roundImg.layoutParams.apply {
                width = getDp(103f)
                height = getDp(103f)
            }.also {
                binding.roundImg.layoutParams = it
            }
            Glide.with(binding.roundImg.context).load(item).into(binding.roundImg);
            binding.root.setOnClickListener {
                val intent = Intent()
                // Wrapped in a new ArrayList because putStringArrayListExtra takes an ArrayList.
                val arrayList = ArrayList(items)
                intent.putStringArrayListExtra("imageUrls", arrayList)
                intent.putExtra("curImageUrl", item)

                intent.setClass(
                    this@CityWalkTwoContentDialog.requireActivity(),
                    PhotoBrowserActivity::class.java
                )
                this@CityWalkTwoContentDialog.requireActivity().startActivity(intent)
            }
        }
    }

    /**
     * Dish cards show an image and a name, with no click handling.
     */
    inner class CityWalkTwoImgAdapter2 :
        BaseViewBindingAdapter<DishesImg, ItemCityWalkDuishImgBinding>(ItemCityWalkDuishImgBinding::inflate) {
        override fun bindItem(binding: ItemCityWalkDuishImgBinding, item: DishesImg, position: Int) {
            Glide.with(binding.roundImg.context).load(item.imgUrl).into(binding.roundImg);
            binding.tvName.text = item.name
        }
    }

    companion object {
        /**
         * Zero until the first getInstance call; onCreateView and onViewCreated branch on it.
         */
        private var contentType = 0

        /**
         * Kept until the next marker is passed in, so an event call leaves the old marker here,
         * and the reverse holds for activityData.
         */
        private var scenicOrFoodData: CityWalkDetailMarker? = null

        private var activityData: CityWalkDetailActivities? = null

        /**
         * The single dialog getInstance hands out, cleared again by dismiss and onDestroy.
         */
        private var dialogFragment: CityWalkTwoContentDialog? = null

        /**
         * Computed once, when the companion is first initialised, and reused for both the sheet
         * height and the peek height.
         */
        private var dialogHeight: Int = getDp(773f)

        /**
         * @param contentType 1:餐饮、2景区、3活动
         * @return 新建的弹窗；已有弹窗时返回 null
         */
        fun <T> getInstance(
            contentData: T,
            contentType: Int,
        ): CityWalkTwoContentDialog? {
            // The type and data are stored before the instance check, so a call that returns null
            // still overwrites them; a dialog that is already bound only picks up the change if
            // its view is rebuilt.
            CityWalkTwoContentDialog.contentType = contentType;

            if (contentData is CityWalkDetailMarker) {
                scenicOrFoodData = contentData
            } else if (contentData is CityWalkDetailActivities) {
                activityData = contentData
            } else if (contentData is CityWalkTwoActivityData) {
                // Copies the fields one by one into a CityWalkDetailActivities, passing an empty
                // string in the slot between ticketPrice and status.
                activityData = contentData.run {
                    CityWalkDetailActivities(id, activityName, imgUrl, photoAlbum, activityTimeRange, description, location, lat, lng, ticketPrice, "", status)
                }
            }

            // Only the first call while no dialog is tracked gets an instance, and the caller must
            // show it. A second quick tap gets null until dismiss or onDestroy clears the field.
            if (dialogFragment == null) {
                dialogFragment = CityWalkTwoContentDialog();
                return dialogFragment
            }

            return null
        }

    }
}
