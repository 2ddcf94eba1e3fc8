/*
 * Lists city search results and tints every occurrence of the current search keyword inside each
 * city name with the app theme color. The keyword is held in the adapter and read on every bind.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.City
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import java.util.regex.Pattern

class CitySearchAdapter(private val context: Context) :
    BaseRecyclerAdapter<City>() {

    private var searchContent: String? = null
    /**
     * Only stores the keyword, so rows already on screen keep their old highlight until they are
     * bound again.
     */
    fun setSearchContent(searchContent: String?) {
        this.searchContent = searchContent
    }
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_city_search_result
    }

    override fun setUpData(commonHolder: CommonHolder, position: Int, i1: Int, data: City) {
        val tvSearchResultTitle: TextView = getView(commonHolder, R.id.tv_search_result_title)
        tvSearchResultTitle.setText(matcherSearchText(context.resources.getColor(R.color.app_theme_color,null), data.name, searchContent))
    }

    companion object {
        /**
         * Returns a new spannable copy of text. The color argument is an already resolved color
         * int, not a resource id.
         */
        fun matcherSearchText(color: Int, text: String?, keyWord: String?): SpannableString {
            val ss =
                SpannableString(text)
            // the keyword is matched literally, not as a regular expression
            val pattern = Pattern.compile(Pattern.quote(keyWord ?: ""))
            val matcher = pattern.matcher(ss)
            // Matching is case-sensitive and non-overlapping: for the name Shanghai and the
            // keyword hai, the one span covers 5 to 8.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return ss
        }
    }
}
