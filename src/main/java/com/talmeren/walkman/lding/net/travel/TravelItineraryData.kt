/*
 * Describes a whole trip (name, day list, identifiers, luggage and note text, destination names)
 * and writes it to an Android Parcel or rebuilds it from one. Days are written through
 * TravelItineraryDays.writeToParcel and rebuilt with its CREATOR, so each day's layout sits nested
 * inside this one. createFromParcel must read in the exact order that writeToParcel writes,
 * because a single mismatch shifts every later field.
 */
package com.talmeren.walkman.lding.net.travel

import android.os.Parcel
import android.os.Parcelable

data class TravelItineraryData(
    val tripName: String?,
    val days: ArrayList<TravelItineraryDays>?,
    val tripId: String?,
    val userTripId: Int?,
    val luggageText: String?,
    val noteText: String?,
    val destinations: ArrayList<String>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TravelItineraryData> {
        override fun createFromParcel(parcel: Parcel): TravelItineraryData {
            return TravelItineraryData(
                parcel.readString(),
                // A leading 0 marks a null list, otherwise the size and the items follow
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<TravelItineraryDays>(size).apply {
                        repeat(size) {
                            add(TravelItineraryDays.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<TravelItineraryData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tripName)
        val days = this.days
        if (days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(days.size)
            for (day in days) {
                day.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(tripId)
        val userTripId = this.userTripId
        if (userTripId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userTripId)
        }
        parcel.writeString(luggageText)
        parcel.writeString(noteText)
        // writeStringList records a null list itself, and createStringArrayList reads it back, so
        // this field needs no separate flag.
        parcel.writeStringList(destinations)
    }
}
