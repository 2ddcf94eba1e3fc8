/*
 * Binds scenic list entries to rows of a staggered-grid list, choosing one of two row layouts from
 * each entry's type value. getItemLayoutId and the early branch of setUpData share one set of
 * types (4, 5, 12, 17, 54321). Rows of those types only load one image. All other rows fill the
 * scenic-card layout with name, level or city, type, view count and audio count. Rows are
 * recycled, so setUpData resets each visibility, icon and color it touches on every bind, which
 * keeps values from a previous entry from showing. matcherSearchText is a separate helper that
 * colors keyword matches in a string.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import java.util.regex.Pattern

class RecyclerAdapter(private val context: Context) :
    BaseRecyclerAdapter<ScenicRsp.ContentDTO.DataListDTO>() {
    /**
     * Set by isCapture() and read back by getCapture(); starts as false.
     */
    private var isCapture = false


    /**
     * Each entry's type field is its view type, so it picks both the layout in getItemLayoutId and
     * the branch taken in setUpData.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].type
    }

    /**
     * Calling with no argument resets the flag to false.
     */
    fun isCapture(isCapture: Boolean = false) {
        this.isCapture = isCapture
    }

    fun getCapture() = this.isCapture


    override fun setUpData(
        commonHolder: CommonHolder,
        position: Int,
        viewType: Int,
        data: ScenicRsp.ContentDTO.DataListDTO
    ) {
        // Entries of type 100003 span all staggered columns; the cast requires the list to use
        // StaggeredGridLayoutManager.
        if(viewType==100003){
            val lp = commonHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams;
            lp.isFullSpan = true;
        }
        // These types use item_home_speed_city, which only holds home_speed_img, so binding stops
        // after the image loads; the list must match getItemLayoutId, or the lookups below would
        // search a layout without those views.
        if (viewType == 4||viewType==5||viewType==12||viewType==17||viewType==54321){
            val home_speed_img =  getView(commonHolder,R.id.home_speed_img) as ImageView
            // Type 54321 shows a fixed local picture; the other types load the entry's imgUrl
            // after passing it through AppUtilsLy.checkImgBaseRrl.
            val url = if(viewType==54321){
                R.mipmap.home_scenic_list_last_bac
            }else{  AppUtilsLy.checkImgBaseRrl(data.imgUrl)}
            Glide.with(context)
                .load(url)
                .into(home_speed_img)
            return
        }
        val linNums = getView(commonHolder, R.id.lin_nums) as LinearLayout
        val tvScenicName = getView(commonHolder, R.id.tv_scenicName) as TextView
        val tvScenicLevel = getView(commonHolder, R.id.tv_scenicLevel) as TextView
        val tvBrowseAmount = getView(commonHolder, R.id.tv_browseAmount) as TextView
        val tvBrowseAmountHaiwai = getView(commonHolder, R.id.tv_browseAmount_haiwai) as TextView
        val tvAudioNum = getView(commonHolder, R.id.tv_audioNum) as TextView
        val tvCityHaiwai = getView(commonHolder, R.id.tv_city_haiwai) as TextView
        val lineSceniclocation: View = getView(commonHolder, R.id.line_sceniclocation)
        val ivHistoricalHaiwai = getView(commonHolder, R.id.iv_historical_haiwai) as ImageView
        val tvScenicTypeHaiwai = getView(commonHolder, R.id.tv_scenicType_haiwai) as TextView
        val icEyeGuonei = getView(commonHolder, R.id.ic_eye_guonei) as ImageView
        val icEyeHaiwai = getView(commonHolder, R.id.ic_eye_haiwai) as ImageView
        val eyeLineHw: View = getView(commonHolder, R.id.eye_line_hw)
        val llOrderInfoGuonei = getView(commonHolder, R.id.ll_order_info_guonei) as LinearLayout
        val llOrderInfoHaiwai = getView(commonHolder, R.id.ll_order_info_haiwai) as LinearLayout
        val iv_img = getView(commonHolder, R.id.iv_img) as ImageView
        // DiskCacheStrategy.ALL keeps both the original and the resized card image in Glide's disk
        // cache.
        Glide.with(context)
            .load( AppUtilsLy.checkImgBaseRrl(data.imgUrl))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(iv_img)
        // Type 1 fills the level/type label in ll_order_info_guonei, and type 2 fills city and
        // type in ll_order_info_haiwai; any other card type leaves both blocks as the recycled row
        // had them.
        when (data.type) {
            1 -> {
                llOrderInfoGuonei.visibility = View.VISIBLE
                llOrderInfoHaiwai.visibility = View.GONE
                tvScenicName.text = data.scenicName
                tvScenicLevel.text = data.scenicLevel
                // The label background shows when at least one of level and type is non-empty;
                // when both are empty, resource 0 clears any background.
                tvScenicLevel.setBackgroundResource(
                    if (data.scenicLevel.isNullOrEmpty()
                            .run { not() } ||
                        data.scenicType.isNullOrEmpty()
                            .run { not() }
                    ) {
                        R.drawable.theme_travel_scenic_label_bac
                    } else {
                        0
                    }
                )
                // Replaces the text set above; the separator is added only when both parts exist.
                // For example, level "5A" with type "Museum" gives "5A │ Museum", level "5A" alone
                // gives "5A", and both null give an empty label.
                tvScenicLevel.text = "${data.scenicLevel ?: ""}${
                    if (data.scenicLevel.isNullOrEmpty()
                            .run { not() } &&
                        data.scenicType.isNullOrEmpty()
                            .run { not() }
                    ) " │ "
                    else ""
                }${data.scenicType ?: ""}"
            }
            2 -> {
                llOrderInfoGuonei.visibility = View.GONE
                ivHistoricalHaiwai.visibility = View.GONE
                llOrderInfoHaiwai.visibility = View.VISIBLE
                tvScenicName.text = data.scenicName
                // City text and icon are cleared first so a recycled row never keeps an earlier
                // city; they are filled only when otherLabel is empty and city is non-empty.
                tvCityHaiwai.text = ""
                ivHistoricalHaiwai.visibility = View.GONE
                //如果是threelabel类型.就不显示 城市地址。
                if(data.otherLabel.isNullOrEmpty()){
                    if (TextUtils.isEmpty(data.city)) {
                        tvCityHaiwai.text = ""
                        ivHistoricalHaiwai.visibility = View.GONE
                    } else {
                        ivHistoricalHaiwai.visibility = View.VISIBLE
                        tvCityHaiwai.text = data.city
                    }
                }

                tvScenicTypeHaiwai.visibility = View.VISIBLE
                lineSceniclocation.visibility = View.VISIBLE
                // A null type hides both the type text and the line before it; an empty but
                // non-null type keeps them visible with empty text.
                if (data.scenicType != null) {
                    tvScenicTypeHaiwai.text = data.scenicType
                } else {
                    tvScenicTypeHaiwai.visibility = View.GONE
                    lineSceniclocation.visibility = View.GONE
                }
                // The divider needs both the city icon and the type text visible; an entry with
                // otherLabel set never gets it, because its city icon stays gone.
                eyeLineHw.setVisible(
                    ivHistoricalHaiwai.visibility == View.VISIBLE &&
                            tvScenicTypeHaiwai.visibility == View.VISIBLE
                )
            }
        }

        // Icons are reset on every bind, so a row whose icons get hidden for a zero count still
        // holds a known image. Entries with a non-empty otherLabel use the location icon in place
        // of the look icon.
        icEyeGuonei.setImageResource(R.mipmap.home_scenic_look_icon)
        icEyeHaiwai.setImageResource(R.mipmap.home_scenic_look_icon)

        if(data.otherLabel.isNullOrEmpty().run { not() }){
            icEyeGuonei.setImageResource(R.mipmap.home_scenic_location_icon)
            icEyeHaiwai.setImageResource(R.mipmap.home_scenic_location_icon)
        }


        if (data.browseAmount > 0) {
            icEyeGuonei.visibility = View.VISIBLE
            icEyeHaiwai.visibility = View.VISIBLE
            tvBrowseAmount.text = "" + data.browseAmountString
            tvBrowseAmountHaiwai.text = "" + data.browseAmountString

            tvBrowseAmount.setTextColor(Color.parseColor("#999999"))
            tvBrowseAmountHaiwai.setTextColor(Color.parseColor("#999999"))
            // anther_type is read from KVUtils on every bind and defaults to 0; if getInstance()
            // returns null, the result is null, which counts as switched off.
            val anther_type = KVUtils.getInstance()?.getInt("anther_type",0);
            //关闭开关  就全部都不高亮显示。
            if(anther_type==null||anther_type!=1){
                icEyeGuonei.setImageResource(R.mipmap.home_scenic_look_icon)
                icEyeHaiwai.setImageResource(R.mipmap.home_scenic_look_icon)
                if(data.otherLabel.isNullOrEmpty().run { not() }){
                    icEyeGuonei.setImageResource(R.mipmap.home_scenic_location_icon)
                    icEyeHaiwai.setImageResource(R.mipmap.home_scenic_location_icon)
                }

                tvBrowseAmount.setTextColor(Color.parseColor("#999999"))
                tvBrowseAmountHaiwai.setTextColor(Color.parseColor("#999999"))
            }else{
                //开关开着，有drawUrl时高亮显示。
                if (!data.drawUrl.isNullOrEmpty()){
                    icEyeGuonei.setImageResource(R.mipmap.home_scenic_lookh_icon)
                    icEyeHaiwai.setImageResource(R.mipmap.home_scenic_lookh_icon)
                    if(data.otherLabel.isNullOrEmpty().run { not() }){
                        icEyeGuonei.setImageResource(R.mipmap.home_scenic_location_hicon)
                        icEyeHaiwai.setImageResource(R.mipmap.home_scenic_location_hicon)
                    }

                    tvBrowseAmount.setTextColor(Color.parseColor("#FF9900"))
                    tvBrowseAmountHaiwai.setTextColor(Color.parseColor("#FF9900"))
                }else{
                    icEyeGuonei.setImageResource(R.mipmap.home_scenic_look_icon)
                    icEyeHaiwai.setImageResource(R.mipmap.home_scenic_look_icon)
                    if(data.otherLabel.isNullOrEmpty().run { not() }){
                        icEyeGuonei.setImageResource(R.mipmap.home_scenic_location_icon)
                        icEyeHaiwai.setImageResource(R.mipmap.home_scenic_location_icon)
                    }

                    tvBrowseAmount.setTextColor(Color.parseColor("#999999"))
                    tvBrowseAmountHaiwai.setTextColor(Color.parseColor("#999999"))
                }
            }
        } else {
            // A browseAmount of 0 or less hides both view icons and blanks both count texts.
            icEyeGuonei.visibility = View.GONE
            icEyeHaiwai.visibility = View.GONE
            tvBrowseAmount.text = ""
            tvBrowseAmountHaiwai.text = ""
        }

        linNums.visibility= View.VISIBLE
        // An audio count of 0 hides the whole count row; otherwise, for example, audioNum 3 shows
        // "3处讲解".
        if (data.audioNum == 0) {
            linNums.visibility= View.GONE
        } else {
            linNums.visibility= View.VISIBLE
            tvAudioNum.text = "${data.audioNum}处讲解"
        }

        val tvScenicUniLock = getView(commonHolder, R.id.tv_scenic_unlock) as TextView
        // The unlock text shows only for entries with a non-empty otherLabel, and its text is set
        // to that label in both cases.
        if(data.otherLabel.isNullOrEmpty().run { not() }){

            tvScenicUniLock.setVisible(true)
        }else{
            tvScenicUniLock.setVisible(false)
        }
        //设置内容。
        tvScenicUniLock.setText(data.otherLabel)


    }

    /**
     * 搜索关键字高亮显示
     *
     * @param color   颜色
     * @param text    文字
     * @param keyword 匹配
     * @return ss
     */
    fun matcherSearchText(color: Int, text: String?, keyword: String): SpannableString {
        // keyword is quoted before compiling, so characters such as "." or "(" match as literal
        // text.
        val ss = SpannableString(text)
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(ss)
        // Each non-overlapping occurrence gets its own color span. For example, keyword "a.b" in
        // "a.b xab a.b" colors 0–3 and 8–11 but not "xab", because the dot is literal. With
        // EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of a match stays uncolored.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }


    /**
     * Must list the same types as the early return in setUpData; all other types, including 1, 2
     * and 100003, get the scenic-card layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        if (viewType == 4||viewType==5||viewType==12||viewType==17||viewType==54321){
            return R.layout.item_home_speed_city
        }
        return R.layout.item_scenic_home
    }
}
