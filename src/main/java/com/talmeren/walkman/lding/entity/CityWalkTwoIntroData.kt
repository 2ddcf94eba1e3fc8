/*
 * Holds a module's intro (a duration, image URLs, an audio URL and text) and writes it to a Parcel
 * in a fixed order that createFromParcel reads back. The home page writes the presence flag for
 * it, so these methods handle only the body.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

//介绍
data class CityWalkTwoIntroData(
    val duration: Long,
    val imgUrl: ArrayList<String>,//图片集合
    val audioUrl: String,
    val content: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
        // writeStringList writes the count and then each string; createStringArrayList reads the
        // same layout.
        parcel.writeStringList(imgUrl)
        parcel.writeString(audioUrl)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityWalkTwoIntroData> {
        override fun createFromParcel(parcel: Parcel): CityWalkTwoIntroData {
            val duration = parcel.readLong()
            val imgUrl = parcel.createStringArrayList()
            val audioUrl = parcel.readString()
            val content = parcel.readString()
            // Each !! throws NullPointerException if the parcel held a null for that field.
            return CityWalkTwoIntroData(duration, imgUrl!!, audioUrl!!, content!!)
        }

        override fun newArray(size: Int): Array<CityWalkTwoIntroData?> {
            return arrayOfNulls(size)
        }
    }
}
