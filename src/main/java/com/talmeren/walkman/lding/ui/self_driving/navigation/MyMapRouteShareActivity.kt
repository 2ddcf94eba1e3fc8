/*
 * Shows the user's own route shares in a paged list with pull-to-refresh. Each row has thumbnails,
 * a status label that is visible when state is 0, and a delete button. The activity asks
 * SelfDrivingModel for a page, then draws whatever its LiveData emits: page 1 replaces the list
 * and later pages are appended. Tapping a row or a thumbnail opens MapRouteShareDetailActivity
 * through a result launcher, and an OK result reloads from page 1. A delete records the tapped
 * row's index in the adapter, and the delete observer removes that row once the model reports
 * success.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityMyRouteShareBinding
import com.talmeren.walkman.databinding.ItemMapImgsBinding
import com.talmeren.walkman.lding.net.self_driving.NavicationShareList
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class MyMapRouteShareActivity : BaseActivity() {

    private val binding: ActivityMyRouteShareBinding by lazy {
        ActivityMyRouteShareBinding.inflate(layoutInflater)
    }

    private val selfDrivingModel by viewModels<SelfDrivingModel>()

    /**
     * Page sent to getMyRouteSceneryShare. The data observer reads it to choose between replacing
     * and appending, so it must be set before each request.
     */
    private var page = 1

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity starts. On RESULT_OK it clears the no-more flag so load-more works
     * again, and refetches page 1, which replaces the list.
     */
    private val getBack =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                binding.myMapShareList.setNoMore(false)
                page = 1
                selfDrivingModel.getMyRouteSceneryShare(page)
            }
        }

    override fun initView() {
        setContentView(binding.root)

        binding.myMapShareList.adapter = myRouteShareAdapter


        // setPullLoadMoreCompleted ends any refresh or load-more spinner. Only appended pages can
        // end paging: if page 3 returns 12 items (fewer than 20), load-more is turned off. A short
        // first page does not set no-more.
        selfDrivingModel.myNavicationShareData.observe(this) {
            binding.myMapShareList.setPullLoadMoreCompleted()
            if (page == 1)
                myRouteShareAdapter.setDatas(it.shareList)
            else {
                myRouteShareAdapter.addDatas(it.shareList)
                if (it.shareList.size < 20)
                    binding.myMapShareList.setNoMore(true)
            }
        }
        selfDrivingModel.delRouteSceneryShare.observe(this) {
            ToastUtils.show(it.message)
            // delIndex stays -1 until a delete button is tapped; it then holds the row's index in
            // datas at the tap, and that row is removed only when the server reports success.
            if (it.success && myRouteShareAdapter.delIndex != -1) {
                myRouteShareAdapter.datas.removeAt(myRouteShareAdapter.delIndex)
                // The removal is announced with the same delIndex just used for removeAt, so the
                // adapter and the datas list stay in step.
                myRouteShareAdapter.notifyItemRemoved(myRouteShareAdapter.delIndex)
            }
        }

        // Initial request for page 1. Its result reaches the observer registered above.
        selfDrivingModel.getMyRouteSceneryShare(page)

        binding.myMapShareList.setIsLoadMoreEnabled(true)
        binding.myMapShareList.setIsRefreshEnabled(true)
        binding.myMapShareList.setOnPullLoadMoreListener(object :
            PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Going back to page 1 makes the observer replace the rows instead of appending.
                page = 1
                selfDrivingModel.getMyRouteSceneryShare(page)
            }

            override fun onLoadMore() {
                // The page is incremented before the request, so the observer sees a value above 1
                // and appends.
                page++
                selfDrivingModel.getMyRouteSceneryShare(page)
            }
        })

        // The clicked item is passed as a Parcelable under "share_data". The launch goes through
        // getBack, so returning with RESULT_OK reloads the list.
        myRouteShareAdapter.setOnItemClickListener { _, _, data ->
            val bundle = Bundle()
            bundle.putParcelable("share_data", data)
            getBack.launch(
                Intent(this@MyMapRouteShareActivity, MapRouteShareDetailActivity::class.java)
                    .putExtras(bundle)
            )
        }
        binding.selfDrivingBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Binds each NavicationShareList to an item_my_route_share row and remembers which row's
     * delete button was tapped.
     */
    inner class MyRouteShareAdapter :
        BaseRecyclerAdapter<NavicationShareList>() {
        /**
         * -1 means no delete has been tapped yet.
         */
        private var index = -1

        val delIndex: Int
            get() = index

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_my_route_share
        }

        override fun setUpData(
            holder: CommonHolder,
            position: Int,
            viewType: Int,
            data: NavicationShareList
        ) {
            val title = getView<TextView>(holder, R.id.tv_route_share_title)
            val statue = getView<TextView>(holder, R.id.tv_route_share_statue)
            val time = getView<TextView>(holder, R.id.tv_route_share_time)
            val content = getView<TextView>(holder, R.id.tv_route_share_content)
            val imgList = getView<RecyclerView>(holder, R.id.tv_route_share_img_list)
            val delBtn = getView<ImageView>(holder, R.id.my_route_share_del)
            // Row height fits three square thumbnails across the screen width minus 48dp
            val params = imgList.layoutParams as RelativeLayout.LayoutParams
            // Worked example: on a 1080px-wide screen where 48dp is 144px, the height is (1080 -
            // 144) / 3 = 312px.
            params.height =
                (AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(
                    this@MyMapRouteShareActivity,
                    48f
                )) / 3
            imgList.layoutParams = params
            // A new image adapter is built on every bind. It holds this row's item so that
            // thumbnail taps open the same detail screen as the row.
            val adapter = ShareImgAdapter(data)
            imgList.setVisible(!data.imgs.isNullOrEmpty())
            imgList.adapter = adapter
            adapter.setData(data.imgs ?: mutableListOf())
            title.text = data.routeName ?: ""
            statue.setVisible(data.state == 0)
            time.text = data.createTime
            content.text = data.description ?: ""
            delBtn.setOnClickListener {
                // The index is found by identity (===) rather than by the bound position, so it
                // reflects where this item sits in datas at tap time. It is -1 if the item is no
                // longer there.
                index = datas.indexOfFirst { it === data }
                selfDrivingModel.deleteMyRouteSceneryShare(data.id)
            }
        }
    }

    /**
     * Loads each image URL with Glide. Every thumbnail tap opens the detail screen for the whole
     * share, not for that image.
     */
    inner class ShareImgAdapter(val data: NavicationShareList) :
        BaseViewBindingAdapter<String, ItemMapImgsBinding>(ItemMapImgsBinding::inflate) {
        override fun bindItem(binding: ItemMapImgsBinding, item: String, position: Int) {
            Glide.with(binding.imBac.context).load(item ?: "").into(binding.imBac)
            binding.root.setOnClickListener {
                val bundle = Bundle()
                bundle.putParcelable("share_data", data)
                getBack.launch(
                    Intent(this@MyMapRouteShareActivity, MapRouteShareDetailActivity::class.java)
                        .putExtras(bundle)
                )
            }
        }
    }

    /**
     * Lazy, so the inner adapter is created on first access in initView.
     */
    private val myRouteShareAdapter: MyRouteShareAdapter by lazy { MyRouteShareAdapter() }
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_my_route_share
    }

    /**
     * This and the base-class hooks below do nothing or return false or null. Setup and loading
     * happen in initView.
     */
    override fun onWidgetClick(view: View) {

    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
