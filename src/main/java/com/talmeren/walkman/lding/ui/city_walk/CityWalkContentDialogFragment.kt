/*
 * Shows a bottom-sheet dialog with details for one city-walk point, reading its content, height
 * and bottom-bar flag from companion-object state that getInstance fills before the fragment is
 * shown. onViewCreated branches on data.type: types 1 and 3 use the list layout with an image
 * RecyclerView and a custom scroll indicator, and every other type uses the scenic layout with one
 * cover image, opening time and ticket text. onCreateDialog and onStart size the sheet and window.
 * The navigation and guide buttons stop music where needed and leave for other screens. The cached
 * instance is cleared by dismiss and onDestroy, so getInstance can create a new one afterwards.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.blankj.utilcode.R
import com.talmeren.walkman.databinding.DialogCityWalkContentBinding
import com.talmeren.walkman.databinding.ItemCityWalkDuishImgBinding
import com.talmeren.walkman.databinding.ItemCityWalkImgBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkContentDialogData
import com.talmeren.walkman.lding.net.city_walk.DishesImg
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.RecyclerView

class CityWalkContentDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogCityWalkContentBinding


    /**
     * Both adapters are created lazily, so each is built only once per fragment and only when its
     * branch first uses it.
     */
    private val cityWalkImgAdapter by lazy { CityWalkImgAdapter() }
    private val cityWalkImgAdapter2 by lazy { CityWalkImgAdapter2() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's layoutInflater; the binding backs every later view access,
        // so onViewCreated depends on this running first.
        binding = DialogCityWalkContentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is cleared first, so it stays empty when no data was supplied.
        binding.tvTitle.text = ""
        // With null data, only the close button gets a listener; type 1 or 3 takes the list
        // layout, and any other value, including 2, takes the scenic layout.
        data?.let { data ->
            if (data.type == 3 || data.type == 1) {
                binding.reScenicView.gone()
                binding.linNoScenic.visible()
                // The food section appears only for type 3.
                binding.linMeishi.setVisible(data.type == 3)
                binding.foodCardText.text = data.description ?: ""
                binding.tvAddress.text = data.location ?: ""
                binding.tvInfo.text = data.foodText ?: ""

                // The bottom bar follows the isShowBottomBu flag passed to getInstance.
                binding.linBu.setVisible(isShowBottomBu)
                val isShowToGuid = data.type == 2 && data.scenic != null
                (binding.linBu.layoutParams as RelativeLayout.LayoutParams).let { params ->
                    params.width = if (!isShowToGuid) getDp(167f) else ViewGroup.LayoutParams.MATCH_PARENT
                    // When isShowToGuid is false the bar is 167dp wide; otherwise it spans the
                    // parent.
                    binding.linBu.layoutParams = params
                }

                (binding.imList.layoutParams as LinearLayout.LayoutParams).let { params ->
                    params.marginStart = if (data.imgUrl.size > 2) getDp(14f) else 0
                    // With three or more images the list gets a 14dp start margin, so 3 images
                    // give 14dp and 2 give 0.
                    binding.imList.layoutParams = params
                }

                // 景点名称名称显示判断
                binding.tvTitle.setVisible( data.type == 2 || data.type == 3)
                // In this branch the title shows only for type 3, the name for types 1 and 3, and
                // the location only for type 1.
                binding.tvName.setVisible( data.type == 1||data.type == 3)
                binding.tvLocation.setVisible( data.type == 1)
                binding.tvTitle.text = if (data.type == 3) "美食推荐" else data.name
                binding.tvPrice.setVisible(!data.priceStr.isNullOrEmpty())
                binding.tvPrice.text = data.priceStr ?: ""

                binding.toGuide.setVisible(isShowToGuid)

                // Type 3 uses the adapter that also shows each dish name, and its recommendation
                // block is hidden when there are no images.
                if (data.type == 3) {
                    binding.reRecommendFood.setVisible(data.imgUrl.isNotEmpty())
                    binding.imList.adapter = cityWalkImgAdapter2
                    cityWalkImgAdapter2.setData(data.imgUrl)
                } else {
                    binding.imList.adapter = cityWalkImgAdapter
                    cityWalkImgAdapter.setData(data.imgUrl)
                }

                binding.tvLocation.setVisible(data.type == 1)
                binding.tvLocation.text = data.location
                // Type 3 shows foodStr in the scrollable content view, other types show
                // description, and null becomes an empty string.
                binding.tvContent.text = if (data.type == 3) data.foodStr ?: "" else data.description ?: ""
                binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                binding.tvContent.isVerticalScrollBarEnabled = true
                binding.tvName.text = data.name

                // The divider line appears only with more than one image. setScrollBar then
                // attaches the listener that moves the custom indicator.
                binding.linLine.setVisible(data.imgUrl.size > 1)
                setScrollBar()
            } else {
                binding.reScenicView.visible()
                binding.linNoScenic.gone()
                // In this layout the guide button and the full-width bottom bar depend only on
                // whether a scenic object exists.
                val isShowToGuid = data.scenic != null

                (binding.linBu.layoutParams as RelativeLayout.LayoutParams).let { params ->
                    params.width = if (!isShowToGuid) getDp(167f) else ViewGroup.LayoutParams.MATCH_PARENT
                    binding.linBu.layoutParams = params
                }

                binding.toGuide.setVisible(isShowToGuid)

                binding.tvContent.text = data.description ?: ""
                binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                binding.tvContent.isVerticalScrollBarEnabled = true
                binding.tvTitle.text = "详细信息"

                binding.tvScenicName.text = data.name

                // Only the first entry of imgUrl is loaded as the scenic cover image.
                Glide.with(requireActivity()).load(data.imgUrl.first().imgUrl)
                    .into(binding.imScenic)

                // The label prefix goes in front of the value and is also passed as the separate
                // match argument.
                binding.tvOpenTime.text = AppUtilsLy.matcherSearchText(
                    Color.parseColor("#BD7D49"),
                    "开放时间：${data.openTime}", "开放时间："
                )
                // The opening-time and ticket lines are hidden when their values are null or
                // empty.
                binding.tvOpenTime.setVisible(!data.openTime.isNullOrEmpty())

                binding.tvTicket.text = AppUtilsLy.matcherSearchText(
                    Color.parseColor("#BD7D49"),
                    "门票：${data.ticketInfo}", "门票："
                )
                binding.tvTicket.setVisible(!data.ticketInfo.isNullOrEmpty())
            }

            val baiduCoor = data.baiduCoor
            val name = data.name
            // The dialog is dismissed on every tap, but navigation starts only when baiduCoor is
            // non-null.
            binding.tvNavigation.setOnClickListener {
                dismissAllowingStateLoss()
                // Music is stopped only when isCurrectCity is true, and that same flag and the
                // city name go to the navigation call.
                baiduCoor?.let { coor ->
                    if (CityWalkDetailActivity.isCurrectCity) {
                        MusicPlayerManager.stop(true)
                    }
                    AppUtilsLy.startCityWalkNavigate(
                        CityWalkDetailActivity.isCurrectCity,
                        "",
                        name,
                        null,
                        coor,
                        false,
                        CityWalkDetailActivity.cityWalkCityName,
                        requireActivity()
                    )
                }
            }

            val scenic = data.scenic
            // Stops music, opens the navigation page with the scenic id and name (null becomes
            // ""), then dismisses this dialog.
            binding.toGuide.setOnClickListener {
                MusicPlayerManager.stop(true)
                AppUtilsLy.goToTheNavigationPage(
                    this@CityWalkContentDialogFragment.requireActivity(),
                    scenic!!.scenicId ?: "",
                    scenic.scenicName ?: "",
                    scenic.showType.toString(),
                    false,
                    null,
                    false,
                    true,
                    null,
                    false
                )
                this@CityWalkContentDialogFragment.dismiss()
            }
        }

        // The close button is wired even when data is null.
        binding.imClose.setOnClickListener { this@CityWalkContentDialogFragment.dismiss() }

    }

    /**
     * 根据图片列表的横向滚动进度移动自定义滚动条
     */
    private fun setScrollBar() {
        // The scroll listener moves mainLine across iconBg in proportion to how far the list has
        // scrolled horizontally.
        binding.imList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // These three values are the visible extent, the total content range and the
                // current offset, despite the variable names.
                val layoutManager = recyclerView.computeHorizontalScrollExtent()
                val itemCount = recyclerView.computeHorizontalScrollRange()
                val lastVisibleItemPosition = recyclerView.computeHorizontalScrollOffset()
                // When the extent equals the range, nothing can scroll, so the indicator is hidden
                // and no position is computed.
                if (layoutManager == itemCount) {
                    binding.mainLine.gone()
                    return
                } else {
                    binding.mainLine.visible()
                }

                // With extent 300, range 900 and offset 300, the factor is 300/600 = 0.5; with
                // iconBg 100px and mainLine 40px, the translation is 60 × 0.5 = 30px.
                val factor = lastVisibleItemPosition.toFloat() / (itemCount - layoutManager)
                val startingEndPoint = binding.iconBg.width - binding.mainLine.width
                binding.mainLine.translationX = startingEndPoint * factor

            }
        })
    }

    /**
     * Binds one image per item into roundImg with Glide.
     */
    inner class CityWalkImgAdapter :
        BaseViewBindingAdapter<DishesImg, ItemCityWalkImgBinding>(ItemCityWalkImgBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkImgBinding,
            item: DishesImg,
            position: Int
        ) {
            Glide.with(binding.roundImg.context)
                .load(item.imgUrl)
                .into(binding.roundImg)
        }
    }

    /**
     * Binds the image plus the item name; used only for type 3.
     */
    inner class CityWalkImgAdapter2 :
        BaseViewBindingAdapter<DishesImg, ItemCityWalkDuishImgBinding>(ItemCityWalkDuishImgBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkDuishImgBinding,
            item: DishesImg,
            position: Int
        ) {
            Glide.with(binding.roundImg.context)
                .load(item.imgUrl)
                .into(binding.roundImg)
            binding.tvName.text = item.name
        }
    }

    /**
     * Builds the BottomSheetDialog directly with the fragment theme and applies sheet settings
     * once it is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 直接创建BottomSheetDialog实例并返回，不调用super
        val dialog = BottomSheetDialog(requireContext(), theme)
        // 显示时设置底部弹窗的高度与行为
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The sheet container is looked up by design_bottom_sheet; if it is not found, none of
            // the settings below are applied.
            val bottomSheet =
                bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                // The sheet height and peekHeight both use dialogHeight, so the collapsed state
                // opens the sheet at that full height.
                it.layoutParams.height = dialogHeight
                it.requestLayout()

                val behavior = BottomSheetBehavior.from<View>(it)
                behavior.isHideable = true
                behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED

                behavior.peekHeight = dialogHeight
                // The sheet background is made transparent, and the window dim is set to 0 with
                // the windows_bac background.
                it.setBackgroundColor(Color.parseColor("#00000000"))

                bottomSheetDialog.window?.setDimAmount(0f);
                bottomSheetDialog.window?.setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
            }
        }
        return dialog
    }


    /**
     * On every start, the window is stretched to match the parent in both directions and given the
     * same background and no dim.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) // 全屏
            setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
            setDimAmount(0f)
        }
    }


    /**
     * Clears the cached instance so the next getInstance call can create a new fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Resets the cache on a normal dismiss too; dismissAllowingStateLoss, used by the navigation
     * button, does not run this override.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    /**
     * Holds static state shared by all instances; onViewCreated and onCreateDialog read data,
     * isShowBottomBu and dialogHeight from here.
     */
    companion object {
        private var dialogFragment: CityWalkContentDialogFragment? = null
        private var dialogHeight = getDp(473f)
        private var isShowBottomBu = true //是否显示底部景点栏
        private var data: CityWalkContentDialogData? = null

        fun getInstance(
            dialogHeight: Int,
            data: CityWalkContentDialogData,
            isShowBottomBu:Boolean = true
        ): CityWalkContentDialogFragment? {
            // A new fragment is returned only when none is cached. A second call before dismiss
            // returns null and leaves height, flag and data unchanged.
            if (dialogFragment == null) {
                dialogFragment = CityWalkContentDialogFragment()
                this.dialogHeight = dialogHeight
                this.isShowBottomBu = isShowBottomBu
                this.data = data
                return dialogFragment
            }
            return null
        }
    }

    /**
     * Set through setConfirmListener and stored here; nothing in this class calls it.
     */
    var retryListener: ((ArrayList<Double>) -> Unit)? = null
    fun setConfirmListener(confirmListener: (ArrayList<Double>) -> Unit) {
        retryListener = confirmListener
    }


}
