/*
 * Holds one lazily created instance that reads and writes flags in the "walkman_pref_file"
 * preferences. Each getter and setter pair uses one key, and the setters commit with apply(). The
 * file always comes from LoadingApp.context. Where a Context? parameter is taken, it is only
 * forced non-null with !!, which throws on null. A getter returns its default until its setter
 * runs, so FirstRun and FirstBoot read true at first.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context
import android.content.SharedPreferences
import com.talmeren.walkman.library.load.conn.LoadingApp

class SpManager {

    companion object {
        /**
         * Volatile makes the double-checked locking work, so a thread that sees a non-null field
         * also sees a fully built instance.
         */
        @Volatile
        private var loginManager: SpManager? = null

        fun getInstance(): SpManager? {
            if (loginManager == null) {
                synchronized(SpManager::class.java) {
                    if (loginManager == null) {
                        loginManager = SpManager()
                    }
                }
            }
            return loginManager
        }

        /**
         * Without the rename, this property's JVM getter would be named getInstance and would
         * clash with the function above.
         */
        @get:JvmName("instanceOrNew")
        val instance: SpManager?
            get() = getInstance()
    }

    fun isGoApp(context: Context?): Boolean {
        val sharedPreferences = getSharedPreferences(context!!)
        return sharedPreferences.getBoolean("FirstRun", true)
    }

    fun setFirstApp(context: Context?) {
        getSharedPreferences(context!!).edit().putBoolean("FirstRun", false).apply()
    }

    fun isAuthorize(context: Context?): Boolean {
        return getSharedPreferences(context!!).getBoolean("AUTHORIZE", false)
    }

    fun setAuthorizeOk(context: Context?) {
        getSharedPreferences(context!!).edit().putBoolean("AUTHORIZE", true).apply()
    }

    fun isShowBoot(context: Context?): Boolean {
        return getSharedPreferences(context!!).getBoolean("FirstBoot", true)
    }

    fun setBootLook(context: Context?) {
        getSharedPreferences(context!!).edit().putBoolean("FirstBoot", false).apply()
    }

    fun isSwitchToTencentCloud(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean("Switch_to_Tencent_Cloud", false)
    }

    /**
     * With the default argument, a call with no flag turns the setting on; pass false to clear it.
     */
    fun setSwitchToTencentCloud(context: Context,isSwitch:Boolean=true) {
        getSharedPreferences(context).edit().putBoolean("Switch_to_Tencent_Cloud", isSwitch).apply()
    }

    fun isCheckPlayer(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean("check_player", false)
    }

    fun checkPlayer(context: Context,isSwitch:Boolean=true) {
        getSharedPreferences(context).edit().putBoolean("check_player", isSwitch).apply()
    }

    fun isHandSwitchToTencentCloud(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean("Hand_Switch_to_Tencent_Cloud", false)
    }

    fun setHandSwitchToTencentCloud(context: Context,isSwitch:Boolean=true) {
        getSharedPreferences(context).edit().putBoolean("Hand_Switch_to_Tencent_Cloud", isSwitch).apply()
    }

    // 环境类型，默认为1
    fun getEnvironment(context: Context): Int {
        // Returns 1 until setEnvironment stores another value.
        return getSharedPreferences(context).getInt("APP_ENVIRONMENT", 1)
    }

    fun setEnvironment(context: Context, environmentType:Int) {
        getSharedPreferences(context).edit().putInt("APP_ENVIRONMENT", environmentType).apply()
    }

    // 是否已清除
    fun isClearSo(context: Context?): Boolean {
        return getSharedPreferences(context!!).getBoolean("isClearSo", false)
    }

    // 标记为已清除
    fun setClearSo(context: Context?) {
        getSharedPreferences(context!!).edit().putBoolean("isClearSo", true).apply()
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        // apply() updates the in-memory values right away and writes to disk in the background, so
        // a read right after a setter already sees the new value.
        return LoadingApp.context.getSharedPreferences("walkman_pref_file", Context.MODE_PRIVATE)
    }

}
