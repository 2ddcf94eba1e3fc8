/*
 * Carries one food ranking, with its type, its name and an optional list of markers, across a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order. The
 * marker list is written as a presence flag, then a count, then each marker through
 * CityWalkDetailMarker's own parcel code.
 */
package com.talmeren.walkman.lding.net.city_walk

import android.os.Parcel
import android.os.Parcelable

data class FoodRankingData(
    val rankingType: Int,
    val rankingName: String,
    val markers: ArrayList<CityWalkDetailMarker>?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        // A leading 0 marks a null list, otherwise the size and the markers follow
        if (source.readInt() == 0) null else {
            val size = source.readInt()
            ArrayList<CityWalkDetailMarker>(size).apply {
                for (i in 0 until size) {
                    add(CityWalkDetailMarker.CREATOR.createFromParcel(source))
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(rankingType)
        writeString(rankingName)
        if (markers == null) {
            writeInt(0)
        } else {
            // Flag 1 means a list follows. An empty list still writes 1 and a size of 0, so it
            // comes back empty rather than null.
            writeInt(1)
            writeInt(markers.size)
            for (marker in markers) {
                // Each marker writes itself into the same parcel, and CityWalkDetailMarker.CREATOR
                // reads it back.
                marker.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FoodRankingData> = object : Parcelable.Creator<FoodRankingData> {
            override fun createFromParcel(source: Parcel): FoodRankingData =
                FoodRankingData(source)

            override fun newArray(size: Int): Array<FoodRankingData?> = arrayOfNulls(size)
        }
    }
}
