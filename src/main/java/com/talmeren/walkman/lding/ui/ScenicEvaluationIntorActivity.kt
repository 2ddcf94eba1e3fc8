/*
 * Shows a scenic spot's introduction, passed in as a Parcelable extra, as a read-only list. There
 * is an optional header holding the intro text, then one row for each non-null detail field,
 * pairing an icon, a fixed label and the field's text. initView reads both extras, turns off
 * refresh and load-more, attaches the adapter, builds the rows in a fixed order and hands them
 * over in one call. The inner adapter binds each EvaluationIntorData to the item layout, and the
 * back control is the only click handled.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ScenicIntroData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class ScenicEvaluationIntorActivity : BaseActivity() {

    /**
     * Looked up on first access rather than at construction, when the activity has no view
     * hierarchy yet.
     */
    private val recycleIntor: PullRecyclerView by lazy {
        findViewById(R.id.recycle_intor)
    }

    private val adapter by lazy {
        EvaluationIntorAdapter()
    }

    /**
     * Nothing is read here; both extras are read from the intent in initView instead.
     */
    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        // Null when the extra is missing; then no header and no rows are added, and the adapter
        // receives an empty list.
        val evaluationIntor = intent.getParcelableExtra<ScenicIntroData>("evaluation_intor")
        val toLocation = intent.getBooleanExtra("to_location", false)
        // The content is fixed for the life of the screen, so neither pull gesture has anything to
        // load.
        recycleIntor.setIsRefreshEnabled(false)
        recycleIntor.setIsLoadMoreEnabled(false)
        // Rows are appended in the order of the checks below: hours, ticket, traffic, duration,
        // address, phone. For example, data with only ticket and telPhone set gives two rows,
        // ticket first.
        val datas = ArrayList<EvaluationIntorData>()
        recycleIntor.adapter = adapter
        if (evaluationIntor != null) {
            // The header needs a non-empty intro, but the row checks below test only for null, so
            // an empty string there still produces a row with blank content.
            if (!evaluationIntor.intro.isNullOrEmpty()) {
                recycleIntor.addHeaderView(this, R.layout.heard_evaluation_detail)
                // The text view is found inside the header layout that was just added, so this
                // must follow addHeaderView.
                recycleIntor.getHeaderLayout().findViewById<TextView>(R.id.tv_evaluation_content)
                    .text = evaluationIntor.intro
            }
            if (evaluationIntor.businessHours != null) {
                datas.add(
                    EvaluationIntorData(
                        R.mipmap.item_evaluation_a, "开放时间", evaluationIntor.businessHours!!
                    )
                )
            }
            if (evaluationIntor.ticket != null) {
                datas.add(
                    EvaluationIntorData(
                        R.mipmap.item_evaluation_b, "门票", evaluationIntor.ticket!!
                    )
                )
            }
            if (evaluationIntor.traffic != null) {
                datas.add(
                    EvaluationIntorData(
                        R.mipmap.item_evaluation_c, "交通", evaluationIntor.traffic!!
                    )
                )
            }
            if (evaluationIntor.duration != null) {
                datas.add(
                    EvaluationIntorData(
                        R.mipmap.item_evaluation_d, "游览用时", evaluationIntor.duration!!
                    )
                )
            }
            if (evaluationIntor.scenicAddr != null) {
                datas.add(
                    EvaluationIntorData(
                        R.mipmap.item_evaluation_e, "位置", evaluationIntor.scenicAddr!!
                    )
                )
            }
            if (evaluationIntor.telPhone != null) {
                datas.add(
                    EvaluationIntorData(
                        R.mipmap.item_evaluation_f, "电话", evaluationIntor.telPhone!!
                    )
                )
            }
        }
        // The whole list is passed in one call, after every row has been collected.
        adapter.setDatas(datas)
        if (toLocation) {
            // The index counts only the collected rows: with two rows it targets position 1, the
            // last row appended.
            recycleIntor.smoothScrollToPosition(datas.size - 1)
        }
        addOnClickListeners(R.id.lin_back)
    }

    /**
     * No network load; everything shown comes from the intent extras.
     */
    override fun getHttpData(context: Context?) {

    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.lin_back -> {
                finish()
            }
        }
    }


    /**
     * Every id looked up in this activity, including recycle_intor and lin_back, must exist in
     * this layout.
     */
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_evaluation_intor
    }

    /**
     * This hook and the ones below return false or null, so none of the optional base-class
     * behaviours they gate is switched on here.
     */
    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }


    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * Inner class so the activity can create it lazily; each bind copies one row's icon, title and
     * content into item_evaluation_intor.
     */
    inner class EvaluationIntorAdapter : BaseRecyclerAdapter<EvaluationIntorData>() {
        override fun setUpData(
            holder: CommonHolder?,
            position: Int,
            viewType: Int,
            data: EvaluationIntorData
        ) {
            getView<ImageView>(holder, R.id.im_title).setImageResource(data.imRes)
            getView<TextView>(holder, R.id.tv_title).text = data.title
            getView<TextView>(holder, R.id.tv_content).text = data.content
        }

        override fun getItemLayoutId(viewType: Int) = R.layout.item_evaluation_intor

    }
}
