/*
 * Receives WeChat SDK callbacks for login authorization and for sharing, and shows the user a
 * toast for most outcomes. A successful login code is forwarded through GlobalLiveData.wxAuthCode.
 * The intent from onCreate or onNewIntent is handed to the shared API instance, which calls onReq
 * or onResp. onResp closes the activity once the result is handled.
 */
package com.talmeren.walkman.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.pay.WxPaySubscribeHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.vise.log.ViseLog

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the helper holds no API instance, onCreate stops here without handling the intent.
        // api then stays null, so the safe call in onNewIntent does nothing.
        api = WxPaySubscribeHelper.wxApi ?: return
        api!!.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {}

    /**
     * 微信返回结果的回调方法，登录授权和分享的结果都在此处处理
     */
    override fun onResp(baseResp: BaseResp?) {
        when (baseResp?.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> { // 登录鉴权
                // 如果是登陆请求返回
                if (baseResp is SendAuth.Resp) {
                    val resp = baseResp as SendAuth.Resp?
                    // 根据不同的结果提示用户
                    when (baseResp.errCode) {
                        BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtils.show("用户拒绝授权")
                        BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.show("用户取消授权")
                        // Only a successful auth response passes its code on, and auth error codes
                        // not listed here get no toast.
                        BaseResp.ErrCode.ERR_OK -> postCodeToServer(resp!!.code!!)
                    }
                }
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> { // 分享
                // 根据不同的结果提示用户
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.show("用户取消分享")
                    BaseResp.ErrCode.ERR_OK -> ToastUtils.show("分享成功")
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtils.show("用户拒绝分享")
                }
            }
        }
        // This runs for every response, including types and codes not matched above.
        finish()
    }

    private fun postCodeToServer(code: String) {
        ViseLog.e("拿到微信code：$code")
        // Setting the value hands the code to whatever observes wxAuthCode.
        GlobalLiveData.wxAuthCode.value = code
    }
}
