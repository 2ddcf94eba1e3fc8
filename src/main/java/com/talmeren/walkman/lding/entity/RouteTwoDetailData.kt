/*
 * Parcelable route detail with four required strings and three optional lists: marker audio, image
 * URLs and scenic spots. Each object list is written as a presence flag, a size and then the
 * elements through their own parcel code, while the image list uses the platform string-list
 * methods. createFromParcel reads every field back in the same order.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.ScenicData

data class RouteTwoDetailData (
    //路线id
 val routeId:String,
    //路线名称
 val routeName:String,
    //封面图
 val imgUrl:String,
    //描述
 val routeIntro:String,
    //路线点
 val routeMarkerAudio:ArrayList<CityWalkDetailMarker>?,
    //景点图
 val sceneryImages:ArrayList<String>?,
    //景点
    val throughScenic:ArrayList<ScenicData>?,
):Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(routeId)
        dest.writeString(routeName)
        dest.writeString(imgUrl)
        dest.writeString(routeIntro)
        if (routeMarkerAudio==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(routeMarkerAudio.size)
            routeMarkerAudio.forEach {
                it.writeToParcel(dest,flags)
            }
        }

        // writeStringList records its own null marker, so no extra flag is written here;
        // createStringArrayList reads it back and yields null for a null list.
        dest.writeStringList(sceneryImages)

        if (throughScenic==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(throughScenic.size)
            throughScenic.forEach {
                it.writeToParcel(dest,flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteTwoDetailData> {
        override fun createFromParcel(parcel: Parcel): RouteTwoDetailData {
            // Strings are read first into nullable locals and forced non-null only at
            // construction, where a null throws.
            val routeId = parcel.readString()
            val routeName = parcel.readString()
            val imgUrl = parcel.readString()
            val routeIntro = parcel.readString()
            val routeMarkerAudio = if (parcel.readInt()==0){
                null
            }else{
                // For example, two markers are written as 1, 2 and then two marker bodies; here
                // the 1 selects this branch and the 2 sets the loop count.
                val readInt = parcel.readInt()
                val array = arrayListOf<CityWalkDetailMarker>()
                for (i in 0 until readInt) {
                    array.add(CityWalkDetailMarker.CREATOR.createFromParcel(parcel))
                }
                    array
            }
            val sceneryImages = parcel.createStringArrayList()

            val throughScenic = if (parcel.readInt()==0){
                null
            }else{
                val arrayList = arrayListOf<ScenicData>()
                // The count is read once, when the range is built, before any element is read.
                for (i in 0 until  parcel.readInt()) {
                    arrayList.add(ScenicData.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }

            return RouteTwoDetailData(routeId!!,routeName!!,imgUrl!!,routeIntro!!,routeMarkerAudio,sceneryImages,throughScenic)
        }

        override fun newArray(size: Int): Array<RouteTwoDetailData?> {
            return arrayOfNulls(size)
        }
    }

}
