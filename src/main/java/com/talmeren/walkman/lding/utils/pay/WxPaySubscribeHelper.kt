package com.talmeren.walkman.lding.utils.pay

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Holds the WeChat API of the app, registered by initWxSdk once the user has accepted the privacy
 * terms. Until then wxApi is null and WeChat counts as not installed.
 */
object WxPaySubscribeHelper {

    private const val WX_APP_ID = "YOUR_WX_APP_ID"

    @JvmField
    var wxApi: IWXAPI? = null

    fun getWxApi(): IWXAPI? = wxApi

    fun initWxSdk(context: Context) {
        val api = WXAPIFactory.createWXAPI(context.applicationContext, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
        wxApi = api
    }

    fun isWxInstalled(): Boolean = wxApi?.isWXAppInstalled == true

    @get:JvmName("wxInstalled")
    val isWxInstalled: Boolean
        get() = isWxInstalled()
}
