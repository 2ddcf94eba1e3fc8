/*
 * Shows offline scenic packages in one of two modes picked by the "type" argument. Mode 0 pages
 * through a server list fetched by DownLoadScenicPresenter. Any other mode lists the current
 * user's downloads held by Aria. Both modes fill mData, which the adapter shows in full or through
 * a name filter kept in mSearchData. Aria task callbacks and EventBus unzip events then parse each
 * task's stored JSON string into DownLoadDataRsp and find the matching row by scenicId to update
 * its entity, state, zip flag or percent. onViewCreated must run first: it registers with Aria,
 * reads the arguments and builds the views that the later calls use.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessageZip
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.download.DownLoadOfflineAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.DownLoadScenicPresenter
import com.talmeren.walkman.lding.ui.DownloadOfflineActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.leftslide.CustomLinearLayout
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as both the presenter's view and an Aria download listener, so the task callbacks below
 * reach it only between the register call in onViewCreated and the unRegister call in
 * onDestroyView.
 */
class DownloadOfflineFragment : BaseFragment(), VMContract.DownLoadScenicView, DownloadTaskListener {

    /**
     * Stays null until initViews runs; the callbacks dereference it with !!, so they rely on the
     * view already being set up.
     */
    var adapter: DownLoadOfflineAdapter? = null

    /**
     * Resolved lazily through requireView, so first access before onViewCreated throws, and once
     * resolved the delegate keeps that first view instance.
     */
    val recycleDownload: PullRecyclerView by lazy { requireView().findViewById(R.id.recycle_download) }
    val llRoot: CustomLinearLayout by lazy { requireView().findViewById(R.id.ll_root) }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_download
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isBindEventBusHere(): Boolean {
        return true
    }

    override fun onWidgetClick(v: View?) {
    }

    /**
     * Stores the same "type" and "city" keys that onViewCreated reads back; a fragment created any
     * other way fails on the arguments!! there.
     */
    fun newInstance(type: Int, city: String): DownloadOfflineFragment {
        val fragment = DownloadOfflineFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("city", city)
        fragment.arguments = bundle
        return fragment
    }

    override fun getHttpData(context: Context?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Aria.download(this).register()
        // The missing-key default on getString means "city" never comes back null here, so the !!
        // only guards the platform type.
        type = arguments!!.getInt("type", 0)
        cityName = arguments!!.getString("city", "北京")!!
        // searchComplete checks this flag so a search before the views exist returns instead of
        // touching recycleDownload or the adapter.
        isFragmentCreate = true
        initViews()
    }

    override fun onDestroyView() {
        Aria.download(this).unRegister()
        super.onDestroyView()
    }

    /**
     * Holds the full unfiltered list in both modes; every callback and event searches it by
     * scenicId, never the filtered list.
     */
    var mData = arrayListOf<DownLoadDataRsp>()
    private var mSearchData = arrayListOf<DownLoadDataRsp>()
    private var page = 1
    private var type = 0
    private var isFragmentCreate = false
    private var cityName = ""
    private var scenicName = ""

    /**
     * Restarts paging at page 1, so the success handler replaces mData instead of appending;
     * isSearch only chooses the empty-view text.
     */
    fun getDownloadData(cityName: String, scenicName: String, isSearch: Boolean = false) {
        this.cityName = cityName
        this.scenicName = scenicName
        page = 1

        if (isSearch) {
            recycleDownload.emptyView.findViewById<TextView>(R.id.tv_empty).text = "没有找到相关离线包"
        } else {
            recycleDownload.emptyView.findViewById<TextView>(R.id.tv_empty).text = "您选择的地区暂无离线包"
        }
        recycleDownload.emptyView.postInvalidate()
        // getPresenter's result is asserted non-null, so a null presenter throws here rather than
        // skipping the request.
        val presenter = DownLoadScenicPresenter.getPresenter(this, requireActivity())!!
        presenter.getOLDownLoadScenicList(requireActivity(), page, cityName, scenicName)
    }

