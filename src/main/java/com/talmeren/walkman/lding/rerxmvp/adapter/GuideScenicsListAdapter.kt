/*
 * Shows scenic spots as rows in which each LeftSlideView gets a content view and a menu view that
 * are newly inflated on every bind. In normal mode, tapping a row opens GuideActivity with the
 * spot's id, name and show type, and the menu calls cancle. In manage mode, which manageData
 * switches on, sliding is off and taps only flip the check image and call onCheck. The last row
 * reported as expanded is kept so that restoreItemView can collapse it, either at once or only
 * when a touch falls outside it.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.widget.leftslide.LeftSlideView
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

import me.jessyan.autosize.utils.AutoSizeUtils

class GuideScenicsListAdapter : BaseRecyclerAdapter<FootMarkGuideListRsp.Content.DataListDTO>{

    val context: Context
    /**
     * Picks the source passed to setBuriedPointSource when a row is opened: 1 gives "collect", and
     * any other value gives "history". It is also passed to addMenuView.
     */
    var type: Int

    var guideScenicsItemClickInterface: GuideScenicsItemClickInterface

    var mRecycle: PullRecyclerView

    constructor(
        context: Context,
        mRecycle: PullRecyclerView,
        guideScenicsItemClickInterface: GuideScenicsItemClickInterface,type:Int
    ) : super(){
        this.context = context
        this.guideScenicsItemClickInterface = guideScenicsItemClickInterface
        this.mRecycle = mRecycle
        this.type = type
    }

    private var isManage = false

    /**
     * Rebinds every row through notifyDataSetChanged, so all visible items switch mode together.
     */
    fun manageData(isManage: Boolean) {
        this.isManage = isManage
        notifyDataSetChanged()
    }


    override fun getItemLayoutId(viewType: Int): Int {
       return  R.layout.item_guide_scenic_root
    }

    /**
     * A row's status listener sets this when that row reports it expanded, and nothing here clears
     * it. It keeps pointing at the last expanded row even after that row collapses.
     */
    private var mLeftSlideView: LeftSlideView? = null

    /** 触点不在已展开的条目范围内时，收起该条目的侧滑菜单 */
    fun restoreItemView(point: Point) {
        val mLeftSlideView = mLeftSlideView
        if (mLeftSlideView != null) {
            val location = IntArray(2)
            // Bounds are in window coordinates, so the point must be in that space too, and edges
            // count as inside. For a view at (0, 100) sized 300 by 80, the point (150, 150) leaves
            // it open, while (150, 200) is below 180 and collapses it.
            mLeftSlideView.getLocationInWindow(location)
            val view_w = mLeftSlideView.width
            val view_h = mLeftSlideView.height
            if (point.x >= location[0] && point.y >= location[1]) {
                if (point.x <= location[0] + view_w && point.y <= location[1] + view_h) {
                    return
                }
            }

            //如果都不满足，则取消滑动回调
            mLeftSlideView.resetDelStatus()
        }
    }

    /**
     * Collapses the last expanded row whatever the touch was, and does nothing if no row has
     * expanded yet.
     */
    fun restoreItemView() {
        val mLeftSlideView = mLeftSlideView
        mLeftSlideView?.resetDelStatus()
    }


    override fun setUpData(
        holder: BaseRecyclerAdapter.CommonHolder?,
        position: Int,
        viewType: Int,
        data: FootMarkGuideListRsp.Content.DataListDTO
    ) {
        val leftView = getView(holder, R.id.leftView) as LeftSlideView
        val check_bu = getView(holder, R.id.check_bu) as ImageView
        val re_check = getView(holder, R.id.re_check) as RelativeLayout

        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.item_guide_scenics, null)

        val cancle = if (type ==1) LayoutInflater.from(context)
            .inflate(R.layout.item_cancle, null)
        else LayoutInflater.from(context)
            .inflate(R.layout.item_cancle, null)

        val im_s_bac = rootView.findViewById<ImageView>(R.id.im_s_bac)
        val ll_Level = rootView.findViewById<LinearLayout>(R.id.ll_Level)
        val tv_s_title = rootView.findViewById<TextView>(R.id.tv_s_title)
        val tv_scenicLevel = rootView.findViewById<TextView>(R.id.tv_scenicLevel)
        val tv_scenicType = rootView.findViewById<TextView>(R.id.tv_scenicType)

        val tv_look_num = rootView.findViewById<TextView>(R.id.tv_look_num)
        val lin_nums = rootView.findViewById<LinearLayout>(R.id.lin_nums)
        val tv_audioNum = rootView.findViewById<TextView>(R.id.tv_audioNum)
        val tv_location = rootView.findViewById<TextView>(R.id.tv_location)

        // A radius of 0 dp draws the cover without rounding.
        AppUtilsLy.loadRoundImage(
            context,
            data.imgUrl.toString() + "",
            DensityUtil.dp2pxF(context, 0f),
            im_s_bac
        )

        tv_s_title.text = data.scenicName
        ll_Level.visibility = View.GONE
        tv_location.visibility = View.VISIBLE
        // Missing parts become empty, so a country of "Italy" with no city reads "Italy·" and
        // stays shown. The line is hidden only when both parts are empty.
        tv_location.text = (data.country ?: "") + "·" + (data.city ?: "")
        if(TextUtils.isEmpty(data.country) && TextUtils.isEmpty(data.city)){
            tv_location.visibility = View.GONE
        }
        if (data.scenicLevel != null && data.scenicLevel != "") {
            ll_Level.visibility = View.VISIBLE
            tv_scenicLevel.text = data.scenicLevel
        } else {
            ll_Level.visibility = View.GONE
        }

        lin_nums.visibility = View.GONE
        tv_scenicType.visibility = View.GONE
        if (TextUtils.isEmpty(data.scenicType)) {
            tv_scenicType.visibility = View.GONE
        } else {
            tv_scenicType.visibility = View.VISIBLE
            tv_scenicType.text = data.scenicType
        }

        tv_look_num.text = data.browseAmountString
        val is_num = data.audioNum
        // An audio count of 3 shows "3处讲解", and zero or less hides the row.
        if (is_num > 0) {
            lin_nums.visibility = View.VISIBLE
            tv_audioNum.text = is_num.toString() + "处讲解"
        } else {
            lin_nums.visibility = View.GONE
        }

        leftView.setIsTouch(true)
        re_check.visibility = View.GONE

        // Margin, touch flag and check area are first reset to normal mode, because the same row
        // can be bound in either mode.
        var layoutParams = leftView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginEnd = AutoSizeUtils.dp2px(context, 12f)
        var defaultImage = R.mipmap.manage_unsel
        check_bu.setImageResource(defaultImage)
        // Sliding is off and the end margin drops to 0 to make room for the check area. Taps on
        // the check area and on the content act the same.
        if (isManage) {
            //编辑状态
            layoutParams.marginEnd = AutoSizeUtils.dp2px(context, 0f)
            re_check.visibility = View.VISIBLE
            leftView.setIsTouch(false)
            re_check.setOnClickListener {
                // The image is flipped from the current isSelect at once, then onCheck gets the
                // position captured at this bind. The flag itself is not changed here.
                if (!data.isSelect) {
                    check_bu.setImageResource(R.mipmap.manage_sel)
                } else {
                    check_bu.setImageResource(R.mipmap.manage_unsel)
                }
                guideScenicsItemClickInterface.onCheck(position)
            }
            rootView.setOnClickListener {
                if (!data.isSelect) {
                    check_bu.setImageResource(R.mipmap.manage_sel)
                } else {
                    check_bu.setImageResource(R.mipmap.manage_unsel)
                }
                guideScenicsItemClickInterface.onCheck(position)
            }
        } else {
            layoutParams.marginEnd = AutoSizeUtils.dp2px(context, 12f)
            re_check.visibility = View.GONE
            leftView.setIsTouch(true)
            // Collapses the row, records the source and starts GuideActivity with showType as
            // text. The context must be an Activity for the cast to succeed.
            rootView.setOnClickListener {
                leftView.resetDelStatus()
                LoadingApp.setBuriedPointSource(if(type==1)"collect"else"history")
                val bundle = Bundle()
                bundle.putString("scenicId", data.scenicId)
                bundle.putString("scenicName", data.scenicName)
                bundle.putString("showType", data.showType.toString())
                val page = UiPage.init(context)
                page?.withBunld(context as Activity, GuideActivity::class.java, bundle, false)
            }

        }

        leftView.layoutParams = layoutParams
        // Replaces the default image with the stored selection, so a rebound row shows its real
        // state.
        defaultImage = if (data.isSelect) {
            R.mipmap.manage_sel
        } else {
            R.mipmap.manage_unsel
        }
        check_bu.setImageResource(defaultImage)

        // Tapping the menu collapses the row and passes this position and item to cancle.
        cancle.setOnClickListener {
            leftView.resetDelStatus()
            guideScenicsItemClickInterface.cancle(position, data)
        }

        // Only expansion is recorded, so a collapse leaves mLeftSlideView as it is.
        leftView.setStatusChangeLister { isExpand ->
            if (isExpand) {
                mLeftSlideView = leftView
            }
        }
        leftView.addContentView(rootView)
        leftView.addMenuView(cancle,type)
        leftView.setRecyclerView(mRecycle)

    }
}
