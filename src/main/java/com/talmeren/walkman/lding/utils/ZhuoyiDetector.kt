/*
 * Guesses the device's OS family from build properties read by reflection. isPureHarmonyZhuoyi
 * needs both a HUAWEI brand and a ro.build.display.id beginning with System, each compared
 * case-insensitively. isPureHarmonyZhuoyiSize shows both checks in a toast, and isOldHarmonyOS
 * asks BuildEx for its OS brand.
 */
package com.talmeren.walkman.lding.utils

import android.os.Build

/**
 * 鸿蒙系统检测工具类
 *
 * 使用多重策略检测鸿蒙/Pure HarmonyOS系统
 */
object ZhuoyiDetector {

    /**
     * 检测是否为 Pure HarmonyOS
     *
     * @return true 表示 Pure HarmonyOS
     */
    fun isPureHarmonyZhuoyi(): Boolean {
        val realZhuoyiDisplay = checkDisplayId()
        val brandIsHuawei = Build.BRAND.equals("HUAWEI", true)
        return realZhuoyiDisplay && brandIsHuawei
    }

    fun isPureHarmonyZhuoyiSize(){
        val realZhuoyiDisplay = checkDisplayId()
        val brandIsHuawei = Build.BRAND.equals("HUAWEI", true)
        ToastUtils.show("isHuawei=$brandIsHuawei -(${Build.BRAND}) -------isSystemDisplay=$realZhuoyiDisplay")
    }

    /**
     * 检测 ro.build.display.id 是否以 "System" 开头
     */
    private fun checkDisplayId(): Boolean {
        // A missing property or a failed lookup becomes an empty string, which makes the check
        // false.
        val displayId = getSystemProperty("ro.build.display.id") ?: ""
        return displayId.startsWith("System", true)
    }

    /**
     * 通过 SystemProperties 读取系统属性
     */
    private fun getSystemProperty(key: String): String? {
        return try {
            // SystemProperties is a hidden class, so it is reached by reflection, and any failure
            // yields null.
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            method.invoke(null, key) as? String
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 是否为旧版 HarmonyOS
     */
    fun isOldHarmonyOS(): Boolean {
        return try {
            // On devices without this class, the lookup throws and the result is false.
            val clazz = Class.forName("com.huawei.system.BuildEx")
            val method = clazz.getMethod("getOsBrand")
            "Harmony".equals(method.invoke(null)?.toString(), true)
        } catch (e: Exception) {
            false
        }
    }
}
