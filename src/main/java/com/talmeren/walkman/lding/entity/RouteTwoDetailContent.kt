/*
 * Parcelable wrapper around one RouteTwoDetailData that adds no bytes of its own, so its parcel
 * form is exactly that of the wrapped route.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class RouteTwoDetailContent (
 val routeDetail:RouteTwoDetailData
): Parcelable {
 override fun writeToParcel(dest: Parcel, flags: Int) {
  // This fully delegates, and createFromParcel mirrors it with no extra reads.
  routeDetail.writeToParcel(dest, flags)
 }

 override fun describeContents(): Int {
  return 0
 }

 companion object CREATOR : Parcelable.Creator<RouteTwoDetailContent> {
  override fun createFromParcel(parcel: Parcel): RouteTwoDetailContent {
   return RouteTwoDetailContent(RouteTwoDetailData.CREATOR.createFromParcel(parcel))
  }

  override fun newArray(size: Int): Array<RouteTwoDetailContent?> {
   return arrayOfNulls(size)
  }
 }

}