    /**
     * Filters the already loaded mData in memory with a substring match and makes no network call.
     * For example, with rows "West Lake" and "Lake Park", the query "Lake" keeps both, "West"
     * keeps one, and an empty query restores mData. The kept rows are the same objects as in
     * mData, so later callback updates still show in the filtered list.
     */
    fun searchComplete(scenicName: String) {
        if (!isFragmentCreate)
            return
        recycleDownload.emptyView.findViewById<TextView>(R.id.tv_empty).text = "没有找到相关离线包"
        recycleDownload.emptyView.postInvalidate()
        if (scenicName.isEmpty()) {
            adapter!!.setDatas(mData)
        } else {
            mSearchData.clear()
            for (index in 0 until mData.size) {
                // A row whose scenicName is null throws here.
                if (mData[index].scenicName!!.contains(scenicName)) {
                    mSearchData.add(mData[index])
                }
            }
            adapter!!.setDatas(mSearchData)
        }
    }

    override fun initView() {
    }

    private fun initViews() {
        recycleDownload.setGridLayout(false, 1)
        (recycleDownload.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        recycleDownload.setEmptyView(requireActivity(), R.layout.download_empty_view)
        // Mode 0 enables load-more and requests page 1 from the server; other modes disable paging
        // and build the list from local Aria tasks.
        if (type == 0) {
            recycleDownload.setEmptyView(requireActivity(), R.layout.download_empty_view2)
            page = 1
            recycleDownload.setIsLoadMoreEnabled(true)
            recycleDownload.setIsRefreshEnabled(false)
            adapter = DownLoadOfflineAdapter(requireActivity(), recycleDownload, type)
            recycleDownload.setAdapter(adapter)
            val presenter = DownLoadScenicPresenter.getPresenter(this, requireActivity())!!
            presenter.getOLDownLoadScenicList(requireActivity(), page, cityName, scenicName)
        } else {
            recycleDownload.setEmptyView(requireActivity(), R.layout.download_empty_view)
            recycleDownload.setIsLoadMoreEnabled(false)
            recycleDownload.setIsRefreshEnabled(false)
            adapter = DownLoadOfflineAdapter(requireActivity(), recycleDownload, type)
            recycleDownload.setAdapter(adapter)
            setCompleteData()
        }
        // Only mode 0 reacts to load-more. With no connection it shows a toast and resets the
        // no-more flag without changing page, so the same page can be requested again.
        recycleDownload.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onLoadMore() {
                if (type == 0) {
                    if (!NetworkUtils.isConnected(requireActivity())) {
                        ToastUtils.show("网络连接失败")
                        recycleDownload.setNoMore(false)
                        return
                    }
                    // page is advanced before the request; getOLDownLoadScenicListError steps it
                    // back so a failed page is retried next time.
                    page++
                    val presenter = DownLoadScenicPresenter.getPresenter(this@DownloadOfflineFragment, requireActivity())!!
                    presenter.getOLDownLoadScenicList(requireActivity(), page, cityName, scenicName)
                }
            }

            override fun onRefresh() {

            }
        })
        // Touching outside an item slides any opened item back
        llRoot.setOnTouchListener { point ->
            adapter?.restoreItemView(point!!)
        }


    }

    /**
     * Rebuilds mData from Aria's completed tasks first and then its incomplete ones. Tasks whose
     * extended string is empty are skipped, and the rest are parsed as JSON and kept only when
     * they belong to the current user. Each kept row gets its DownloadEntity attached so the
     * adapter can read its state, and afterwards the activity is told to update.
     */
    fun setCompleteData() {
        mData.clear()
        val list = Aria.download(this).allCompleteTask
        val list2 = Aria.download(this).allNotCompleteTask

        if (list != null) {
            for (index in 0 until list.size) {
                if (!TextUtils.isEmpty((list[index] as DownloadEntity).str)) {
                    ViseLog.e((list[index] as DownloadEntity).str)
                    val rsp = GsonFactory.getSingletonGson().fromJson((list[index] as DownloadEntity).str, DownLoadDataRsp::class.java)
                    // Completed tasks also need the parsed isComplete flag, while incomplete tasks
                    // below need only the userId match.
                    if (rsp.userId == userId() && rsp.isComplete) {
                        rsp.absEntity = list[index] as DownloadEntity
                        mData.add(rsp)
                    }
                }
            }
        }
        if (list2 != null) {
            for (index in 0 until list2.size) {
                if (!TextUtils.isEmpty((list2[index] as DownloadEntity).str)) {
                    ViseLog.e((list2[index] as DownloadEntity).str)
                    val rsp = GsonFactory.getSingletonGson().fromJson((list2[index] as DownloadEntity).str, DownLoadDataRsp::class.java)
                    if (rsp.userId == userId()) {
                        rsp.absEntity = list2[index] as DownloadEntity
                        mData.add(rsp)
                    }
                }
            }
        }
        recycleDownload.emptyView.findViewById<TextView>(R.id.tv_empty).text = "还没有下载离线包"
        recycleDownload.emptyView.postInvalidate()
        adapter!!.setDatas(mData)
        (requireActivity() as DownloadOfflineActivity).upDataOffline()
    }

    /**
     * The task and state-change callbacks below update only the first row with the same scenicId,
     * then refresh the whole list, because a search filter makes mData indexes differ from rows.
     */
    override fun onPre(task: DownloadTask) {
        // onPre and onTaskStart both attach the task's entity to the row and set the same state
        // value, so either callback alone gives the row its task.
        ViseLog.e(task.entity.str)
        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)
        for (index in 0 until mData.size) {
            if (rsp.scenicId == mData[index].scenicId) {
                mData[index].absEntity = task.entity
                mData[index].absEntity!!.state = 4
                break
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Like onPre, but with a different state value and without logging.
     */
    override fun onWait(task: DownloadTask) {
        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)
        for (index in 0 until mData.size) {
            if (rsp.scenicId == mData[index].scenicId) {
                mData[index].absEntity = task.entity
                mData[index].absEntity!!.state = 3
                break
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onTaskStart(task: DownloadTask) {
        ViseLog.d(task.taskName + ", " + task.state)
        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)
        for (index in 0 until mData.size) {
            if (rsp.scenicId == mData[index].scenicId) {
                mData[index].absEntity = task.entity
                mData[index].absEntity!!.state = 4
                break
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Unlike onTaskStart, this keeps the row's existing entity and only changes its state, so it
     * relies on an earlier callback having attached one.
     */
    override fun onTaskResume(task: DownloadTask) {
        ViseLog.e(task.taskName + ", " + task.state)
        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)
        for (index in 0 until mData.size) {
            if (rsp.scenicId == mData[index].scenicId) {
                mData[index].absEntity!!.state = 4
                break
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * A matched row without an entity is left alone.
     */
    override fun onTaskStop(task: DownloadTask) {
        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)
        for (index in 0 until mData.size) {
            if (rsp.scenicId == mData[index].scenicId) {
                if (mData[index].absEntity != null) {
                    mData[index].absEntity!!.state = 2
                }
                break
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * The remaining task count is only logged. The matched row loses its entity, which unlinks it
     * from any Aria task.
     */
    override fun onTaskCancel(task: DownloadTask) {
        val list = Aria.download(this).allNotCompleteTask
        if (list != null) {
            ViseLog.d("未完成的任务数：${list.size}")
        }
        // If parsing yields null, the method returns before refreshing the adapter.
        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java) ?: return
        for (index in 0 until mData.size) {
            if (rsp.scenicId == mData[index].scenicId) {
                mData[index].absEntity = null
                break
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        if (task != null) {
            // Clears the task's extended string before cancelling it, so setCompleteData and
            // setOfficLineData no longer find this task's JSON. No row in mData is changed here.
            Aria.download(context).load(task.entity.id).setExtendField("").cancel(true)
        }
    }

    /**
     * isZip is set here because unzipping follows a completed download.
     */
    override fun onTaskComplete(task: DownloadTask) {
        ViseLog.e("下载完成")
        // Unlike the other callbacks, the list is refreshed only when a matching row exists.
        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)
        for (index in 0 until mData.size) {
            if (rsp.scenicId == mData[index].scenicId) {
                // A package that lands before its first progress report has no task on its row yet.
                mData[index].absEntity = task.entity
                mData[index].absEntity!!.state = 1
                mData[index].isZip = true
                adapter!!.notifyDataSetChanged()
                break
            }
        }

    }

    /**
     * Progress goes straight to the adapter by entity, with no lookup or change in mData.
     */
    override fun onTaskRunning(task: DownloadTask) {
        ViseLog.e("下载中")
        val entity = task.entity
        adapter!!.setProgress(entity)
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
    }

    override fun onTaskPre(task: DownloadTask?) {
    }

    /**
     * Steps back the page advanced by onLoadMore, never below 1, and ends the loading indicator.
     */
    override fun getOLDownLoadScenicListError(throwable: Throwable?) {
        if (page > 1) page--
        recycleDownload.setPullLoadMoreCompleted()
    }

    /**
     * An unsuccessful response or null content is ignored without ending the loading indicator.
     * Page 1 replaces mData, and later pages append to it. A later page with fewer than 10 items
     * marks the end. For example, 7 items on page 3 call setNoMore(true), while 10 items return
     * and leave load-more active. dataList is asserted non-null.
     */
    override fun getOLDownLoadScenicListSuccess(dataRsp: DownLoadScenicListRsp) {
        if (dataRsp.success) {
            val content = dataRsp.content
            if (content != null) {
                recycleDownload.setPullLoadMoreCompleted()
                if (page == 1) {
                    mData.clear()
                    mData.addAll(setOfficLineData(content.dataList!!))
                    adapter!!.setDatas(mData)
                } else {
                    mData.addAll(setOfficLineData(content.dataList!!))
                    adapter!!.setDatas(mData)
                    if (content.dataList != null && content.dataList!!.size >= 10) {
                        return
                    } else {
                        recycleDownload.setNoMore(true)
                    }
                }
            }
        }
    }

    /**
     * Mutates and returns the same list. Each server row first loses any entity, then links the
     * first Aria task whose JSON has the same scenicId and the current userId. Every row is then
     * stamped with the current userId and its zip path, so later downloads carry both. Each row
     * parses every task, so the cost is rows times tasks.
     */
    private fun setOfficLineData(officLineList: List<DownLoadDataRsp>): List<DownLoadDataRsp> {
        val list = Aria.download(this).taskList
        for (index in 0 until officLineList.size) {
            officLineList[index].absEntity = null

            if (list != null && list.size > 0) {
                for (j in 0 until list.size) {
                    // Tasks whose JSON parses to null are skipped instead of stopping the match.
                    val rsp = GsonFactory.getSingletonGson().fromJson((list[j] as DownloadEntity).str, DownLoadDataRsp::class.java) ?: continue
                    if (officLineList[index].scenicId == rsp.scenicId && rsp.userId == userId()) {
                        officLineList[index].absEntity = list[j] as DownloadEntity
                        ViseLog.e(rsp.userId.toString() + "--" + (list[j] as DownloadEntity).str)
                        break
                    }
                }
            }
            officLineList[index].userId = userId()
            officLineList[index].downloadPath = DownloadOfflineUtils.getScenicOfflineZipPath(officLineList[index].scenicId!!)
        }
        return officLineList
    }

    /**
     * Delivered because isBindEventBusHere returns true. Events with codes other than 69, 70 and
     * 71 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessageZip) {
        val code = eventMessage.code
        if (code == 69) {
            // Unzipping started
            requireActivity().runOnUiThread {
                val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
                for (index in 0 until mData.size) {
                    if (mData[index].scenicId == rsp.scenicId) {
                        mData[index].isZip = true
                        mData[index].percent = 0
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        } else if (code == 71) {
            // Unzipping finished
            requireActivity().runOnUiThread {
                val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
                for (index in 0 until mData.size) {
                    if (mData[index].scenicId == rsp.scenicId) {
                        mData[index].isZip = false
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                }
                (requireActivity() as DownloadOfflineActivity).refCompletOffline()
            }
        } else if (code == 70) {
            // Unzipping progress
            val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
            for (index in 0 until mData.size) {
                if (mData[index].scenicId == rsp.scenicId) {
                    mData[index].isZip = true
                    // The percent comes from the event task's parsed JSON, not from the row's
                    // DownloadEntity.
                    mData[index].percent = rsp.percent
                    adapter!!.notifyDataSetChanged()
                    break
                }
            }
        }
    }
}
