/*
 * Defines one parcelable station entry with title, image, audio URL, duration and category,
 * written as strings around one int; RadioStationList embeds these records directly inside its own
 * parcel rather than as separate parcelables.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

// 详细电台列表
data class RadioStationStationList(
        // 标题
        var title: String,
        // 图片
        val imgUrl: String,
        // 音频地址
        val audioUrl: String,
        // 音频时长
        val duration: Int,
        // 分类
        val category: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imgUrl)
        parcel.writeString(audioUrl)
        parcel.writeInt(duration)
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RadioStationStationList> {
        override fun createFromParcel(parcel: Parcel): RadioStationStationList {
            // Arguments are read in write order: three strings, the int duration, then category;
            // any mismatch misaligns this record and every station read after it in the enclosing
            // list.
            return RadioStationStationList(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RadioStationStationList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioStationStationList> = Creator()
    }

}
