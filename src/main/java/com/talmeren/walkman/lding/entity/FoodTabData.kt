/*
 * Carries a food section through an Android Parcel: an optional culture intro and an optional list
 * of themed food tabs. Each field is written after a 0/1 presence flag, and the list also after
 * its size. createFromParcel must read those ints in the same order, or every later value is
 * misread.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class FoodTabData(
    val foodCultureIntro: FoodCultureIntroData?, //美食文化内容
    val foodTab: ArrayList<FoodTabListData>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null intro writes only the flag 0, so the reader must not try to read its fields.
        if (foodCultureIntro == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            foodCultureIntro.writeToParcel(parcel, flags)
        }

        if (foodTab == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count follows the flag, so two tabs give 1, 2, then both tabs' own fields.
            parcel.writeInt(foodTab.size)
            for (foodTabItem in foodTab) {
                foodTabItem.writeToParcel(parcel, flags)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodTabData> {
        override fun createFromParcel(parcel: Parcel): FoodTabData {
            //美食文化内容
            val foodCultureIntroData =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FoodCultureIntroData.createFromParcel(parcel)
                }

            //美食
            var foodTabDataList: ArrayList<FoodTabListData>? = null
            // Flag 0 leaves the list null, not empty.
            if (parcel.readInt() != 0) {
                val foodTabDataListCount = parcel.readInt()
                foodTabDataList = ArrayList<FoodTabListData>(foodTabDataListCount)

                for (i in 0 until foodTabDataListCount) {
                    val foodTabListItem = FoodTabListData.createFromParcel(parcel)
                    foodTabDataList.add(foodTabListItem)
                }
            }

            return FoodTabData(foodCultureIntroData, foodTabDataList)
        }

        override fun newArray(size: Int): Array<FoodTabData?> {
            return arrayOfNulls(size)
        }
    }
}
