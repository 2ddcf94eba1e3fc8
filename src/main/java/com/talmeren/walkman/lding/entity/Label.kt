/*
 * Defines a Parcelable label with an optional list of LabelGuideScenic items, an optional id, a
 * name and a type. writeToParcel and Creator.createFromParcel must handle the fields in exactly
 * the same order. The nullable list and id are each preceded by a 0 or 1 presence flag.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

class Label (val labelGuideScenic: ArrayList<LabelGuideScenic>? = null, val labelId: Int? = null, var labelName: String? = null, var labelType: Int = 1): Parcelable {
    override fun describeContents()=0

    override fun writeToParcel(out: Parcel, flag: Int) {
        // A list of two scenics writes 1, then 2, then each scenic's six strings. A null list
        // writes only 0.
        if (this.labelGuideScenic == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.labelGuideScenic.size)
            this.labelGuideScenic.forEach {
                it.writeToParcel(out,flag)
            }
        }

        if (this.labelId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.labelId)
        }

        // No presence flag is needed here, because writeString accepts null and readString returns
        // it.
        out.writeString(this.labelName)

        out.writeInt(this.labelType)
    }
    class Creator :Parcelable.Creator<Label> {
        /**
         * Constructor arguments are evaluated left to right, so the reads follow the order
         * writeToParcel used: list flag, size and items, then id flag and id, then name, then
         * type.
         */
        override fun createFromParcel(parcel: Parcel): Label =
            Label(
                if (parcel.readInt() == 0) null else ArrayList<LabelGuideScenic>().apply {
                    val n = parcel.readInt()
                    for (i in 0 until n)
                        this.add(LabelGuideScenic.CREATOR.createFromParcel(parcel))
                }, if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readInt()
            )

        override fun newArray(p0: Int) =arrayOfNulls<Label>(p0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Label> = Creator()
    }
}
