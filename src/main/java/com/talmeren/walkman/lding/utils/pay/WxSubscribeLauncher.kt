/*
 * Wraps the WeChat Open SDK calls the app makes: launching a mini program, opening a business
 * webview, paying, auth login, and sharing mini-program cards, images, text and web pages. Each
 * method first checks WxPaySubscribeHelper.isWxInstalled() and shows a toast if WeChat is missing.
 * It then reads WxPaySubscribeHelper.wxApi and returns without any message when that is null, so
 * the helper must have set the API up before any of these calls can do anything. Each method
 * builds an SDK request object and hands it to sendReq. The mini-program, business-webview and pay
 * calls send on a new background thread, while the others send on the caller's thread. The sharing
 * methods that take a Context show the shared AppLoadingDialog singleton and dismiss it after
 * sending.
 */
package com.talmeren.walkman.lding.utils.pay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.ui.ShareData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.vise.log.ViseLog

/**
 * 微信相关调用（小程序、业务页面、支付、授权、分享）
 */
object WxSubscribeLauncher {

    /**
     * 拉起微信小程序
     */
    fun launchContract(miniUserName: String, miniPath: String) {
        // The install check comes before the wxApi lookup, so a missing client always gets the
        // toast, even when the API object is also absent.
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        // A null API object makes this call a silent no-op, with no toast.
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = miniUserName
            this.path = miniPath
            this.miniprogramType = 0
        }
        // The send is not awaited, so nothing about its outcome reaches the caller of this method.
        Thread { wxApi.sendReq(req) }.start()
    }

    /**
     * 打开微信业务页面（通过 pre_entrustweb_id）
     */
    fun startWxSubscribe(preEntrustWebId: String) {
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        val req = WXOpenBusinessWebview.Req().apply {
            this.businessType = 12
            val queryInfo = HashMap<String, String>()
            // The query map carries only this one entry, and the id is passed through unchanged.
            queryInfo["pre_entrustweb_id"] = preEntrustWebId
            this.queryInfo = queryInfo
        }
        Thread { wxApi.sendReq(req) }.start()
    }

    /**
     * 拉起微信支付
     */
    fun startWxAppPay(request: PayReq) {
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        // The PayReq is forwarded exactly as given, so the caller must have filled every field it
        // needs.
        Thread { wxApi.sendReq(request) }.start()
    }

    /**
     * 拉起微信授权登录
     */
    fun openAuth() {
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        val req = SendAuth.Req().apply {
            this.scope = "snsapi_userinfo"
            // The state is a fixed prefix plus the current millisecond time, so two requests made
            // in different milliseconds carry different states.
            this.state = "walkman_wx_login_" + System.currentTimeMillis()
        }
        ViseLog.e("拉起微信授权")
        // Unlike the contract, webview and pay launches, this send runs on the calling thread.
        wxApi.sendReq(req)
    }

    /**
     * 分享到微信小程序
     */
    fun shareWXMini(context: Context, shareData: ShareData, wXSceneSession: Int = 1) {
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        // The dialog is shown before the asynchronous image load, and each of the three target
        // callbacks below dismisses it.
        AppLoadingDialog.getInstance().show(context)
        Glide.with(context)
            .asBitmap()
            .load(shareData.wxShareFriendImg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                // When the image fails to load, nothing is shared and no message is shown; only
                // the dialog is closed.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    AppLoadingDialog.getInstance().dismiss()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val miniProgramObj = WXMiniProgramObject()
                    miniProgramObj.webpageUrl = "https://www.share-fallback.example"
                    miniProgramObj.miniprogramType = 0
                    // The mini program's user name and page path both come from shareData, not
                    // from method arguments.
                    miniProgramObj.userName = shareData.wxSpringOriginalID
                    miniProgramObj.path = shareData.wxShareSpringPageUrl
                    val msg = WXMediaMessage(miniProgramObj)
                    msg.title = shareData.wxShareSpringTitle
                    msg.description = shareData.wxShareSpringDesc
                    // The image is forced to 314x246 whatever its original aspect ratio, so a
                    // non-matching image is stretched.
                    val bm = Bitmap.createScaledBitmap(resource, 314, 246, true)
                    msg.thumbData = AppUtilsLy.bmpToByteArray(bm, true)

                    val req = SendMessageToWX.Req().apply {
                        // Appending the current time in milliseconds gives this transaction a
                        // per-call value, unlike the fixed "img", "text" and "webpage"
                        // transactions.
                        transaction = "miniProgram" + System.currentTimeMillis()
                        message = msg
                        scene = wXSceneSession
                    }
                    wxApi.sendReq(req)
                    AppLoadingDialog.getInstance().dismiss()
                }

                // This callback also dismisses the dialog, so a target cleared after
                // onResourceReady calls dismiss a second time.
                override fun onLoadCleared(placeholder: Drawable?) {
                    AppLoadingDialog.getInstance().dismiss()
                }
            })
    }

    /**
     * 分享图片到朋友圈/微信好友
     */
    fun shareWXImage(context: Context, resource: Bitmap, wXSceneSession: Int = 1) {
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        ViseLog.e("开始分享")
        AppLoadingDialog.getInstance().show(context)
        // The full-size bitmap goes into the image object, and only the thumbnail below is scaled
        // down.
        val imageObject = WXImageObject(resource)
        // The thumbnail is fixed at 159x256, whatever the source's proportions.
        val bitmap = Bitmap.createScaledBitmap(resource, 159, 256, true)
        val message = WXMediaMessage()
        message.mediaObject = imageObject
        message.thumbData = AppUtilsLy.bmpToByteArray(bitmap, true)

        val req = SendMessageToWX.Req().apply {
            transaction = "img"
            this.message = message
            scene = wXSceneSession
        }
        wxApi.sendReq(req)
        // Showing and dismissing happen within one synchronous call, so the dialog stays up only
        // while the thumbnail is encoded and the request is sent.
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * 分享图片到朋友圈/微信好友（自定义缩略图尺寸）
     */
    fun shareWXImage(context: Context, resource: Bitmap, wXSceneSession: Int = 1, thumbWidget: Int, thumbHeight: Int) {
        // Because the scene parameter has a default but comes before the thumbnail size, callers
        // must pass the scene or name thumbWidget and thumbHeight.
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        ViseLog.e("开始分享")
        AppLoadingDialog.getInstance().show(context)
        val imageObject = WXImageObject(resource)
        // Android's createScaledBitmap throws IllegalArgumentException when either size is zero or
        // negative, so the caller's sizes must both be positive.
        val bitmap = Bitmap.createScaledBitmap(resource, thumbWidget, thumbHeight, true)
        val message = WXMediaMessage()
        message.mediaObject = imageObject
        message.thumbData = AppUtilsLy.bmpToByteArray(bitmap, true)
        val req = SendMessageToWX.Req().apply {
            transaction = "img"
            this.message = message
            scene = wXSceneSession
        }
        wxApi.sendReq(req)
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * 分享文字到朋友圈/微信好友
     */
    fun shareText(text: String, wXSceneSession: Int = 1) {
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        val textObj = WXTextObject()
        textObj.text = text
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        // The same text is used as both the object's content and the message description.
        msg.description = text
        val req = SendMessageToWX.Req().apply {
            transaction = "text"
            message = msg
            scene = wXSceneSession
        }
        wxApi.sendReq(req)
    }

    /**
     * 分享网页到朋友圈/微信好友
     */
    fun shareWebPage(url: String, title: String, desc: String, thumbBitmap: Bitmap?, wXSceneSession: Int = 1) {
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        val wxApi = WxPaySubscribeHelper.wxApi ?: return
        // When no thumbnail is given, no request is sent and no message is shown.
        thumbBitmap?.let { bitmap ->
            val web = WXWebpageObject()
            web.webpageUrl = url
            val msg = WXMediaMessage(web)
            msg.title = title
            msg.description = desc
            // The thumbnail is encoded as passed, without the scaling that the image and
            // mini-program shares apply.
            msg.thumbData = AppUtilsLy.bmpToByteArray(bitmap, true)
            val req = SendMessageToWX.Req().apply {
                transaction = "webpage"
                message = msg
                scene = wXSceneSession
            }
            wxApi.sendReq(req)
        }
    }
}
