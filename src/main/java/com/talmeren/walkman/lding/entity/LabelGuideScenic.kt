/*
 * Defines a Parcelable scenic entry made of six strings. writeToParcel writes them in declaration
 * order, and Creator reads them back in that same order. Label relies on this class to parcel each
 * of its list items.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class LabelGuideScenic (
    val imgUrl: String,
    val scenicId: String,
    val scenicName: String,
    val city: String,
    val country: String,
    val type: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(this.imgUrl)
        out.writeString(this.scenicId)
        out.writeString(this.scenicName)
        out.writeString(this.city)
        out.writeString(this.country)
        out.writeString(this.type)
    }

    class Creator :Parcelable.Creator<LabelGuideScenic> {
        /**
         * Each readString result is asserted non-null with !!, so a null string in the parcel
         * throws a NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): LabelGuideScenic =
            LabelGuideScenic(parcel.readString()!!,parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(p0: Int) = arrayOfNulls<LabelGuideScenic>(p0)

    }

    /**
     * Label.Creator calls this CREATOR directly to read each list item.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelGuideScenic> = Creator()
    }
}
