/*
 * Shows a user's travel plans in a paged RecyclerView with a swipe-out delete button. initView
 * sets up the list (delete menu, tap to open the detail screen, paging on scroll), observes two
 * LiveData streams on TravelItineraryModel, then asks for page 1. The fields isLoading, isLastPage
 * and page are shared between the scroll listener and the list observer. The listener sets
 * isLoading and advances page before each request. The observer clears isLoading, replaces the
 * rows when page is 1 and appends them otherwise. A deleted row is removed from the screen at
 * once, and the server's reply is only logged.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityMyItineraryBinding
import com.talmeren.walkman.databinding.ItemMyItineraryBinding
import com.talmeren.walkman.lding.net.travel.TravelItineraryModel
import com.talmeren.walkman.lding.net.travel.TravelList
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.setVisible
import com.vise.log.ViseLog
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import me.jessyan.autosize.utils.AutoSizeUtils

class MyItineraryActivity : BaseActivity() {
    private val travelItineraryModel by lazy { TravelItineraryModel() }
    private val activityMyItineraryBinding by lazy { ActivityMyItineraryBinding.inflate(layoutInflater) }
    /**
     * Set while a page request is in flight so further scroll events do not fire duplicate
     * requests.
     */
    private var isLoading = false
    /**
     * Becomes true once a later page comes back empty, which stops any more paging.
     */
    private var isLastPage = false
    /**
     * Page numbers start at 1; page 1 means the observer replaces the whole list instead of
     * appending to it.
     */
    private var page = 1
    override fun getContentViewLayoutId(): Int = R.layout.activity_my_itinerary
    override fun isApplyStatusBarTranslucency(): Boolean = false
    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        setContentView(activityMyItineraryBinding.root)
        activityMyItineraryBinding.myItineraryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = (recyclerView.layoutManager) as LinearLayoutManager
                val visibleItemCount = linearLayoutManager.childCount
                val totalItemCount = linearLayoutManager.itemCount
                val pastVisibleItemCount = linearLayoutManager.findFirstVisibleItemPosition()
                if (!isLoading && !isLastPage) {
                    //到底部,开始加载更多数据
                    if ((visibleItemCount + pastVisibleItemCount) >= totalItemCount && pastVisibleItemCount >= 0 && myItineraryAdapter.itemCount >= 10) {
                        // isLoading is set and page is advanced before the request, so the
                        // observer takes the append path for this result.
                        isLoading = true
                        page++
                        travelItineraryModel.getUserTravelPlanList(page)
                    }
                }
            }
        })
        // Drag and swipe-to-dismiss are turned off, so a horizontal swipe only reveals the menu
        // from mSwipeMenuCreator.
        activityMyItineraryBinding.myItineraryList.isLongPressDragEnabled = false
        activityMyItineraryBinding.myItineraryList.isItemViewSwipeEnabled = false
        activityMyItineraryBinding.myItineraryList.setSwipeMenuCreator(mSwipeMenuCreator)
        // Transparent divider (color 0) whose 14dp height is converted to pixels with AutoSize.
        activityMyItineraryBinding.myItineraryList.addItemDecoration(
            DefaultItemDecoration(
                0,
                4,
                AutoSizeUtils.dp2px(
                    this,
                    14f
                )
            )
        )
        activityMyItineraryBinding.myItineraryList.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            // The trip id is read before removeAt below; reversing the order would delete the
            // neighbouring trip or go out of bounds on the last row.
            travelItineraryModel.deleteUserTravelPlan(
                myItineraryAdapter.items[position].userTripId.toInt()
            )
            myItineraryAdapter.items.removeAt(position)
            myItineraryAdapter.notifyItemRemoved(position)
            // Removing the final row swaps the list for the empty-state view.
            activityMyItineraryBinding.listEmpty.setVisible(myItineraryAdapter.items.isEmpty())
            activityMyItineraryBinding.myItineraryList.setVisible(!myItineraryAdapter.items.isEmpty())
        }
        activityMyItineraryBinding.myItineraryList.setOnItemClickListener { _, position ->
            startActivity(
                Intent(
                    this,
                    MyTravelItineraryActivity::class.java
                ).apply {
                    // The detail screen receives the trip id as an Int extra under "userTripId".
                    putExtra(
                        "userTripId",
                        myItineraryAdapter.items[position].userTripId.toInt()
                    )
                })
        }
        activityMyItineraryBinding.myItineraryList.adapter = myItineraryAdapter

        travelItineraryModel.travelListData.observe(this) {
            isLoading = false
            // A first-page result resets paging and decides between the empty view and the list; a
            // null dataList is treated as empty.
            if (page == 1) {
                isLastPage = false
                activityMyItineraryBinding.listEmpty.setVisible(
                    it.dataList.isNullOrEmpty()
                )
                activityMyItineraryBinding.myItineraryList.setVisible(
                    !it.dataList.isNullOrEmpty()
                )
                myItineraryAdapter.setData(
                    it.dataList ?: arrayListOf()
                )
            } else {
                // Only an empty later page marks the end of the list; a short but non-empty page
                // still allows another request.
                isLastPage = it.dataList.isNullOrEmpty()
                myItineraryAdapter.items.addAll(
                    it.dataList ?: arrayListOf()
                )
                // Rebinds every row, not just the appended range.
                myItineraryAdapter.notifyDataSetChanged()
            }
        }
        travelItineraryModel.deleteUserTravelPlan.observe(this) {
            ViseLog.e(it.message)
        }
        // Sent after both observers are attached and while page is still 1, so the result takes
        // the replace path.
        travelItineraryModel.getUserTravelPlanList(page)
        activityMyItineraryBinding.myItineraryBack.setOnClickListener {
            finish()
        }
    }

    override fun onWidgetClick(v: View?) {
    }

    override fun isResultOK(): Boolean = false
    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getHttpData(context: Context?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Builds one right-side delete item, 48dp wide and 71dp tall, for every row.
     */
    private val mSwipeMenuCreator: SwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        val width: Int = AutoSizeUtils.dp2px(this, 48f)

        // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
        // 2. 指定具体的高，比如80;
        // 3. WRAP_CONTENT，自身高度，不推荐;
        val height: Int = AutoSizeUtils.dp2px(this, 71f)
        val deleteItem: SwipeMenuItem = SwipeMenuItem(this).setBackground(R.drawable.list_right_del_bac)
            .setImage(R.mipmap.scenic_edit_del_icon).setHeight(height).setWidth(width)
        rightMenu.addMenuItem(deleteItem)
    }
    /**
     * Lazy, so the scroll listener and click handlers above can refer to it no matter where it is
     * declared.
     */
    private val myItineraryAdapter by lazy { MyItineraryAdapter() }

    inner class MyItineraryAdapter : BaseViewBindingAdapter<TravelList, ItemMyItineraryBinding>(
        ItemMyItineraryBinding::inflate
    ) {
        /**
         * Fills a row from a TravelList: the time text, plus the destinations joined by spaces
         * after a "目的地" (destination) prefix, so ["A","B"] shows "目的地: A B".
         */
        override fun bindItem(
            binding: ItemMyItineraryBinding,
            item: TravelList,
            position: Int
        ) {
            binding.itemTime.text = item.timeDes
            binding.itemAddress.text =
                "目的地: ${item.destinations.joinToString(" ")}"
        }
    }
}
