/*
 * Parcelable record of a tagged entry with optional images, text content, an audio URL and an
 * optional duration. writeToParcel writes the fields in declaration order, and createFromParcel
 * reads them back in that same order, so the two must stay in step.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class CultureData(
    val id : String,
    val tagName : String,
    val images : ArrayList<String>?,
    val content : String,
    val audioUrl : String,
    val duration: Long?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CultureData> {
            override fun createFromParcel(parcel: Parcel): CultureData {
                return CultureData(
                    parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList(), parcel.readString()!!, parcel.readString()!!,if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                )
            }

            override fun newArray(size: Int): Array<CultureData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(tagName)
        // A null images list is written as a marker, so createStringArrayList returns null on the
        // read side.
        writeStringList(images)
        writeString(content)
        writeString(audioUrl)
        // A leading int marks whether a duration follows
        if (duration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(duration)
        }
    }
}
