/*
 * Holds one city-guide recommendation and writes it to, and rebuilds it from, an Android Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must visit the fields in the same order, so
 * adding or reordering a property means changing both sides together. Optional non-string values
 * get an int flag first: 0 for null, 1 for present. Lists also write their size before their
 * elements.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.ArrayList

data class CityRecommendData (val id:String, //推荐的ID
                              val guideId:String, //本次导览的ID
                              val recName:String?, //推荐内容名称
                              val recUrl:String?, //推荐内容图片
                              val recUrlSmall: String?, //推荐内容小图
                              val recTypeName:String?, //推荐类型
                              val recType:Int?, //页面展示类型
                              val restaurant: ArrayList<RestaurantData>?,//美食
                              val recommendReason: ArrayList<RecommendReasonData>?):Parcelable{//推荐理由
    companion object CREATOR : Parcelable.Creator<CityRecommendData> {
        /**
         * Reads in the exact order writeToParcel wrote; the !! on id and guideId holds because
         * both were written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = CityRecommendData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt()==0) null else parcel.readInt(),
            if (parcel.readInt()==0) null else ArrayList<RestaurantData>().apply { for (i in 0 until parcel.readInt()) add(RestaurantData.CREATOR.createFromParcel(parcel)) },
            if (parcel.readInt()==0) null else ArrayList<RecommendReasonData>().apply { for (i in 0 until parcel.readInt()) add(parcelableCreator<RecommendReasonData>().createFromParcel(parcel)) })

        override fun newArray(size: Int) = arrayOfNulls<CityRecommendData>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int)  = with(out){
        writeString(id)
        writeString(guideId)
        writeString(recName)
        writeString(recUrl)
        writeString(recUrlSmall)
        writeString(recTypeName)
        if (recType==null) writeInt(0) else run {
            writeInt(1)
            writeInt(recType)
        }
        // A null list writes only 0; an empty list writes 1 then 0, so the reader restores it as
        // empty rather than null.
        if (restaurant==null) writeInt(0) else run {
            writeInt(1)
            writeInt(restaurant.size)
            restaurant.forEach {
                it.writeToParcel(out,flags)
            }
        }
        if (recommendReason==null) writeInt(0) else run {
            writeInt(1)
            writeInt(recommendReason.size)
            recommendReason.forEach {
                it.writeToParcel(out,flags)
            }
        }
    }
}
