/*
 * Holds one scenic entry and lets Android pass it between components as a Parcel. writeToParcel
 * writes the fields in declaration order and createFromParcel reads them back in that same order,
 * so the two must change together.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class GuideScenic(
    val audioNum: Int?,
    val id: Int?,
    val imgUrl: String?,
    val jumpGuideUrl: String?,
    val scenicId: String?,
    val scenicName: String?,
    val showType: Int?,
    var browseAmount: Int,
    var scenicLevelSort: Int,
    val browseAmountString: String,
    val scenicLevel: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable Int is written as a 0/1 presence flag followed by the value only when
        // present; for example, audioNum = 5 writes 1 then 5, while null writes just 0.
        if (audioNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.audioNum)
        }
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.id)
        }
        out.writeString(imgUrl)
        out.writeString(jumpGuideUrl)
        out.writeString(scenicId)
        out.writeString(scenicName)

        if (showType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.showType)
        }
        out.writeInt(browseAmount)
        out.writeInt(scenicLevelSort)
        out.writeString(browseAmountString)
        out.writeString(scenicLevel)
    }


    companion object CREATOR : Parcelable.Creator<GuideScenic> {
        override fun createFromParcel(parcel: Parcel): GuideScenic {
            // Arguments are evaluated left to right, so each read takes the next value in write
            // order, and each flag read decides whether an Int follows.
            return GuideScenic(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }, if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The non-null browseAmountString is asserted with !!, which throws if the
                    // parcel holds null there.
                    parcel.readInt()
                },  parcel.readInt(),  parcel.readInt(), parcel.readString()!!, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GuideScenic?> = arrayOfNulls(size)
    }
}
