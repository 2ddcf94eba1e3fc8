/*
 * Receives WeChat SDK payment callbacks and turns each result into a status on
 * GlobalLiveData.vipPayStatue, where 1 means success, 2 cancellation and 0 failure. A successful
 * WeChat payment also posts three EventBus messages so other screens can react. Each WeChat
 * payment outcome also shows a toast. Intents from onCreate and onNewIntent go to the shared API
 * instance, which calls onResp. The activity finishes after any response.
 */
package com.talmeren.walkman.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageStr
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.pay.WxPaySubscribeHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.vise.log.ViseLog
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : AppCompatActivity(),IWXAPIEventHandler {
    private var api : IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WxPaySubscribeHelper.wxApi
        // The safe call skips handling when the helper has no API instance.
        api?.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                // Any code other than 0 and -2 is treated as a failure, which gives status 0.
                0 -> {
                    // 通知其他页面支付成功
                    var msg = EventMessage(18)
                    EventBus.getDefault().post(msg)
                    var msg2 = EventMessage(32)
                    EventBus.getDefault().post(msg2)
                    EventBus.getDefault().post(EventMessageStr(0, "wxPaySuccess"))
                    //更新状态
                    GlobalLiveData.vipPayStatue.value=1
                    ToastUtils.show("支付成功")
                }
                -2 -> {
                    GlobalLiveData.vipPayStatue.value=2
                    ToastUtils.show("取消支付")
                }
                else -> {
                    GlobalLiveData.vipPayStatue.value=0
                    ToastUtils.show("支付失败")
                }
            }
        }else if (resp.type == 26){
            ViseLog.e(resp.errCode)
            when(resp.errCode){
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    GlobalLiveData.vipPayStatue.value=2
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED ->{
                    GlobalLiveData.vipPayStatue.value=0
                }
                BaseResp.ErrCode.ERR_OK ->{
                    GlobalLiveData.vipPayStatue.value=1
                }else ->{
                GlobalLiveData.vipPayStatue.value=0
            }
            }
        }
        // Finishing happens for every response type, including types that neither branch handles.
        finish()
    }
}
