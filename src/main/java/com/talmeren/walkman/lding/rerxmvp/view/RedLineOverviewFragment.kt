/*
 * Displays either a stack of images in a WebView or a paged, pull-to-refresh list, depending on
 * the "type" argument. newInstance stores "type" and "imgs" in the arguments. onViewCreated reads
 * them back, binds the views and shows one of the two panes. In list mode, refresh and load-more
 * set mPage before asking RedLineOverviewPresenter for that page. getRedLineListSuccess and
 * getRedLineListError then use mPage to decide whether to replace, append or roll back. Tapping an
 * item opens RedLineActivity, first going through user-state activation when
 * GlobalLiveData.readLineAvailable is false.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.redline.RedLineOverviewRsp
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapterredline.RedLineOverviewAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.RedLineOverviewPresenter
import com.talmeren.walkman.lding.ui.redline.RedLineActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.library.router.UiPage
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

/**
 * Shows either the red line images (type 0) or the paged red line list (type 1).
 */
class RedLineOverviewFragment : BaseFragment(), VMContract.RedLineListView {


    /**
     * Looked up again in onViewCreated each time a view is made, so they must not be read
     * before the view exists.
     */
    lateinit var xreRedline: PullRecyclerView
    lateinit var web_sc: NestedScrollView
    lateinit var webImg: WebView

    /**
     * Created only in loadList, so it stays null in image mode; the !! uses in the list callbacks
     * assume list mode.
     */
    private var redlineAdapter: RedLineOverviewAdapter? = null
    /**
     * Page number sent to the presenter as a string; page 1 means the result replaces the adapter
     * data instead of being appended.
     */
    private var mPage = 1

    /**
     * Called on an existing instance, but it builds and returns a new fragment whose arguments
     * carry the keys that onViewCreated reads.
     */
    fun newInstance(type: Int, imgs: ArrayList<String>): RedLineOverviewFragment {
        val fragment = RedLineOverviewFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putStringArrayList("imgs", imgs)
        fragment.arguments = bundle
        return fragment
    }


    override fun initBundleData(bundle: Bundle) {

    }

    override fun initView() {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, type is null and neither branch below runs, so both panes keep the
        // visibility set in the layout.
        val type = arguments?.getInt("type")
        val imgs = arguments?.getStringArrayList("imgs")
        webImg = requireView().findViewById(R.id.web_img)
        xreRedline = requireView().findViewById(R.id.xre_redline)
        web_sc = requireView().findViewById(R.id.web_sc)
        if (type == 0) {
            web_sc.visibility = View.VISIBLE
            xreRedline.visibility = View.GONE
            loadImg(imgs)
        } else if (type == 1) {
            web_sc.visibility = View.GONE
            xreRedline.visibility = View.VISIBLE
            loadList()
        }

    }

    override fun onWidgetClick(view: View?) {

    }

    /**
     * The first page is requested at once with the current mPage, before the pull listener is
     * registered.
     */
    private fun loadList() {
        redlineAdapter = RedLineOverviewAdapter(requireActivity())
        xreRedline.setLinearLayout(false)
        xreRedline.setIsLoadMoreEnabled(true)
        xreRedline.setIsRefreshEnabled(true)
        xreRedline.setAdapter(redlineAdapter)
        RedLineOverviewPresenter.getPresenter(this, requireActivity())!!
            .getRedLineList(requireActivity(), mPage.toString())
        xreRedline.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Clears the no-more state so load-more works again after a short page ended it.
                xreRedline.setNoMore(false)
                if (!NetworkUtils.isConnected(requireActivity())) {
                    ToastUtils.show("网络连接失败")
                    xreRedline.setNoMore(false)
                    xreRedline.setPullLoadMoreCompleted()
                    return
                }
                // Going back to page 1 makes getRedLineListSuccess replace the list rather than
                // append to it.
                mPage = 1
                RedLineOverviewPresenter.getPresenter(this@RedLineOverviewFragment, requireActivity())!!
                    .getRedLineList(requireActivity(), mPage.toString())
            }

