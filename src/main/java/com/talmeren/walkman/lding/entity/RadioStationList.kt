/*
 * Defines a parcelable station category with an image, writing its stations inline into the same
 * parcel so Creator can read the whole list back as one flat sequence.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 在线电台列表
 */
data class RadioStationList(
        val category: String,
        val imgUrl: String,
        val stationList: ArrayList<RadioStationStationList>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(imgUrl)
        // 先写数量，再逐个写入电台
        parcel.writeInt(stationList.size)
        for (station in stationList) {
            station.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RadioStationList> {
        override fun createFromParcel(parcel: Parcel): RadioStationList {
            // Reads must mirror writeToParcel's order exactly, or every later field shifts; each
            // non-null assertion throws if a null string comes back.
            val category = parcel.readString()!!
            val imgUrl = parcel.readString()!!
            val size = parcel.readInt()
            val stationList = ArrayList<RadioStationStationList>(size)
            for (i in 0 until size) {
                stationList.add(RadioStationStationList.CREATOR.createFromParcel(parcel))
            }
            return RadioStationList(category, imgUrl, stationList)
        }

        override fun newArray(size: Int): Array<RadioStationList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, the name Android looks up to rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RadioStationList> = Creator()
    }


}
