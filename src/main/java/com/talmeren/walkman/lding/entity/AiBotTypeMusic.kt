/*
 * Holds a titled group of AiBotMusic items and moves it through a Parcel by hand. writeToParcel
 * writes the title, then the list size, then each item in order, and CREATOR reads them back in
 * that same order, passing each item to AiBotMusic.CREATOR.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class AiBotTypeMusic(
    val typeTitle: String,
    val musicList: ArrayList<AiBotMusic>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeTitle)
        // The size is written first so that createFromParcel knows how many items to read back.
        dest.writeInt(musicList.size)
        musicList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AiBotTypeMusic> {
        override fun createFromParcel(source: Parcel): AiBotTypeMusic {
            return AiBotTypeMusic(source.readString()!!, source.readInt().let { count ->
                ArrayList<AiBotMusic>(count).apply {
                    for (i in 0 until count) {
                        add(AiBotMusic.CREATOR.createFromParcel(source))
                    }
                }
            })
        }

        override fun newArray(size: Int): Array<AiBotTypeMusic?> {
            return arrayOfNulls(size)
        }
    }
}
