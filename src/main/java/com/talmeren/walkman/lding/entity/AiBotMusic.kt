/*
 * Parcelable AI music track that writes its six fields in one fixed order and reads them back in
 * that same order; the reader falls back to "" and an empty list if a value reads back null, so
 * the non-null properties always get a value.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One AI music track: its cover, its audio, its length in seconds and its labels.
 */
data class AiBotMusic(
    val id: String,
    val name: String,
    val cover: String,
    val musicUrl: String,
    val length: Int,
    val label: List<String>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(cover)
        parcel.writeString(musicUrl)
        parcel.writeInt(length)
        parcel.writeStringList(label)
    }

    /**
     * A companion named CREATOR becomes the class's static CREATOR field, which Android's Parcel
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<AiBotMusic> {
        override fun createFromParcel(parcel: Parcel): AiBotMusic = AiBotMusic(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.createStringArrayList() ?: arrayListOf()
        )

        override fun newArray(size: Int): Array<AiBotMusic?> = arrayOfNulls(size)
    }
}
