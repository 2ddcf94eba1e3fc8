/*
 * Shows a two-column list of scenic spots under a header titled with tabDes; the list arrives in
 * the arguments bundle. newInstance packs id, JGtype, tabDes and the list into the bundle.
 * onViewCreated unpacks them, finds the PullRecyclerView and calls initData, which sets up the
 * list, item clicks and scroll tracking. Scrolling back to the top is coordinated over EventBus:
 * scrolling posts code 54 or 55, and a received code 56 scrolls to the top and sets isScrollTop.
 * Reaching the top after that posts 57 once.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.ChinaAndForeignRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.ChinaAndForeifnAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * china_an_foreign 景点
 */
class ChinaAndForeignFragment : BaseFragment(){

    private var listData: List<ChinaAndForeignRsp.TabValue.ListData>? = null
    lateinit var recycleList: PullRecyclerView
        private set

    private var adapter: ChinaAndForeifnAdapter? = null

    /**
     * Passed to ChinaAndForeifnAdapter; it stays 1 unless the bundle holds another value.
     */
    private var JGtype = 1
    private var id = ""
    private var tabDes = ""

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_china_an_foreign
    }

    override fun isBindEventBusHere(): Boolean {
        return true
    }

    fun newInstance(id: String, data: ArrayList<ChinaAndForeignRsp.TabValue.ListData>,tabDes:String,i : Int): ChinaAndForeignFragment {
        val fragment = ChinaAndForeignFragment()
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putInt("JGtype", i)
        bundle.putString("tabDes", tabDes)
        bundle.putSerializable("data", data)
        fragment.arguments = bundle
        return fragment
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    /**
     * Set when a code-56 request starts a scroll to the top and cleared when the list reports
     * position 0, so code 57 is posted once per request.
     */
    private var isScrollTop = false

    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        JGtype = arguments!!.getInt("JGtype",1)
        id = arguments!!.getString("id","")!!
        tabDes = arguments!!.getString("tabDes","")!!
        // Reads the list back under the same key that newInstance used with putSerializable.
        listData = arguments!!.getSerializable("data") as List<ChinaAndForeignRsp.TabValue.ListData>
        recycleList = view.findViewById(R.id.recycle_list)
        initData()
    }
   private var isFrist = true

    /**
     * isFrist turns false only in initData, so recycleList is set before it is first
     * touched. Before that, reading it would throw.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser&&!isFrist){
            recycleList!!.smoothScrollToPosition(0)
        }
    }
    private fun initData() {
        isFrist = false
        // Two-column grid with refresh and load-more switched off, since the whole list arrives in
        // the bundle.
        recycleList!!.setGridLayout(false, 2)
        recycleList!!.setIsLoadMoreEnabled(false)
        recycleList!!.setIsRefreshEnabled(false)
        recycleList.addHeaderView(requireContext(), R.layout.view_foreign_title)

        adapter = ChinaAndForeifnAdapter(requireActivity(),JGtype)
        adapter!!.setDatas(listData)
        recycleList!!.adapter = adapter
        // Fills tv_title in the view_foreign_title header added above with tabDes.
        recycleList.headerLayout.findViewById<TextView>(R.id.tv_title).text = tabDes
        recycleList!!.setOnItemClickListener { view, position, t: ChinaAndForeignRsp.TabValue.ListData? ->
            LoadingApp.setBuriedPointSource("overseas_scenic_spots")
            // Opens navigation for the tapped spot using its scenicId, its scenicName and its
            // scenicType as text; isSeparateUnlock is true only when the field equals 1.
            AppUtilsLy.goToTheNavigationPage(
                requireActivity(),
                t?.scenicId!!,
                t.scenicName!!, t.scenicType.toString(),
                isSeparateUnlock = t.isSeparateUnlock == 1)
        }
        recycleList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running sum of the scroll distance with its sign flipped: scrolling down by 300 and
            // then 600 pixels gives -900.
            var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalDy -= dy
                // Every scroll event posts either 54 or 55. At -900 the -875 threshold is passed,
                // so 54 is sent; scrolling back up until the sum is above -875 sends 55 again.
                if (totalDy <= -875) {
                    EventBus.getDefault().post(EventMessage(54))//显示回顶按钮
                } else {
                    EventBus.getDefault().post(EventMessage(55))//隐藏回顶按钮
                }
                // Layout position of the first attached child; 0 means the list's first position
                // is showing.
                val firstItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                if (firstItemPosition == 0) {
                    // 列表已经滑动到顶部
                    if (isScrollTop)
                    {
                        isScrollTop = false
                        EventBus.getDefault().post(EventMessage(57))
                    }

                }
            }
        })
    }

    override fun getHttpData(context: Context?) {
    }

    override fun onWidgetClick(view: View?) {
    }

    private fun sendBroadcastOnCommand(context: Context, command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        LoadingApp.getContext().sendBroadcast(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventMessage(eventMessage: EventMessage) {
        //请求回到顶部
        if (eventMessage.code == 56) {
            // Starts an animated scroll; once onScrolled sees position 0 it posts 57, because
            // isScrollTop is set here.
            recycleList.smoothScrollToPosition(0)
            isScrollTop = true
        }
    }
}
