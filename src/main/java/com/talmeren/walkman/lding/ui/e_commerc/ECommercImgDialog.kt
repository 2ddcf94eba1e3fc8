/*
 * Shows a full-screen dialog with a swipeable pager of images and an "n/total" counter. Callers
 * get the dialog from getInstance, call setImageData, then show it; onCreateView reads those
 * fields to build the pager. When styleData is null, each page is a zoomable PhotoView. Otherwise,
 * each page is a card with the style name and price. A single static instance is kept while the
 * dialog is alive and is cleared on dismiss or view destruction.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogECommercImgBinding
import com.talmeren.walkman.lding.net.e_commerc.ProductStyleData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.widget.img.RoundImageView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import me.jessyan.autosize.AutoSizeConfig

class ECommercImgDialog : DialogFragment() {

    private lateinit var binding: DialogECommercImgBinding
    private var styleData: ArrayList<ProductStyleData>? = null
    private var curPosition = -1
    private var curImageUrl: String = ""
    private var imageUrls = arrayListOf<String>()
    private var curPage: View? = null
    private var isFirstSet = true

    companion object {
        /**
         * Holds at most one live dialog: getInstance returns null while one exists, so a second
         * tap cannot stack dialogs.
         */
        private var dialogFragment: ECommercImgDialog? = null
        fun getInstance(): ECommercImgDialog? {
            if (dialogFragment == null) {
                dialogFragment = ECommercImgDialog()
                return dialogFragment
            }
            return null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the instance here and in onDestroyView lets the next getInstance call build a
        // new dialog.
        dialogFragment = null
    }

    override fun onDestroyView() {
        curPage = null
        // Drops the page views and the curPage reference so they are not kept after the view
        // hierarchy is gone.
        binding.pager.removeAllViews()
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onResume() {
        super.onResume()
        // The window is sized to full screen here, after the dialog's window exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }


    /**
     * @param imageUrls  大图地址集合
     * @param curImageUrl    当前点击图片
     */
    fun setImageData(imageUrls: ArrayList<String>, curImageUrl: String, styleNames: ArrayList<ProductStyleData>? = null) {
        // These values are held only in fields, and the pager count and start page are read from
        // them in onCreateView, so this must be called before the dialog is shown.
        this.imageUrls = imageUrls
        this.curImageUrl = curImageUrl
        // When non-null, styleData must have an entry for every index of imageUrls, because pages
        // read styleData!![position].
        this.styleData = styleNames
    }


    private fun initViewHeight(imBac: RoundImageView) {
        // The image is made square: width = screen width minus getDp(42f). For example, if the
        // screen width is 1080 and getDp(42f) gives 126, the height becomes 954.
        val viewWidth = AutoSizeConfig.getInstance().screenWidth - getDp(42f)
        // The cast assumes the image's parent is a RelativeLayout; any other parent makes it
        // throw.
        val layoutParams = imBac.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = (viewWidth)
        imBac.layoutParams = layoutParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DialogECommercImgBinding.inflate(inflater, container, false)

        dialog?.window?.setGravity(Gravity.CENTER)


        binding.ivClose.setOnClickListener { dismiss() }
        // The pager starts square by the same formula; style pages enlarge it later.
        val viewWidth = AutoSizeConfig.getInstance().screenWidth - getDp(42f)
        val layoutParams = binding.pager.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = (viewWidth)
        binding.pager.layoutParams = layoutParams

        // Puts a 15dp gap between pages, converted with the screen density; at density 3 that is
        // 45 px.
        binding.pager.pageMargin = (15 * this.resources.displayMetrics.density).toInt()
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return imageUrls.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The page type is chosen only by whether styleData is null.
                var view: View = if (styleData == null)
                    PhotoView(requireActivity())
                else
                    LayoutInflater.from(requireActivity()).inflate(R.layout.item_e_commerc_dialog_type, null)
                if (styleData == null) {
                    view = view as PhotoView
                    view.enable()
                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                    // Each URL passes through AppUtilsLy.checkImgBaseRrl before loading and is
                    // drawn with 12dp rounded corners.
                    Glide.with(requireActivity()).load(AppUtilsLy.checkImgBaseRrl(imageUrls[position])).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(getDp(12f), 0))).into(view)
                } else {
                    val imBac = view.findViewById<RoundImageView>(R.id.im_bac) as RoundImageView
                    val imFull = view.findViewById<ImageView>(R.id.im_full)
                    val tvType = view.findViewById<TextView>(R.id.tv_type)
                    val tvPrice = view.findViewById<TextView>(R.id.tv_price)
                    initViewHeight(imBac)
                    tvType.textSize = 16f
                    tvPrice.textSize = 12f

                    var layoutParams = tvType.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, getDp(12f), 0, getDp(0f))
                    tvType.layoutParams = layoutParams

                    layoutParams = tvPrice.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, getDp(4f), 0, getDp(12f))
                    tvPrice.layoutParams = layoutParams
                    tvPrice.text = "¥" + formatAmount(styleData!![position].currentPrice)

                    imFull.gone()
                    Glide.with(requireActivity()).load(AppUtilsLy.checkImgBaseRrl(imageUrls[position])).into(imBac)
                    tvType.text = styleData!![position].styleName

                    layoutParams = imBac.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    imBac.layoutParams = layoutParams


                    // Only the first style page built resizes the pager. post waits until tvType
                    // is laid out so the text heights are known. The 28dp covers the 12dp top
                    // margin on tvType plus the 4dp and 12dp margins on tvPrice. For example: 954
                    // + 84 + 48 + 36 = 1122.
                    if (isFirstSet) {
                        isFirstSet = false
                        tvType.post {
                            val viewWidth = AutoSizeConfig.getInstance().screenWidth - getDp(42f)
                            val pagerLayoutParams = binding.pager.layoutParams as RelativeLayout.LayoutParams
                            pagerLayoutParams.height = (viewWidth + getDp(28f) + tvType.height + tvPrice.height)
                            binding.pager.layoutParams = pagerLayoutParams
                        }
                    }

                }

                // The view itself is the page key, which is why isViewFromObject compares by
                // identity.
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }


            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                // Records the page now in front; onDestroyView clears this reference.
                curPage = obj as View
            }

        }

        // The start page is the index of the first URL equal to curImageUrl, or 0 when none
        // matches. For example, with URLs [a, b, c] and curImageUrl b, the start page is 1 and the
        // counter shows "2/3".
        curPosition = if (returnClickedPosition() != -1) returnClickedPosition() else 0
        binding.pager.currentItem = curPosition
        binding.pager.adapter?.notifyDataSetChanged()
        // The pager tag mirrors the current index and is updated again in onPageSelected.
        binding.pager.tag = curPosition
        binding.photoOrderTv.text = (curPosition + 1).toString() + "/" + imageUrls.size


        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps curPosition, the counter text and the pager tag in step with each page the
            // user settles on.
            override fun onPageSelected(position: Int) {
                curPosition = position
                binding.photoOrderTv.text = (position + 1).toString() + "/" + imageUrls.size
                binding.pager.tag = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        return binding.root
    }


    /**
     * Scans in order and returns the first match, so with duplicate URLs the earliest index wins;
     * with no match it returns -1.
     */
    private fun returnClickedPosition(): Int {
        imageUrls.forEachIndexed { index, it ->
            if (curImageUrl == it)
                return index
        }
        return -1
    }


}
