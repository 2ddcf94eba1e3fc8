/*
 * Holds a dish image URL and name, and lets the pair be written to and rebuilt from an Android
 * Parcel.
 */
package com.talmeren.walkman.lding.net.city_walk

import android.os.Parcel
import android.os.Parcelable

data class DishesImg (
val imgUrl:String,
val name:String
):Parcelable
{
    // Reads the two strings in the order writeToParcel writes them, imgUrl first; a null string
    // here throws.
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents()=0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(imgUrl)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DishesImg> = object : Parcelable.Creator<DishesImg> {
            override fun createFromParcel(source: Parcel): DishesImg =
                DishesImg(source)

            override fun newArray(size: Int): Array<DishesImg?> = arrayOfNulls(size)
        }
    }

}
