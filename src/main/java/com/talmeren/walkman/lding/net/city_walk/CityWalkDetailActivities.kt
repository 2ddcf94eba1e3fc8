/*
 * Holds one activity record and converts it to and from an Android Parcel. Parcel values are read
 * back by position, so writeToParcel and the Parcel constructor must keep the same field order.
 * Each nullable coordinate is written as an int flag, 0 for null or 1 followed by the double. The
 * CREATOR companion rebuilds instances and allocates typed arrays when the platform unparcels
 * them.
 */
package com.talmeren.walkman.lding.net.city_walk

import android.os.Parcel
import android.os.Parcelable

data class CityWalkDetailActivities(
    val id: String,
    val activityName: String,
    val imgUrl: ArrayList<String>?,
    var photoAlbum: ArrayList<String>?,
    val activityTimeRange: String?,
    val description: String?,
    val location: String?,
    val lat:Double?,
    val lng:Double?,
    val ticketPrice: String?,
    val category: String,
    val status: Int
) :Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them. A null id, activityName or
     * category makes its !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(activityName)
        parcel.writeStringList(imgUrl)
        parcel.writeStringList(photoAlbum)
        parcel.writeString(activityTimeRange)
        parcel.writeString(description)
        parcel.writeString(location)
        // A double cannot hold null, so a flag comes first: lat = null writes only 0, while lat =
        // 31.2 writes 1 and then 31.2.
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        parcel.writeString(ticketPrice)
        parcel.writeString(category)
        parcel.writeInt(status)
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityWalkDetailActivities> {
        override fun createFromParcel(parcel: Parcel): CityWalkDetailActivities {
            return CityWalkDetailActivities(parcel)
        }

        override fun newArray(size: Int): Array<CityWalkDetailActivities?> {
            return arrayOfNulls(size)
        }
    }
}
