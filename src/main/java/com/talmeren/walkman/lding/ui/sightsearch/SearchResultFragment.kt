/*
 * Shows paged search results for the query held in the activity's shared view model. A change in
 * the query text or a pull-to-refresh reloads page one, and load-more appends the next page. Each
 * response clears the stored list on page one, adds its scenic items and hands the whole list to
 * the adapter. When no type argument was given, it also shows a destination header and publishes
 * the list to the view model. Tapping the header returns that destination to the calling activity
 * as a city. getData uses the binding, so it can only run after onCreateView.
 */
package com.talmeren.walkman.lding.ui.sightsearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.databinding.FragmentRecyclerviewBinding
import com.talmeren.walkman.databinding.ItemSightSearchHeaderBinding
import com.talmeren.walkman.databinding.LayoutEmptySearchBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.Destination
import com.talmeren.walkman.lding.entity.Scenic
import com.talmeren.walkman.lding.entity.SearchRspNew
import com.talmeren.walkman.lding.rerxmvp.adapter.SearchRecyclerAdapter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.widget.tips.utils.SerachUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class SearchResultFragment : Fragment() {

    lateinit var binding: FragmentRecyclerviewBinding
    var destination: Destination? = null
    private var fragmentIsShow = false
    val searchAdapter by lazy { SearchRecyclerAdapter(requireContext()) }
    val searchHeaderBinding by lazy { ItemSightSearchHeaderBinding.inflate(layoutInflater) }
    var mCurrentPage = 1
    //每页的条数
    val pageSize = 20
    /**
     * Holds scenic items across pages. It is cleared only when page one loads or clearData runs,
     * and the adapter is given this same list each time.
     */
    private val searchRspData = ArrayList<Scenic>()
    val vm by activityViewModels<SightSearchActivity.SearchViewModel>()
    /**
     * A null type marks the all-results variant: only then is the destination header shown and the
     * list published to allResultLiveData.
     */
    val type by lazy { arguments?.getString("type") }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragmentIsShow = !hidden
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * 观察数据
         */
        vm.editTextContentLiveData.observe(viewLifecycleOwner) {
            // Any new query text restarts paging from page one.
            getData(1)
        }

        binding.recyclerView.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                getData(1)
            }

            override fun onLoadMore() {
                // The counter moves forward before the request, so after pages 1 and 2 the next
                // load-more asks for page 3.
                mCurrentPage++
                getData(mCurrentPage)
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = searchAdapter
        binding.recyclerView.setEmptyView(LayoutEmptySearchBinding.inflate(layoutInflater).root)

        searchHeaderBinding.root.setOnClickListener {
            // A missing central point turns into an empty string before toString, so a destination
            // without coordinates gives lat and lng of "" rather than "null".
            val city = City(
                lat = (destination?.centralPoint?.lat ?: "").toString(),
                lng = (destination?.centralPoint?.lon ?: "").toString(),
                name = destination?.name.orEmpty(),
            )
            val intent = Intent().apply {
                putExtra("city", city)
            }
            // The city goes back to the caller under the key "city" with RESULT_OK, and then the
            // activity closes.
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
        searchAdapter.setOnItemClickListener { position, obj, item ->
            if (item?.scenicId != null) {
                LoadingApp.buriedPointSource = "search"
                AppUtilsLy.goToTheNavigationPage(
                    requireContext(),
                    item.scenicId,
                    item.scenicName,
                    item.showType.toString(),
                    isSeparateUnlock = item.isSeparateUnlock,
                    targetId = item.targetId
                )
            } else {
                ToastUtils.show("该景区暂无景点。")
            }
        }
    }

    fun getData(page: Int) {
        // Setting the page here keeps refresh and query reloads in step with the load-more
        // counter.
        mCurrentPage = page
        binding.recyclerView.setNoMore(false)
        safeLaunch({
            // The request sends the current query, the page, a page size of 20, and the type or an
            // empty string when type is null.
            val rsp = RetrofitManager.appDefault!!.getSearchResult(
                vm.editTextContentLiveData.value!!,
                page,
                pageSize,
                type ?: ""
            )
            // Completion is signalled before success is checked, so the pull indicator stops on
            // both outcomes.
            binding.recyclerView.setPullLoadMoreCompleted()
            if (!rsp.success) {
                ToastUtils.show(rsp.message)
            } else {
                val srn = rsp.content as SearchRspNew
                if (page == 1) {
                    searchRspData.clear()
                }
                if (type == null) {
                    // On page one the old header is removed first, so a reload does not stack a
                    // second copy.
                    if (page == 1) binding.recyclerView.removeAllHeaderView()
                    srn.destination?.let {
                        destination = it
                        searchHeaderBinding.tvCity.text = it.name
                        binding.recyclerView.addHeaderView(searchHeaderBinding.root)
                    }
                }
                srn.scenic?.let { searchRspData.addAll(it) }
                searchAdapter.setDatas(searchRspData)
                if (type == null) vm.allResultLiveData.value = searchRspData
            }
            // The query is saved after every response that did not throw, even when rsp.success is
            // false.
            SerachUtils.getInstance().saveSearchAndFile(vm.editTextContentLiveData.value!!)
        }, {
            // On an error only the indicator stops; the list and the page counter are left as they
            // were.
            binding.recyclerView.setPullLoadMoreCompleted()
        })
    }

    fun clearData() {
        // This may be called before the view exists, and the check avoids reading the
        // uninitialised lateinit binding.
        if (!::binding.isInitialized) return
        binding.recyclerView.removeAllHeaderView()
        searchRspData.clear()
        searchAdapter.setDatas(searchRspData)
    }

    companion object {
        /**
         * The type is stored under "type"; the default null creates the all-results variant.
         */
        fun instance(type: String? = null): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
