/*
 * Renders a strategy article as a list of content blocks, one per row, choosing by the entry's
 * type string among an image with caption, a body paragraph group with or without indentation, a
 * secondary heading and a first-level heading. setUpData first hides every part and clears every
 * text, then the matching branch reveals only its own views. This keeps a recycled row from
 * carrying the visibility or text of a different block type. An unrecognised type leaves the row
 * hidden and empty.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterspecial

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.special.SpecialStrategyDetailsRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class SpecialWebAdapter(private val context: Context) : BaseRecyclerAdapter<SpecialStrategyDetailsRsp.ContentDto.StrategyDetails.StrategyContent>() {
    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: SpecialStrategyDetailsRsp.ContentDto.StrategyDetails.StrategyContent) {

        val card_web_img: CardView = getView(holder, R.id.card_web_img) as CardView
        val im_web_img: ImageView = getView(holder, R.id.im_web_img) as ImageView
        val tv_imgTitle: TextView = getView(holder, R.id.tv_imgTitle) as TextView
        val tv_secondaryTitle: TextView = getView(holder, R.id.tv_secondaryTitle) as TextView
        val tv_text: TextView = getView(holder, R.id.tv_text) as TextView

        val re_firstTitle: RelativeLayout = getView(holder, R.id.re_firstTitle) as RelativeLayout
        val tv_firstTitle: TextView = getView(holder, R.id.tv_firstTitle) as TextView
        val im_firsttitle_bac: ImageView = getView(holder, R.id.im_firsttitle_bac) as ImageView
        // These resets must run before the when, because each branch only switches its own views
        // on.
        card_web_img.visibility = View.GONE
        tv_imgTitle.visibility = View.GONE
        tv_secondaryTitle.visibility = View.GONE
        tv_text.visibility = View.GONE
        re_firstTitle.visibility = View.GONE
        tv_imgTitle.text = ""
        tv_text.text = ""
        tv_secondaryTitle.text = ""
        tv_firstTitle.text = ""
        when (data.type) {
            "img" -> {
                card_web_img.visibility = View.VISIBLE
                tv_imgTitle.visibility = View.VISIBLE
                tv_imgTitle.text = ""
                // Image blocks require a non-null imgUrl, which passes through checkImgBaseRrl
                // before loading.
                Glide.with(context).load("" + AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).into(im_web_img)
                // The caption stays empty unless a title exists, and then it is wrapped in
                // parentheses; for example, Gate becomes (Gate).
                if (data.title != null) {
                    tv_imgTitle.text = "(${data.title})"
                }
            }
            "text" -> {
                tv_text.visibility = View.VISIBLE
                val builder_jiankang = StringBuilder()
                for (i in data.content!!.indices) {
                    builder_jiankang.append("　　")
                    builder_jiankang.append(data.content!![i])
                    builder_jiankang.append("\n")
                }
                tv_text.text = builder_jiankang.toString()
            }

            "secondaryTitle" -> {
                tv_secondaryTitle.visibility = View.VISIBLE
                tv_secondaryTitle.text = data.title
            }

            "firstTitle" -> {
                re_firstTitle.visibility = View.VISIBLE
                tv_firstTitle.text = data.title
                // getTextBounds fills rect1 with the tight pixel bounds of the whole title,
                // measured with the TextView's own Paint so size and typeface match what is drawn;
                // title must be non-null here.
                val rect1 = Rect()
                // 背景图宽度与标题文字宽度一致
                tv_firstTitle.paint!!.getTextBounds(data.title, 0, data.title!!.length, rect1)
                val l = im_firsttitle_bac.layoutParams as RelativeLayout.LayoutParams
                // For example, a title measuring 120px sets the image to 120px wide; assigning
                // layoutParams again applies it.
                l.width = rect1.width()
                im_firsttitle_bac.layoutParams = l
            }
            "text2" -> {
                tv_text.visibility = View.VISIBLE
                val builder_jiankang2 = StringBuilder()
                // This works like text but without indentation: each entry goes on its own line
                // with a trailing newline, so ["a","b"] gives "a\nb\n".
                for (i in data.content!!.indices) {
                    if (i==0){
                        builder_jiankang2.append("${data.content!![i]}")
                    }else {
                        builder_jiankang2.append("${data.content!![i]}")
                    }
                    builder_jiankang2.append("\n")
                }
                tv_text.text = builder_jiankang2.toString()
            }
        }

    }

    /**
     * Every block type shares this one layout; setUpData chooses which parts of it show.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_special_web
    }


}
