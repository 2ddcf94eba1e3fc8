/*
 * Scenic fields, all nullable strings, made Parcelable by hand: writeToParcel writes the six
 * strings in declaration order, and the nested Creator reads them back in that same order to
 * rebuild an instance.
 */
package com.talmeren.walkman.lding.net.city_walk

import android.os.Parcel
import android.os.Parcelable

data class ScenicData(
    var scenicId: String?,
    var scenicName: String?,
    var imgUrl: String?,
    var showType: String?,
    var jumpGuideUrl: String?,
    var audioNum: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenicData> = ScenicData.Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads by position, so adding or reordering a field means changing both
     * methods identically.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scenicId)
        parcel.writeString(scenicName)
        parcel.writeString(imgUrl)
        parcel.writeString(showType)
        parcel.writeString(jumpGuideUrl)
        parcel.writeString(audioNum)
    }

    class Creator : Parcelable.Creator<ScenicData> {
        override fun createFromParcel(parcel: Parcel): ScenicData {
            return ScenicData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ScenicData?> {
            return arrayOfNulls(size)
        }
    }
}
