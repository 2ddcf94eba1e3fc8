/*
 * Holds a scenic marker with an id, name and type, an optional ScenicData and picture URLs, and
 * writes it to a Parcel that createFromParcel reads back in the same order. The optional scenic is
 * prefixed by an int flag, 0 for absent and 1 for present, so the reader knows whether a
 * ScenicData body follows.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import com.talmeren.walkman.lding.net.city_walk.ScenicData

//景点标记
data class CityWalkTwoPlayScenicData(
    val markerId: String,
    val markerName: String,
    val markerType: String,
    val scenic: ScenicData?,
    val pictureUrl: ArrayList<String>//图片数组
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(markerId)
        parcel.writeString(markerName)
        parcel.writeString(markerType)
        if (scenic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scenic.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(pictureUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityWalkTwoPlayScenicData> {
        override fun createFromParcel(parcel: Parcel): CityWalkTwoPlayScenicData {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order:
            // three strings, the flag, the scenic body only when the flag is nonzero, then the
            // picture list. Reordering the constructor parameters would shift every read.
            return CityWalkTwoPlayScenicData(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, if (parcel.readInt() == 0) null else
                    ScenicData.CREATOR.createFromParcel(parcel), parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<CityWalkTwoPlayScenicData?> {
            return arrayOfNulls(size)
        }
    }
}
