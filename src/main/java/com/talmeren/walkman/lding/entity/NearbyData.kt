/*
 * Parcelable pairing an id and a value with an optional list of CityWalkDetailMarker, written and
 * read by hand. writeToParcel and createFromParcel must keep the same order: id, value, a presence
 * flag, then the size and each marker.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker

data class NearbyData(
    val id: String,
    val value: String,
    val data: ArrayList<CityWalkDetailMarker>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
        // A present list writes flag 1 and then its size, while a null list writes only 0, so an
        // empty list still reads back as empty rather than null.
        data?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { mark ->
                mark.writeToParcel(parcel, flags)
            }

        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<NearbyData> {
        override fun createFromParcel(parcel: Parcel): NearbyData {
            val id = parcel.readString()
            val value = parcel.readString()
            val list: ArrayList<CityWalkDetailMarker>?
            if (parcel.readInt() != 0) {
                val listSize = parcel.readInt()
                list = ArrayList(listSize)
                for (i in 0 until listSize) {
                    // Each marker is read through CityWalkDetailMarker.CREATOR, matching the
                    // writeToParcel call made for it on the write side.
                    list.add(CityWalkDetailMarker.CREATOR.createFromParcel(parcel))
                }
            } else {
                list = null
            }
            // The non-null assertions throw if id or value were read back as null.
            return NearbyData(id!!, value!!, list)
        }

        override fun newArray(size: Int): Array<NearbyData?> {
            return arrayOfNulls(size)
        }
    }

}
