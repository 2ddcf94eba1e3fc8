/*
 * Groups five lists of AiLanguages, one per feature, and writes them into an Android Parcel by
 * hand. writeToParcel writes each list as a size int followed by each element, and
 * Creator.createFromParcel reads them back in the same five-list order. Android finds the public
 * CREATOR field to rebuild the object, so the writer and reader must stay in step.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import java.util.ArrayList

data class XunFeiLanguage(
    val freeConversation: ArrayList<AiLanguages>,
    val voiceTranslation: ArrayList<AiLanguages>,
    val textTranslation: ArrayList<AiLanguages>,
    val dialogueTranslation: ArrayList<AiLanguages>,
    val simultaneousInterpretation: ArrayList<AiLanguages>
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A list of two entries writes 2 and then both entries, while an empty list writes only 0.
     * Reordering or adding a list here needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(freeConversation.size)
        freeConversation.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(voiceTranslation.size)
        voiceTranslation.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(textTranslation.size)
        textTranslation.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(dialogueTranslation.size)
        dialogueTranslation.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(simultaneousInterpretation.size)
        simultaneousInterpretation.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<XunFeiLanguage> {
        override fun createFromParcel(parcel: Parcel): XunFeiLanguage {
            // Each count sets the list's starting capacity and the loop bound. A count of 0 gives
            // an empty list and reads no element.
            val s1 = parcel.readInt()
            val freeConversation: ArrayList<AiLanguages> = ArrayList(s1)
            for (i in 0 until s1) {
                // parcelableCreator finds the CREATOR of AiLanguages, which reads the bytes that
                // its writeToParcel wrote.
                freeConversation.add(parcelableCreator<AiLanguages>().createFromParcel(parcel))
            }
            val s2 = parcel.readInt()
            val voiceTranslation: ArrayList<AiLanguages> = ArrayList(s2)
            for (i in 0 until s2) {
                voiceTranslation.add(parcelableCreator<AiLanguages>().createFromParcel(parcel))
            }
            val s3 = parcel.readInt()
            val textTranslation: ArrayList<AiLanguages> = ArrayList(s3)
            for (i in 0 until s3) {
                textTranslation.add(parcelableCreator<AiLanguages>().createFromParcel(parcel))
            }
            val s4 = parcel.readInt()
            val dialogueTranslation: ArrayList<AiLanguages> = ArrayList(s4)
            for (i in 0 until s4) {
                dialogueTranslation.add(parcelableCreator<AiLanguages>().createFromParcel(parcel))
            }
            val s5 = parcel.readInt()
            val simultaneousInterpretation: ArrayList<AiLanguages> = ArrayList(s5)
            for (i in 0 until s5) {
                simultaneousInterpretation.add(parcelableCreator<AiLanguages>().createFromParcel(parcel))
            }
            return XunFeiLanguage(
                freeConversation,
                voiceTranslation,
                textTranslation,
                dialogueTranslation,
                simultaneousInterpretation
            )
        }

        /**
         * The Creator contract requires this; it returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<XunFeiLanguage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XunFeiLanguage> = Creator()
    }
}
