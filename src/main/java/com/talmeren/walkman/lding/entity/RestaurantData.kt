/*
 * Parcelable restaurant record whose five nullable strings are written and read back in one fixed
 * order, so the object can travel between Android components.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class RestaurantData (
 //餐馆等级
 val score:String?,
 //推荐语
 val eferrals:String?,
 //餐馆名字
 val name:String?,
 //餐馆地址
 val addr:String?,
 //图片
 val url:String?,
): Parcelable {
 override fun writeToParcel(dest: Parcel, flags: Int) {
  dest.writeString(score)
  dest.writeString(eferrals)
  dest.writeString(name)
  dest.writeString(addr)
  dest.writeString(url)
 }

 override fun describeContents(): Int {
  return 0
 }

 companion object CREATOR : Parcelable.Creator<RestaurantData> {
  /**
   * Reads the strings in the order writeToParcel wrote them; reordering either side silently swaps
   * fields.
   */
  override fun createFromParcel(parcel: Parcel): RestaurantData {
   return RestaurantData(
    parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString()
   )
  }

  override fun newArray(size: Int): Array<RestaurantData?> {
   return arrayOfNulls(size)
  }
 }
}
