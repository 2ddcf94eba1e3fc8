/*
 * Holds one city's guide-page data and flattens it into an Android Parcel so it can be passed
 * between components. writeToParcel writes the eight strings in declaration order, then each list
 * as a presence flag followed by its size and elements. CREATOR reads the same sequence back, so
 * the two must change together whenever a field is added or reordered. List elements are written
 * by their own writeToParcel and rebuilt by their type's CREATOR.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class SpeedCityData(
        val id: String,// "id": 城市ID
        val guideId: String,// "guideId": 导游ID
        val cityName: String?,// "cityName": 城市名称
        val bgUrl: String?,// "bgUrl": 图片
        val hit: String?,// "hit": 导游热度
        val onlineNum: String?,// "onlineNum": 在线人数
        val realMsg: String?,// "realMsg": 行程信息
        val guideMem: String?,// "guideMem": 导游简介
        val visitSpeedLine: ArrayList<VisitSpeedLineData>?,// visitSpeedLine：推荐王牌精品线路
        val cityRecommendData: ArrayList<CityRecommendData>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(guideId)
        dest.writeString(cityName)
        dest.writeString(bgUrl)
        dest.writeString(hit)
        dest.writeString(onlineNum)
        dest.writeString(realMsg)
        dest.writeString(guideMem)
        // A 0 flag marks a null list and a 1 flag a present one; an empty list writes 1 then size
        // 0, so empty and null come back as different values.
        dest.writeInt(visitSpeedLine.run { if (this == null) 0 else 1 })
        visitSpeedLine?.run { dest.writeInt(size); forEach { it.writeToParcel(dest, flags) } }
        dest.writeInt(cityRecommendData.run { if (this == null) 0 else 1 })
        cityRecommendData?.run { dest.writeInt(size); forEach { it.writeToParcel(dest, flags) } }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpeedCityData> = object : Parcelable.Creator<SpeedCityData> {
            override fun createFromParcel(source: Parcel): SpeedCityData {

                // id and guideId are non-null properties, so a null string at either position
                // throws here instead of building an object with a null field.
                val id = source.readString()!!
                val guideId = source.readString()!!
                val cityName = source.readString()
                val bgUrl = source.readString()
                val hit = source.readString()
                val onlineNum = source.readString()
                val realMsg = source.readString()
                val guideMem = source.readString()
                val visitSpeedLine = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    // The list is pre-sized to the written count and filled by reading exactly
                    // that many elements, e.g. flag 1 and size 2 read two VisitSpeedLineData
                    // records before the cityRecommendData flag is reached.
                    ArrayList<VisitSpeedLineData>(size).apply { (0 until size).forEach { this.add(VisitSpeedLineData.CREATOR.createFromParcel(source))} }
                }
                val cityRecommendData = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<CityRecommendData>(size).apply { (0 until size).forEach { this.add(CityRecommendData.CREATOR.createFromParcel(source))} }
                }
                return SpeedCityData(id, guideId, cityName, bgUrl, hit, onlineNum, realMsg, guideMem, visitSpeedLine, cityRecommendData)
            }
            override fun newArray(size: Int): Array<SpeedCityData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
