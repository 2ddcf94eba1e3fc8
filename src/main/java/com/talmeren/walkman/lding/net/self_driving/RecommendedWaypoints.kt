/*
 * Holds a recommended place with coordinates, city, image link, distance text and a mutable
 * selection flag, and makes it Parcelable. writeToParcel writes the fields in a fixed order, and
 * the Creator reads them back in that same order.
 */
package com.talmeren.walkman.lding.net.self_driving

import android.os.Parcel
import android.os.Parcelable

//推荐地点
data class RecommendedWaypoints(
    val scenic_name: String,
    val lat: Double,
    val lng: Double,
    val city:String,
    val img_url:String,
    val distance:String,
    var isSel:Boolean=false
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scenic_name)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(city)
        parcel.writeString(img_url)
        parcel.writeString(distance)
        // The Boolean is stored as an int: 1 when selected, 0 otherwise. On reading, any nonzero
        // value becomes true.
        parcel.writeInt(if (isSel) 1 else 0)
    }

   companion object {
       @JvmField
       val CREATOR: Parcelable.Creator<RecommendedWaypoints> = Creator()
   }
    class Creator : Parcelable.Creator<RecommendedWaypoints> {
        override fun createFromParcel(parcel: Parcel): RecommendedWaypoints {
            // Reads must follow writeToParcel's order exactly. Each string read is asserted
            // non-null, so a null string in the parcel throws here.
            return RecommendedWaypoints(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()!=0
            )
        }
        override fun newArray(size: Int): Array<RecommendedWaypoints?> {
            return arrayOfNulls(size)
        }

    }

}
