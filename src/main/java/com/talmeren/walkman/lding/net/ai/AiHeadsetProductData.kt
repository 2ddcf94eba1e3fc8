/*
 * Describes one headset product and lets it travel through an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order, because a Parcel is read back in the order it
 * was written.
 */
package com.talmeren.walkman.lding.net.ai

import android.os.Parcel
import android.os.Parcelable

/**
 * 耳机产品数据
 */
data class AiHeadsetProductData(
    val name: String,
    val imgUrl: String,
    val connectImgUrl: String,
    val model: String?,
    val type: String,
    val state: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeString(connectImgUrl)
        parcel.writeString(model)
        parcel.writeString(type)
        parcel.writeInt(state)
    }

    companion object CREATOR:Parcelable.Creator<AiHeadsetProductData> {
        override fun createFromParcel(parcel: Parcel): AiHeadsetProductData {
            // Only model may come back null. A null in any other string slot makes the !! throw.
            return AiHeadsetProductData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<AiHeadsetProductData?> {
            return arrayOfNulls(size)
        }
    }
}
