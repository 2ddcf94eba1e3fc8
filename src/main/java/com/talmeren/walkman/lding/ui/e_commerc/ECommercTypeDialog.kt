/*
 * Shows a bottom sheet for one product. With dialogType 0 it lists the product's styles in a
 * three-column grid; with any other dialogType it lists service guarantees in a vertical list. It
 * also shows a price line and a pay area that opens ECommercCreateOrderActivity. A caller gets an
 * instance from getInstance, passes data through setECommercDialogData and then shows it;
 * onViewCreated reads those stored fields once to choose the title, list layout, adapter and
 * pay-area state. In style mode, tapping a cell moves the adapter's selIndex, and dismiss reports
 * that index back through retryListener. A companion field holds the live instance, so getInstance
 * hands out at most one until that field is cleared.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogECommercTypeBinding
import com.talmeren.walkman.databinding.ItemECommercDialogServiceBinding
import com.talmeren.walkman.databinding.ItemECommercDialogTypeBinding
import com.talmeren.walkman.lding.net.e_commerc.ProductStyleData
import com.talmeren.walkman.lding.net.e_commerc.ServiceGuaranteesData
import com.talmeren.walkman.lding.net.e_commerc.ShopProductDetailsData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setInvisible
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.lding.widget.img.RoundImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.jessyan.autosize.AutoSizeConfig
import java.io.Serializable

class ECommercTypeDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogECommercTypeBinding
    /**
     * 0 means style mode. onViewCreated treats every other value as service mode, but
     * setECommercDialogData stores dialogData as service data only when the value is exactly 1.
     */
    private var dialogType =0
    /**
     * Shown unchanged as the price text in service mode only; style mode builds its price from the
     * selected style and the coupon.
     */
    private var currentPriceStr:String = ""
    /**
     * Read only in service mode, as the style whose fields go into the order intent. The pay click
     * force-unwraps it, so it must be set whenever service mode can enable paying.
     */
    private var styleData:ProductStyleData? = null
    var shopProductDetailsData: ShopProductDetailsData? = null
    /**
     * Coupon amount. A null or 0 value hides the coupon row, and null counts as 0 when it is
     * subtracted from a price.
     */
    private var uCoupeString:Float?=null
    var productId : String=""
    var goodsName : String=""
    /**
     * In style mode this is the initially selected index into productStyle and must be in range,
     * or indexing throws. In service mode it is only tested against 0, and 0 disables paying.
     */
    private var selTypeIndex = 0

    private var productStyle: ArrayList<ProductStyleData>? = null
    private var serviceGuarantees: ArrayList<ServiceGuaranteesData>? = null

    private val eCommercTypeDialogAdapter by lazy { ECommercTypeDialogAdapter() }
    private val eCommercServiceDialogAdapter by lazy { ECommercServiceDialogAdapter() }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogECommercTypeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    /**
     * Must run before the view is created, because onViewCreated reads these fields only once.
     * dialogData is cast by dialogType: 1 expects a list of ServiceGuaranteesData, and anything
     * else expects a list of ProductStyleData. A value that is not an ArrayList throws
     * ClassCastException here, but a wrong element type passes the cast because of erasure and
     * only fails when the elements are used.
     */
    fun <T> setECommercDialogData(
        productId: String,
        goodsName: String,
        dialogType: Int,
        dialogData: T,
        selIndex: Int,
        uCoupeString:Float?=null,
        currentPrice:String="",
        styleData:ProductStyleData?=null,
        shopProductDetailsData: ShopProductDetailsData
    ) {
        this.currentPriceStr=currentPrice
        this.productId = productId
        this.dialogType = dialogType
        this.goodsName = goodsName
        this.selTypeIndex = selIndex
        this.shopProductDetailsData = shopProductDetailsData
        this.uCoupeString = uCoupeString
        if (dialogType==1){
            this.serviceGuarantees = dialogData as java.util.ArrayList<ServiceGuaranteesData>
            this.styleData = styleData
        }else{
            this.productStyle = dialogData as java.util.ArrayList<ProductStyleData>
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imClose.setOnClickListener{
            dismiss()
        }
        // The text is set even when the row is hidden; a null uCoupeString would be interpolated
        // as "null".
        setVisible(binding.reYhj,uCoupeString!=null && uCoupeString!=0f)
        binding.tvYhj.text="可使用${uCoupeString}元优惠券 数量有限用完为止"
        if (dialogType==0){
            binding.tvTitle.text= "款式"
            // The 1 is the vertical orientation constant, so styles fill three columns per row and
            // scroll vertically.
            val gridLayoutManager = GridLayoutManager(requireActivity(),3,1,false)
            binding.eCommercDialogList.layoutManager=gridLayoutManager
            binding.eCommercDialogList.addItemDecoration(GridSpaceItemDecoration(getDp(12F),
                getDp(7F)))
            binding.eCommercDialogList.adapter = eCommercTypeDialogAdapter
            // If productStyle is null, the list stays empty and the pay views keep their layout
            // defaults.
            productStyle?.run {
                // For example, a style price of 59.9 with a coupon of 10 passes 49.9 to
                // formatAmount; with no coupon the full price is passed.
                binding.tvPayPrice.text="预计到手 ¥"+formatAmount(this[selTypeIndex].currentPrice
                        -(uCoupeString?:0f))
                // selIndex is set before setData so that the first bind already highlights the
                // preselected cell.
                eCommercTypeDialogAdapter.selIndex = selTypeIndex
                eCommercTypeDialogAdapter.setData(this)
                // isHand is true only when the product status is 1 and the selected style's stock
                // is non-zero. The pay text and price helpers get isHand while the message view
                // gets the negation, so the two groups always switch in opposite directions.
                val isHand =  shopProductDetailsData?.status == 1 && this[selTypeIndex].stock!=0
                setInvisible(binding.tvPay,isHand)
                setInvisible(binding.tvPayPrice,isHand)
                setVisible(binding.tvPayNo,!isHand)
                binding.rePay.isEnabled=isHand
                binding.rePay.setBackgroundResource(if (isHand) R.drawable.e_commerc_pay_bac else R.drawable.e_commerc_pay_un_bac)
                // Status 0 wins over zero stock. A status other than 0 or 1, with stock available,
                // leaves paying disabled and the message text empty.
                binding.tvPayNo.text=if (shopProductDetailsData?.status==0){
                    "商品已下架"
                }else if (this[selTypeIndex].stock==0){
                    "暂时无货"
                }else{
                    ""
                }
            }

            // Repeats the initial pay-area logic for the tapped style, so price, availability and
            // message follow the selection.
            eCommercTypeDialogAdapter.setOnItemClickListener(object :
                BaseViewBindingAdapter.OnItemClickListener<ProductStyleData> {
                override fun onItemClick(item: ProductStyleData, position: Int) {

                    binding.tvPayPrice.text="预计到手 ¥"+formatAmount(item.currentPrice-(uCoupeString?:0f))
                    // Both the old and the new position are rebound so that only those two cells
                    // change highlight. Tapping the already selected cell simply rebinds it twice.
                    val oldSelIndex=eCommercTypeDialogAdapter.selIndex
                    eCommercTypeDialogAdapter.selIndex = position
                    eCommercTypeDialogAdapter.notifyItemChanged(oldSelIndex)
                    eCommercTypeDialogAdapter.notifyItemChanged(position)

                    val isHand =  shopProductDetailsData?.status == 1 && item.stock!=0
                    setInvisible(binding.tvPay,isHand)
                    setInvisible(binding.tvPayPrice,isHand)
                    setVisible(binding.tvPayNo,!isHand)
                    binding.rePay.isEnabled=isHand
                    binding.rePay.setBackgroundResource(if (isHand) R.drawable.e_commerc_pay_bac else R.drawable.e_commerc_pay_un_bac)
                    binding.tvPayNo.text=if (shopProductDetailsData?.status==0){
                        "商品已下架"
                    }else if (item.stock==0){
                        "暂时无货"
                    }else{
                        ""
                    }
                }
            })
        }else{
            binding.tvTitle.text= "服务与保障"

            binding.eCommercDialogList.layoutManager = LinearLayoutManager(requireActivity(),
                RecyclerView.VERTICAL,false)

            binding.eCommercDialogList.adapter = eCommercServiceDialogAdapter
            serviceGuarantees?.run {
                eCommercServiceDialogAdapter.setData(this)
            }
            // In service mode availability depends on selTypeIndex, not on stock, so a caller must
            // pass a non-zero selIndex to allow paying.
            val isHand =  shopProductDetailsData?.status == 1 && selTypeIndex!=0
            setInvisible(binding.tvPay,isHand)
            setInvisible(binding.tvPayPrice,isHand)
            setVisible(binding.tvPayNo,!isHand)
            binding.rePay.isEnabled=isHand
            binding.rePay.setBackgroundResource(if (isHand) R.drawable.e_commerc_pay_bac else R.drawable.e_commerc_pay_un_bac)
            binding.tvPayNo.text=if (shopProductDetailsData?.status==0){
                "商品已下架"
            }else if (selTypeIndex==0){
                "暂时无货"
            }else{
                ""
            }
            binding.tvPayPrice.text=currentPriceStr
        }

        binding.rePay.setOnClickListener{
            // Style mode orders the adapter's current selection rather than selTypeIndex, so the
            // last tapped cell is what gets ordered.
            val data=if (dialogType==0) eCommercTypeDialogAdapter.items[eCommercTypeDialogAdapter.selIndex] as ProductStyleData
            else styleData!!
            // The order screen is started only from inside the block passed to
            // AppUtilsLy.userStateActivate.
            AppUtilsLy.userStateActivate(requireActivity()){
                Intent(requireActivity(), ECommercCreateOrderActivity::class.java).apply {
                    putExtra("productId", productId)
                    putExtra("goodsName", goodsName)
                    putExtra("styleName", data.styleName)
                    putExtra("styleId", data.styleId)
                    putExtra("currentPrice", data.currentPrice)
                    putExtra("styleImage", data.styleImage)
                    // The cast makes the Serializable overload of putExtra apply; a null
                    // expressFee is passed as null.
                    putExtra("expressFee", shopProductDetailsData?.expressFee as Serializable?)
                    requireActivity().startActivity(this)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog= BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInter ->
            val d = dialogInter as BottomSheetDialog
            // If no view with this id is found, none of the sizing or behavior setup below runs.
            val bottomSheet =
                d.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
            bottomSheet?.let {
                // The height and peekHeight are both set to dialogHeight, so the collapsed state
                // shows the whole sheet at that fixed height.
                bottomSheet.layoutParams.height = dialogHeight
                bottomSheet.requestLayout()
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = true
                behavior.skipCollapsed=false
                behavior.state=BottomSheetBehavior.STATE_COLLAPSED
                behavior.peekHeight = dialogHeight
                // The sheet container is made fully transparent so that only the inflated layout's
                // own background is visible.
                bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))
                d.window?.run {
                    setDimAmount(0f)
                }
                d.window?.run {
                    setBackgroundDrawableResource(R.color.windows_bac)
                }
            }
        }
        return dialog
    }
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // Runs after super.onStart has shown the dialog. The window fills the screen with
                // no dim, while the sheet itself stays at the height set in the show listener.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                setBackgroundDrawableResource(R.color.windows_bac)
                setDimAmount(0f)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the companion reference here lets getInstance create a new dialog after this
        // one is destroyed without dismiss being called.
        dismissAllowingStateLoss()
        dialogFragment=null
    }
    override fun dismiss() {
        super.dismiss()
        // The selection is reported only in style mode, and only when dismiss itself is called,
        // for example by the close button.
        if (dialogType==0){
            retryListener?.invoke(eCommercTypeDialogAdapter.selIndex)
        }
        dialogFragment=null
    }

    /**
     * Holds the callback that receives the selected style position on dismiss; setConfirmListener
     * writes this same field.
     */
    var retryListener: ((selectPosition:Int) -> Unit)? = null

    fun setConfirmListener(confirmListener: ((selectPosition:Int) -> Unit)) {
        retryListener = confirmListener
    }


    inner class ECommercServiceDialogAdapter :
        BaseViewBindingAdapter<ServiceGuaranteesData, ItemECommercDialogServiceBinding>(ItemECommercDialogServiceBinding::inflate) {
        override fun bindItem(binding: ItemECommercDialogServiceBinding, item: ServiceGuaranteesData, position: Int) {
            Glide.with(binding.imServiceIcon.context).load(item.icon).override(getDp(16F), getDp(16F)).into(binding.imServiceIcon)
            binding.tvTitle.text = item.name
            binding.tvContent.text =item.content
        }
    }

    inner class ECommercTypeDialogAdapter :
        BaseViewBindingAdapter<ProductStyleData, ItemECommercDialogTypeBinding>(ItemECommercDialogTypeBinding::inflate) {
        var selIndex = 0
        /**
         * Computed once per adapter. For example, a screenWidth of 1080 with getDp(42F) returning
         * 126 gives 954 / 3 = 318 px per image.
         */
        val viewHeight = (AutoSizeConfig.getInstance().screenWidth - getDp(42F))/3F
        override fun bindItem(binding: ItemECommercDialogTypeBinding, item: ProductStyleData, position: Int) {
            initViewHeight(binding.imBac)
            binding.tvType.text = item.styleName
            binding.tvPrice.text = "¥"+formatAmount(item.currentPrice)
            Glide.with(binding.imBac.context).load(item.styleImage).into(binding.imBac)
            // Each bind sets both the selected and unselected look, so a recycled cell never keeps
            // the previous highlight.
            binding.itemRoot.setBackgroundResource(if (position==selIndex) R.drawable.e_commerc_type_dialog_item_bac
            else R.drawable.e_commerc_type_dialog_item_bac_un)
            binding.tvPrice.typeface=if (selIndex==position) Typeface.DEFAULT_BOLD else null
            binding.tvPrice.setTextColor(if (position==selIndex) Color.parseColor("#10ADFF") else Color.parseColor("#222222"))
            binding.tvType.typeface=if (selIndex==position) Typeface.DEFAULT_BOLD else null
            binding.tvType.setTextColor(if (position==selIndex) Color.parseColor("#10ADFF") else Color.parseColor("#222222"))

            // Opens the image viewer with every style's image, starting from the tapped style's
            // image. If ECommercImgDialog.getInstance returns null, nothing is shown.
            binding.imFull.setOnClickListener {
                val imageIndexList = arrayListOf<String>()
                val productStyleList = arrayListOf<ProductStyleData>()
                items.forEach {
                    imageIndexList.add(it.styleImage)
                    productStyleList.add(it)
                }
                val dialog = ECommercImgDialog.getInstance()
                dialog?.run {
                    setImageData(imageIndexList, item.styleImage?:"",productStyleList)
                    // The top activity is cast to FragmentActivity; any other activity type throws
                    // ClassCastException.
                    dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")
                }
            }
        }

        /**
         * imBac's layout params must be RelativeLayout.LayoutParams, or the cast throws. The
         * height is truncated toward zero.
         */
        private fun initViewHeight(imBac: RoundImageView) {
            val layoutParams = imBac.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = viewHeight.toInt()
            imBac.layoutParams = layoutParams
        }
    }

    companion object {
        //对话框高
        private var dialogHeight = getDp(477F)

        private var dialogFragment: ECommercTypeDialog? = null
        /**
         * Returns a new dialog only when none is held and returns null otherwise. A second call
         * before dismiss or onDestroy clears the field therefore gets null.
         */
        fun getInstance(): ECommercTypeDialog? {
            return if (dialogFragment == null) {
                dialogFragment = ECommercTypeDialog()
                dialogFragment!!
            } else {
                null
            }
        }
    }
}
