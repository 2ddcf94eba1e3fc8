/*
 * Parcelable theme intro with a name, a list of image strings and text, hand-written so it can be
 * carried in Android Intents or Bundles.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class FoodCultureIntroData(
  val themeName: String, val images: ArrayList<String>, val content: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(themeName)
    parcel.writeStringList(images)
    parcel.writeString(content)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FoodCultureIntroData> {
    override fun createFromParcel(parcel: Parcel): FoodCultureIntroData {
      // Reads the fields in the same order writeToParcel wrote them; each !! throws if a null was
      // read.
      return FoodCultureIntroData(
        parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<FoodCultureIntroData?> {
      return arrayOfNulls(size)
    }
  }
}
