/*
 * Holds one module of the city-walk home page (its code, name and sort value plus up to six
 * nullable content sections) and moves it across an Android Parcel. writeToParcel writes the
 * fields in declaration order. Each nullable section gets an int flag first, 0 for null and 1 for
 * present, and each list also gets its size before its elements. createFromParcel reads exactly
 * that sequence through each element type's own creator, so any change to one side must be
 * mirrored on the other or every later read goes out of step.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class CityWalkTwoHomePage(
    val moduleCode: String,
    val moduleName: String,
    val sort: Int,
    val introData: CityWalkTwoIntroData?,
    var activityData: ArrayList<CityWalkTwoActivityData>?,
    val routeData: ArrayList<CityWalkTwoRouteData>?,
    val playScenicData: ArrayList<CityWalkTwoPlayScenicData>?,
    val h5Data: ArrayList<CityWalkTwoH5Data>?,
    val foodData: ArrayList<CityWalkTwoFoodData>?
) : Parcelable {
    /**
     * Elements are written directly, with no class name, so the reader must already know each
     * element type; the order of the blocks below is the wire format.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(moduleCode)
        parcel.writeString(moduleName)
        parcel.writeInt(sort)
        // The intro gets only a presence flag and no size; its own writeToParcel writes the body.
        if (introData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            introData.writeToParcel(parcel, flags)
        }
        // activityData is a var, so the compiler cannot smart-cast it after the null check, hence
        // the !! below. For example, a list of two items writes 1, 2, then two item records, while
        // an empty list writes 1, 0 and reads back as an empty list, not null.
        if (activityData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activityData!!.size)
            activityData!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (routeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(routeData.size)
            routeData.forEach { it.writeToParcel(parcel, flags) }
        }
        if (playScenicData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(playScenicData.size)
            playScenicData.forEach { it.writeToParcel(parcel, flags) }
        }
        if (h5Data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(h5Data.size)
            h5Data.forEach { it.writeToParcel(parcel, flags) }
        }
        if (foodData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(foodData.size)
            foodData.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    /**
     * Returns 0, so no special content flags are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up to rebuild this class.
     */
    companion object CREATOR : Parcelable.Creator<CityWalkTwoHomePage> {
        override fun createFromParcel(parcel: Parcel): CityWalkTwoHomePage {
            // readString()!! throws NullPointerException if a null string was written, so both
            // strings must be non-null when parcelled.
            val moduleCode = parcel.readString()!!
            val moduleName = parcel.readString()!!
            val sort = parcel.readInt()
            // Each section reads its flag first; 0 yields null and skips the body, matching the
            // writer.
            val introData = if (parcel.readInt() == 0) {
                null
            } else {
                CityWalkTwoIntroData.createFromParcel(parcel)
            }
            val activityData = if (parcel.readInt() == 0) {
                null
            } else {
                // The size sets both the initial capacity and the loop count; a size of 0 gives an
                // empty list.
                val size = parcel.readInt()
                val cityWalkTwoActivityDataList = ArrayList<CityWalkTwoActivityData>(size)
                for (i in 0 until size) {
                    val cityWalkTwoActivityData = CityWalkTwoActivityData.createFromParcel(parcel)
                    cityWalkTwoActivityDataList.add(cityWalkTwoActivityData)
                }
                cityWalkTwoActivityDataList
            }
            val routeData = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val cityWalkTwoActivityDataList = ArrayList<CityWalkTwoRouteData>(size)
                for (i in 0 until size) {
                    val cityWalkTwoActivityData = CityWalkTwoRouteData.createFromParcel(parcel)
                    cityWalkTwoActivityDataList.add(cityWalkTwoActivityData)
                }
                cityWalkTwoActivityDataList
            }
            val playScenicData = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val cityWalkTwoPlayScenicDataList = ArrayList<CityWalkTwoPlayScenicData>(size)
                for (i in 0 until size) {
                    val cityWalkTwoPlayScenicData =
                        CityWalkTwoPlayScenicData.createFromParcel(parcel)
                    cityWalkTwoPlayScenicDataList.add(cityWalkTwoPlayScenicData)
                }
                cityWalkTwoPlayScenicDataList
            }
            val h5Data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val cityWalkTwoH5DataList = ArrayList<CityWalkTwoH5Data>(size)
                for (i in 0 until size) {
                    val cityWalkTwoH5Data = CityWalkTwoH5Data.createFromParcel(parcel)
                    cityWalkTwoH5DataList.add(cityWalkTwoH5Data)
                }
                cityWalkTwoH5DataList
            }
            val foodData = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val cityWalkTwoFoodDataList = ArrayList<CityWalkTwoFoodData>(size)
                for (i in 0 until size) {
                    val cityWalkTwoFoodData = CityWalkTwoFoodData.createFromParcel(parcel)
                    cityWalkTwoFoodDataList.add(cityWalkTwoFoodData)
                }
                cityWalkTwoFoodDataList
            }
            // The lists passed in are new ArrayList instances filled from the parcel.
            return CityWalkTwoHomePage(
                moduleCode, moduleName, sort, introData,
                activityData, routeData, playScenicData, h5Data, foodData
            )
        }

        /**
         * Used by the framework when unparcelling arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CityWalkTwoHomePage?> {
            return arrayOfNulls(size)
        }
    }
}
