/*
 * Shows a paged history list with pull-to-refresh and load-more, and lets the user clear entries
 * one at a time or in bulk through a manage mode. List pages come from FootMarkGuideListPresenter,
 * and the results arrive in getFootMarkGuideListSuccess or getFootMarkGuideListError, which keep
 * mPage in step with what was actually loaded. Deletions go through BatchClearFootmarkPresenter
 * after a confirm dialog, and its callbacks remove rows from the adapter's data. The shared field
 * poisiton tells the delete callbacks whether one swiped row or every selected row was cleared.
 * Row selection lives in each item's isSelect flag, and the select-all icon and delete button are
 * kept consistent with those flags.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideScenicsItemClickInterface
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideScenicsListAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.BatchClearFootmarkPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.FootMarkGuideListPresenter
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.leftslide.CustomLinearLayout
import com.talmeren.walkman.R
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class HistoryActivity : BaseActivity(), VMContract.FootMarkGuideListView, GuideScenicsItemClickInterface,
    VMContract.BatchClearFootmarkView {

    /**
     * Views are looked up lazily on first access, so none of them may be touched before the layout
     * is in place.
     */
    val tvTitleMap: TextView by lazy { findViewById<TextView>(R.id.tv_title_map) }

    val tvManage: TextView by lazy { findViewById<TextView>(R.id.tv_manage) }
    val recycleList: PullRecyclerView by lazy { findViewById<PullRecyclerView>(R.id.recycle_list) }
    val llRoot: CustomLinearLayout by lazy { findViewById<CustomLinearLayout>(R.id.ll_root) }
    val reDelview: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_delview) }
    val checkBu: ImageView by lazy { findViewById<ImageView>(R.id.check_bu_all) }
    val tvSelall: TextView by lazy { findViewById<TextView>(R.id.tv_selall) }
    val tvDel: TextView by lazy { findViewById<TextView>(R.id.tv_del) }
    /**
     * Page number of the last requested page; it starts at 1 and is reset to 1 on refresh.
     */
    private var mPage: Int = 1
    /**
     * True while every row is marked selected; it decides which way the select-all control
     * toggles.
     */
    private var isSelAll = false
    private var adapter: GuideScenicsListAdapter? = null
    // Index of a single item being cleared, or -1 when clearing the selected items
    private var poisiton = -1

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_history
    }

    override fun initBundleData(extras: Bundle?) {
    }

    override fun initView() {
        tvTitleMap.text = "历史记录"
        tvManage.visibility = View.GONE
        recycleList.setLinearLayout(false)
        recycleList.setIsLoadMoreEnabled(true)
        recycleList.setIsRefreshEnabled(true)
        recycleList.setItemAnimator(null)
        recycleList.setEmptyView(this, R.layout.history_empty_view)
        // The adapter calls back into this activity for row checks (onCheck) and single-row clears
        // (cancle).
        adapter = GuideScenicsListAdapter(this, recycleList, this, 2)
        recycleList.setAdapter(adapter)
        // Starts with an empty list so that datas is never null before the first response arrives.
        adapter!!.setDatas(ArrayList<FootMarkGuideListRsp.Content.DataListDTO>())
        recycleList.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // A refresh reopens load-more, which an earlier short page may have closed.
                recycleList.setNoMore(false)
                // When offline, the spinner is stopped and mPage is left unchanged, so the next
                // attempt requests the same page.
                if (!NetworkUtils.isConnected(this@HistoryActivity)) {
                    ToastUtils.show("网络连接失败")
                    recycleList.setNoMore(false)
                    recycleList.setPullLoadMoreCompleted()
                    return
                }
                mPage = 1
                FootMarkGuideListPresenter.getPresenter(this@HistoryActivity, this@HistoryActivity)!!
                    .getFootMarkGuideList(this@HistoryActivity, mPage.toString())
            }

            override fun onLoadMore() {
                if (!NetworkUtils.isConnected(this@HistoryActivity)) {
                    ToastUtils.show("网络连接失败")
                    recycleList.setNoMore(false)
                    recycleList.setPullLoadMoreCompleted()
                    return
                }
                // The page is advanced before the request, and the response handlers step it back
                // if the request fails.
                mPage++
                FootMarkGuideListPresenter.getPresenter(this@HistoryActivity, this@HistoryActivity)!!
                    .getFootMarkGuideList(this@HistoryActivity, mPage.toString())
            }
        })
        // Initial load of page 1; the result arrives through the same success and error callbacks
        // as a refresh.
        FootMarkGuideListPresenter.getPresenter(this, this)!!
            .getFootMarkGuideList(this, mPage.toString())

        addOnClickListeners(R.id.lin_back)
        addOnClickListeners(R.id.tv_manage)
        addOnClickListeners(R.id.tv_del)
        addOnClickListeners(R.id.tv_selall)
        addOnClickListeners(R.id.check_bu_all)

        // Touches on the root layout are passed to the adapter's restoreItemView along with the
        // touch point.
        llRoot.setOnTouchListener { point ->
            adapter?.restoreItemView(point!!)
        }

    }

    override fun getHttpData(context: Context?) {
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.lin_back -> {
                finish()
            }

            // The text label and the icon share one toggle: it either selects every loaded row and
            // enables delete, or clears every row and disables delete.
            R.id.tv_selall, R.id.check_bu_all -> {
                if (isSelAll == false) {
                    isSelAll = true
                    for (index in 0 until adapter!!.datas.size) {
                        (adapter!!.datas[index] as FootMarkGuideListRsp.Content.DataListDTO).isSelect =
                            true
                    }
                    adapter!!.notifyDataSetChanged()
                    checkBu.setImageResource(R.mipmap.manage_sel)
                    tvDel.isEnabled = true
                    tvDel.setBackgroundResource(R.drawable.history_del_sel)
                    tvDel.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    isSelAll = false
                    for (index in 0 until adapter!!.datas.size) {
                        (adapter!!.datas[index] as FootMarkGuideListRsp.Content.DataListDTO).isSelect =
                            false
                    }
                    adapter!!.notifyDataSetChanged()
                    checkBu.setImageResource(R.mipmap.manage_unsel)
                    tvDel.isEnabled = false
                    tvDel.setBackgroundResource(R.drawable.history_del_normal)
                    tvDel.setTextColor(Color.parseColor("#7D7C85"))
                }
            }

            R.id.tv_manage -> {

                // Manage mode is detected from the button's current label, so the label text and
                // the mode must change together.
                if (tvManage.text == "管理") {
                    // Any row left swiped open is restored before the adapter switches to manage
                    // display.
                    adapter?.restoreItemView()
                    adapter!!.manageData(true)
                    tvManage.text = "取消"
                    reDelview.visibility = View.VISIBLE
                } else {
                    exitManageMode()
                    adapter!!.notifyDataSetChanged()
                }
            }

            // Bulk delete: poisiton stays -1, so batchClearFootmarkSuccess takes the selected-rows
            // branch.
            R.id.tv_del -> {
                val instance: AccountAlertDialogFragment =
                    AccountAlertDialogFragment.getInstance("", "是否要清除历史记录？")
                instance.setCancelVisible()
                instance.setBottomText("取消", "确定")
                instance.setConfirmListener {
                    AppLoadingDialog.getInstance().show(this)
                    var lists = ArrayList<Long>()
                    // Only ids of rows with isSelect set are sent. The id!! call throws if a
                    // selected row has no id.
                    for (index in 0 until adapter!!.datas.size) {
                        if ((adapter!!.datas[index] as FootMarkGuideListRsp.Content.DataListDTO).isSelect) {
                            lists.add((adapter!!.datas[index] as FootMarkGuideListRsp.Content.DataListDTO).id!!.toLong())
                        }
                    }
                    BatchClearFootmarkPresenter.getPresenter(this, this)!!
                        .batchClearFootmark(this, lists)
                    instance.dismiss()
                }
                instance.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Leaves manage mode: delete bar hidden and disabled, select-all cleared and every remaining
     * row unselected. The caller refreshes the adapter.
     */
    private fun exitManageMode() {
        adapter!!.manageData(false)
        tvManage.text = "管理"
        isSelAll = false
        checkBu.setImageResource(R.mipmap.manage_unsel)
        reDelview.visibility = View.GONE
        tvDel.isEnabled = false
        tvDel.setBackgroundResource(R.drawable.history_del_normal)
        tvDel.setTextColor(Color.parseColor("#7D7C85"))
        for (index in 0 until adapter!!.datas.size) {
            (adapter!!.datas[index] as FootMarkGuideListRsp.Content.DataListDTO).isSelect = false
        }
    }

    /**
     * Page 1 replaces the adapter data and shows the manage button only when rows exist. Later
     * pages are appended, and a page of fewer than 100 items ends load-more. For example, a third
     * page with 40 items is appended and no further pages are requested.
     */
    override fun getFootMarkGuideListSuccess(dataRsp: FootMarkGuideListRsp) {
        // The pull spinner is completed for every response.
        recycleList.setPullLoadMoreCompleted()
        if (dataRsp.success && dataRsp.content != null) {
            dataRsp.content?.run {
                guideScenicsList?.run {
                    if (mPage == 1) {
                        if (isEmpty()) {
                            tvManage.visibility = View.GONE
                        } else {
                            tvManage.visibility = View.VISIBLE
                        }
                        adapter!!.setDatas(this)
                    } else {
                        adapter!!.addDatas(this)
                        if (this.size < 100) {
                            recycleList.setNoMore(true)
                        }
                    }
                }
            }
        } else if (mPage > 1) {
            mPage--
        }
    }

    /**
     * Mirrors the rollback in the success handler, so a failed load-more can be retried with the
     * same page number.
     */
    override fun getFootMarkGuideListError(throwable: Throwable?) {
        ToastUtils.show("加载失败")
        recycleList.setPullLoadMoreCompleted()
        if (mPage > 1) {
            mPage--
        }
    }

    /**
     * Single-row clear from the adapter. The index is stored only when the user confirms, so a
     * dismissed dialog leaves poisiton at -1.
     */
    override fun cancle(poisiton: Int, data: FootMarkGuideListRsp.Content.DataListDTO) {

        val instance: AccountAlertDialogFragment =
            AccountAlertDialogFragment.getInstance("", "是否要清除历史记录？")
        instance.setCancelVisible()
        instance.setBottomText("取消", "确定")
        instance.setConfirmListener {
            AppLoadingDialog.getInstance().show(this)
            var lists = ArrayList<Long>()

            lists.add(data.id!!.toLong())
            this.poisiton = poisiton

            BatchClearFootmarkPresenter.getPresenter(this, this)!!
                .batchClearFootmark(this, lists)
            instance.dismiss()
        }
        instance.show(supportFragmentManager, "")
    }

    /**
     * Rows are removed only when the server reports success. In every case poisiton is reset
     * afterwards, so the next bulk delete is not mistaken for a single-row one.
     */
    override fun batchClearFootmarkSuccess(dataRsp: SubmitActivateOrderRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            ToastUtils.show("删除成功")

            if (poisiton == -1) {
                // Iterates backwards so that removals do not shift indices still to be visited.
                // With selected indices 1 and 3 out of 5 rows, index 3 is removed first, and index
                // 1 still points at the right row.
                for (index in adapter!!.datas.size - 1 downTo 0) {
                    if ((adapter!!.datas[index] as FootMarkGuideListRsp.Content.DataListDTO).isSelect) {
                        adapter!!.datas.removeAt(index)
                    }
                }
                // Also clears the flags on the remaining rows so the next manage session starts
                // with nothing selected.
                exitManageMode()
                if (adapter!!.datas.isEmpty()) {
                    tvManage.visibility = View.GONE
                } else {
                    tvManage.visibility = View.VISIBLE
                }
            } else {
                // A single-row clear keeps manage mode as it is and only hides the manage button
                // once the list becomes empty.
                adapter!!.datas.removeAt(poisiton)
                if (adapter!!.datas.isEmpty()) {
                    tvManage.visibility = View.GONE
                }
            }

            adapter!!.notifyDataSetChanged()
        }
        poisiton = -1
    }

    /**
     * On failure the list is left untouched and only the spinner and the pending index are reset.
     */
    override fun batchClearFootmarkError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
        poisiton = -1
    }


    /**
     * Toggles one row, then recounts every selection to update the delete button and the
     * select-all icon. For example, with 3 rows and 2 already selected, checking the third gives
     * count 3, so the delete button is enabled, isAll is true and the icon shows selected.
     */
    override fun onCheck(poisiton: Int) {
        (adapter!!.datas[poisiton] as FootMarkGuideListRsp.Content.DataListDTO).isSelect =
            !(adapter!!.datas[poisiton] as FootMarkGuideListRsp.Content.DataListDTO).isSelect

        var count = 0
        for (index in 0 until adapter!!.datas.size) {
            if ((adapter!!.datas[index] as FootMarkGuideListRsp.Content.DataListDTO).isSelect) {
                count++
            }
        }

        var isAll = count == adapter!!.datas.size

        tvDel.isEnabled = count > 0
        if (count == 0) {
            tvDel.setBackgroundResource(R.drawable.history_del_normal)
            tvDel.setTextColor(Color.parseColor("#7D7C85"))
        } else {
            tvDel.setBackgroundResource(R.drawable.history_del_sel)
            tvDel.setTextColor(Color.parseColor("#ffffff"))
        }

        checkBu.setImageResource(if (isAll) {
            isSelAll = true
            R.mipmap.manage_sel
        } else {
            isSelAll = false
            R.mipmap.manage_unsel
        })


        // Only the toggled row is redrawn; the other rows' flags did not change.
        adapter!!.notifyItemChanged(poisiton)
    }

    /**
     * The overrides from here on return fixed values to configure the base activity.
     */
    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun showDialog() {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
