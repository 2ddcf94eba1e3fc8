/*
 * Holds one scenic spot's data and writes it to, and reads it from, an Android Parcel in a fixed
 * field order. Strings are written directly. Nullable Ints are stored as a 0/1 presence flag,
 * followed by the value only when it is present. Reader and writer must therefore agree on both
 * the field order and the flags.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class SpeedCityScenicData(
        val scenicId: String,// 景区ID
        val scenicName: String?,// 景区名称
        val imgUrl: String?,// 图片地址
        val audioNum: Int?,// 开启语音数
        val showType: String,// 展示类型
        val scenicType: String?,// 景区类型
        val scenicLevel: String?,// 景区等级
        val isSeparateUnlock: Int?,// 是否单独解锁 0否 1是
        val recommendWords: String?// 景区简介
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scenicId)
        dest.writeString(scenicName)
        dest.writeString(imgUrl)
        // For example, audioNum 5 writes 1 then 5, while null writes only 0, so the reader
        // consumes one int in that case.
        dest.writeInt(audioNum.run { if (this == null) 0 else 1 })
        audioNum?.run { dest.writeInt(this) }
        dest.writeString(showType)
        dest.writeString(scenicType)
        dest.writeString(scenicLevel)
        dest.writeInt(isSeparateUnlock.run { if (this == null) 0 else 1 })
        isSeparateUnlock?.run { dest.writeInt(this) }
        dest.writeString(recommendWords)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpeedCityScenicData> = object : Parcelable.Creator<SpeedCityScenicData> {
            override fun createFromParcel(source: Parcel): SpeedCityScenicData {
                // scenicId and showType are non-null, so a null string at either position fails on
                // the !! rather than producing an invalid object.
                val scenicId = source.readString()!!
                val scenicName = source.readString()
                val imgUrl = source.readString()
                val audioNum = if (source.readInt() == 0) null else source.readInt()
                val showType = source.readString()!!
                val scenicType = source.readString()
                val scenicLevel = source.readString()
                // This mirrors the flag written for audioNum: the value int is read only after a
                // nonzero flag, so a null isSeparateUnlock takes one int from the parcel, not two.
                val isSeparateUnlock = if (source.readInt() == 0) null else source.readInt()
                val recommendWords = source.readString()
                return SpeedCityScenicData(scenicId, scenicName, imgUrl, audioNum, showType, scenicType, scenicLevel, isSeparateUnlock, recommendWords)
            }
            override fun newArray(size: Int): Array<SpeedCityScenicData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
