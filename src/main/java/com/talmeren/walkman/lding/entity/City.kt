/*
 * City record whose coordinates are strings, sent between Android components as a Parcelable.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class City(
    val imgUrl: String?=null,
    val lat: String,
    val lng: String,
    val name: String,
    val pinyin: String?=null,
    val scenicNum: Int?=null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five strings, then scenicNum; createFromParcel reads in this same order, so a change
     * to any field must touch both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imgUrl)
        out.writeString(lat)
        out.writeString(lng)
        out.writeString(name)
        out.writeString(pinyin)
        // presence flag, followed by the value when present
        if (scenicNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scenicNum)
        }
    }

    companion object CREATOR : Parcelable.Creator<City> {
        /**
         * A null read for lat, lng or name throws here; for scenicNum, a flag of 0 gives null and
         * 1 reads the next int.
         */
        override fun createFromParcel(parcel: Parcel): City {
            return City(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
