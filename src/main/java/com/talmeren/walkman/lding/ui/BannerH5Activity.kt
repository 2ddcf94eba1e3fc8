/*
 * Shows the web page named by the "url" intent extra inside a BridgeWebView that AgentWeb hosts,
 * with a title toolbar shown only when a title is passed. initView builds the bridge view and
 * registers JavaScript handlers the page can call to close the screen, open a scenic guide, log
 * in, give feedback, start a trial or share a mini program. It then hands the view, a settings
 * object and a client to AgentWeb, which loads the URL. The client passes URL loads and
 * page-finished events to BridgeWebViewClient, and shows a loading dialog for each page. An
 * EventBus message reloads the page with the stored token as the "at" query parameter, and
 * lifecycle callbacks are forwarded to AgentWeb.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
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

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageTwo
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.pay.WxPaySubscribeHelper
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.WXChatShareDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebViewClient
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.vise.log.ViseLog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * bridgeWebView and mAgentWeb are only assigned in initView, so the back handling, the event
 * handler and the lifecycle overrides all rely on initView having run.
 */
class BannerH5Activity : BaseActivity() {

    private lateinit var bridgeWebView : BridgeWebView
    private var mAgentWeb: AgentWeb? = null
    /**
     * Read from the "isMustVisit" extra; it decides whether the maiDianData handler is registered
     * and which buried-point source startGuideActivity records.
     */
    private var isMustVisit = false
    // 页面加载完成后是否发送更新提示事件
    private var isShowUpdateTip = false

    /**
     * Found in initView and handed to AgentWeb as the parent, which fills it with -1 by -1 (match
     * parent) layout params.
     */
    private var web_load : FrameLayout? = null

