/*
 * Entry to an H5 page, carried between screens as a Parcelable of three strings: title, image URL
 * and page URL, in that order.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

//H5 页面入口
data class CityWalkTwoH5Data(
    val title: String?,
    val imgUrl: String?,
    val url: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imgUrl)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityWalkTwoH5Data> {
        override fun createFromParcel(parcel: Parcel): CityWalkTwoH5Data {
            // Reads the three strings back in write order; any of them may be null.
            return CityWalkTwoH5Data(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CityWalkTwoH5Data?> {
            return arrayOfNulls(size)
        }
    }
}
