/*
 * Sends a list of UniversityAudioList items through a Parcel as a count followed by each item, and
 * reads them back in that order through UniversityAudioList.CREATOR.
 */
package com.talmeren.walkman.lding.net

import android.os.Parcel
import android.os.Parcelable

data class UniversityAudioContent(
    var audioList: ArrayList<UniversityAudioList>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(audioList.size)
        audioList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<UniversityAudioContent> {
        override fun createFromParcel(parcel: Parcel): UniversityAudioContent {
            val size = parcel.readInt()
            // The reads must mirror writeToParcel: the count comes first, then exactly that many
            // items. An empty list writes 0 and reads back as an empty list.
            val content = ArrayList<UniversityAudioList>(size).apply {
                repeat(size) {
                    add(UniversityAudioList.CREATOR.createFromParcel(parcel))
                }
            }
            return UniversityAudioContent(content)
        }

        override fun newArray(size: Int): Array<UniversityAudioContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UniversityAudioContent> = Creator()
    }
}
