/*
 * Shows the user's collected scenic list in a pull-to-refresh, paged list and lets them remove
 * collections one at a time or in batches. Loading goes through CollectGuideListPresenter, and its
 * results return to getCollectGuideListSuccess or getCollectGuideListError, which use mPage to
 * decide between replacing and appending rows. Manage mode, toggled through tvManage, shows the
 * delete bar; selection lives in each item's isSelect flag, and onCheck and the select-all branch
 * keep the delete button and check-all icon in step with it. Removals go through
 * BatchCancelCollectPresenter, and the poisiton field tells the success callback whether to remove
 * one row or every selected row.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideScenicsItemClickInterface
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideScenicsListAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.BatchCancelCollectPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.CollectGuideListPresenter
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.leftslide.CustomLinearLayout
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

/**
 * Acts as the view for both presenters and as the adapter's item callback target, so list loads,
 * swipe cancels and checkbox taps all land in this one object.
 */
class CollectActivity : BaseActivity(), VMContract.CollectGuideListView, GuideScenicsItemClickInterface,
    VMContract.BatchCancelCollectView {
    private val tvTitleMap by lazy { findViewById<TextView>(R.id.tv_title_map) }
    private val tvManage by lazy { findViewById<TextView>(R.id.tv_manage) }
    private val recycleList by lazy { findViewById<PullRecyclerView>(R.id.recycle_list) }
    private val llRoot by lazy { findViewById<CustomLinearLayout>(R.id.ll_root) }
    private val reDelview by lazy { findViewById<RelativeLayout>(R.id.re_delview) }
    private val checkBuAll by lazy { findViewById<ImageView>(R.id.check_bu_all) }
    private val tvDel by lazy { findViewById<TextView>(R.id.tv_del) }

    /**
     * Assigned in initView; the handlers below dereference it with !!, so they rely on initView
     * having run first.
     */
    private var adapter: GuideScenicsListAdapter? = null

    /**
     * One-based page number sent to the server as a string; it is advanced before a load-more
     * request and rolled back in getCollectGuideListError if that request fails.
     */
    private var mPage: Int = 1
    /**
     * Mirrors the check-all icon; onCheck recomputes it from the items, and leaveManageMode resets
     * it to false.
     */
    private var isSelAll:Boolean = false
    /**
     * These hooks are left empty; the first load is started from onResume instead.
     */
    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getHttpData(context: Context?) {
    }

    override fun showDialog() {
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_history
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initView() {
        tvTitleMap.text = "收藏"
        tvManage.visibility = View.GONE
        recycleList.setLinearLayout(false)
        recycleList.setIsLoadMoreEnabled(true)
        recycleList.setIsRefreshEnabled(true)
        recycleList.itemAnimator = null
        recycleList.setEmptyView(this, R.layout.collect_empty_view)
        adapter = GuideScenicsListAdapter(this, recycleList, this, 1)
        recycleList.adapter = adapter
        // Starts with an empty list so that code reading adapter.datas before the first response
        // sees no rows.
        adapter!!.datas = ArrayList()
        recycleList.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Clears the no-more flag so load-more works again after a refresh that follows a
                // short last page.
                recycleList.isNoMore = false

                ///判断网络是否有连接
                if (!NetworkUtils.isConnected(this@CollectActivity)) {
                    ToastUtils.show("网络连接失败")
                    recycleList.setPullLoadMoreCompleted()
                    recycleList.isNoMore = false
                    return
                }
                mPage = 1
                // Results come back asynchronously through getCollectGuideListSuccess or
                // getCollectGuideListError on this activity.
                CollectGuideListPresenter.getPresenter(this@CollectActivity, this@CollectActivity)!!
                    .getCollectGuideList(this@CollectActivity, mPage.toString())
            }

            override fun onLoadMore() {
                ///判断网络是否有连接
                if (!NetworkUtils.isConnected(this@CollectActivity)) {
                    ToastUtils.show("网络连接失败")
                    recycleList.setPullLoadMoreCompleted()
                    recycleList.isNoMore = false
                    return
                }
                // Advanced before the request so the callback sees the page it asked for; for
                // example, 2 becomes 3, and a failure puts it back to 2.
                mPage += 1
                CollectGuideListPresenter.getPresenter(this@CollectActivity, this@CollectActivity)!!
                    .getCollectGuideList(this@CollectActivity, mPage.toString())
            }
        })
        addOnClickListeners(R.id.lin_back)
        addOnClickListeners(R.id.tv_manage)
        addOnClickListeners(R.id.tv_del)
        addOnClickListeners(R.id.tv_selall)
        addOnClickListeners(R.id.check_bu_all)
        // Every touch on the root layout passes its point to the adapter's restoreItemView, and
        // the result of that call becomes the listener's return value.
        llRoot.setOnTouchListener { point ->
            adapter?.restoreItemView(point!!)
        }
    }

    override fun onResume() {
        super.onResume()
        ViseLog.e("刷新数据")
        // Runs on every return to the screen, including the first show, reloading from the first
        // page.
        mPage = 1
        recycleList.isNoMore = false
        CollectGuideListPresenter.getPresenter(this,
            this)!!.getCollectGuideList(this, mPage.toString())
    }
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            // Sets or clears isSelect on every item according to the previous isSelAll value, and
            // enables the delete button only when everything is selected.
            R.id.tv_selall,R.id.check_bu_all->{
                if(!isSelAll){
                    isSelAll = true
                    for (i in 0 until adapter!!.datas.size){
                        adapter!!.datas[i].isSelect = true
                    }
                    adapter!!.notifyDataSetChanged()
                    checkBuAll.setImageResource(R.mipmap.manage_sel)
                    tvDel.setEnabled(true)
                    tvDel.setBackgroundResource(R.drawable.history_del_sel)
                    tvDel.setTextColor(Color.parseColor("#ffffff"))
                }else{
                    isSelAll = false
                    for (i in 0 until adapter!!.datas.size){
                        adapter!!.datas[i].isSelect = false
                    }
                    adapter!!.notifyDataSetChanged()
                    checkBuAll.setImageResource(R.mipmap.manage_unsel)
                    tvDel.setEnabled(false)
                    tvDel.setBackgroundResource(R.drawable.history_del_normal)
                    tvDel.setTextColor(Color.parseColor("#7D7C85"))
                }

            }
            R.id.lin_back -> {
                finish()
            }
            R.id.tv_manage -> {
                // The label text doubles as the mode state, so the comparison must match the text
                // set in this branch and in leaveManageMode exactly.
                if (tvManage.text == "管理") {
                    adapter?.restoreItemView()
                    adapter!!.manageData(true)
                    tvManage.text= "取消"
                    reDelview.visibility = View.VISIBLE
                } else {
                    leaveManageMode()
                    // leaveManageMode changes item flags without notifying the adapter, so the
                    // refresh is done here.
                    adapter!!.notifyDataSetChanged()
                }
            }
            R.id.tv_del -> {
                val fragment: AccountAlertDialogFragment =
                    AccountAlertDialogFragment.getInstance(
                        "",
                        "是否要清除收藏景区？"
                    )
                fragment.setCancelVisible()
                fragment.setBottomText("取消", "确定")
                fragment.setConfirmListener {
                    AppLoadingDialog.getInstance().show(this)
                    // Collects the ids of the selected rows as Long; a null id would throw at !!.
                    // If nothing is selected the list is empty, but the delete button is disabled
                    // in that state.
                    var list = ArrayList<Long>()
                    for (i in 0 until adapter!!.datas.size){
                        if(adapter!!.datas[i].isSelect){
                            list.add(adapter!!.datas[i].id!!.toLong())
                        }

                    }
                    BatchCancelCollectPresenter.getPresenter(this, this)!!
                        .batchCancelCollect(this, list)
                    fragment.dismiss()
                }
                fragment.show(supportFragmentManager, "")
            }

        }
    }

    override fun getCollectGuideListSuccess(dataRsp: FootMarkGuideListRsp) {
        // Stops the pull indicators before checking success, so a failed or empty response still
        // ends the spinner.
        recycleList.setPullLoadMoreCompleted()
        if (dataRsp.success) {
            val content: FootMarkGuideListRsp.Content? = dataRsp.content
            if (content != null) {
                var guideScenicsList: List<FootMarkGuideListRsp.Content.DataListDTO>? =
                    content.guideScenicsList
                if (guideScenicsList != null) {
                    // The first page replaces the rows, and the manage button is shown only when
                    // there is something to manage.
                    if (mPage == 1) {
                        if (guideScenicsList.isEmpty()) {
                            tvManage.visibility = View.GONE
                        } else {
                            tvManage.visibility = View.VISIBLE
                        }
                        adapter!!.datas = guideScenicsList
                    } else {
                        adapter!!.addDatas(guideScenicsList)
                        // A later page with fewer than 100 items is treated as the last; for
                        // example, page 3 returning 40 items sets isNoMore to true.
                        if (guideScenicsList.size < 100) {
                            recycleList.isNoMore = true
                        }
                    }
                }
            }
        }
    }


    override fun getCollectGuideListError(throwable: Throwable?) {
        recycleList.setPullLoadMoreCompleted()
        // Rolls back the page advanced in onLoadMore so the next attempt asks for the same page
        // again; page 1 is never lowered.
        if (mPage > 1) {
            mPage -= 1
        }
    }

    /**
     * Leaves manage mode: clears every selection and the select-all state so the next entry
     * starts empty, and disables the delete button.
     */
    private fun leaveManageMode() {
        // Tells the adapter to leave manage mode, then restores the bar, labels and delete button
        // to their idle look.
        adapter!!.manageData(false)
        tvManage.text= "管理"
        reDelview.visibility = View.GONE
        tvDel.setBackgroundResource(R.drawable.history_del_normal)
        tvDel.setTextColor(Color.parseColor("#7D7C85"))
        tvDel.setEnabled(false)
        isSelAll = false
        checkBuAll.setImageResource(R.mipmap.manage_unsel)
        // Clears every selection so that entering manage mode again starts with nothing checked.
        for (i in 0 until adapter!!.datas.size){
            adapter!!.datas[i].isSelect = false
        }
    }



    /**
     * Handles a single-item cancel from the adapter; the row index is kept only once the user
     * confirms.
     */
    override fun cancle(poisiton: Int, data: FootMarkGuideListRsp.Content.DataListDTO) {
        val fragment: AccountAlertDialogFragment =
            AccountAlertDialogFragment.getInstance(
                "",
                "是否要清除收藏景区？"
            )
        fragment.setCancelVisible()
        fragment.setBottomText("取消", "确定")
        fragment.setConfirmListener {
            AppLoadingDialog.getInstance().show(this)
            var list = ArrayList<Long>()
            list.add(data.id!!.toLong())
            // A non-negative value tells batchCancelCollectSuccess to remove this one row instead
            // of the selected rows.
            this.poisiton = poisiton
            BatchCancelCollectPresenter.getPresenter(this, this)!!
                .batchCancelCollect(this, list)
            fragment.dismiss()
        }
        fragment.show(supportFragmentManager, "")

    }

    /**
     * -1 means that no single-item cancel is pending, so a successful cancel removes every
     * selected row.
     */
    private var poisiton: Int = -1
    override fun batchCancelCollectSuccess(dataRsp: SubmitActivateOrderRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if(dataRsp.success){
            ToastUtils.show("已取消收藏")
            if(poisiton == -1){
                // Walks backwards so that removals do not shift the indices still to be checked;
                // with [A, B, C] and A and C selected, i=2 removes C, i=1 keeps B, and i=0 removes
                // A, leaving [B].
                for (i in adapter!!.datas.size - 1 downTo 0){
                    if(adapter!!.datas[i].isSelect){
                        adapter!!.datas.removeAt(i)
                    }
                }
                // Leaves manage mode after a batch delete, then shows the manage button only if
                // rows remain.
                leaveManageMode()
                if(adapter!!.datas.isEmpty()){
                    tvManage.visibility = View.GONE
                }else{
                    tvManage.visibility = View.VISIBLE
                }
            }else{
                // Removes by the index captured when the cancel was confirmed.
                adapter!!.datas.removeAt(poisiton)
            }
            adapter!!.notifyDataSetChanged()
            // Reset after either path so the next cancel defaults to the batch case.
            poisiton = -1
        }
    }

    override fun batchCancelCollectError(throwable: Throwable?) {
        // The loading dialog shown on confirm is closed on failure too, and the list is left
        // unchanged.
        AppLoadingDialog.getInstance().dismiss()
        // Drop the pending single-item position so a later batch delete is not mistaken for it
        poisiton = -1
    }

    override fun onCheck(poisiton: Int) {
        // Flips the tapped item and then recounts from scratch instead of tracking a running
        // total.
        adapter!!.datas[poisiton].isSelect = !adapter!!.datas[poisiton].isSelect
        // 获取选中的索引
        var selectedIndices = mutableListOf<Int>()
        var isAll: Boolean = false
        for (i in 0 until adapter!!.datas.size) {
            if (adapter!!.datas[i].isSelect) {
                selectedIndices.add(i)
            }
        }
        // All rows are selected when the count equals the list size; for example, with 3 of 3
        // checked the check-all icon is turned on, and with 2 of 3 it is turned off.
        if (selectedIndices.size == adapter!!.datas.size) {
            isAll = true
        }
        if (selectedIndices.size > 0){
            tvDel.setBackgroundResource(R.drawable.history_del_sel)
            tvDel.setTextColor(Color.parseColor("#ffffff"))
            tvDel.setEnabled(true)
        }else{
            tvDel.setBackgroundResource(R.drawable.history_del_normal)
            tvDel.setTextColor(Color.parseColor("#7D7C85"))
            tvDel.setEnabled(false)
        }
        if (isAll) {
            isSelAll = true
            checkBuAll.setImageResource(R.mipmap.manage_sel)
        } else {
            isSelAll = false
            checkBuAll.setImageResource(R.mipmap.manage_unsel)
        }
        // Only the tapped row is redrawn, because no other item's flag changed.
        adapter!!.notifyItemChanged(poisiton)

    }

    /**
     * The remaining overrides give fixed answers to the base class, and among them only
     * isShowFloat returns true.
     */
    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true;
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

}
