/*
 * Shows a bottom sheet that lists points of interest within 500 m of LoadingApp.bdLocation and
 * passes the tapped entry's name to retryListener before closing. If no location is known yet,
 * updateRunnable checks again every second on the main looper and starts the search once a
 * location appears. searchMap sends a nearby search through PoiSearch. poiListener then either
 * replaces the adapter's list (page 0) or appends to it (later pages). The scroll listener drives
 * paging through the shared pageNum, isLoading and isLastPage fields. getInstance creates a new
 * dialog only while the companion slot is empty, and dismiss and onDestroy clear that slot.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogECommercAreaAddressBinding
import com.talmeren.walkman.databinding.ItemLocationPoiBinding
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vise.log.ViseLog

class ECommercLocationPoiDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogECommercAreaAddressBinding

    /**
     * Receives the name of the tapped point of interest; it is set directly or through
     * setConfirmListener.
     */
    var retryListener: ((String) -> Unit)? = null

    /**
     * Zero-based result page sent with each search; page 0 replaces the list, and any later page
     * is appended to it.
     */
    private var pageNum = 0
    /**
     * Set when a page comes back missing or empty; it stops the scroll listener from requesting
     * more pages.
     */
    private var isLastPage = false
    /**
     * True from a scroll-triggered request until poiListener gets the answer, so a burst of scroll
     * events sends only one request per page.
     */
    private var isLoading = false
    private var mPoiSearch: PoiSearch? = null
    /**
     * Bound to the main looper, so updateRunnable and the search it starts run on the UI thread.
     */
    private val updateHandler = Handler(Looper.getMainLooper())

    // Polls every second until a location is available, then starts the search
    private val updateRunnable = object : Runnable {
        override fun run() {
            if (LoadingApp.bdLocation != null) {
                ViseLog.e("开始搜索")
                searchMap()
            } else {
                updateHandler.postDelayed(this, 1000L)
            }
        }

    }

    companion object {
        private var dialogFragment: ECommercLocationPoiDialog? = null
        /**
         * Computed once when the companion is initialized; it is used for both the sheet height
         * and the peek height.
         */
        private var dialogHeight: Int = getDp(478f)
        /**
         * Returns a new dialog only when the slot is empty and returns null while one is held, so
         * callers must handle null instead of showing a second copy.
         */
        fun getInstance(): ECommercLocationPoiDialog? {
            if (dialogFragment == null) {
                dialogFragment = ECommercLocationPoiDialog()
                return dialogFragment
            }
            return null
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogECommercAreaAddressBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gone(binding.linTitle)

        binding.tvTitle.text = "定位地址"

        binding.eAddressDialogList.adapter = locationPoiAdapter

        binding.imClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Created once per fragment and released in onDestroy; the listener must be attached
        // before searchMap sends its first request.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance()
            mPoiSearch?.setOnGetPoiSearchResultListener(poiListener)
        }


        // Searches at once if the location is already known; otherwise it starts polling for it.
        if (LoadingApp.bdLocation == null) {
            updateHandler.post(updateRunnable)
        } else {
            searchMap()
        }

        binding.eAddressDialogList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast assumes the list uses a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                if (!isLoading && !isLastPage) {
                    // Asks for the next page when the last item is on screen and the list holds at
                    // least one full page of 20. Example: with 20 items, first visible position 12
                    // and 8 visible rows, 12 + 8 = 20 ≥ 20, so pageNum goes from 0 to 1.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && locationPoiAdapter.itemCount >= 20) {
                        isLoading = true
                        pageNum++
                        searchMap()
                    }
                }

            }
        })

    }

    /**
     * Reads LoadingApp.bdLocation without a null check, so it must only run once a location
     * exists; the first call follows a check in onViewCreated or in updateRunnable.
     */
    private fun searchMap() {
        if (pageNum == 0) {
            // Cancels any pending poll so that it cannot start a second first-page search.
            updateHandler.removeCallbacks(updateRunnable)
        }

        val kwList = listOf(
            "小区", "写字楼", "大厦", "园区", "公寓", "住宅", "商铺"
        )
        // The seven keywords are sent as one keyword string, separated by "$".
        val kw = kwList.joinToString(separator = "$")
        // Searches a 500 m radius with 20 results per page; this page size matches the 20-item
        // threshold in the scroll listener.
        mPoiSearch?.searchNearby(
            PoiNearbySearchOption()
                .location(LatLng(LoadingApp.bdLocation!!.latitude, LoadingApp.bdLocation!!.longitude))
                .radius(500)
                .pageNum(pageNum)
                .pageCapacity(20)
                .keyword(kw)
        )

    }

    private val poiListener = object : OnGetPoiSearchResultListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onGetPoiResult(poiResult: PoiResult?) {
            val addressList = mutableListOf<Pair<String, String>>()
            // Cleared first, so every answer, including an empty one, lets scrolling request
            // again.
            isLoading = false

            // No result or RESULT_NOT_FOUND stops paging; on the first page it sets the adapter to an empty list.
            if (poiResult == null || poiResult.allPoi == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                isLastPage = true
                if (pageNum == 0) locationPoiAdapter.setData(addressList)
                return
            } else {
                ViseLog.e("page=${pageNum}----data=${poiResult.allPoi.size}")

                // Entries without a location are skipped, so a page can add fewer than 20 rows.
                for (index in 0 until poiResult.allPoi.size) {
                    if (poiResult.allPoi[index].location != null) {
                        val displat = poiResult.allPoi[index].location.latitude
                        addressList.add((poiResult.allPoi[index].name ?: "") to (poiResult.allPoi[index].address ?: ""))
                    }

                }

                // Page 0 replaces the whole list and resets isLastPage; later pages are appended,
                // and paging stops only when a page has no entries at all.
                if (pageNum == 0) {
                    isLastPage = false
                    locationPoiAdapter.setData(addressList)
                } else {
                    isLastPage = poiResult.allPoi.isEmpty()
                    locationPoiAdapter.addData(addressList)
                    locationPoiAdapter.notifyDataSetChanged()
                }
            }


        }

        // Detail and indoor searches are never requested here, so these callbacks do nothing.
        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {}
        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Runs on show, when the sheet view can be found by its id. It sets the sheet and peek
        // height to dialogHeight so the collapsed state shows the whole sheet, makes the sheet
        // transparent and turns off dimming.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = dialogHeight
                bottomSheet.requestLayout()

                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = true
                behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior.peekHeight = dialogHeight
                bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))

                d.window?.setDimAmount(0f)

                d.window?.setBackgroundDrawableResource(R.color.windows_bac)

            }
        }

        return dialog
    }

    /**
     * Runs on every start and stretches the window to full screen, with the same background and no
     * dim.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.color.windows_bac)
            setDimAmount(0f)
        }
    }

    /**
     * Stops polling, releases the search object and clears the companion slot so that getInstance
     * can create a new dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateHandler.removeCallbacks(updateRunnable)
        mPoiSearch?.destroy()
        mPoiSearch = null
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Clears the slot so a later getInstance returns a fresh dialog, and removes the runnable so
     * no search starts after closing.
     */
    override fun dismiss() {
        super.dismiss()
        updateHandler.removeCallbacks(updateRunnable)
        dialogFragment = null
    }

    fun setConfirmListener(confirmListener: (String) -> Unit) {
        this.retryListener = confirmListener
    }

    /**
     * Created lazily on first use in onViewCreated and kept for the fragment's life, so later
     * pages append to the same list.
     */
    val locationPoiAdapter by lazy { LocationPoiAdapter() }

    inner class LocationPoiAdapter : BaseViewBindingAdapter<Pair<String, String>, ItemLocationPoiBinding>(ItemLocationPoiBinding::inflate) {
        override fun bindItem(binding: ItemLocationPoiBinding, item: Pair<String, String>, position: Int) {
            binding.itemName.text = item.first
            binding.itemInfo.text = item.second

            // A tap sends only the place name, not the address, and then closes the sheet.
            binding.root.setOnClickListener {
                retryListener?.invoke(item.first)

                dismiss()
            }
        }
    }
}
