/*
 * Carries a city walk's full marker list and its tab list across Android Parcels. Each list is
 * written as a count followed by each element's own parcel form, markers first and then tabs.
 * createFromParcel reads them back in that same order, so the two methods must change together, or
 * every later read shifts.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker

data class CityWalkTwoTabDetail(
    val allMarkers: ArrayList<CityWalkDetailMarker>,
    val tabs: ArrayList<CityWalkTwoTab>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CityWalkTwoTabDetail> {
            override fun createFromParcel(parcel: Parcel): CityWalkTwoTabDetail {
                // The count written by writeToParcel sets the list's capacity. A count of zero
                // yields an empty list, and the loop never runs.
                val allMarkerSize = parcel.readInt()
                val ignoreNameStageList = ArrayList<CityWalkDetailMarker>(allMarkerSize)
                for (i in 0 until allMarkerSize) {
                    ignoreNameStageList.add(CityWalkDetailMarker.CREATOR.createFromParcel(parcel))
                }
                val tabSize = parcel.readInt()
                val mScenicOutlineMarkers = ArrayList<CityWalkTwoTab>(tabSize)
                for (i in 0 until tabSize) {
                    mScenicOutlineMarkers.add(CityWalkTwoTab.CREATOR.createFromParcel(parcel))
                }
                return CityWalkTwoTabDetail(ignoreNameStageList, mScenicOutlineMarkers)
            }

            override fun newArray(size: Int): Array<CityWalkTwoTabDetail?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order of writes must match createFromParcel: marker count, markers, tab count, tabs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(allMarkers.size)
        allMarkers.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(tabs.size)
        tabs.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
