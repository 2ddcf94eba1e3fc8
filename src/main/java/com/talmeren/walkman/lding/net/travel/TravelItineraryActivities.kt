/*
 * Writes an activity's title, description and optional keyword list to an Android Parcel and
 * rebuilds it from one. writeToParcel emits the two strings, then a presence flag, a count and
 * each KeywordsData item. createFromParcel must read in exactly that order and hands each keyword
 * to KeywordsData.CREATOR, so any field change has to be mirrored on both sides.
 */
package com.talmeren.walkman.lding.net.travel

import android.os.Parcel
import android.os.Parcelable

data class TravelItineraryActivities(
    val title: String?,
    val description: String?,
    val keywordArray: ArrayList<KeywordsData>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TravelItineraryActivities> {
        override fun createFromParcel(parcel: Parcel): TravelItineraryActivities {
            return TravelItineraryActivities(
                parcel.readString(),
                parcel.readString(),
                // A leading 0 marks a null list, otherwise the size and the items follow
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The list is presized to the count just read; two keywords arrive as 1, 2,
                    // then both items.
                    ArrayList<KeywordsData>(size).apply {
                        repeat(size) {
                            add(KeywordsData.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TravelItineraryActivities?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        val keywordArray = this.keywordArray
        if (keywordArray == null) {
            parcel.writeInt(0)
        } else {
            // The flag comes before the size so a reader can tell an empty list (1, 0) from null
            // (0).
            parcel.writeInt(1)
            parcel.writeInt(keywordArray.size)
            for (data in keywordArray) {
                data.writeToParcel(parcel, flags)
            }
        }
    }
}
