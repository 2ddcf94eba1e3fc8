/*
 * Shows a web page in a JsBridge-capable WebView hosted by AgentWeb, under a toolbar whose title
 * and visibility come from the launching intent. initView builds the BridgeWebView and registers
 * its "goBackClick" handler. It then hands that view to AgentWeb together with the client from
 * getWebViewClient and the settings from getSettings, and loads the "url" extra. The custom client
 * passes URL interception and page-finished events to a BridgeWebViewClient and shows a loading
 * dialog while a page loads. Back navigation walks the WebView history first, and the lifecycle
 * callbacks forward to AgentWeb, so they rely on initView having set mAgentWeb.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebViewClient
import com.vise.log.ViseLog

class CityGuideH5Activity : BaseActivity() {
    /**
     * Assigned only in initView, and onPause, onResume and onDestroy dereference it with !!, so a
     * lifecycle call that runs before initView finishes throws a NullPointerException.
     */
    private var mAgentWeb: AgentWeb? =null
    private var web_load: FrameLayout? = null
    val toolbar by lazy { findViewById<View>(R.id.toolbar) }
    val titleView by lazy { findViewById<TextView>(R.id.toolbar_title) }
    val ivBack by lazy { findViewById<View>(R.id.iv_toolbar_back) }
    /**
     * Assigned in initView after the back listener is registered, which works because the listener
     * only reads it when a click happens later.
     */
    private lateinit var bridgeWebView: BridgeWebView


    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun initBundleData(bundleData: Bundle?) {
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_jsbridge_webview
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }


    override fun getHttpData(context: Context?) {

    }

    override fun initView() {
        supportActionBar?.hide()
        web_load = findViewById(R.id.web_load)
        // Either extra may be null, and a null url is still passed to go(url).
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        ViseLog.e(url)


        ivBack.setOnClickListener {
            if (bridgeWebView.canGoBack()) {
                bridgeWebView.goBack()
            } else {
                finish()
            }
        }

        // With a null or empty title the toolbar is hidden, but the title text is still set.
        toolbar.setVisible(!title.isNullOrEmpty())
        titleView.text = title


        // The view is created in code rather than taken from the layout, and setWebView below
        // makes AgentWeb place it inside web_load.
        bridgeWebView = BridgeWebView(this)
        bridgeWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Every load goes to the network, and an https page will not load http subresources.
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            allowFileAccess = true
            allowContentAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        }

        // Page JavaScript can call "goBackClick" to close the activity, and both the data and the
        // response callback are ignored.
        bridgeWebView.registerHandler("goBackClick") { data, function ->
            finish()
        }

        // -1 is MATCH_PARENT for both dimensions, and web_load!! throws if the layout has no
        // R.id.web_load.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(web_load!!, FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .setAgentWebWebSettings(getSettings())//设置 AbsAgentWebSettings。
                .setWebViewClient(getWebViewClient())
                .setWebView(bridgeWebView)
                .createAgentWeb()
                .ready()
                .go(url)
    }

    /**
     * The system back key follows the same rule as the toolbar arrow, leaving the activity only
     * when there is no history to go back to.
     */
    override fun onBackPressed() {
            if (bridgeWebView.canGoBack()) {
                bridgeWebView.goBack()
            } else {
                super.onBackPressed()
            }

    }

    override fun onWidgetClick(view: View?) {

    }



    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            var mBridgeWebViewClient = BridgeWebViewClient(bridgeWebView)
            override fun shouldOverrideUrlLoading(webView: WebView?, s: String?): Boolean {
                return mBridgeWebViewClient.shouldOverrideUrlLoading(webView, s)
            }
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request:
                WebResourceRequest
            ): Boolean {
                Log.d(TAG, "shouldOverrideUrlLoading: "+request.url)
                // The bridge client gets the first chance at the URL, and only when it does not
                // consume it does AgentWeb's default handling run, including the ASK prompt before
                // another app opens.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.url.toString()) || super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The shared loading dialog is shown at each page start and dismissed only in
                // onPageFinished.
                AppLoadingDialog.getInstance().show(this@CityGuideH5Activity)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Forwarded so the bridge client can do its page-finished work for the JavaScript
                // bridge.
                mBridgeWebViewClient.onPageFinished(view, url)
                AppLoadingDialog.getInstance().dismiss()
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedError(view: WebView?, request:
                WebResourceRequest?, error: WebResourceError?) {
                // Errors fall through to AgentWeb's defaults, and any dismissal of the loading
                // dialog depends on onPageFinished being called.
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }
    }



    /**
     * The returned settings object keeps the AgentWeb from bindAgentWebSupport in its own private
     * field, separate from the activity's mAgentWeb.
     */
    fun getSettings(): IAgentWebSettings<*> {
        return object : AbsAgentWebSettings() {
            private var mAgentWeb: AgentWeb? = null
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                mAgentWeb = agentWeb
            }
        }
    }

    override fun onPause() {
        mAgentWeb!!.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb!!.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // The web cache is cleared before AgentWeb's destroy, and both happen before the
        // activity's own teardown.
        mAgentWeb!!.clearWebCache()
        mAgentWeb!!.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
