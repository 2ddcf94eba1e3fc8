/*
 * Shows a route's paged list of scenery share posts and a popup gallery of one post's images. The
 * view model's LiveData feeds the list adapter: page 1 replaces the data, and later pages are
 * appended. Scrolling the outer scroll view switches the title bar's look and, at the bottom, asks
 * for the next page, gated by isPageAddSuccess. Tapping a post fills the gallery adapter and shows
 * the overlay with a custom scroll indicator.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityNavigationRouteShareBinding
import com.talmeren.walkman.databinding.ItemRoutePlanShareImgBinding
import com.talmeren.walkman.databinding.ItemShareImgBinding
import com.talmeren.walkman.lding.net.self_driving.NavicationShareList
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.setVisible

class NavigationRouteShareActivity : BaseActivity() {
    private val binding by lazy { ActivityNavigationRouteShareBinding.inflate(layoutInflater) }
    private val selfDrivingModel by viewModels<SelfDrivingModel>()
    /**
     * Falls back to an empty string when the extra is missing, and that value is still sent with
     * each request and passed on to the submit screen.
     */
    private val routeId by lazy { intent.getStringExtra("routeId")?:"" }
    private var page = 1
    /**
     * Gates paging: it is cleared when a next-page request is sent and set again when a response
     * arrives.
     */
    private var isPageAddSuccess = true
    private val routePlanShareImgAdapterval by lazy { RoutePlanShareImgAdapter() }
    private val shareImgAdapter by lazy { ShareImgAdapter() }
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_navigation_route_share
    }

    override fun getHttpData(context: Context) {
    }

    override fun initView() {
        setContentView(binding.root)
        binding.routePlanImList.adapter = routePlanShareImgAdapterval
        selfDrivingModel.navicationShareData.observe(this) {
            // Reset on every response, so a finished first page lets bottom-scroll paging start.
            isPageAddSuccess = true
            if (page == 1) {
                binding.routePlanShareTitle.setVisible(it.shareList.isNotEmpty())
                routePlanShareImgAdapterval.setData(it.shareList)
            } else {
                // An empty later page leaves the gate closed, so no further pages are requested.
                isPageAddSuccess = it.shareList.isNotEmpty()
                routePlanShareImgAdapterval.addData(it.shareList)
            }
        }
        // The first request is sent after the observer is registered, so its result goes through
        // the page 1 branch.
        selfDrivingModel.getRouteSceneryShareList(routeId, page)
        binding.routePlanNest.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val distance = DensityUtil.dp2px(this, 100f)
            val bg: Int = if (scrollY > distance) {
                binding.selfDrivingTitleTran.visible()
                binding.titleLine.visible()
                Color.parseColor("#ffffff")
            } else {
                binding.selfDrivingTitleTran.gone()
                binding.titleLine.gone()
                Color.TRANSPARENT
            }
            binding.reTitle.setBackgroundColor(bg)
            //滚动到底部
            if (scrollY == (binding.routePlanNest.getChildAt(0).measuredHeight - binding.routePlanNest.measuredHeight)) {
                //进行下一页进行请求数据
                if (isPageAddSuccess) {
                    // The bottom is reached when scrollY equals the child's height minus the
                    // viewport height, for example 2000 - 800 = 1200. Closing the gate before
                    // incrementing keeps repeated scroll events at the bottom from sending the
                    // same page twice.
                    isPageAddSuccess = false
                    page++
                    selfDrivingModel.getRouteSceneryShareList(routeId, page)
                }
            }
        }

        // Snaps the horizontal gallery so that one image settles in view after a fling.
        LinearSnapHelper().attachToRecyclerView(binding.shareImgList)
        binding.shareImgList.adapter = shareImgAdapter
        binding.selfDrivingBack.setOnClickListener {
            finish()
        }
        // An empty listener makes the overlay clickable, so taps on it do not reach the views
        // underneath.
        binding.reShareImg.setOnClickListener {
        }
        binding.shareImgClose.setOnClickListener {
            binding.reShareImg.gone()
        }
        binding.routePlanAction.setOnClickListener {
            val intent = Intent(this, SubmitShareImageActivity::class.java)
            intent.putExtra("routeId", routeId)
            startActivity(intent)
        }
        binding.myMapRoute.setOnClickListener {
            startActivity(Intent(this, MyMapRouteShareActivity::class.java))
        }
    }

    /**
     * Shows the divider line only when there is more than one image. It also moves mainLine across
     * the iconBg track in step with the gallery's horizontal scroll.
     */
    private fun setScrollBar(count: Int) {
        binding.linListLine.setVisible(count > 1)
        binding.shareImgList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //获取内容占用长度
                val horizontalScrollExtent: Int =
                    recyclerView.computeHorizontalScrollExtent()
                //获取总长度
                val horizontalScrollRange: Int =
                    recyclerView.computeHorizontalScrollRange()
                //获取偏移量
                val horizontalScrollOffset: Int =
                    recyclerView.computeHorizontalScrollOffset()
                // Equal extent and range mean all items fit on screen, so there is nothing to
                // indicate.
                if (horizontalScrollExtent == horizontalScrollRange) {
                    binding.mainLine.gone()
                } else {
                    binding.mainLine.visible()
                    //底部滑动条可移动的最大距离
                    val maxScrollWidth: Int =
                        (binding.iconBg.width - binding.mainLine.width)
                    //计算滑动位置
                    var mx: Float =
                        (maxScrollWidth * (horizontalScrollOffset.toFloat() / (horizontalScrollRange - horizontalScrollExtent))).toFloat()
                    // For example, with a 200 px track and a 50 px bar, the bar can move 150 px.
                    // With range 3000, extent 1000 and offset 1000, the ratio is 1000 / 2000 =
                    // 0.5, which gives a shift of 75 px.
                    binding.mainLine.translationX = mx
                }
            }
        })
    }

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View) {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Binds each share post as a cover image with an optional description. The gallery opens only
     * for posts whose image list is non-null.
     */
    inner class RoutePlanShareImgAdapter : BaseViewBindingAdapter<NavicationShareList, ItemRoutePlanShareImgBinding>(ItemRoutePlanShareImgBinding::inflate) {
        override fun bindItem(binding: ItemRoutePlanShareImgBinding, item: NavicationShareList, position: Int) {
            binding.tvShareRouteTitle.setVisible(!item.description.isNullOrEmpty())
            binding.tvShareRouteTitle.text = item.description ?: ""
            item.imgs?.let {
                // Only the first image is shown as the cover. An empty list leaves the cover blank.
                Glide.with(binding.imShareRoute.context).load(it.firstOrNull()).into(binding.imShareRoute)
                // Builds one gallery entry per image. Each entry carries the post's description,
                // and the scroll indicator is set up for that count.
                binding.root.setOnClickListener {
                    this@NavigationRouteShareActivity.binding.reShareImg.visible()
                    val shareList = arrayListOf<ShareImageData>()
                    item.imgs.forEach {
                        shareList.add(ShareImageData(img = it, name = item.description))
                    }
                    shareImgAdapter.setData(shareList)
                    setScrollBar(shareList.size)
                }
            } ?: run {
                // Clears the image and the click handler, so a recycled row does not keep a
                // previous post's cover or open its gallery.
                Glide.with(binding.imShareRoute.context).clear(binding.imShareRoute)
                binding.root.setOnClickListener(null)
            }
        }
    }

    /**
     * Binds one gallery page, loading the image only when its URL is non-null and hiding the
     * caption when the name is null or empty.
     */
    inner class ShareImgAdapter : BaseViewBindingAdapter<ShareImageData, ItemShareImgBinding>(ItemShareImgBinding::inflate) {
        override fun bindItem(binding: ItemShareImgBinding, item: ShareImageData, position: Int) {
            binding.tvShareRouteTitle.setVisible(!item.name.isNullOrEmpty())
            binding.tvShareRouteTitle.text = item.name ?: ""
            item.img?.let { Glide.with(binding.imShareRoute.context).load(it).into(binding.imShareRoute) }
        }
    }
}
