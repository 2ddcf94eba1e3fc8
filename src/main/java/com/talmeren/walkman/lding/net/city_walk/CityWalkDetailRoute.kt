/*
 * Holds a route's id, name, optional image URL and waypoint count, and converts them to and from
 * an Android Parcel in one fixed field order.
 */
package com.talmeren.walkman.lding.net.city_walk

import android.os.Parcel
import android.os.Parcelable

data class CityWalkDetailRoute(
    val id: String,
    val routeName: String,
    val imgUrl: String?,
    val waypointCount: Int
):Parcelable {
    /**
     * Reads in write order; only imgUrl may be null, and a null id or routeName makes its !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt()
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so imgUrl needs no separate presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(routeName)
            writeString(imgUrl)
            writeInt(waypointCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<CityWalkDetailRoute> {
        override fun createFromParcel(parcel: Parcel): CityWalkDetailRoute {
            return CityWalkDetailRoute(parcel)
        }

        override fun newArray(size: Int): Array<CityWalkDetailRoute?> {
            return arrayOfNulls(size)
        }
    }
}
