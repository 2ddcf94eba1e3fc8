/*
 * Shows the help screen. initView attaches a HelpAdapter to the RecyclerView, observes the
 * HelpModel video list, wires the click handlers and only then asks the model for the list, so
 * rows appear when the observed value arrives. Tapping a row sends that item's video URL in a
 * Bundle to MainActivity through UiPage. The title and the back area close the screen, and the
 * question entry opens BannerH5Activity with a page address and a title. The other overrides
 * return fixed flags to the base activity or do nothing.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.MainActivity
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.HelpModel
import com.talmeren.walkman.lding.rerxmvp.adapter.HelpAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.library.router.UiPage

/**
 * 使用帮助
 */
class HelpActivity : BaseActivity() {
    private val llBackHelp: LinearLayout by lazy { findViewById(R.id.ll_back_help) }
    private val tvTitleHelp: TextView by lazy { findViewById(R.id.tv_title_help) }

    private val recycleVideo: RecyclerView by lazy { findViewById(R.id.recycle_video) }

    private var helpAdapter: HelpAdapter? = null

    val qaView: View by lazy { findViewById(R.id.qa_view) }


    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * The viewModels delegate ties the model to this activity, so it outlives configuration
     * changes and is created on first access.
     */
    private val helpModel by viewModels<HelpModel>()

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_help
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        tvTitleHelp.setText("使用帮助")

        // This must run before the observer and the click setup below, because both dereference
        // the adapter with !!.
        helpAdapter = HelpAdapter(this)
        recycleVideo.adapter = helpAdapter

        /**
         * 使用帮助的列表
         */
        helpModel.videoContent.observe(this){
            // A null value is skipped, so the list keeps its previous rows.
            if (it != null) {
                helpAdapter!!.setDatas(it.videoIntroList)
            }
        }

        helpAdapter!!.setOnItemClickListener{
            viewHolder,
            position,
            item->
            var  bundleVedio = Bundle()
            // The string concatenation always stores a String under the video_url key, even when
            // vedioUrl is null.
            bundleVedio.putString("video_url",""+item!!.vedioUrl)
            UiPage.init(this)!!.withBunld(this, MainActivity::class.java, bundleVedio, false)
        }
        tvTitleHelp.setOnClickListener { finish() }
        llBackHelp.setOnClickListener { finish() }

        // The page address and title travel as the url and title extras.
        qaView.setOnClickListener {
            startActivity(Intent(this,BannerH5Activity::class.java).also {intent ->
                intent.putExtra("url","https://www.example-app.example/specialapp/commonQuestions")
                intent.putExtra("title","常见问题")
            })
        }

        // The request is made last, so the observer and the adapter are ready for the first
        // result.
        helpModel.getVedioIntroList()
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
