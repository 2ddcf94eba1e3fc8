/*
 * Lists product reviews in one of two modes chosen by the "isMy" extra. In the all-reviews mode it
 * pages through a product's reviews via ECommercModel, asking for the next page when the list is
 * scrolled to its end, with isLoading and isLastPage stopping duplicate or useless requests. In
 * the own-review mode it loads the single review for an order and lets the user delete it after a
 * confirmation dialog, updating the adapter and closing the screen once nothing is left. In both
 * modes the LiveData observers are registered before the first request is sent.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.databinding.ActivityECommercEvaluationBinding
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment

class ECommercEvaluationActivity : BaseActivity() {

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun getContentViewLayoutId() = -1

    override fun isShowFloat(): Boolean = false

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun initBundleData(p0: Bundle?) {}

    override fun getHttpData(p0: Context?) {}

    override fun isBindEventBus() = false

    /**
     * Scoped to this activity, so it outlives configuration changes.
     */
    internal val eCommercModel by viewModels<ECommercModel>()

    /**
     * Missing extras fall back to an empty string, or false for isMy.
     */
    private val orderId by lazy {
        intent.getStringExtra("orderId") ?: ""
    }

    private val productId by lazy {
        intent.getStringExtra("productId") ?: ""
    }

    private val isMy by lazy {
        intent.getBooleanExtra("isMy",false)
    }

    /**
     * The observer checks for page 1 to tell the first load, which replaces the list, from later
     * pages, which are appended.
     */
    private var page = 1

    private val binding: ActivityECommercEvaluationBinding by lazy {
        ActivityECommercEvaluationBinding.inflate(layoutInflater)
    }

    /**
     * isLoading is set when a page request fires and cleared when data arrives; isLastPage turns
     * true once an appended page comes back empty.
     */
    private var isLoading = false
    private var isLastPage = false


    override fun initView() {
        setContentView(binding.root)

        binding.tvTitle.text = if (isMy) "我的评价" else "全部评价"

        val adapter = ECommercEvaluationAdapter(isMy, context = this)
        binding.evaluationList.adapter = adapter

        if (!isMy) {

            binding.evaluationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The cast throws if the list's layout manager is not a LinearLayoutManager.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                    if (!isLoading && !isLastPage) {
                        // Example: 5 visible rows starting at position 5 with 10 items gives 5+5
                        // >= 10, so the next page loads. firstVisibleItem >= 0 skips the -1
                        // returned when nothing is visible, and the itemCount check stops a first
                        // page shorter than 10 from triggering.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount
                            && firstVisibleItem >= 0
                            && adapter.itemCount >= 10) {

                            isLoading = true
                            // Incremented before the request so the observer sees page > 1 and
                            // appends.
                            page++
                            eCommercModel.getShopProductReviewsByPage(productId,page)
                        }
                    }
                }
            })

            eCommercModel.eCommercShopProductTopReviewsAllData.observe(this) { data ->
                isLoading = false

                // First page replaces the adapter's data and resets isLastPage.
                if (page == 1) {
                    isLastPage = false

                    adapter.setData(data.reviewsList)
                } else {
                    // An empty later page ends paging; its (empty) items are still appended.
                    isLastPage = data.reviewsList.isEmpty()
                    adapter.items.addAll(data.reviewsList)
                    adapter.notifyDataSetChanged()
                }


            }

            // Initial request for page 1.
            eCommercModel.getShopProductReviewsByPage(productId,page)

        } else {
            eCommercModel.eCommercOrderReviewByUserReviewsData.observe(this) { data ->
                adapter.setData(arrayListOf(data.oneReview))

                // The listener receives a review id and a list index; both go to
                // deleteUserOrderReview, and the index comes back as the third value of the delete
                // state.
                adapter.setConfirmListener { id, i ->
                    val fragment = TravelItineraryTipDialogFragment.getInstance(
                        "温馨提示",
                        "确认删除",
                        true,
                        "确认"
                    )

                    fragment.setConfirmListener {
                        eCommercModel.deleteUserOrderReview(id,i)
                        fragment.dismiss()
                    }
                    fragment.show(supportFragmentManager,"")

                }

                // The state triple holds a message to toast, a success flag and the index of the
                // deleted review.
                eCommercModel.deleteUserOrderReviewState.observe(this) {

                    ToastUtils.show(it.first)

                    if (it.second) {
                        // With a single item the list is simply cleared; otherwise the item at the
                        // returned index is removed.
                        if (adapter.items.size == 1) {
                            adapter.items.clear()
                        } else {
                            adapter.items.remove(adapter.items[it.third])

                        }
                        adapter.notifyDataSetChanged()

                        // Leaves the screen once no review remains.
                        if (adapter.items.isEmpty()) {
                            finish()
                        }
                    }

                }
            }

            // Own-review mode loads by order id.
            eCommercModel.getOrderReviewByUser(orderId)
        }


        binding.viewBack.setOnClickListener {
            //返回
            finish()
        }


    }

    override fun onWidgetClick(p0: View?) {
    }

    override fun isResultOK(): Boolean = false

}
