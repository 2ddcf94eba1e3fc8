/*
 * Wraps JPush calls as stateless helpers for push on and off, alias and tag setup, permissions,
 * local notifications and badge counts. Every helper except requestNotificationPermission passes
 * context.applicationContext to the SDK, so callers can pass any Context. The register, stop and
 * resume helpers hand a callback to JPushUPSManager that treats returnCode 0 as success and only
 * logs the result either way.
 */
package com.talmeren.walkman.library.taskly.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushLocalNotification
import cn.jpush.android.ups.JPushUPSManager
import com.vise.log.ViseLog

object JPushManager {

    /**
     * 初始化SDK
     */
    fun init(context: Context) {
        // Any returnCode other than 0 is logged as a failure; nothing is retried or reported to
        // the caller.
        JPushUPSManager.registerToken(context.applicationContext, "YOUR_JPUSH_APPKEY", null, "") { result ->
            if (result.returnCode == 0) {
                ViseLog.e("初始化成功")
            } else {
                ViseLog.e("初始化失败")
            }
        }
    }


    /**
     * 停止推送
     */
    fun stopPush(context: Context) {
        JPushUPSManager.turnOffPush(context.applicationContext) { result ->
            if (result.returnCode == 0) {
                ViseLog.e("服务完全被停止成功")
            } else {
                ViseLog.e("服务完全被停止失败")
            }
        }
    }

    /**
     * 恢复推送
     */
    fun resumePush(context: Context) {
        JPushUPSManager.turnOnPush(context.applicationContext) { result ->
            if (result.returnCode == 0) {
                ViseLog.e("推送完全恢复正常")
            } else {
                ViseLog.e("推送恢复失败")
            }
        }
    }

    /**
     * 获取注册id
     */
    fun getRegistrationId(context: Context): String {
        // Returns an empty string when the SDK returns null, so callers never receive null.
        return JPushInterface.getRegistrationID(context.applicationContext) ?: ""
    }

    /**
     * 获取推送状态
     */
    fun getPushStatus(context: Context) {
        JPushInterface.getPushStatus(context.applicationContext)
    }

    /**
     * 设置别名
     */
    fun setAlias(context: Context, alias: String) {
        // The fixed sequence number 1001 keeps this call apart from 1002, 2001 and 2002 used
        // below; repeated alias calls all share it.
        JPushInterface.setAlias(context.applicationContext, 1001, alias)
    }

    /**
     * 删除别名
     *
     */
    fun deleteAlias(context: Context) {
        JPushInterface.deleteAlias(context.applicationContext, 1002)
    }

    /**
     * 增加标签组
     */
    fun setTags(context: Context, tagList: Set<String>) {
        JPushInterface.setTags(context.applicationContext, 2001, tagList)
    }

    /**
     * 删除所有标签
     */
    fun cleanAllTags(context: Context) {
        JPushInterface.cleanTags(context.applicationContext, 2002)
    }

    /**
     * 提示用户授权通知权限
     */
    fun requestNotificationPermission(activity: Activity) {
        // Only on Android 13 (API 33) and later; on older versions the call does nothing. The
        // Activity itself is passed, not the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            JPushInterface.requestRequiredPermission(activity)
        }
    }

    fun requestPermission(context: Context) {
        JPushInterface.requestPermission(context.applicationContext)
    }

    /**
     * 检测通知权限是否可用
     */
    fun checkNotifyEnable(context: Context): Int {
        // The SDK's integer result is passed through without any change.
        return JPushInterface.isNotificationEnabled(context.applicationContext)
    }

    /**
     * 跳转Notify设置页
     */
    fun goNotifySetting(context: Context) {
        JPushInterface.goToAppNotificationSettings(context.applicationContext)
    }

    /**
     * 添加本地通知
     * @param titleStr 标题
     * @param contentStr 消息内容
     * @param delaySecond 发送延迟时间（秒）
     * @param extraJson 拓展信息
     */
    fun sendLocalNotification(context: Context, notifyId: Long, titleStr: String, contentStr: String, delaySecond: Long = 0L, extraJson: String = "{}") {
        val notification = JPushLocalNotification().apply {
            notificationId = notifyId
            title = titleStr
            content = contentStr
            // Converts the delay to milliseconds from now: delaySecond 60 gives the current time
            // plus 60000 ms, and the default 0 schedules it for the current moment.
            broadcastTime = System.currentTimeMillis() + delaySecond * 1000
            extras = extraJson
        }
        JPushInterface.addLocalNotification(context.applicationContext, notification)
    }

    /**
     * 删除本地通知
     */
    fun clearLocalNotify(context: Context, notifyId: Long) {
        // notifyId has to match the id given to sendLocalNotification for the same notification.
        JPushInterface.removeLocalNotification(context.applicationContext, notifyId)
    }

    /**
     * 清除所有通知
     */
    fun clearAllNotification(context: Context) {
        JPushInterface.clearAllNotifications(context.applicationContext)
    }

    /**
     * 清除指定通知
     */
    fun clearNotifyById(context: Context, notifyId: Int) {
        // Takes an Int id, while the local notification helpers take a Long.
        JPushInterface.clearNotificationById(context.applicationContext, notifyId)
    }

    /**
     * 设置图标数字
     */
    fun setBadgeNumber(context: Context, count: Int) {
        JPushInterface.setBadgeNumber(context.applicationContext, count)
    }

    /**
     * 清空图标数字
     */
    fun clearBadge(context: Context) {
        // Clearing the badge is the same as setting the count to 0.
        setBadgeNumber(context, 0)
    }
}
