/*
 * Holds one audio item's metadata and makes it Parcelable. writeToParcel writes the fields in
 * declaration order, and createFromParcel reads them back in that same order, so the two lists
 * must change together.
 */
package com.talmeren.walkman.lding.net

import android.os.Parcel
import android.os.Parcelable

data class UniversityAudioList (
    //音频ID
    var audioId: String?,
    // 音频名字
    var audioName: String,
    //音频链接
    var audioUrl: String,
    //图片链接
    var audioImg: String,
    //版权
    var copyright: String?,
    // 音频时长
    var duration: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UniversityAudioList> {
        override fun createFromParcel(parcel: Parcel): UniversityAudioList {
            // Reads must mirror the write order. audioName, audioUrl and audioImg are asserted
            // non-null, so a null read for any of them throws.
            return UniversityAudioList(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UniversityAudioList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(audioId)
        out.writeString(audioName)
        out.writeString(audioUrl)
        out.writeString(audioImg)
        out.writeString(copyright)
        // Duration is written last to match the final readInt in createFromParcel.
        out.writeInt(duration)

    }

}
