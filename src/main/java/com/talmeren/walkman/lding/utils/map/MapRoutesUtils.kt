/*
 * Opens an external navigation app by building its URI scheme string and firing an ACTION_VIEW
 * intent. Each function returns true when startActivity succeeds. If it throws, for example
 * because no installed app handles the scheme, it shows a toast and returns false. Coordinates
 * come in as "lat,lng" strings and are appended unencoded, and only place names go through
 * Uri.encode.
 */
package com.talmeren.walkman.lding.utils.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talmeren.walkman.lding.utils.ToastUtils

object MapRoutesUtils {

    /**
     * 调起高德地
     * sLatLng-start lat and lng
     * dLatLng-end lat and lng
     */
    fun toGaoDeRoute(context: Context, sLatLng: String? = null, dLatLng: String, dName:String?=null): Boolean {
        val buffer = StringBuffer("androidamap://route/plan?sourceApplication=walkman")
        sLatLng?.apply {
            // The string must hold a comma, with latitude first: "39.9,116.4" gives
            // &slat=39.9&slon=116.4. A string with no comma throws outside the try below, and
            // spaces are kept as they are.
            val split = sLatLng.split(",")
            buffer.append("&slat=").append(split[0])
            buffer.append("&slon=").append(split[1])
        }

        // The destination is required and split the same way as the start.
        val splitName = dLatLng.split(",")
        buffer.append("&dlat=").append(splitName[0])
        buffer.append("&dlon=").append(splitName[1])

        dName?.apply {
            buffer.append("&dname=").append(Uri.encode(dName))
        }

        buffer.append("&dev=").append(0).append("&t=").append(0)
        // Only failures to launch are caught here; errors from building the URI above propagate.
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse(buffer.toString())
            context.startActivity(intent)
            return true
        }catch (e:Exception){
           ToastUtils.show("您未安装高德地图")
            return false
        }

    }

    /**
     * 使用百度地图navi
     * origin - 起点，格式为纬度，经度；坐标系为百度经纬度坐标系，即BD09.
     * destination - 终点，格式为纬度，经度；坐标系为百度经纬度坐标系，即BD09.
     */
    fun toBaiDuDirection(context: Context,origin: String?=null, destination: String,toName:String?=null): Boolean {
        val buffer = StringBuffer("baidumap://map/direction?mode=driving")
        // Without an origin the parameter is left out entirely.
        origin?.apply {
            buffer.append("&origin="+origin)
        }
        // With a name, the destination becomes latlng:39.9,116.4|name:A%20B for "39.9,116.4" and
        // "A B"; without one, it is the raw string.
        if(toName==null){
            buffer.append("&destination="+destination)
        }else{
            buffer.append("&destination=latlng:$destination|name:${Uri.encode(toName)}")
        }
        // The coordinate type is fixed, so inputs must already be BD09 latitude/longitude as the
        // KDoc states.
        buffer.append("&coord_type=bd09ll&src=com.talmeren.walkman")
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse(buffer.toString())
            context.startActivity(intent)
            return true
        }catch (e:Exception){
            ToastUtils.show("您未安装百度地图")
            return false
        }

    }

    /**
     * 调用腾讯地图
     */
    fun toTenCent(context: Context, fromcoord: String = "CurrentLocation",tocoord:String,to: String? = null): Boolean {
        val buffer = StringBuffer("qqmap://map/routeplan?type=drive&referer=walkman")
        // fromcoord defaults to the literal CurrentLocation, and tocoord is passed through
        // unchanged.
        buffer.append("&fromcoord="+fromcoord)
        buffer.append("&tocoord="+tocoord)
        to?.apply {
            buffer.append("&to="+Uri.encode(to))
        }
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse(buffer.toString())
            context.startActivity(intent)
            return true
        }catch (e:Exception){
            ToastUtils.show("您未安装腾讯地图")
            return false
        }

    }
}
