/*
 * Shows a shareable app image and sends a snapshot of it to other apps. initView sets the lazily
 * inflated binding as content and calls initSdk before wiring any click, so mWeiboAPI is created
 * and registered before a share button can use it. Each share button renders shareAppImg to an
 * RGB_565 bitmap at click time. Two buttons pass it to WxSubscribeLauncher.shareWXImage, differing
 * only in the third argument, and the third checks isWeiboInstalled before shareImages builds a
 * text-plus-image Weibo message. Weibo results come back through onActivityResult, which hands the
 * intent to doResultIntent so weiboShareCallBack can show a toast.
 */
package com.talmeren.walkman.lding.ui.travel_recommendation_officer

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.drawToBitmap
import com.talmeren.walkman.databinding.ActivityShareAppBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import com.vise.log.ViseLog

/**
 * @Description : 分享app
 */
class ShareAppActivity : BaseActivity() {
    /**
     * Lazy, so inflation happens on first access in initView rather than at construction.
     */
    private val binding by lazy {
        ActivityShareAppBinding.inflate(layoutInflater)
    }
    override fun initView() {
        setContentView(binding.root)
        initSdk()
        binding.viewBack.setOnClickListener { finish() }
        binding.tvShareWxchat.setOnClickListener {
            // The bitmap is taken on every click so it matches what is shown; drawToBitmap throws
            // IllegalStateException if the view has not been laid out yet.
            val bitmap2 = binding.shareAppImg.drawToBitmap(Bitmap.Config.RGB_565)
            WxSubscribeLauncher.shareWXImage(this, bitmap2, 0, 167, 289)
        }
        binding.tvShareWxchatPyq.setOnClickListener {
            val bitmap2 = binding.shareAppImg.drawToBitmap(Bitmap.Config.RGB_565)
            WxSubscribeLauncher.shareWXImage(this, bitmap2, 1, 167, 289)

        }
        binding.tvShareSina.setOnClickListener {
            // This is also false when mWeiboAPI is null, so a failed API creation shows the same
            // not-installed toast.
            if (!isWeiboInstalled()) {
                ToastUtils.show("您还未安装微博客户端")
                return@setOnClickListener
            }
            val bitmap2 = binding.shareAppImg.drawToBitmap(Bitmap.Config.RGB_565)
            shareImages("旅途随身听", bitmap2)

        }

    }


    /**
     * Assigned in initSdk; every use null-checks it, so if creation returned null the Weibo share
     * and result handling simply do nothing.
     */
    private var mWeiboAPI: IWBAPI? = null
    private val redirectUrl = "https://api.weibo.com/oauth2/default.html"
    private val SCOPE = "YOUR_WEIBO_SCOPE"

    override fun getHttpData(context: Context) {
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    //全局回调
    private val weiboShareCallBack: WbShareCallback = object : WbShareCallback {
        override fun onComplete() {
            ToastUtils.show("分享成功！")
        }

        override fun onError(error: UiError) {
            ToastUtils.show("分享失败！")
        }

        override fun onCancel() {
            ToastUtils.show("取消分享！")
        }
    }

    private fun initSdk() {
        // redirectUrl and SCOPE are property initializers that run at construction, so they
        // already hold their values when initSdk runs from initView.
        val authInfo = AuthInfo(this, "YOUR_WEIBO_APP_KEY", redirectUrl, SCOPE)
        mWeiboAPI = WBAPIFactory.createWBAPI(this)
        if (mWeiboAPI != null) {
            mWeiboAPI!!.registerApp(this, authInfo, object : SdkListener {
                override fun onInitSuccess() {
                    ViseLog.e("微博init success")
                }

                override fun onInitFailure(e: Exception) {

                }
            })
        }

    }


    /**
     * 分享图文
     */
    private fun shareImages(content: String, imgPath: Bitmap) {
        val weiboMultiMessage = WeiboMultiMessage()
        // 文字
        val textObject = TextObject()
        textObject.text = content
        weiboMultiMessage.textObject = textObject
        // 图片
        val imageObject = ImageObject()
        imageObject.setImageData(imgPath)
        weiboMultiMessage.imageObject = imageObject
        // Uses a safe call, so this is a no-op if initialization failed; the click handler has
        // already required an installed client.
        mWeiboAPI?.shareMessage(this, weiboMultiMessage, false)
    }

    override fun onWidgetClick(view: View) {
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    /**
     * Returns -1 because the content view is set from the binding in initView instead of from a
     * layout id.
     */
    override fun getContentViewLayoutId(): Int {
        return -1
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mWeiboAPI != null) {
            // data may be null here; it is passed on as is, together with the shared callback.
            mWeiboAPI!!.doResultIntent(data, weiboShareCallBack)
        }
    }

    private fun isWeiboInstalled(): Boolean {
        return if (mWeiboAPI != null) {
            mWeiboAPI!!.isWBAppInstalled
        } else false
    }

}
