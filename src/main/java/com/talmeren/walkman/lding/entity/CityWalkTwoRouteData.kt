/*
 * Carries a route's id, cover image URL and name through a Parcel as three strings, written and
 * read back in the same order.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 城市行走的路线数据类
 * 包含路线的ID、路线名称、封面图片URL等信息
 */
data class CityWalkTwoRouteData(
        // 路线的唯一标识
        val routeId: String,

        // 路线的封面图片URL
        val imgUrl: String,

        // 路线名称
        val routeName: String,

        ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(routeId)
        parcel.writeString(imgUrl)
        parcel.writeString(routeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<CityWalkTwoRouteData> {
        override fun createFromParcel(parcel: Parcel): CityWalkTwoRouteData {
            // Reads in the order writeToParcel wrote. The !! makes a null string in the parcel
            // fail with a NullPointerException instead of building a route with a null field.
            val routeId = parcel.readString()!!
            val imgUrl = parcel.readString()!!
            val routeName = parcel.readString()!!

            return CityWalkTwoRouteData(
                routeId,
                imgUrl,
                routeName
            )
        }

        override fun newArray(size: Int): Array<CityWalkTwoRouteData?> {
            return arrayOfNulls(size)
        }
    }

}
