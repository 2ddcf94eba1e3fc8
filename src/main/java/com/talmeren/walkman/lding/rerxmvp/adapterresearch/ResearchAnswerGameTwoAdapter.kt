/*
 * Binds answer-game rows in a recycler list: each row shows the item's name, and its statue code
 * picks a colouring. Code 0 keeps the default #1d1d1d text. Codes 1 and 2 use #4787A7 and #AA5548.
 * With an empty answer the whole text takes that colour; otherwise matcherSearchText colours only
 * the places where the answer appears inside the name.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.ResearchAnswerGameTwoRsp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import java.util.regex.Matcher
import java.util.regex.Pattern

class ResearchAnswerGameTwoAdapter(private val context: Context) : BaseRecyclerAdapter<ResearchAnswerGameTwoRsp>() {
    override fun setUpData(commonHolder: CommonHolder, position: Int, itemType: Int, data: ResearchAnswerGameTwoRsp) {
        val mTvGameTwoContent = getView(commonHolder, R.id.tv_game_two_content) as TextView
        val mImStatue = getView(commonHolder, R.id.im_statue) as ImageView
        // Colour, text and status icon are reset before the switch, so a recycled row never keeps
        // the look of the item bound to it earlier; a statue code outside 0 to 2 leaves this plain
        // state.
        mTvGameTwoContent.setTextColor(Color.parseColor("#1d1d1d"))
        mTvGameTwoContent.text = data.name
        mImStatue.visibility = View.INVISIBLE
        when (data.statue) {
            0 -> {
                mTvGameTwoContent.setTextColor(Color.parseColor("#1d1d1d"))
            }
            1 -> {
                if (data.answer.isEmpty()) {
                    mTvGameTwoContent.setTextColor(Color.parseColor("#4787A7"))
                } else {
                    // Only the matched parts change colour and the rest keeps the reset colour;
                    // the answer is non-empty here, so this adapter never passes an empty keyword
                    // to the helper.
                    mTvGameTwoContent.text = matcherSearchText(Color.parseColor("#4787A7"), data.name, data.answer)
                }
            }
            2 -> {
                if (data.answer.isEmpty()) {
                    mTvGameTwoContent.setTextColor(Color.parseColor("#AA5548"))
                } else {
                    mTvGameTwoContent.text = matcherSearchText(Color.parseColor("#AA5548"), data.name, data.answer)
                }
            }
        }
    }

    override fun getItemLayoutId(itemType: Int): Int {
        return R.layout.item_research_answer_game_two
    }

    companion object {
        /**
         * The keyword is matched as literal text, so characters such as '.' or '(' match
         * themselves. A null keyword becomes an empty pattern, which only finds zero-length
         * matches.
         */
        fun matcherSearchText(color: Int, text: String, keyword: String?): SpannableString {
            val stringBuilder = SpannableString(text)
            val p: Pattern = Pattern.compile(Pattern.quote(keyword?:""))
            val m: Matcher = p.matcher(stringBuilder)
            // Each non-overlapping occurrence gets its own span, scanning left to right: text
            // "abcab" with keyword "ab" yields spans [0,2) and [3,5).
            while (m.find()) {
                val start = m.start()
                val end = m.end()
                stringBuilder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return stringBuilder
        }
    }
}
