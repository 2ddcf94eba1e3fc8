/*
 * Pairs a key string with one TravelItineraryScenic and implements Parcelable so the pair can be
 * written into and rebuilt from an Android Parcel.
 */
package com.talmeren.walkman.lding.net.travel

import android.os.Parcel
import android.os.Parcelable

data class KeywordsData(
    val key: String,//城市中文名称
    val scenic: TravelItineraryScenic // 一条关键字数据
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the key first and then the scenic's own fields, so createFromParcel must read them
     * back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        scenic.writeToParcel(out, flags) // 写入 一条数据
    }

    class Creator : Parcelable.Creator<KeywordsData> {
        override fun createFromParcel(parcel: Parcel) : KeywordsData {
            // readString()!! throws if a null string was read at this position, and the scenic is
            // then rebuilt from the data that follows it.
            return KeywordsData(
                parcel.readString()!!, // 中文名称
                TravelItineraryScenic.CREATOR.createFromParcel(parcel) // 读取一个 实体对象
            )
        }

        override fun newArray(size: Int): Array<KeywordsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeywordsData> = Creator()
    }
}
