/*
 * Parcels one themed food tab: its id, its theme name and an optional list of map markers, written
 * and read back in a fixed order.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker

data class FoodTabListData(
    val id: String,
    val themeName: String,
    val foods: ArrayList<CityWalkDetailMarker>? //美食
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both strings go first and must be read first, and the reader requires them to be
        // non-null.
        parcel.writeString(id)
        parcel.writeString(themeName)

        if (foods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag 1 comes first, then the size, so three markers give 1, 3 and then each
            // marker's own fields.
            parcel.writeInt(foods.size)
            for (foodsData in foods) {
                foodsData.writeToParcel(parcel, flags)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodTabListData> {
        override fun createFromParcel(parcel: Parcel): FoodTabListData {
            val id = parcel.readString()
            val themeName = parcel.readString()

            //美食
            var foodsDataList: ArrayList<CityWalkDetailMarker>? = null
            // A zero flag leaves foods null.
            if (parcel.readInt() != 0) {
                val foodsDataListCount = parcel.readInt()
                foodsDataList = ArrayList<CityWalkDetailMarker>(foodsDataListCount)

                for (i in 0 until foodsDataListCount) {
                    val foodsDataListItem = CityWalkDetailMarker.createFromParcel(parcel)
                    foodsDataList.add(foodsDataListItem)
                }
            }

            // !! throws if either string comes back null, which happens when null was written or
            // the read order drifts.
            return FoodTabListData(id!!, themeName!!, foodsDataList)
        }

        override fun newArray(size: Int): Array<FoodTabListData?> {
            return arrayOfNulls(size)
        }
    }
}
