/*
 * Shows a paged, pull-to-refresh list of records, fetched through QuestionRecordPresenter, with a
 * slide-in panel that shows one record's type, content, creation time and optional reply. initView
 * sets up the list and the item click, then requests page 1. Refresh resets mPage to 1, and
 * load-more increments it before each request. Results arrive in questionRecordSuccess or
 * questionRecordError, which both end the pull indicator. When a page past the first fails, they
 * step mPage back so the next load-more asks for the same page again. The showDetail flag is
 * shared by the item click, the back button and the hardware back key, so back first closes the
 * panel and only then finishes the activity.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.QuestionRecordRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.FeedbackRecordAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.QuestionRecordPresenter
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class FeedbackRecordsActivity : BaseActivity() , VMContract.QuestionRecordView{

    private var adapter: FeedbackRecordAdapter? = null
    private var showDetail = false // 是否显示详细信息面板
    private val recycleRecord: PullRecyclerView by lazy {findViewById<PullRecyclerView>(R.id.recycle_record)}
    private val reRecordContent:RelativeLayout by lazy {findViewById<RelativeLayout>(R.id.re_record_content)}
    private val tvTypes2: TextView by lazy {findViewById<TextView>(R.id.tv_types2)}
    private val tvDes2: TextView by lazy {findViewById<TextView>(R.id.tv_des2)}
    private val tvTime2: TextView by lazy { findViewById<TextView>(R.id.tv_time2) }
    private val tvContent2:TextView by lazy {findViewById<TextView>(R.id.tv_content2)}
    private val linContent2:LinearLayout by lazy { findViewById<LinearLayout>(R.id.lin_content2) }

    /**
     * Page number of the latest request, starting at 1 and sent as a string; questionRecordSuccess
     * reads it to decide whether results replace the list or are appended to it.
     */
    private var mPage = 1

    override fun initView() {
        recycleRecord.setIsLoadMoreEnabled(true)
        recycleRecord.setIsRefreshEnabled(true)
        recycleRecord.itemAnimator = null
        recycleRecord.setEmptyView(this, R.layout.recycle_feedback_empty)
        adapter = FeedbackRecordAdapter()
        recycleRecord.setAdapter(adapter)

        // Fills the detail panel from the clicked bean and slides it in; the reply row is hidden
        // only when bean.reply is null, so a record without a reply shows no reply section.
        adapter!!.setOnItemClickListener { view, position, bean ->
            reRecordContent.visibility = View.VISIBLE
            reRecordContent.animation = AnimationUtils.loadAnimation(this, R.anim.right_in)
            showDetail = true
            ViseLog.e(bean.content)
            tvTypes2.text = bean.typeDes
            tvDes2.text = bean.content
            tvTime2.text = bean.createTime
            if (bean.reply==null){
                linContent2.visibility = View.GONE
            }else{
                linContent2.visibility = View.VISIBLE
                tvContent2.text = bean.reply
            }
        }

        recycleRecord.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                recycleRecord.setNoMore(false)
                // With no connection no request is made and mPage is left unchanged;
                // setPullLoadMoreCompleted is still needed to stop the refresh indicator.
                if (!NetworkUtils.isConnected(this@FeedbackRecordsActivity)) {
                    ToastUtils.show("网络连接失败")
                    recycleRecord.setNoMore(false)
                    recycleRecord.setPullLoadMoreCompleted()
                    return
                }
                mPage = 1
                QuestionRecordPresenter.getPresenter(this@FeedbackRecordsActivity,this@FeedbackRecordsActivity)!!.questionRecord(this@FeedbackRecordsActivity,mPage.toString())
            }

            override fun onLoadMore() {
                if (!NetworkUtils.isConnected(this@FeedbackRecordsActivity)) {
                    ToastUtils.show("网络连接失败")
                    recycleRecord.setNoMore(false)
                    recycleRecord.setPullLoadMoreCompleted()
                    return
                }
                // mPage is advanced before the request is made and is rolled back on failure, so a
                // failed load of page 3 leaves mPage at 2.
                mPage++
                QuestionRecordPresenter.getPresenter(this@FeedbackRecordsActivity,this@FeedbackRecordsActivity)!!.questionRecord(this@FeedbackRecordsActivity,mPage.toString())
            }
        })

        // mPage is still 1 here, so the first request loads the first page.
        QuestionRecordPresenter.getPresenter(this,this)!!.apply {
            questionRecord(this@FeedbackRecordsActivity,mPage.toString())
        }
        addOnClickListeners(R.id.back_feedback_record)
    }

    override fun getHttpData(context: Context?) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_feed_record
    }

    override fun initBundleData(mBundle: Bundle?) {

    }

    override fun questionRecordSuccess(dataRsp: QuestionRecordRsp) {
        // A response is used only when success is true and content is non-null; anything else is
        // handled the same way as an error.
        if (dataRsp.success && dataRsp.content != null) {
            dataRsp.content?.apply {
                recycleRecord.setPullLoadMoreCompleted()
                feedlist?.apply {
                    // Page 1 replaces the adapter's data, which drops earlier pages on refresh.
                    // Later pages are appended, and a page with fewer than 20 items marks the list
                    // as having no more, so a second page of 12 items is appended and load-more
                    // then stops.
                    if (mPage == 1) {
                        adapter!!.setDatas(this)
                    } else {
                        adapter!!.addDatas(this)
                        if (size <20) {
                            recycleRecord.setNoMore(true)
                        }

                    }
                }
            }
        } else {
            recycleRecord.setPullLoadMoreCompleted()
            if (mPage > 1) mPage--
        }
    }

    override fun questionRecordError(throwable: Throwable?) {
        recycleRecord.setPullLoadMoreCompleted()
        // Undoes the increment from onLoadMore so the failed page is requested again; page 1 is
        // never decremented below 1.
        if (mPage > 1) mPage--
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            // Follows the same close-panel-or-finish rule as onKeyDown.
            R.id.back_feedback_record -> if (showDetail) {
                showDetail = false
                reRecordContent.animation = AnimationUtils.loadAnimation(this, R.anim.right_out)
                reRecordContent.visibility = View.GONE
            } else {
                finish()
            }

        }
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

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
       return null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the ACTION_DOWN back press is handled here; returning true consumes it so the
        // default back handling does not also finish the activity while the panel is closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action==KeyEvent.ACTION_DOWN) {
            if (showDetail) {
                showDetail = false
                reRecordContent.animation = AnimationUtils.loadAnimation(this, R.anim.right_out)
                reRecordContent.visibility = View.GONE
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
