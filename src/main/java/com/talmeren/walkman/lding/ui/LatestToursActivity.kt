/*
 * Shows a list of recently added scenic guides. initView sets up the list and adapter, shows a
 * loading dialog and asks the presenter for the data, passing this activity as the view. The
 * presenter answers through getRecentlyScenicListSuccess or getRecentlyScenicListError, and both
 * of them dismiss the dialog. Tapping a row opens that scenic spot's navigation page, and the back
 * icon closes the screen.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.LatestToursAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.RecentlyScenicListPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class LatestToursActivity :
    BaseActivity(),
    VMContract.RecentlyScenicListView {

    /**
     * The lookup is lazy, so it only works once the content view is set; its first use is in
     * initView.
     */
    val recycleList: PullRecyclerView by lazy { findViewById(R.id.recycle_list) }
    private var adapter: LatestToursAdapter? = null

    override fun initView() {
        recycleList.setLinearLayout(false)
        recycleList.setIsLoadMoreEnabled(false)
        recycleList.setIsRefreshEnabled(false)
        recycleList.itemAnimator = null
        // The adapter is created before the click listener is attached below, which is what the
        // `!!` there relies on.
        adapter = LatestToursAdapter(this)
        recycleList.adapter = adapter
        // The dialog stays up until one of the two result callbacks dismisses it.
        AppLoadingDialog.getInstance().show(this)
        RecentlyScenicListPresenter.getPresenter(this, this)!!.getRecentlyScenicList(this)

        // A null scenicId or scenicName throws at the `!!`. isSeparateUnlock becomes true only for
        // the value 1; 0 or any other value gives false.
        adapter!!.setOnItemClickListener { view, position, dto ->
            LoadingApp.setBuriedPointSource("newest_guide")
            AppUtilsLy.goToTheNavigationPage(
                this,
                dto.scenicId!!,
                dto.scenicName!!,
                dto.showType.toString(),
                isSeparateUnlock = dto.isSeparateUnlock == 1
            )
        }

        addOnClickListeners(R.id.im_back)
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_latest_tours
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.im_back -> {
                finish()
            }
        }
    }

    override fun getRecentlyScenicListSuccess(dataRsp: FootMarkGuideListRsp) {
        AppLoadingDialog.getInstance().dismiss()
        // The adapter is filled only when the response is successful and its content is non-null;
        // otherwise the list keeps its previous rows.
        if (dataRsp.success) {
            dataRsp.content?.let {
               adapter!!.setDatas(it.list)
            }
        }
    }

    /**
     * On failure the dialog is dismissed without any message, and the list is left unchanged.
     */
    override fun getRecentlyScenicListError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }
}
