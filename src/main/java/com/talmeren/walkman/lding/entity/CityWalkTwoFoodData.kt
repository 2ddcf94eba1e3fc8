/*
 * Food marker carried between screens as a Parcelable: four strings, then the picture URL list,
 * read back in that same order.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

//美食标记
data class CityWalkTwoFoodData(
    val markerId: String?,
    val markerName: String?,
    val score: String?,
    val pricePerPerson: String?,
    val pictureUrl: ArrayList<String>?//图片数组
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(markerId)
        parcel.writeString(markerName)
        parcel.writeString(score)
        parcel.writeString(pricePerPerson)
        // On the reading side createStringArrayList yields an ArrayList, which matches the
        // declared type of pictureUrl; a null list stays null.
        parcel.writeStringList(pictureUrl)
    }

    /**
     * No file descriptors are written, so 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityWalkTwoFoodData> {
        override fun createFromParcel(parcel: Parcel): CityWalkTwoFoodData {
            return CityWalkTwoFoodData(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CityWalkTwoFoodData?> {
            return arrayOfNulls(size)
        }
    }
}
