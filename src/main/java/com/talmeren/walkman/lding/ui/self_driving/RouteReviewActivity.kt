/*
 * Shows a paged, pull-to-refresh list of comments for one route and lets the user post a new
 * comment. The route id comes from the launching intent. Each refresh, load-more or successful
 * post sends a page request through SelfDrivingModel. A single observer on its comment data either
 * replaces or appends rows depending on the shared page field, so page must be set before each
 * request. Posting opens ScenicEvaluationSubmitActivity for a result, then submits the returned
 * text and star rating; a successful submit reloads from page 1.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivitySelfDrivingRouteReviewBinding
import com.talmeren.walkman.lding.net.self_driving.RouteComment
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.ScenicEvaluationSubmitActivity
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isContentExceedScreen
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.StarBarView
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class RouteReviewActivity : BaseActivity() {
    /**
     * Inflated on first access in initView, which also makes its root the content view.
     */
    private val binding by lazy { ActivitySelfDrivingRouteReviewBinding.inflate(layoutInflater) }
    private val selfDrivingModel by viewModels<SelfDrivingModel>()
    /**
     * Falls back to an empty string when the launching intent has no routeId extra, and that empty
     * id is still sent with every request.
     */
    private val routeId by lazy { intent.getStringExtra("routeId") ?: "" }
    /**
     * Holds the page last requested: 1 means the next reply replaces the list, and any higher
     * value means the reply is appended.
     */
    private var page: Int = 1

    /**
     * 返回评论内容
     */
    private val getBack = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return is submitted; missing extras become an empty comment and a
            // rating of 0, which are still passed to submitRouteComment.
            val reviewContent = result.data?.getStringExtra("reviewContent") ?: ""
            val reviewStarRating = result.data?.getIntExtra("reviewStarRating", 0) ?: 0
            selfDrivingModel.submitRouteComment(routeId, reviewContent, reviewStarRating)
        }
    }
    /**
     * Lazy, so it is created when initView first attaches it to the list.
     */
    private val selfDrivingReviewAdapter by lazy { SelfDrivingReviewAdapter() }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_self_driving_route_review
    }

    /**
     * No view clicks are routed here; the back and submit buttons get their own listeners in
     * initView.
     */
    override fun onWidgetClick(v: View?) {
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initView() {
        setContentView(binding.root)
        // Both pull gestures are enabled; the listener below maps refresh to page 1 and load-more
        // to the next page.
        binding.selfDrivingReviewList.setIsLoadMoreEnabled(true)
        binding.selfDrivingReviewList.setIsRefreshEnabled(true)
        binding.selfDrivingReviewList.setAdapter(selfDrivingReviewAdapter)
        binding.selfDrivingReviewList.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Clears any earlier end-of-list state so that load-more works again after a
                // refresh.
                binding.selfDrivingReviewList.setNoMore(false)
                // 没有网络
                if (!NetworkUtils.isConnected(this@RouteReviewActivity)) {
                    ToastUtils.show("网络连接失败")
                    binding.selfDrivingReviewList.setNoMore(false)
                    // Ends the refresh spinner here, because no request is sent and so the
                    // observer that normally completes it will not run.
                    binding.selfDrivingReviewList.setPullLoadMoreCompleted()
                    return
                }
                page = 1
                selfDrivingModel.getRouteComments(routeId, page)
            }

            override fun onLoadMore() {
                // 没有网络
                if (!NetworkUtils.isConnected(this@RouteReviewActivity)) {
                    ToastUtils.show("网络连接失败")
                    // Returns before page++, so page still names the last loaded page and the next
                    // attempt asks for the same next page.
                    binding.selfDrivingReviewList.setNoMore(false)
                    return
                }
                // Advanced before the request so the observer sees a page above 1 and appends; for
                // example, after page 1 the first load-more asks for page 2.
                page++
                selfDrivingModel.getRouteComments(routeId, page)
            }
        })
        // 获取评论
        selfDrivingModel.routeCommentsData.observe(this) { data ->
            binding.selfDrivingReviewList.setPullLoadMoreCompleted()
            // The reply is merged according to the value page holds when the reply arrives, not
            // the value it held when the request was sent.
            if (page == 1) {
                // The empty label shows only when the first page comes back with no comments.
                binding.tvEmptyList.setVisible(data.commentList.isEmpty())
                selfDrivingReviewAdapter.setDatas(data.commentList)
                //判断加载数据后的RecyclerView内容是否处过一屏
                if (data.commentList.isNotEmpty()) {
                    // Posted so the check runs after the new rows are laid out; both overlay views
                    // are shown only when isContentExceedScreen reports true.
                    binding.selfDrivingReviewList.post {
                        val totalHeight = binding.selfDrivingReviewList.isContentExceedScreen()
                        binding.selfDrivingReviewTran.setVisible(totalHeight)
                        binding.selfDrivingReviewTran2.setVisible(totalHeight)
                    }
                }
            } else {
                selfDrivingReviewAdapter.addDatas(data.commentList)
                // A page with fewer than 20 comments is taken as the last one; for example, 20
                // rows keep load-more on, while 7 rows turn it off.
                if (data.commentList.size < 20) {
                    binding.selfDrivingReviewList.setNoMore(true)
                }
            }
        }
        // 提交评论
        selfDrivingModel.submitRouteComment.observe(this) { rsp ->
            if (rsp.success) {
                // 发表评论成功，刷新列表
                page = 1
                // Resetting page to 1 makes the observer replace the whole list rather than append
                // to it.
                selfDrivingModel.getRouteComments(routeId, page)
            }
            // The response message is shown whether the submit succeeded or failed.
            ToastUtils.show(rsp.message)
        }
        // 首次获取评论
        selfDrivingModel.getRouteComments(routeId, page)
        // Opens the submit screen with isRouteReview set; its result comes back through getBack.
        binding.submitReview.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isRouteReview", true)
            val intent = Intent(this, ScenicEvaluationSubmitActivity::class.java).putExtras(bundle)
            getBack.launch(intent)
        }
        binding.drivingBlackBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Binds one RouteComment to each item_self_driving_review row.
     */
    inner class SelfDrivingReviewAdapter : BaseRecyclerAdapter<RouteComment>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_self_driving_review
        }

        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            viewType: Int,
            data: RouteComment
        ) {
            // Views are looked up on every bind and cast to concrete widget types, so a layout
            // whose ids point to other types would throw ClassCastException.
            val im_review_heard = getView(holder, R.id.im_review_heard) as CircleImageView
            val tv_evaluation_name = getView(holder, R.id.tv_evaluation_name) as TextView
            val tv_evaluation_time = getView(holder, R.id.tv_evaluation_time) as TextView
            val star_view = getView(holder, R.id.star_view) as StarBarView
            val evaluation_top = getView(holder, R.id.evaluation_top) as ImageView
            val tv_evaluation_content = getView(holder, R.id.tv_evaluation_content) as TextView

            // Null text fields are shown as empty strings, and a null head URL is passed to Glide
            // as an empty string.
            Glide.with(im_review_heard.context).load(data.headUrl ?: "").into(im_review_heard)
            tv_evaluation_name.text = data.userName ?: ""
            tv_evaluation_time.text = data.createTime ?: ""
            star_view.setStarRating(data.score)
            // The top badge is shown only when isHighQuality equals 1; any other value hides it.
            evaluation_top.setVisible(data.isHighQuality == 1)
            tv_evaluation_content.text = data.comment ?: ""
        }
    }

    /**
     * No saved state is restored; page and the list are rebuilt from the first request.
     */
    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    /**
     * This base-class hook and the ones below all answer false or null, so this screen opts out of
     * each of them.
     */
    override fun isShowFloat(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
