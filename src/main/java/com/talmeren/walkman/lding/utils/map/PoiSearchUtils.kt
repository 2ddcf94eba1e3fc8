/*
 * Wraps a PoiSearch that looks up places by keyword inside a rectangular area and passes on only
 * those results whose location lies within that area. Callers create the search with
 * poiSearchInstance, register a PoiResultListener, then call poiBoundsSearch. The SDK answers
 * through poiSearchResultListener, which filters against the bounds stored by the last search
 * before calling the caller's listener. desPoiSearch drops the listener and destroys the search.
 */
package com.talmeren.walkman.lding.utils.map

import android.content.Context
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiBoundSearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.vise.log.ViseLog

/**
 * poi搜索 工具类
 */
class PoiSearchUtils {

    private var poiResultListener: PoiResultListener? = null

    /**
     * Set by each poiBoundsSearch and read when the answer arrives, so results are filtered
     * against the most recent bounds.
     */
    private var searchBounds: LatLngBounds? = null

    // 根据bounds重新设置的检索结果
    private val newBoundsSearchResult = ArrayList<PoiInfo>()

    /*
    拿到检索结果集合
     */
    private val poiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiDetailResult(result: PoiDetailResult?) {

        }

        override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
        }

        override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {

        }

        override fun onGetPoiResult(poiResult: PoiResult?) {
            // A missing result or RESULT_NOT_FOUND yields a fresh empty list rather than the
            // shared one.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // 检索结果为空
                poiResultListener?.onGetPoiResult(ArrayList())
                return
            }
            val poiResultList = poiResult.allPoi ?: ArrayList<PoiInfo>()
            newBoundsSearchResult.clear()
            // 根据范围重新设置结果
            searchBounds?.let {
                for (item: PoiInfo in poiResultList) {
                    if (it.contains(item.location)) {
                        newBoundsSearchResult.add(item)
                    }
                }
            }
            // The listener gets the shared list itself, so its contents change when the next
            // result is processed.
            poiResultListener?.onGetPoiResult(newBoundsSearchResult)
        }

    }

    private var mPoiSearch: PoiSearch? = null

    /**
     * Must be called before poiBoundsSearch; each call creates a new PoiSearch and replaces the
     * stored one.
     */
    fun poiSearchInstance(): PoiSearch? {
        this.mPoiSearch = PoiSearch.newInstance()
        mPoiSearch?.setOnGetPoiSearchResultListener(poiSearchResultListener)
        return mPoiSearch
    }

    fun setPoiResultListener(poiResultListener: PoiResultListener) {
        this.poiResultListener = poiResultListener
    }


    /**
     * 区域检索
     * @param searchBounds 指定搜索区域
     * @param searchKey 关键词
     */
    fun poiBoundsSearch(searchBounds: LatLngBounds, searchKey: String, context: Context) {
        this.searchBounds = searchBounds
        // Asks for the first page (index 0) with at most 20 places; s is null when no PoiSearch
        // has been created.
        val s = mPoiSearch?.searchInBound(
            PoiBoundSearchOption().bound(searchBounds).keyword(searchKey).pageNum(0)
                .pageCapacity(20)
        )
        ViseLog.e("区域检索：" + s.toString())
    }


    /**
     * 销毁检索、结果接口
     */
    fun desPoiSearch() {
        // Clearing the listener first means no result reaches the caller after this point.
        poiResultListener = null
        mPoiSearch?.destroy()
    }

    interface PoiResultListener {
        fun onGetPoiResult(poiList: java.util.ArrayList<PoiInfo>)
    }

}