            override fun onLoadMore() {
                if (!NetworkUtils.isConnected(requireActivity())) {
                    ToastUtils.show("网络连接失败")
                    xreRedline.setNoMore(false)
                    xreRedline.setPullLoadMoreCompleted()
                    return
                }
                // The page is advanced before the request. If it fails, getRedLineListError steps
                // back, for example from 3 to 2, so the next load-more asks for page 3 again.
                mPage += 1
                RedLineOverviewPresenter.getPresenter(this@RedLineOverviewFragment, requireActivity())!!
                    .getRedLineList(requireActivity(), mPage.toString())
            }

        })
        // Both branches pass the same three extras. In the else branch they are built inside the
        // callback given to userStateActivate, so navigation waits for activation.
        // readLineAvailable must hold a value before any tap.
        redlineAdapter!!.setOnItemClickListener { _, _, data ->

            if (GlobalLiveData.readLineAvailable.value!!) {
                val params = Bundle()
                params.putString("redlineId", data.lineId)
                params.putString("redlineName", data.lineName)
                params.putString("redlineImg", data.coverImg)
                UiPage.init(requireActivity())
                    ?.withBunld(requireActivity(), RedLineActivity::class.java, params, false)
            } else {
                AppUtilsLy.userStateActivate("红色之旅", requireActivity()) {
                    // Open the red line once the user state is activated
                    val params = Bundle()
                    params.putString("redlineId", data.lineId)
                    params.putString("redlineName", data.lineName)
                    params.putString("redlineImg", data.coverImg)
                    UiPage.init(requireActivity())
                        ?.withBunld(requireActivity(), RedLineActivity::class.java, params, false)
                }
            }

        }
    }

    /**
     * Each URL becomes one img tag. With two URLs the page holds two full-width block images
     * stacked with no margin or padding. imgs must not be null.
     */
    private fun loadImg(imgs: ArrayList<String>?) {
        val sb = StringBuilder()
        for (i in 0 until imgs!!.size) {
            sb.append("<img src=\"" + imgs[i] + "\"/>")
        }
        val data = """
                <!DOCTYPE html>
                <html>
                <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0">
                <style>
                *{margin:0;padding:0}
                img{width:100%;display:block;}
                </style>
                </head>
                <body>
                $sb
                </body>
                </html>
                """
        // The HTML is passed inline with no base URL, so only absolute image URLs resolve.
        webImg.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
    }


    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_redline_overview
    }

    override fun isBindEventBusHere(): Boolean {
        return false
    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * The pull indicator is finished first. Page 1 replaces the data, and later pages append. A
     * later page with fewer than 10 items, for example 7 on page 3, turns off further loading.
     * Page 1 never sets the no-more state.
     */
    override fun getRedLineListSuccess(dataRsp: RedLineOverviewRsp) {
        xreRedline.setPullLoadMoreCompleted()
        if (dataRsp.content != null) {
            val content = dataRsp.content
            if (content != null)
                if (mPage == 1) {
                    redlineAdapter!!.setDatas(content.redLineList)
                } else {
                    redlineAdapter!!.addDatas(content.redLineList)
                    if (content.redLineList!!.size < 10) {
                        xreRedline.setNoMore(true)
                    }
                }
        }
    }

    override fun getRedLineListError(throwable: Throwable) {
        xreRedline.setPullLoadMoreCompleted()
        // Only pages above 1 are rolled back, so a failed first load or refresh keeps mPage at 1.
        if (mPage > 1) {
            mPage -= 1
        }
    }

    /**
     * The WebView is emptied and stopped, then detached from its parent before destroy() is
     * called. It must still be attached, because the parent cast would fail otherwise.
     */
    override fun onDestroy() {
        webImg.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webImg.stopLoading()
        webImg.clearHistory()
        (webImg.parent as ViewGroup).removeView(webImg)
        webImg.destroy()
        super.onDestroy()
    }
}
