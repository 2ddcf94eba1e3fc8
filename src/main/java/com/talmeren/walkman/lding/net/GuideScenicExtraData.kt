/*
 * Carries a scenic id, show type and scenic name through a Parcel. It writes the three strings in
 * order and reads them back in that same order through the static CREATOR.
 */
package com.talmeren.walkman.lding.net

import android.os.Parcel
import android.os.Parcelable

data class GuideScenicExtraData(var scenicId:String,var showType:String,var scenicName:String):Parcelable{

    override fun writeToParcel(parcel:Parcel,flags:Int){
        parcel.writeString(scenicId)
        parcel.writeString(showType)
        parcel.writeString(scenicName)
    }

    override fun describeContents():Int{
        return 0
    }

    class Creator : Parcelable.Creator<GuideScenicExtraData>{
        override fun createFromParcel(parcel:Parcel):GuideScenicExtraData{
            // Reads must follow the write order; a null string fails the non-null assertion and
            // throws.
            return GuideScenicExtraData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size:Int):Array<GuideScenicExtraData?>{
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField val CREATOR:Parcelable.Creator<GuideScenicExtraData> = Creator()
    }

}
