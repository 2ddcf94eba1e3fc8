/*
 * Shows a web page from the "url" intent extra inside an AgentWeb view, under a header whose title
 * comes from a numeric "title" extra. onCreate styles the status bar and then calls initView.
 * initView wires the header back button and builds the AgentWeb with its own settings and a client
 * that blocks non-http(s) links and shows a loading dialog while each page loads. The back key
 * steps through web history before it closes the activity. onPause, onResume and onDestroy forward
 * to AgentWeb's web lifecycle, so the page pauses, resumes and is torn down with the activity.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebViewClient

/**
 * Web页面通用
 */
class WebViewActivity : AppCompatActivity() {
    private var mImmersionBar: ImmersionBar? = null
    /**
     * Created in initView; the lifecycle overrides use safe calls, so they do nothing if it was
     * never created.
     */
    private var mAgentWeb: AgentWeb? = null
    private var web_load: FrameLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        supportActionBar?.hide()
        // Status bar setup is wrapped so that any failure there is only printed and the page still
        // loads.
        try {
            mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true)
            mImmersionBar!!.init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.ll_back_agreement).setOnClickListener { finish() }
        val tv_title: TextView = findViewById(R.id.tv_title_agreement)
        // Only the codes "1" to "8" set a title; a missing extra or any other value leaves the
        // title text as it is.
        intent.getStringExtra("title")?.let {
            when (it) {
                "1" -> {
                    tv_title.text = "用户协议"
                }
                "2" -> {
                    tv_title.text = "隐私政策"
                }
                "3" -> {
                    tv_title.text = "商务合作"
                }
                "4" -> {
                    tv_title.text = "帮助"
                }
                "5" -> {
                    tv_title.text = "会员服务协议"
                }
                "6" -> {
                    tv_title.text = "了解更多"
                }
                "7" -> {
                    tv_title.text = "使用说明"
                }
                "8" -> {
                    tv_title.text = "会员自动续费服务协议"
                }
            }
        }

        web_load = findViewById(R.id.web_load)
        // If the "url" extra is missing, toString turns the null into the string "null", and that
        // string is what go receives.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(
                web_load!!,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .setAgentWebWebSettings(getSettings())
            .setWebViewClient(getWebViewClient())
            .createAgentWeb()
            .ready()
            .go(intent.getStringExtra("url").toString())

        val webView = mAgentWeb!!.webCreator.webView
        // Only the first ACTION_DOWN of BACK is consumed, and only while the WebView has history;
        // any other event returns false and is left to default handling.
        webView.setOnKeyListener { v, keyCode, event ->
            // 先让webview处理返回事件，如果它不处理（已经是首页了）再关闭页面
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && event.repeatCount == 0
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                // If AgentWeb's back reports that it could not go back, the activity closes
                // instead.
                if (!mAgentWeb!!.back()) {
                    finish()
                }
                true
            } else false
        }
    }

    /**
     * The returned settings add nothing of their own: support binding is empty and toSetting
     * defers to AbsAgentWebSettings.
     */
    private fun getSettings(): IAgentWebSettings<*> {
        return object : AbsAgentWebSettings() {
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {}
            override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                return super.toSetting(webView)
            }
        }
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean { //覆盖此方法，可以重写加载链接
                // A null URL is not intercepted, so the WebView handles it itself.
                return if (request.url == null) {
                    false
                } else {
                    // Returning true marks the link as handled, so the WebView never navigates to
                    // it; an exception while checking the scheme is treated the same way.
                    try {
                        // 非 http(s) 链接不加载
                        if (!(request.url.toString().startsWith("http://")
                                    || request.url.toString().startsWith("https://"))
                        ) {
                            return true
                        }
                    } catch (e: Exception) {
                        return true
                    }
                    // Both branches load the http(s) link into this same view; they differ only in
                    // the value returned to the WebView.
                    if (shouldOverrideUrlLoading(view, request.url.toString())) {
                        view.loadUrl(request.url.toString())
                        true //表示执行了 shouldOverrideUrlLoading 方法
                    } else {
                        view.loadUrl(request.url.toString()) //这里是加载原本内置的地址
                        super.shouldOverrideUrlLoading(view, request) //此处是源码默认的执行效果
                    }
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // If AppLoadingDialog.instance is null, no dialog is shown; onPageFinished
                // dismisses the dialog again.
                AppLoadingDialog.instance?.show(this@WebViewActivity)
            }

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                // Calls a page-defined global function after each load; the callback is null, so
                // any return value is ignored.
                view?.evaluateJavascript("javascript:functionToBeExecuted();", null)
                AppLoadingDialog.instance?.dismiss()
            }
        }
    }

    override fun onPause() {
        // AgentWeb is paused before the activity's own onPause, and in onResume it is resumed
        // before super.onResume.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // The web cache is cleared first, before AgentWeb's destroy step runs.
        mAgentWeb?.clearWebCache()
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}
