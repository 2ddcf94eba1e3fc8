/*
 * Lists POI names in item_poi_search rows. When search mode is on, every occurrence of the current
 * search text in a name is coloured. isSearch and setSearchContent set state shared by the whole
 * adapter and read on every bind, so callers change them before refreshing the list.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.MyPoiInfo
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import java.util.regex.Pattern

class PoiSearchAdapter : BaseRecyclerAdapter<MyPoiInfo>() {
    /**
     * Off by default, so names appear uncoloured until isSearch(true) is called.
     */
    private var isSearch = false
    private var searchContent = ""
    fun isSearch(isSearch: Boolean) {
        this.isSearch = isSearch
    }

    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }

    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: MyPoiInfo?) {
        val tv_address = getView<TextView>(holder,R.id.tv_address)
        tv_address.text = data?.name ?: ""
        if (isSearch) {
            val searchColor = Color.parseColor("#FFD300")
            tv_address.text = matcherSearchText(searchColor, data?.name
                    ?: "", searchContent)
        } else {
            tv_address.text = data?.name ?: ""
        }
    }

    /**
     * 匹配符合字符串
     */
    private fun matcherSearchText(color: Int, text: String, keyword: String?): SpannableString {
        val ss = SpannableString(text)
        // keyword is matched literally, not as a regular expression
        val p = Pattern.compile(Pattern.quote(keyword ?: ""))
        val m = p.matcher(ss)
        // Each non-overlapping match gets its own colour span. For example, keyword "ab" in
        // "abcab" colours the ranges 0..2 and 3..5.
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            ss.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_poi_search
    }


}
