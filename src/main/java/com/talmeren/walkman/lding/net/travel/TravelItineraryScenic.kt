/*
 * Carries one scenic spot of an itinerary and turns it into an Android Parcel and back, one field
 * at a time in a fixed order. writeToParcel and CREATOR.createFromParcel must stay in step,
 * because the parcel holds no field names.
 */
package com.talmeren.walkman.lding.net.travel

import android.os.Parcel
import android.os.Parcelable

data class TravelItineraryScenic(
    val scenicId: String?,
    val scenicName: String?,
    val imgUrl: String?,
    val showType: String?,
    val scenicLevel: String?,
    val lat: String?,
    val lng: String?,
    val isSeparateUnlock: Int = 0,
    val isEntered: Int = 0,
    var drawNumber: Int = 1,
    var distanceStr: String?,
    var dayStr: String?,
    var dayNumber: Int = 1,
    val jumpGuideUrl: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the strings and ints in declaration order. A null string is written as null, so
     * createFromParcel gets it back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(scenicId)
        out.writeString(scenicName)
        out.writeString(imgUrl)
        out.writeString(showType)
        out.writeString(scenicLevel)
        out.writeString(lat)
        out.writeString(lng)
        out.writeInt(isSeparateUnlock)
        out.writeInt(isEntered)
        out.writeInt(drawNumber)
        out.writeString(distanceStr)
        out.writeString(dayStr)
        out.writeInt(dayNumber)
        out.writeString(jumpGuideUrl)
    }

    companion object CREATOR : Parcelable.Creator<TravelItineraryScenic> {
        override fun createFromParcel(parcel: Parcel): TravelItineraryScenic {
            // Reads by position, in the same order writeToParcel wrote. The default of 1 for
            // drawNumber and dayNumber does not apply here, since every argument is passed.
            return TravelItineraryScenic(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<TravelItineraryScenic?> {
            return arrayOfNulls(size)
        }
    }
}
