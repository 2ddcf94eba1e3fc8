/*
 * Shows a web page inside this activity through AgentWeb, placed in the web_load container below a
 * header whose title text and back row both close the activity. The header starts with a fixed
 * title and is replaced by the page's own title once the WebView reports it. The AgentWeb instance
 * built in initView is then driven from onPause, onResume and onDestroy. Those callbacks
 * dereference it with !!, so initView must have run before any of them.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.MiddlewareWebChromeBase

class SupplierActivity : BaseActivity() {

    val llBackSupplier: LinearLayout by lazy { findViewById(R.id.ll_back_supplier) }
    val tvTitleSupplier: TextView by lazy { findViewById(R.id.tv_title_supplier) }
    val webLoad: FrameLayout by lazy { findViewById(R.id.web_load) }

    private var mAgentWeb: AgentWeb? = null

    override fun isShowFloat(): Boolean = true

    override fun initView() {
        tvTitleSupplier.text = "商务合作"
        tvTitleSupplier.setOnClickListener { finish() }
        llBackSupplier.setOnClickListener { finish() }

        // The web view fills the container, shows the default progress indicator and uses the
        // chrome client below; ready().go() loads the fixed address at once, so the page starts
        // loading during initView.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(webLoad, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            .useDefaultIndicator()
            .useMiddlewareWebChrome(getMiddleWareWebChrome())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .createAgentWeb()
            .ready()
            .go("https://www.travel-partner.example/productionXy/BusinessCooperationSst")
    }

    /**
     * 设置 WebView的 WebChromeClient
     */
    fun getMiddleWareWebChrome(): MiddlewareWebChromeBase {
        // Super runs first so AgentWeb's own handling still happens. A null or empty title leaves
        // the previous header text. A 14-character title shows its first 10 characters plus "...",
        // which is 13 characters. A title of exactly 10 characters is shown unchanged.
        return object : MiddlewareWebChromeBase() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!TextUtils.isEmpty(title)) {
                    if (title!!.length > 10) {
                        val newTitle = title.substring(0, 10) + "..."
                        tvTitleSupplier.text = newTitle
                    } else {
                        tvTitleSupplier.text = title
                    }
                }
            }
        }
    }

    override fun isBindEventBus(): Boolean = false

    override fun getContentViewLayoutId(): Int = R.layout.activity_supplier

    override fun getHttpData(activityContext: Context) {}

    override fun onWidgetClick(view: View?) {}

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode = BaseAppCompatActivity.TransitionMode.FADE

    override fun isApplyStatusBarTranslucency(): Boolean = true

    override fun isResultOK(): Boolean = false

    override fun initBundleData(mBundle: Bundle?) {}

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun onPause() {
        // The web content is paused before the activity's own pause, and resumed below before
        // super.onResume.
        mAgentWeb!!.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb!!.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // The cache is cleared while the AgentWeb instance is still alive, and only then is its
        // web lifecycle destroyed, before the activity itself is torn down.
        mAgentWeb!!.clearWebCache()
        mAgentWeb!!.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
