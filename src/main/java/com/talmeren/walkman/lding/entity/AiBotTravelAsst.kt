/*
 * Parcelable AI assistant made of six strings and a question list, written and read in one fixed
 * order; nulls pass through unchanged.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * An AI assistant (travel or scenic): serviceType "commonChat" opens a chat in the scene
 * chatSceneEnum names, "si" simultaneous interpretation.
 */
data class AiBotTravelAsst(
    val title: String?,
    val description: String?,
    val questionExample: String?,
    val serviceType: String?,
    val chatSceneEnum: String?,
    val greeting: String?,
    val recommendQuestionList: List<String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * All six strings come first, so a mismatch with the reader shifts values silently instead of
     * failing: serviceType read as chatSceneEnum would still parse.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(questionExample)
        parcel.writeString(serviceType)
        parcel.writeString(chatSceneEnum)
        parcel.writeString(greeting)
        parcel.writeStringList(recommendQuestionList)
    }

    companion object CREATOR : Parcelable.Creator<AiBotTravelAsst> {
        /**
         * Reads back exactly as writeToParcel wrote; createStringArrayList returns null for a list
         * that was written as null.
         */
        override fun createFromParcel(parcel: Parcel): AiBotTravelAsst = AiBotTravelAsst(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<AiBotTravelAsst?> = arrayOfNulls(size)
    }
}
