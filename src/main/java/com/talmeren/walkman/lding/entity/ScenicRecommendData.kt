/*
 * A scenic recommendation that can be passed between Android components as a Parcel. writeToParcel
 * and Creator.createFromParcel must read and write the same fields in the same order. For example,
 * two markers are written as id, themeName, 1, 2 and then each marker, while a null list is
 * written as id, themeName, 0.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker

import java.util.ArrayList

data class ScenicRecommendData(
    val id: String,
    val themeName: String,
    val markerRecommmendList: ArrayList<CityWalkDetailMarker>?
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(themeName)
        // A leading 0 or 1 flag separates a null list from an empty one, which is written as 1, 0.
        if (markerRecommmendList == null) {
            dest.writeInt(0)
        } else {
            val size = markerRecommmendList.size
            dest.writeInt(1)
            dest.writeInt(size)
            markerRecommmendList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ScenicRecommendData> {
        override fun createFromParcel(parcel: Parcel): ScenicRecommendData {
            val id = parcel.readString()
            val themeName = parcel.readString()
            val markerRecommmendList = if (parcel.readInt() == 0) null else {
                ArrayList<CityWalkDetailMarker>().apply {
                    // The count is read once, when the range is built, and then each marker reads
                    // its own fields.
                    for (i in 0 until parcel.readInt()) {
                        add(CityWalkDetailMarker.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // A null string read here throws NullPointerException through the !! operator.
            return ScenicRecommendData(id!!, themeName!!, markerRecommmendList)
        }

        override fun newArray(size: Int): Array<ScenicRecommendData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenicRecommendData> = Creator()
    }
}
