/*
 * Shows one tab of self-driving routes, loading pages from a SelfDrivingModel shared across the
 * activity and showing them either as a single-column list (index 0) or a two-column staggered
 * grid (any other index). newInstance stores the tab index in the arguments, and onViewCreated
 * reads it to pick the layout and adapter. Refresh and load-more both call the model, and one
 * LiveData observer receives the results, skipping those whose type belongs to another tab. The
 * page field is shared by the listeners and the observer, and it decides whether a result replaces
 * the rows or is appended. The vertical scroll offset is summed and reported to the host activity
 * to switch its top background.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentSelfDrivingListBinding
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingListData
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class SelfDrivingListFragment : Fragment() {
    lateinit var binding: FragmentSelfDrivingListBinding
    /**
     * Tab index read from the "position" argument. It selects the layout and adapter, is sent as
     * the type in each request and is compared with the type of each result.
     */
    private var fragmentIndex = 0
    /**
     * Running sum of every vertical scroll delta, so it stays above 0 while the list is scrolled
     * away from its start. Other classes can read it, but only this class writes it.
     */
    var scrollY = 0
        private set
    /**
     * Activity-scoped, so every tab's fragment observes the same LiveData and receives the other
     * tabs' results as well.
     */
    private val selfDrivingModel: SelfDrivingModel by activityViewModels()
    /**
     * One-based page counter. The observer treats page == 1 as "replace" and any other value as
     * "append".
     */
    private var page = 1
    /**
     * Both adapters are created lazily, but only the one that matches fragmentIndex is attached
     * and given data.
     */
    private val selfDrivingListAdapter by lazy { SelfDrivingListAdapter() }
    private val selfDrivingListType2Adapter by lazy { SelfDrivingListType2Adapter() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelfDrivingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the index stays 0, which means the list layout.
        arguments?.let {
            fragmentIndex = it.getInt("position", 0)
        }

        binding.selfDrivingList.setIsLoadMoreEnabled(true)
        binding.selfDrivingList.setIsRefreshEnabled(true)
        binding.selfDrivingList.itemAnimator = null
        if (fragmentIndex == 0) {
            binding.selfDrivingList.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding.selfDrivingList.adapter = selfDrivingListType2Adapter
        } else {
            binding.selfDrivingList.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.selfDrivingList.adapter = selfDrivingListAdapter
        }
        binding.selfDrivingList.setOnPullLoadMoreListener(object :
            PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Clears a previous end-of-list state so that load-more can run again after the
                // refresh.
                binding.selfDrivingList.setNoMore(false)
                if (!NetworkUtils.isConnected(requireActivity())) {
                    ToastUtils.show("网络连接失败")
                    binding.selfDrivingList.setNoMore(false)
                    // No request is sent, so the observer will not end the refresh spinner; it has
                    // to be ended here.
                    binding.selfDrivingList.setPullLoadMoreCompleted()
                    return
                }
                // Going back to page 1 makes the next result replace the adapter contents instead
                // of being added to them.
                page = 1
                selfDrivingModel.getSelfDrivingTourRouteByType(fragmentIndex, page)
            }

            override fun onLoadMore() {
                if (!NetworkUtils.isConnected(requireActivity())) {
                    ToastUtils.show("网络连接失败")
                    binding.selfDrivingList.setNoMore(false)
                    // Returns before page is incremented, so the next load-more asks for the same
                    // page again.
                    return
                }
                // Incremented before the request, so the observer sees the new value. For example,
                // after page 1, load-more requests page 2 and its rows are appended.
                page++
                selfDrivingModel.getSelfDrivingTourRouteByType(fragmentIndex, page)
            }
        })
        // Both adapters open the detail screen with the tapped item's routeId and isCustom set to
        // true.
        selfDrivingListAdapter.setOnItemClickListener { item, position, data ->
            requireActivity().startActivity(Intent(requireActivity(), SelfDrivingDetailActivity::class.java).apply {
                putExtra("routeId", data.routeId)
                putExtra("isCustom", true)
            })
        }
        selfDrivingListType2Adapter.setOnItemClickListener { item, position, data ->
            requireActivity().startActivity(Intent(requireActivity(), SelfDrivingDetailActivity::class.java).apply {
                putExtra("routeId", data.routeId)
                putExtra("isCustom", true)
            })
        }
        selfDrivingModel.selfDrivingTourRouteByTypeData.observe(viewLifecycleOwner) {
            // Results for other tabs share this LiveData, so a type that differs from this tab's
            // index is ignored.
            if (fragmentIndex != it.type) return@observe
            binding.selfDrivingList.setPullLoadMoreCompleted()
            if (page == 1) {
                if (fragmentIndex == 0) {
                    selfDrivingListType2Adapter.datas = it.listData
                } else {
                    selfDrivingListAdapter.datas = it.listData
                }
            } else {
                if (fragmentIndex == 0) {
                    selfDrivingListType2Adapter.addDatas(it.listData)
                } else {
                    selfDrivingListAdapter.addDatas(it.listData)
                }
                // A later page with fewer than 20 rows ends paging. For example, page 3 with 12
                // rows calls setNoMore(true). A short first page never does this.
                if (it.listData.size < 20) {
                    binding.selfDrivingList.setNoMore(true)
                }
            }
        }
        // First request, sent with the current page value every time the view is created.
        selfDrivingModel.getSelfDrivingTourRouteByType(fragmentIndex, page)
        binding.selfDrivingList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                // The cast requires the host to be SelfDrivingListActivity; any other host throws
                // ClassCastException.
                if (scrollY > 0) {
                    (requireActivity() as SelfDrivingListActivity).setTopBacRes(false)
                } else {
                    (requireActivity() as SelfDrivingListActivity).setTopBacRes(true)
                }
            }
        })
    }


    /**
     * Cell used by the grid tabs. It shows the vertical image and always makes the im_is_kdz icon
     * visible.
     */
    class SelfDrivingListAdapter : BaseRecyclerAdapter<SelfDrivingListData>() {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_self_driving_list
        override fun setUpData(
            holder: CommonHolder,
            position: Int,
            viewType: Int,
            item: SelfDrivingListData,
        ) {
            val tvTitle = getView(holder, R.id.tv_title) as TextView
            val tvNumberAndDay = getView(holder, R.id.tv_number_and_day) as TextView
            val tvLineName = getView(holder, R.id.tv_line_name) as TextView
            val selfDrivingImg = getView(holder, R.id.self_driving_img) as ImageView
            val isKdzImg = getView(holder, R.id.im_is_kdz) as ImageView
            tvTitle.text = item.routeName
            // A null URL is passed to Glide as an empty string.
            Glide.with(selfDrivingImg.context).load(item.verticalImgUrl ?: "")
                .into(selfDrivingImg)
            isKdzImg.visible()
            // Shows the audio point count and the day count in one label.
            tvNumberAndDay.text = "${item.audioCount}个讲解点｜${item.day}天"
            tvLineName.text = "${item.departureCity}-${item.destination}"
        }
    }

    /**
     * Cell used by tab 0's list. It shows the horizontal image, the via-city count and the day
     * count.
     */
    class SelfDrivingListType2Adapter : BaseRecyclerAdapter<SelfDrivingListData>() {
        override fun getItemLayoutId(viewType: Int): Int =
            R.layout.item_self_driving_type2_list

        override fun setUpData(
            holder: CommonHolder,
            position: Int,
            viewType: Int,
            item: SelfDrivingListData,
        ) {
            val tvTitle = getView(holder, R.id.tv_title) as TextView
            val tvTypeCityNumber = getView(holder, R.id.tv_type_city_number) as TextView
            val tvTypeLineName = getView(holder, R.id.tv_type_line_name) as TextView
            val selfDrivingTypeImg = getView(holder, R.id.self_driving_type_img) as ImageView
            val tvLineDay = getView(holder, R.id.tv_line_day) as TextView
            Glide.with(selfDrivingTypeImg.context).load(item.acrossImgUrl ?: "")
                .into(selfDrivingTypeImg)
            tvTypeLineName.text = "${item.departureCity}-${item.destination}"
            tvTypeCityNumber.text = "途径${item.viaCityCount}个城市"
            tvTitle.text = item.routeName
            tvLineDay.text = "${item.day}天"
        }
    }

    companion object {
        /**
         * Stores position under the "position" key, which onViewCreated reads back as
         * fragmentIndex.
         */
        fun newInstance(position: Int) =
            SelfDrivingListFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
    }
}
