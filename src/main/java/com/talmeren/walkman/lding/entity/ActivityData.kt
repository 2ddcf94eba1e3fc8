/*
 * Carries an id, a value and an optional activity list between components as a Parcelable.
 * writeToParcel lays out id, value, a null flag, then the count and each item, and CREATOR reads
 * them back in that exact order, so both sides must change together.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailActivities

import java.util.ArrayList

data class ActivityData(val id: String, val value: String,val activitys:ArrayList<CityWalkDetailActivities>?) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.value)
        // Flag 0 marks a null list and 1 a present one, so an empty list writes 1 then size 0 and
        // comes back empty, not null.
        if (this.activitys == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.activitys.size)
            this.activitys.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ActivityData> {
        override fun createFromParcel(parcel: Parcel): ActivityData {
            return ActivityData(
                id = parcel.readString()!!,
                value = parcel.readString()!!,
                activitys = if (parcel.readInt() == 0) null else {
                    ArrayList<CityWalkDetailActivities>().apply {
                        parcel.readInt().let {
                            for (i in 0 until it) {
                                // Items are read back in the order they were written.
                                add(CityWalkDetailActivities.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<out ActivityData?> = arrayOfNulls(size)

    }
}
