/*
 * Binds scenic search results into rows of a pull-to-refresh list: a location line, a title with
 * search keywords coloured in the app theme colour, and a type icon. Highlighting comes from the
 * companion matcherSearchText, which takes the keyword list carried by each Scenic item.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.Scenic
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import java.util.regex.Pattern
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class SearchRecyclerAdapter(private val context: Context) : BaseRecyclerAdapter<Scenic>() {

    private var searchContent: String? = null


    override fun setUpData(commonHolder: CommonHolder, position: Int, viewType: Int, data: Scenic) {
        // Internal entries show the province and then the first city, or only the first city when
        // the province is null or empty; other entries show the country and then the first city.
        // For example, province "P" with cities ["C"] gives "P C", and a country with no cities
        // leaves a trailing space.
        val nation = if (data.internal) {
            if (data.province.isNullOrEmpty()) {
                if (data.cities.isNotEmpty()) data.cities.first() else ""
            } else {
                "${data.province} ${if (data.cities.isNotEmpty()) data.cities.first() else ""}"
            }
        } else {
            "${data.country} ${if (data.cities.isNotEmpty()) data.cities.first() else ""}"
        }

        val msp = SpannableStringBuilder()
        val tvResultTitle = getView(commonHolder, R.id.tv_search_result_title) as TextView
        val tvUnlock: View = getView(commonHolder, R.id.tv_scenic_unlock)
        // Reset on every bind because holders are recycled.
        invisible(tvUnlock)
        tvResultTitle.layoutParams = (tvResultTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Caps the title width at the screen width minus 120dp converted to pixels.
            matchConstraintMaxWidth = AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(context, 120f)
        }
        // Entries of type "SCENIC" show their own name; any other type shows "scenicName-name",
        // e.g. "Park-Gate".
        val scenicRealName = if (data.scenicType == "SCENIC") data.scenicName else "${data.scenicName}-${data.name}"
        // When the name is empty, the title text is not set on this bind.
        if (scenicRealName.isNotEmpty()) {
            msp.append(
                matcherSearchText(
                    context.resources.getColor(R.color.app_theme_color, null),
                    scenicRealName,
                    data.highWord
                )
            )
            tvResultTitle.text = msp
        }
        (getView(commonHolder, R.id.tv_city) as TextView).text = nation
        val ivType = getView(commonHolder, R.id.iv_img) as ImageView
        if (data.scenicType == "SCENIC") {
            ivType.setImageResource(R.mipmap.ic_scene_label)
        } else {
            ivType.setImageResource(R.mipmap.ic_inner_scene_label)
        }
    }

    fun setSearchContent(searchContent: String) {
        ViseLog.d("setSearchContent:$searchContent")
        this.searchContent = searchContent
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_sight_search_result
    }

    companion object {
        /**
         * Each keyword is matched as literal text, so characters like '.' or '(' match
         * themselves. Every match gets its own span. A null keyword list returns the text with no
         * highlighting.
         */
        fun matcherSearchText(color: Int, text: String?, keyword: List<String>?): SpannableString {
            val ss = SpannableString(text)
            // Each keyword is scanned over the whole text separately, so matches from different
            // keywords may overlap, and each gets its own colour span.
            keyword?.forEach { key ->
                val p = Pattern.compile(Pattern.quote(key))
                val m = p.matcher(ss)
                while (m.find()) {
                    val start = m.start()
                    val end = m.end()
                    val span = ForegroundColorSpan(color)
                    ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return ss
        }
    }
}
