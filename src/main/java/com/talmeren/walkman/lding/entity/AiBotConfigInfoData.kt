/*
 * Converts a set of assistant configuration lists and strings to an Android Parcel and back.
 * writeToParcel writes each of the six lists as an int count followed by each element's own
 * writeToParcel output. It then writes the string list, two strings and the XunFeiLanguage block.
 * The Parcel holds no field names or type tags, so createFromParcel must read in exactly the order
 * things were written, and a field added on one side must be added at the same position on the
 * other.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AiBotConfigInfoData(
    val role: ArrayList<AiBotRole>,
    val travelAsst: ArrayList<AiBotTravelAsst>,
    val scenicSpotAsst: ArrayList<AiBotTravelAsst>,
    val moodMusic: ArrayList<AiBotMoodMusic>,
    val newMoodMusic: ArrayList<AiBotMoodMusic>,
    val transLanguage: ArrayList<AiLanguages>,
    val aiHeadsetConnectText: ArrayList<String>,
    val aiGreetingAudioUrl: String,
    val aiHeadsetCenterImgUrl: String,
    val xunFeiLanguage: XunFeiLanguage
) : Parcelable {
    /**
     * Returns 0, so no special objects such as file descriptors are reported in the flattened
     * form.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each element is written inline with no type marker. For example, two roles give the int
        // 2 followed by two role payloads, and an empty list writes just 0.
        parcel.writeInt(role.size)
        for (item in role) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(travelAsst.size)
        for (item in travelAsst) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(scenicSpotAsst.size)
        for (item in scenicSpotAsst) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(moodMusic.size)
        for (item in moodMusic) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(newMoodMusic.size)
        for (item in newMoodMusic) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(transLanguage.size)
        for (item in transLanguage) {
            item.writeToParcel(parcel, flags)
        }
        // These come after the six counted lists, and XunFeiLanguage is nested last through its
        // own writeToParcel.
        parcel.writeStringList(aiHeadsetConnectText)
        parcel.writeString(aiGreetingAudioUrl)
        parcel.writeString(aiHeadsetCenterImgUrl)
        xunFeiLanguage.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AiBotConfigInfoData> {
        override fun createFromParcel(parcel: Parcel): AiBotConfigInfoData {
            // The count read first presizes the list and sets how many role payloads the loop
            // reads; a count of 0 skips the loop and gives an empty list.
            val roleSize = parcel.readInt()
            val roles = ArrayList<AiBotRole>(roleSize)
            for (index in 0 until roleSize) {
                roles.add(AiBotRole.CREATOR.createFromParcel(parcel))
            }
            val travelAsstSize = parcel.readInt()
            val travelAsstList = ArrayList<AiBotTravelAsst>(travelAsstSize)
            for (index in 0 until travelAsstSize) {
                travelAsstList.add(AiBotTravelAsst.CREATOR.createFromParcel(parcel))
            }
            val scenicSpotAsstSize = parcel.readInt()
            val scenicSpotAsstList = ArrayList<AiBotTravelAsst>(scenicSpotAsstSize)
            for (index in 0 until scenicSpotAsstSize) {
                scenicSpotAsstList.add(AiBotTravelAsst.CREATOR.createFromParcel(parcel))
            }
            val moodMusicSize = parcel.readInt()
            val moodMusicList = ArrayList<AiBotMoodMusic>(moodMusicSize)
            for (index in 0 until moodMusicSize) {
                moodMusicList.add(AiBotMoodMusic.CREATOR.createFromParcel(parcel))
            }
            val newMoodMusicSize = parcel.readInt()
            val newMoodMusicList = ArrayList<AiBotMoodMusic>(newMoodMusicSize)
            for (index in 0 until newMoodMusicSize) {
                newMoodMusicList.add(AiBotMoodMusic.CREATOR.createFromParcel(parcel))
            }
            val transLanguageSize = parcel.readInt()
            val transLanguageList = ArrayList<AiLanguages>(transLanguageSize)
            for (index in 0 until transLanguageSize) {
                // The AiLanguages creator is obtained through kotlinx.parcelize's
                // parcelableCreator, and it must read exactly what AiLanguages.writeToParcel
                // wrote.
                transLanguageList.add(parcelableCreator<AiLanguages>().createFromParcel(parcel))
            }
            // Constructor arguments are evaluated left to right, so the string list and the two
            // strings are read here between the lists and XunFeiLanguage. The !! assertions throw
            // NullPointerException if null was read in those slots.
            return AiBotConfigInfoData(
                ArrayList(roles),
                ArrayList(travelAsstList),
                ArrayList(scenicSpotAsstList),
                ArrayList(moodMusicList),
                ArrayList(newMoodMusicList),
                ArrayList(transLanguageList),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                XunFeiLanguage.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of i nulls, as Parcelable.Creator requires.
         */
        override fun newArray(i: Int): Array<AiBotConfigInfoData?> {
            return arrayOfNulls(i)
        }

    }
}
