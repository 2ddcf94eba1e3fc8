/*
 * Carries a station group's type code, display name and list of RadioStationList entries through a
 * Parcel. writeToParcel emits the fields in a fixed order and CREATOR.createFromParcel reads them
 * back in exactly that order, so a change to one side must be mirrored at the same position in the
 * other.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class CityWalkTwoRadioStationData(
    val type: Int,
    val typeName: String,
    val categoryList: ArrayList<RadioStationList>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(typeName)

        // The count comes first so the reader knows how many entries to read back.
        parcel.writeInt(categoryList.size)
        categoryList.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<CityWalkTwoRadioStationData> {
        override fun createFromParcel(parcel: Parcel): CityWalkTwoRadioStationData {
            val type = parcel.readInt()
            // The !! turns a null name in the parcel into a NullPointerException.
            val typeName = parcel.readString()!!


            val radioStationListSize = parcel.readInt()
            val newRadioStationList= ArrayList<RadioStationList>(radioStationListSize)
            repeat(radioStationListSize) {
                val radioStationList = RadioStationList.CREATOR.createFromParcel(parcel)
                newRadioStationList.add(radioStationList)
            }


            return CityWalkTwoRadioStationData(
                type, typeName,newRadioStationList
            )
        }

        override fun newArray(size: Int): Array<CityWalkTwoRadioStationData?> {
            return arrayOfNulls(size)
        }
    }


}
