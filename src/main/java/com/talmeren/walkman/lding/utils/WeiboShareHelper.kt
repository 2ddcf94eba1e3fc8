/*
 * Wraps the Weibo SDK to share plain text, text with an image, or text with a webpage card.
 * initSdk must run first, because it creates the IWBAPI instance and registers the app key and
 * redirect URL. Until then, every other method does nothing, since each one goes through a
 * null-safe call on mWeiboAPI. Each share method fills one WeiboMultiMessage and passes it to
 * sendRequest, and the result later comes back through handleResponse to weiboShareCallBack.
 */
package com.talmeren.walkman.lding.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import com.vise.log.ViseLog
import java.io.File

/**
 * 微博分享工具类
 * 
 * 功能：
 * 1. 分享文字
 * 2. 分享图片
 * 3. 分享网页（标题、描述、链接、缩略图）
 */
class WeiboShareHelper(
    private val appKey: String,
    private val redirectUrl: String = "https://api.weibo.com/oauth2/default.html"
) {

    /**
     * Null before initSdk, so isWeiboInstalled returns false until then.
     */
    private var mWeiboAPI: IWBAPI? = null
    private val SCOPE = ""

    /**
     * 初始化微博 SDK
     * @param context 上下文
     */
    fun initSdk(context: Context) {
        val authInfo = AuthInfo(context, appKey, redirectUrl, SCOPE)
        mWeiboAPI = WBAPIFactory.createWBAPI(context)
        // Only a successful registration is logged, and it is logged at error level.
        mWeiboAPI?.registerApp(context, authInfo, object : SdkListener {
            override fun onInitSuccess() {
                ViseLog.e("微博init success")
            }
            override fun onInitFailure(e: Exception) {
            }
        })
    }

    /**
     * 检查是否安装了微博客户端
     */
    fun isWeiboInstalled(): Boolean {
        return mWeiboAPI?.isWBAppInstalled ?: false
    }

    /**
     * 分享纯文本
     */
    fun shareText(activity: Activity, content: String) {
        val weiboMessage = WeiboMultiMessage()
        val textObject = TextObject()
        textObject.text = content
        weiboMessage.textObject = textObject
        sendRequest(activity, weiboMessage)
    }

    /**
     * 分享图片
     */
    fun shareImages(activity: Activity, content:String,imgPath: Bitmap) {
        val weiboMessage = WeiboMultiMessage()
        val textObject = TextObject()
        textObject.text = content
        weiboMessage.textObject = textObject

        val imageObject = ImageObject()
        // The bitmap is set directly as image data, and the text object travels in the same
        // message.
        imageObject.setImageData(imgPath)
        weiboMessage.imageObject = imageObject
        sendRequest(activity, weiboMessage)
    }

    /**
     * 分享网页（包含文字、标题、描述、链接、缩略图）
     */
    fun shareWebPage(
        activity: Activity,
        text: String,
        title: String,
        desc: String,
        targetUrl: String,
        thumbLocalPath: String? = null
    ) {
        val weiboMessage = WeiboMultiMessage()

        val textObject = TextObject()
        textObject.text = text
        weiboMessage.textObject = textObject

        val mediaObject = WebpageObject()
        mediaObject.title = title
        mediaObject.description = desc
        mediaObject.actionUrl = targetUrl
        // Without a thumbnail path, the card is sent with no thumb data. With a path, the whole
        // file is read into memory, and any read error, such as a missing file, is thrown to the
        // caller before anything is sent.
        if (thumbLocalPath != null) {
            mediaObject.thumbData = File(thumbLocalPath).readBytes()
        }

        weiboMessage.mediaObject = mediaObject
        sendRequest(activity, weiboMessage)
    }

    /**
     * 发送分享请求
     */
    private fun sendRequest(activity: Activity, multiMessage: WeiboMultiMessage) {
        mWeiboAPI?.shareMessage(activity, multiMessage, false)
    }

    /**
     * 处理分享结果 Intent
     */
    fun handleResponse(intent: Intent) {
        // Hands an intent returned from the Weibo client to the SDK, which reports the outcome to
        // weiboShareCallBack.
        mWeiboAPI?.doResultIntent(intent, weiboShareCallBack)
    }

    // 分享结果回调
    private val weiboShareCallBack: WbShareCallback = object : WbShareCallback {
        override fun onComplete() {

        }

        override fun onError(error: UiError?) {

        }

        override fun onCancel() {

        }
    }

    interface WeiboShareListener {
        fun onSuccess()
        fun onFailed(code: Int, msg: String)
        fun onCancel()
    }

}
