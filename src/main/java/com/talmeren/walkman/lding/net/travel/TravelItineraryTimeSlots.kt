/*
 * Carries one time period and its activities. It writes the list with a presence flag and a count,
 * so the list comes back from the parcel even when it is null.
 */
package com.talmeren.walkman.lding.net.travel

import android.os.Parcel
import android.os.Parcelable

data class TravelItineraryTimeSlots(
    val timePeriod: String?,
    val activities: ArrayList<TravelItineraryActivities>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(timePeriod)
        // Flag 0 marks a null list. An empty list writes flag 1 and size 0, so it stays distinct
        // from null after reading.
        if (activities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(activities.size)
            // Each activity writes itself inline with no separator, so its creator must read back
            // exactly what it wrote.
            activities.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<TravelItineraryTimeSlots> {
        override fun createFromParcel(parcel: Parcel): TravelItineraryTimeSlots {
            return TravelItineraryTimeSlots(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<TravelItineraryActivities>().apply {
                    repeat(parcel.readInt()) { add(TravelItineraryActivities.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<TravelItineraryTimeSlots?> {
            return arrayOfNulls(size)
        }
    }
}
