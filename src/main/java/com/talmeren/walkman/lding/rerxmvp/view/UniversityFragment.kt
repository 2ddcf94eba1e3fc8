/*
 * Shows a paged three-column grid of universities for one type (1 or 2) read from the fragment
 * arguments, fed by a UniversityModel shared with the host activity. Refresh and load-more
 * gestures set the page counter and ask the model for that page. The observer for the matching
 * LiveData then replaces the list on page 1 or appends to it otherwise, and keeps the top image
 * for that type. Tapping an item shows a login dialog for visitors or opens the detail screen. The
 * host activity must be a UniversityActivity, because the top image is handed to it by cast.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.GnUniversity
import com.talmeren.walkman.lding.net.UniversityModel
import com.talmeren.walkman.lding.rerxmvp.adapter.UniversityAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.ui.university.UniversityActivity
import com.talmeren.walkman.lding.ui.university.UniversityDetailActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class UniversityFragment : BaseFragment() {
    private var adapter: UniversityAdapter? = null

    private var universityType = 0
    private val universityList: PullRecyclerView get() =
        requireView().findViewById(R.id.university_list)
    /**
     * Scoped to the activity, so fragments of both types share one model, each observing its own
     * LiveData.
     */
    private val universityModel: UniversityModel by activityViewModels()
    /**
     * The observers read this to choose between replacing and appending, so it has to be set
     * before each request is sent.
     */
    private var page = 1
    private var topImg = ""
    private var topImg2 = ""

    /**
     * Instance method, so an existing fragment is needed to call it; the "type" value it stores is
     * what onViewCreated reads back.
     */
    fun newInstance(type: Int): UniversityFragment {
        val fragment = UniversityFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without an arguments bundle.
        universityType = requireArguments().getInt("type")
        initData()
    }

    /**
     * Throws if called before initData has created the adapter.
     */
    fun setDatas(data: ArrayList<GnUniversity>) {
        adapter!!.setDatas(data)
    }

    private fun initData() {
        universityList.setGridLayout(true, 3)
        adapter = UniversityAdapter(requireActivity(), universityType)
        universityList.adapter = adapter
        universityList.setIsLoadMoreEnabled(true)
        universityList.setIsRefreshEnabled(true)
        universityList.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                page = 1
                // Clears the no-more state so that paging works again after a refresh.
                universityList.setNoMore(false)
                universityModel.getUniversityList(universityType, page)
            }

            override fun onLoadMore() {
                page += 1
                universityModel.getUniversityList(universityType, page)
            }
        })
        // Only types 1 and 2 get an observer; any other type still sends the request below, but
        // its results are never shown.
        if (universityType == 1) {
            universityModel.universityGnList.observe(viewLifecycleOwner, {
                it.content.let { it1 ->
                    universityList.setPullLoadMoreCompleted()
                    if (page == 1) {
                        setDatas(it1.universityList)
                    } else {
                        // An empty page after the first means the end was reached: for example,
                        // page 4 coming back empty marks no-more and leaves pages 1 to 3 on
                        // screen.
                        if (it1.universityList.isEmpty()) {
                            universityList.setNoMore(true)
                        } else {
                            adapter!!.addDatas(it1.universityList)
                        }
                    }
                    topImg = it1.topImg
                    if (universityType == 1) {
                        (requireActivity() as UniversityActivity).setTopImg(topImg)
                    }
                }

            })
        }
        if (universityType == 2) {
            universityModel.universityHwList.observe(viewLifecycleOwner, {
                it.content.let { it1 ->
                    universityList.setPullLoadMoreCompleted()
                    if (page == 1) {
                        setDatas(it1.universityList)
                    } else {
                        if (it1.universityList.isEmpty()) {
                            universityList.setNoMore(true)
                        } else {
                            adapter!!.addDatas(it1.universityList)
                        }
                    }
                    // Type 2 only stores its image here; it reaches the activity when this
                    // fragment becomes visible.
                    topImg2 = it1.topImg
                }
            })
        }
        // First load, with page still 1.
        universityModel.getUniversityList(universityType, page)
        adapter!!.setOnItemClickListener { view, position, o ->
            AppUtilsLy.worldUniversityBuriedPoint(o!!.name, o.universityId)
            // If the store instance is null, the tap opens nothing.
            val loginState = KVUtils.getInstance()?.getString(
                "LOGIN_STATE_K",
                ""
            )
            if (loginState != null) {
                // Visitors have to log in before opening the detail page
                if (loginState == "USE_STATE_VISITOR") {
                    LoginDialog.getInstance()?.show(
                        requireActivity().supportFragmentManager, "LoginDialog"
                    )
                } else {
                    requireActivity().startActivity(Intent(
                        requireActivity(), UniversityDetailActivity::class.java
                    ).apply {
                        putExtra("universityId", o.universityId)
                        putExtra("universityType", universityType)
                        // Passes the update flag on only for items marked 1.
                        if (o.isUpdate == 1) {
                            putExtra("isUpdate", true)
                        }
                    })
                    // Clears the flag locally and redraws the row, so the marker disappears
                    // without reloading the list.
                    if (o.isUpdate == 1) {
                        adapter!!.datas!![position].isUpdate = 0
                        adapter!!.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * When this page becomes visible, it hands the activity the top image stored for its type;
     * types 0 and below are skipped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            if (universityType > 0) {
                if (universityType == 1) {
                    (requireActivity() as UniversityActivity).setTopImg(topImg)
                } else {
                    (requireActivity() as UniversityActivity).setTopImg(topImg2)
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Loading starts in onViewCreated instead, so this base-class hook is left empty.
     */
    override fun getHttpData(context: Context) {
        //do nothing
    }

    /**
     * Layout that must contain the university_list view looked up above.
     */
    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_university
    }

    override fun initBundleData(bundle: Bundle?) {
        //do nothing
    }

    override fun initView() {
        //do nothing
    }

    /**
     * No event-bus events are handled here.
     */
    override fun isBindEventBusHere(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View) {
        //do nothing
    }
}
