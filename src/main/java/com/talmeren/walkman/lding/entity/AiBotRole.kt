/*
 * Parcelable AI role whose nine fields are written and read in one fixed order; each nullable
 * value, the question list included, is carried as null and comes back null.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * An AI role the user can talk with: its look, its voice sample, its greeting and the questions it
 * suggests.
 */
data class AiBotRole(
    val id: String?,
    val name: String?,
    val introduction: String?,
    val interactCount: Int,
    val avatarUrl: String?,
    val interactAvatarUrl: String?,
    val audioUrl: String?,
    val greeting: String?,
    val recommendQuestionList: List<String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(introduction)
        // interactCount is the only primitive and sits fourth; moving this write without moving
        // the matching readInt in createFromParcel shifts every later field.
        parcel.writeInt(interactCount)
        parcel.writeString(avatarUrl)
        parcel.writeString(interactAvatarUrl)
        parcel.writeString(audioUrl)
        parcel.writeString(greeting)
        parcel.writeStringList(recommendQuestionList)
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android's Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<AiBotRole> {
        override fun createFromParcel(parcel: Parcel): AiBotRole = AiBotRole(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<AiBotRole?> = arrayOfNulls(size)
    }
}