    /**
     * Looked up lazily on first access, which happens in initView after the content view is set.
     */
    val toolbar:View by lazy {
        findViewById<View>(R.id.toolbar)
    }
    val titleView:TextView by lazy {
        findViewById<TextView>(R.id.toolbar_title)
    }
    val ivBack:View by lazy {
        findViewById<View>(R.id.iv_toolbar_back)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_jsbridge_webview
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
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

    override fun onWidgetClick(view: View?) {

    }

    override fun getHttpData(context: Context?) {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun initView() {
        // Kept for shareWXChat; if it is null, sendReq is skipped through the safe call and
        // nothing is shared.
        api=WxPaySubscribeHelper.getWxApi()
        supportActionBar?.hide()
        web_load = findViewById(R.id.web_load)

        // Passed as-is to AgentWeb's go at the end of initView.
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        isMustVisit = intent.getBooleanExtra("isMustVisit",false)
        isShowUpdateTip = intent.getBooleanExtra("isShowUpdateTip",false)
        // Steps back through web history first and closes the screen only when there is none; the
        // listener reads bridgeWebView only at click time, after it has been assigned below.
        ivBack.setOnClickListener {
            if(bridgeWebView.canGoBack()){
                bridgeWebView.goBack()
            }else{
                finish()
            }
        }
        // A null or empty title hides the toolbar, e.g. title "" gives setVisible(false).
        toolbar.setVisible(!title.isNullOrEmpty())
        titleView.text = title
        bridgeWebView = BridgeWebView(this)
        bridgeWebView.apply {
            settings.apply {
                // JavaScript must be on for the bridge handlers to work; pages are always fetched
                // without cache.
                javaScriptEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                // 设置混合模式
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                allowFileAccess = false
                allowContentAccess = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                //内容扩展方式适合web页面
                useWideViewPort = true
                //加载页面适配手机屏幕
                loadWithOverviewMode = true
            }
            setLayerType(View.LAYER_TYPE_SOFTWARE,null)
            // Closes the activity whatever data the page sends and whatever history the view
            // holds.
            registerHandler("goBackClick"){ data: String?, callBackFunction: CallBackFunction? ->
                finish()
            }
            //景区列表点击
            registerHandler("scenicListClick") { data, _ ->
                startGuideActivity(data!!)
            }
            //去登录
            registerHandler("scenicToLogin"){ _, _ ->
                val loginDialog = LoginDialog.getInstance()
                // getInstance may return null, and then no dialog is shown.
                loginDialog?.show(supportFragmentManager,"LoginDialog")
            }

            //去反馈页
            registerHandler("toFeekback"){ _, _ ->
                startActivity(Intent(this@BannerH5Activity, FeedbackActivity::class.java))
            }
            //去试听页面
            registerHandler("toAuditionPage"){ _, _ ->
                AppUtilsLy.userStateActivate(this@BannerH5Activity) {
                    // Started from inside userStateActivate's callback, with triggerPage set to
                    // "BannerH5".
                    startActivity(Intent(this@BannerH5Activity, VipTrialActivity::class.java).putExtra("triggerPage","BannerH5"))
                }
            }
            //去微信分享页面
            registerHandler("toWxSharePage"){data,_ ->
                ViseLog.e("toSharePage")
                // The page payload is mapped onto ShareData; its fields supply the thumbnail URL,
                // mini program ID, path, title and description used in shareWXChat.
                val shareData = Gson().fromJson<ShareData>(data, object : TypeToken<ShareData>(){}.type)
                val wxChatShareDialog = WXChatShareDialog.getInstance()
                wxChatShareDialog?.setConfirmListener {
                    // Option 0 shares to a chat session, option 1 uses shareWXChat's default
                    // timeline scene, and any other value does nothing.
                    when (it) {
                        0 -> {
                            shareWXChat(shareData, SendMessageToWX.Req.WXSceneSession)
                        }
                        1 -> {
                            shareWXChat(shareData)
                        }
                    }
                }
                wxChatShareDialog?.show(supportFragmentManager,"wxchatShare")
            }
            //如果是必去页面 需要添加埋点
            if (isMustVisit){
                // Registered only for must-visit pages; a missing key or bad JSON throws inside
                // the try and is ignored.
                registerHandler("maiDianData"){ data, _ ->
                    try {
                        val json = JSONObject(data)
                        val boardId = json.getString("boardId")
                        val boardName = json.getString("boardName")
                        val boardType = json.getString("boardType")
                    }catch (e:Exception){

                    }
                }
            }

        }
        // AgentWeb wraps the existing bridgeWebView, so the handlers registered above stay
        // attached; settings and webViewClient are getters that build a new object when read here.
        val builder = AgentWeb.with(this)
        mAgentWeb = builder.setAgentWebParent(web_load!!, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .setAgentWebWebSettings(settings)
            .setWebViewClient(webViewClient)
            .setWebView(bridgeWebView)
            .createAgentWeb()
            .ready()
            .go(url)

    }

    override fun onBackPressed() {
        // Same history-first rule as the toolbar back button.
        if(bridgeWebView.canGoBack()){
            bridgeWebView.goBack()
        }else{
            super.onBackPressed()
        }
    }


    /**
     * A new client is built on each read, and its BridgeWebViewClient wraps bridgeWebView as it is
     * then, so it must be read only after initView assigns the view.
     */
    private val webViewClient: WebViewClient
        get() = object : WebViewClient() {

        var mBridgeWebViewClient=BridgeWebViewClient(bridgeWebView)

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // The older String overload is answered entirely by the bridge client.
            return mBridgeWebViewClient.shouldOverrideUrlLoading(view,url)
        }


        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            ViseLog.e("shouldOverrideUrlLoading: ${request.url}")
            //传送到Js
            return if (mBridgeWebViewClient.shouldOverrideUrlLoading(
                    view,
                    request.url.toString()
                )){
                true
            }else{
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Shown on every page start and dismissed in onPageFinished.
            AppLoadingDialog.getInstance().show(this@BannerH5Activity)
        }
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Lets the bridge client do its page-finished work so the page side of the bridge is
            // ready.
            mBridgeWebViewClient.onPageFinished(view,url)
            AppLoadingDialog.getInstance().dismiss()
            if (isShowUpdateTip){
                // Posted after every finished page, not only the first, when the isShowUpdateTip
                // extra was true.
                EventBus.getDefault().post(EventMessageTwo(68,false))
            }
        }
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

    }


    private var api: IWXAPI?=null

    /**
     * The scene defaults to timeline; the share dialog passes WXSceneSession for option 0.
     */
    private fun shareWXChat(shareData: ShareData, wxSceneSession: Int = SendMessageToWX.Req.WXSceneTimeline) {
        // Without the client installed, only a toast is shown and no image is loaded.
        if (WxPaySubscribeHelper.isWxInstalled()){
            AppLoadingDialog.getInstance().show(this)
            // The thumbnail is loaded as a bitmap first; the loading dialog is dismissed on
            // failure, on clear, or after the request is sent.
            Glide.with(this)
                .asBitmap()
                .load(shareData.wxShareFriendImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>(){
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        AppLoadingDialog.getInstance().dismiss()
                    }
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val miniProgramObj = WXMiniProgramObject()
                        // The bridge view's original URL is the web fallback for clients that
                        // cannot open the mini program.
                        miniProgramObj.webpageUrl = bridgeWebView.originalUrl // 小程序页面path兼容低版本网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE // 小程序类型，0-正式版，1-测试版，2-体验版
                        miniProgramObj.userName = shareData.wxSpringOriginalID // 小程序原始ID
                        miniProgramObj.path = shareData.wxShareSpringPageUrl // 小程序页面path

                        val msg = WXMediaMessage(miniProgramObj)
                        msg.title = shareData.wxShareSpringTitle
                        msg.description = shareData.wxShareSpringDesc

                        // Always scaled to 200 by 200 whatever the source shape, so e.g. an 800 by
                        // 400 image is stretched into a square before it becomes thumbData.
                        val scaledBitmap = Bitmap.createScaledBitmap(resource, 200, 200, true)
                        msg.thumbData = AppUtilsLy.bmpToByteArray(scaledBitmap, true)
                        val req = SendMessageToWX.Req()
                        // The timestamp suffix gives each request its own transaction string, down
                        // to the millisecond.
                        req.transaction = "miniProgram" + System.currentTimeMillis()
                        req.message = msg
                        req.scene = wxSceneSession  // WXSceneSession: 分享给朋友； WXSceneTimeline: 分朋友圈
                        api?.sendReq(req)
                        AppLoadingDialog.getInstance().dismiss()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        AppLoadingDialog.getInstance().dismiss()
                    }
                })
        }else{
            ToastUtils.show("您还未安装微信客户端")
        }

    }

    /**
     * Reads four keys from the page JSON; bad JSON or any missing key throws and ends in the toast
     * instead of navigation. isSeparateUnlock counts as true only when it equals 1, so 0 or 2 both
     * give false.
     */
    fun startGuideActivity(data : String) {
        try {
            val json = JSONObject(data)
            val scenicId = json.getString("scenicId")
            val showType = json.getString("showType")
            val scenicName = json.getString("scenicName")
            val isSeparateUnlock = json.getInt("isSeparateUnlock")
            // The source is recorded before navigation starts: "must_visit" for must-visit pages,
            // otherwise "recommend_topic".
            LoadingApp.setBuriedPointSource(if (isMustVisit) "must_visit" else "recommend_topic")
            AppUtilsLy.goToTheNavigationPage(this@BannerH5Activity, scenicId = scenicId, scenicName = scenicName, showType= showType, isSeparateUnlock = isSeparateUnlock == 1)
        }catch (e:Exception){
            ToastUtils.show("该景区暂无景点。")
        }

    }
    /**
     * Each read returns a new settings object; bindAgentWebSupport keeps the AgentWeb in that
     * object's own field, not in the activity's mAgentWeb.
     */
    val settings: IAgentWebSettings<*>
        get() = object: AbsAgentWebSettings() {
            private var mAgentWeb : AgentWeb? = null
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                this.mAgentWeb = agentWeb
            }
        }

    private fun withAccessToken(url: String?, at: String?): String {
        val uri = Uri.parse(url ?: "")
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name != "at") {
                uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
            }
        }
        builder.appendQueryParameter("at", at)
        return builder.build().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessages(eventMessage: EventMessage) {
        // Only code 18 is handled; other codes are ignored.
        when(eventMessage.code){
            18 -> {
                // The stored token is used twice: to reload the page's original URL with it, then
                // to send it to the page's signatureSuccess handler, whose reply is only logged.
                val at = SpfsUtils.readString(LoadingApp.context,"ACCESS_TOKEN")
                bridgeWebView.loadUrl(withAccessToken(bridgeWebView.originalUrl, at))
                bridgeWebView.callHandler("signatureSuccess",at
                ) { data -> Log.d(TAG, "myEventBusMessage: $data") }
            }
        }

    }


    override fun onPause() {
        // Forwards pause to AgentWeb; the !! assumes initView created mAgentWeb.
        mAgentWeb!!.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb!!.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // The web cache is cleared before AgentWeb's destroy runs, and both come before the base
        // class's onDestroy.
        mAgentWeb!!.clearWebCache()
        mAgentWeb!!.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
