/*
 * Carries one adapter row's two flags, an optional day label and an optional scenic entry, and
 * writes them to and rebuilds them from a Parcel so rows can be passed through an Intent or
 * Bundle.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.os.Parcel
import android.os.Parcelable
import com.talmeren.walkman.lding.net.travel.TravelItineraryScenic

data class AdapterListData(
    val isHeard: Boolean = false,
    var isSwap: Boolean = true,
    var dayNumber: String?,
    val scenicData: TravelItineraryScenic?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: two booleans stored as ints
     * (any nonzero is true), then the day string, then the scenic parcelable; nulls written for
     * dayNumber or scenicData come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readParcelable(AdapterListData::class.java.classLoader)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isHeard) 1 else 0)
        parcel.writeInt(if (isSwap) 1 else 0)
        parcel.writeString(dayNumber)
        parcel.writeParcelable(scenicData, flags)
    }

    companion object CREATOR : Parcelable.Creator<AdapterListData> {
        override fun createFromParcel(parcel: Parcel): AdapterListData {
            return AdapterListData(parcel)
        }

        override fun newArray(size: Int): Array<AdapterListData?> {
            return arrayOfNulls(size)
        }
    }
}
