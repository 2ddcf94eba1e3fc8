/*
 * Holds a city id, two city names, optional coordinates and a coordinate-type code that defaults
 * to 2, and converts them to and from an Android Parcel. The Parcel constructor reads values by
 * position, in the same order writeToParcel writes them, including an int presence flag before
 * each coordinate.
 */
package com.talmeren.walkman.lding.net.city_walk

import android.os.Parcel
import android.os.Parcelable

data class CityWalkDetailBody(
    var cityId: String,
    var cityName: String,
    var currentCity: String,
    var lat: Double?,
    var lng: Double?,
    var coorType: Int = 2
) :Parcelable {
    /**
     * The default coorType of 2 is not applied here; the int read back is whatever was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.apply {
          writeString(cityId)
          writeString(cityName)
          writeString(currentCity)
          // lat and lng are mutable properties, so Kotlin cannot smart-cast them after the null
          // check, and !! re-reads them. A flag of 0 means null; 1 is followed by the double.
          if (lat == null) {
              writeInt(0)
          } else {
              writeInt(1)
              writeDouble(lat!!)
          }
          if (lng == null) {
              writeInt(0)
          } else {
              writeInt(1)
              writeDouble(lng!!)
          }
          // Written last to match the constructor's final readInt.
          writeInt(coorType)
      }
    }

    companion object CREATOR : Parcelable.Creator<CityWalkDetailBody> {
        override fun createFromParcel(parcel: Parcel): CityWalkDetailBody {
            return CityWalkDetailBody(parcel)
        }

        override fun newArray(size: Int): Array<CityWalkDetailBody?> {
            return arrayOfNulls(size)
        }
    }
}
