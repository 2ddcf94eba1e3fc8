/*
 * Tracks activities through the application lifecycle callbacks. On creation it records each
 * activity in ActivityUtils, attaches a fragment lifecycle listener to fragment activities and,
 * except for InitActivity and WebViewActivity, requests switch data. A started-minus-stopped
 * counter detects when the app enters the foreground or the background and updates the LoadingApp
 * flags. Creating UnityInitActivity sets the earth-destroy flag, and the next resume of
 * ProgramActivity consumes it by reapplying AutoSize global density. Destruction removes the
 * activity from ActivityUtils.
 */
package com.talmeren.walkman.library.load.conn.initapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.talmeren.walkman.lding.net.SwitchDnModel
import com.talmeren.walkman.lding.ui.InitActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.WebViewActivity
import com.talmeren.walkman.lding.ui.unity.UnityInitActivity
import com.talmeren.walkman.lding.utils.ActivityUtils
import com.talmeren.walkman.library.load.conn.LoadingApp

import java.util.HashMap

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener

class ActivityLifeCycleCallBackIml : Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities currently started: each start adds one and each stop takes one away, so
     * zero means none is visible.
     */
    var appCount = 0
    /**
     * Ensures the foreground transition happens once. It becomes 1 on the first start after
     * appCount reached zero and is reset to 0 only when appCount returns to zero.
     */
    var count = 0

    private val switchModel: SwitchDnModel by lazy {
        SwitchDnModel()
    }
    var TAG = "TAG: ActivityLifeCycleCallBackIml...."
    /**
     * Keyed by the activity's simple class name, so creating a second instance of the same class
     * replaces the earlier entry.
     */
    private val lifecycleCallbacksHashMap: HashMap<String, FragmentLifecycleCallbacksImpl> = HashMap()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityUtils.addActivity(activity)

        if (activity is FragmentActivity) {
            val lifeCycle = FragmentLifecycleCallbacksImpl()
            lifecycleCallbacksHashMap[activity.javaClass.simpleName] = lifeCycle
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                lifeCycle,
                true
            )
        }

        if (activity is UnityInitActivity) {
            LoadingApp.setEarthDestory(true)
        }

        if (activity is InitActivity || activity is WebViewActivity) {

        } else {
            // Every created activity other than the two excluded screens triggers a switch data
            // request.
            switchModel.getSwitchData()
            Log.d(TAG, "activity:  onActivityCreated: " + activity.localClassName)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        appCount++

        if (count == 0) {
            count++
            Log.w(TAG, "前台......");
            LoadingApp.setAppForeground(true)
        }

        addCommonPageViewTimeBuried(activity, true)
    }

    override fun onActivityResumed(activity: Activity) {
        // Runs once per flag. ProgramActivity resumed after UnityInitActivity was created
        // reapplies global density between the adapt listener's before and after hooks, then
        // clears the flag.
        if (activity is ProgramActivity && LoadingApp.isEarthDestory()) {
            val onAdaptListener: onAdaptListener? = AutoSizeConfig.getInstance().getOnAdaptListener();
            onAdaptListener?.onAdaptBefore(activity, activity)
            AutoSize.autoConvertDensityOfGlobal(activity)
            onAdaptListener?.onAdaptAfter(activity, activity)
            LoadingApp.setEarthDestory(false)
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        appCount--
        if (appCount == 0) {
            count = 0
            LoadingApp.setLocationCount(0)
            LoadingApp.setFirstApp(true)
            LoadingApp.setRefHomeData(true)
            Log.w(TAG, "后台......");
            LoadingApp.setAppForeground(false)
        }
        Log.d(TAG, "activity:  onActivityStopped: " + activity.localClassName)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, "activity:  onActivityDestroyed: " + activity.localClassName)
        ActivityUtils.removeActivity(activity)
        addCommonPageViewTimeBuried(activity, false)
    }


    /**
     * @param isStart  true 表示进入, false 退出
     */
    private fun addCommonPageViewTimeBuried(activity: Activity, isStart: Boolean) {

    }
}
