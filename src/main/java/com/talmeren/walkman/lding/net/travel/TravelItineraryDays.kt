/*
 * Holds one itinerary day (its number label, title, time slots and attractions) and writes it to
 * an Android Parcel or rebuilds it from one. Each list is written as a presence flag, then a
 * count, then items written by TravelItineraryTimeSlots and TravelItineraryScenic.
 * createFromParcel reads into locals in the same order that writeToParcel writes them, time slots
 * before attractions, and only then builds the object. Swapping the order on either side would
 * misread the stream.
 */
package com.talmeren.walkman.lding.net.travel

import android.os.Parcel
import android.os.Parcelable

data class TravelItineraryDays(
    val dayNumber: String?,
    val title: String?,
    val timeSlots: ArrayList<TravelItineraryTimeSlots>?,
    val attractions: ArrayList<TravelItineraryScenic>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TravelItineraryDays> {
        override fun createFromParcel(parcel: Parcel): TravelItineraryDays {
            val dayNumber = parcel.readString()
            val title = parcel.readString()

            // A leading 0 marks a null list, otherwise the size and the items follow
            val timeSlots = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<TravelItineraryTimeSlots>(size).apply {
                    repeat(size) {
                        add(TravelItineraryTimeSlots.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            // This read starts right after the last time slot, so each slot's CREATOR must consume
            // exactly what its writeToParcel produced.
            val attractions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<TravelItineraryScenic>(size).apply {
                    repeat(size) {
                        add(TravelItineraryScenic.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            return TravelItineraryDays(dayNumber, title, timeSlots, attractions)
        }

        override fun newArray(size: Int): Array<TravelItineraryDays?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A day with two slots and no attractions writes dayNumber, title, 1, 2, both slots, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayNumber)
        parcel.writeString(title)
        val timeSlots = this.timeSlots
        if (timeSlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeSlots.size)
            for (slots in timeSlots) {
                slots.writeToParcel(parcel, flags)
            }
        }
        val attractions = this.attractions
        if (attractions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attractions.size)
            for (scenic in attractions) {
                scenic.writeToParcel(parcel, flags)
            }
        }
    }
}
