/*
 * Carries one walk activity across an Android Parcel, with writeToParcel and
 * CREATOR.createFromParcel sharing one fixed field order that must change on both sides together.
 * The two string lists use the Parcel list encoding, which keeps null apart from empty. The
 * optional coordinates each get a 0/1 presence flag before the double.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class CityWalkTwoActivityData(val id: String, //活动ID
                                   val imgUrl: ArrayList<String>?, //图片
                                   var photoAlbum: ArrayList<String>?, //相册
                                   val activityName: String, //活动名称
                                   val activityTimeRange: String, //活动开始结束时间
                                   val description: String, //活动简介
                                   val location: String, //活动地址
                                   val lat: Double?, //纬度
                                   val lng: Double?, //经度
                                   val status: Int, //活动状态
                                   val ticketPrice: String, //票价
                                   var isRemindMe:Int = 0 //是否设置提醒
):Parcelable{

    companion object CREATOR : Parcelable.Creator<CityWalkTwoActivityData> {
        /**
         * The !! on the four required strings holds because writeToParcel writes them from
         * non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = CityWalkTwoActivityData(
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt()==0) null else parcel.readDouble(),//纬度
            if (parcel.readInt()==0) null else parcel.readDouble(),//经度
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<CityWalkTwoActivityData>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int)  = with(out){
        writeString(id)
        writeStringList(imgUrl)
        writeStringList(photoAlbum)
        writeString(activityName)
        writeString(activityTimeRange)
        writeString(description)
        writeString(location)
        // For lat 31.2 the stream gets 1 then 31.2; for null it gets only 0, and the reader then
        // skips readDouble.
        if (lat==null) writeInt(0) else run {
            writeInt(1)
            writeDouble(lat)//纬度
        }
        if (lng==null) writeInt(0) else run {
            writeInt(1)
            writeDouble(lng)//经度
        }
        writeInt(status)
        writeString(ticketPrice)
        // Written last, matching the final readInt in createFromParcel.
        writeInt(isRemindMe)
    }

}
