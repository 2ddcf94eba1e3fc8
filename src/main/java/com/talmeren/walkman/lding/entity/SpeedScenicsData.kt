/*
 * Scenic entry that Android can pass through a Parcel. writeToParcel writes its fields, and the
 * secondary constructor, called through CREATOR, reads them back in the same order. Strings are
 * written as they are, while the nullable type and guideScenic are preceded by a presence flag. A
 * null id or scenicId read back throws because of the non-null assertions.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class SpeedScenicsData(
    val id: String,
    val type: Int?,
    val scenicId: String,
    val scenicName: String?,
    val intro: String?,
    val imgUrl: String?,
    val walkDuration:String?,
    val driveDuration: String?,
    val guideScenic: SpeedCityScenicData?
) : Parcelable {
    // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) SpeedCityScenicData.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Order must match the constructor's reads exactly; for example, type 3 writes 1 then 3, while
     * a null type writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(scenicId)
        parcel.writeString(scenicName)
        parcel.writeString(intro)
        parcel.writeString(imgUrl)
        parcel.writeString(walkDuration)
        parcel.writeString(driveDuration)
        if (guideScenic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes inline into the same parcel and is read back by
            // SpeedCityScenicData.CREATOR.
            guideScenic.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpeedScenicsData> {
        override fun createFromParcel(parcel: Parcel): SpeedScenicsData {
            return SpeedScenicsData(parcel)
        }

        override fun newArray(size: Int): Array<SpeedScenicsData?> {
            return arrayOfNulls(size)
        }
    }

}
