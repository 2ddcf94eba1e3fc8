/*
 * Receives JPush callbacks for registration, custom messages, notifications, alias and tag
 * results, connection changes and commands, and mostly only logs them through ViseLog. Extras
 * strings go through safeParseJson, which falls back to an empty JSONObject, so missing or
 * malformed extras never throw. The one callback that acts is a notification tap. Its extras are
 * decoded by Gson into PushInfoData for logging, and the raw extras string is handed to
 * handlePushClick. That method relaunches the app's launcher activity with the string attached.
 */
package com.talmeren.walkman.lding.jpush

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationCustomButton
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.api.VoipDataMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.vise.log.ViseLog
import org.json.JSONObject

class AppJPushMessageReceiver : JPushMessageReceiver() {
    override fun onRegister(context: Context, regId: String?) {
        super.onRegister(context, regId)
        // A null registration id ends the callback before anything is logged.
        regId ?: return
        ViseLog.e("------------------------------------------------------------------------------------regId=$regId")
    }

    override fun onMessage(context: Context, customMsg: CustomMessage) {
        super.onMessage(context, customMsg)
        ViseLog.e("收到推送：$customMsg")
        // 解析自定义消息的附加内容
        safeParseJson(customMsg.extra ?: "{}")
    }

    override fun onVoipMessage(context: Context?, voipDataMessage: VoipDataMessage?) {
        super.onVoipMessage(context, voipDataMessage)
    }

    override fun onNotifyMessageArrived(context: Context, notifyMsg: NotificationMessage) {
        super.onNotifyMessageArrived(context, notifyMsg)
        val extra = notifyMsg.notificationExtras
        val json = safeParseJson(extra ?: "{}")
        ViseLog.e("收到通知回调:$json")
    }

    //处理通知栏消息点击
    override fun onNotifyMessageOpened(context: Context, notifyMsg: NotificationMessage) {
        super.onNotifyMessageOpened(context, notifyMsg)
        val extra = notifyMsg.notificationExtras
        if (extra != null) {
            // A Gson failure yields null instead of aborting, so handlePushClick still runs with
            // the raw extras.
            val pushInfo = try {
                Gson().fromJson<PushInfoData?>(
                    extra, object : TypeToken<PushInfoData?>() {

                    }.type
                )
            } catch (e: Exception) {
                null
            }

            ViseLog.e("点击推送：$pushInfo")

            handlePushClick(context, pushInfo, extra)

        }

    }

    override fun onNotifyMessageDismiss(context: Context, notifyMsg: NotificationMessage) {
        super.onNotifyMessageDismiss(context, notifyMsg)
        ViseLog.e("清除通知")

    }

    override fun onNotifyMessageUnShow(context: Context, notifyMsg: NotificationMessage) {
        super.onNotifyMessageUnShow(context, notifyMsg)
        val extra = notifyMsg.notificationExtras
        val json = safeParseJson(extra ?: "{}")
        ViseLog.e("未展示通知:$json")
    }

    override fun onNotifyButtonClick(context: Context, btnMsg: NotificationCustomButton) {
        super.onNotifyButtonClick(context, btnMsg)
        val extra = btnMsg.f
        // A null button extra is replaced by empty JSON object text before parsing.
        val json = safeParseJson(extra ?: "{}")
        ViseLog.e("点击通知按钮回调:$json")

    }

    /**
     * Only an errorCode of 0 is logged; other results pass silently.
     */
    override fun onAliasOperatorResult(context: Context, jPushMsg: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMsg)
        // 处理别名操作结果
        if (jPushMsg.errorCode == 0) {
            ViseLog.e("设置别名成功")

        }
    }

    override fun onTagOperatorResult(context: Context, jPushMsg: JPushMessage) {
        super.onTagOperatorResult(context, jPushMsg)
        // 处理标签操作结果
        ViseLog.e("设置标签:$jPushMsg")

    }

    override fun onConnected(context: Context, isConnect: Boolean) {
        super.onConnected(context, isConnect)
        ViseLog.e("推送链接状态：$isConnect")
    }

    override fun onInAppMessageShow(context: Context?, notifyMessage: NotificationMessage?) {
        super.onInAppMessageShow(context, notifyMessage)
    }

    override fun onInAppMessageClick(context: Context?, notifyMessage: NotificationMessage?) {
        super.onInAppMessageClick(context, notifyMessage)
    }

    override fun onCommandResult(p0: Context?, cmdMessage: CmdMessage?) {
        // Only command 2003 is examined. Error code 0 is logged as the push service still running,
        // 1 as stopped, and any other code is logged together with its message as a failure.
        if (cmdMessage?.cmd == 2003) {
            when (cmdMessage.errorCode) {
                0 -> ViseLog.e("推送服务未停止")
                1 -> ViseLog.e("推送服务已停止")
                else -> ViseLog.e("获取推送状态失败，错误码: ${cmdMessage.errorCode}, 错误信息: ${cmdMessage.msg}")
            }
        }
    }

    /**
     * Any parse failure, including text that is not a JSON object, returns a fresh empty
     * JSONObject, so callers never see an exception.
     */
    private fun safeParseJson(jsonStr: String): JSONObject {
        return try {
            JSONObject(jsonStr)
        } catch (e: Exception) {
            JSONObject()
        }
    }

    private fun handlePushClick(context: Context, pushInfo: PushInfoData?, pushExtras: String) {
        // This is the launch intent of the app's own package. It is null when the package has no
        // launcher entry, and then no extra is attached.
        val mainIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            // NEW_TASK is needed because a receiver context has no activity task. CLEAR_TOP clears
            // the activities above an existing instance of the target instead of stacking a copy.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The extras travel unparsed under the key pushData for the launched activity to read.
        mainIntent?.putExtra("pushData", pushExtras)
        context.startActivity(mainIntent)
    }
}
