/*
 * Converts one mood entry, with four strings and two nested lists of music and type items, to a
 * Parcel and rebuilds it through CREATOR in the same order.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class AiBotMoodMusic(
    val id: String,
    val title: String,
    val introduction: String,
    val cover: String,
    val musicList: ArrayList<AiBotMusic>,
    val typeList:ArrayList<AiBotTypeMusic>

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(introduction)
        parcel.writeString(cover)
        parcel.writeInt(musicList.size)
        for (item in musicList) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(typeList.size)
        for (item in typeList) {
            item.writeToParcel(parcel, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<AiBotMoodMusic> {
        override fun createFromParcel(parcel: Parcel): AiBotMoodMusic {
            // Each !! throws NullPointerException if the matching string was written as null.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val introduction = parcel.readString()!!
            val cover = parcel.readString()!!
            // The count sets both the list capacity and the loop length. For example, a musicList
            // of 3 reads three AiBotMusic payloads before typeList's count is read, so any size
            // mismatch between an element's write and read shifts every later read.
            val musicListSize = parcel.readInt()
            val musicList = ArrayList<AiBotMusic>(musicListSize)
            for (index in 0 until musicListSize) {
                musicList.add(AiBotMusic.CREATOR.createFromParcel(parcel))
            }
            val typeListSize = parcel.readInt()
            val typeList = ArrayList<AiBotTypeMusic>(typeListSize)
            for (index in 0 until typeListSize) {
                typeList.add(AiBotTypeMusic.CREATOR.createFromParcel(parcel))
            }
            return AiBotMoodMusic(id, title, introduction, cover, ArrayList(musicList),ArrayList(typeList))
        }

        /**
         * Returns an array of i nulls, as Parcelable.Creator requires.
         */
        override fun newArray(i: Int): Array<AiBotMoodMusic?> {
            return arrayOfNulls(i)
        }
    }
}
