/*
 * Carries one tour line and its optional list of SpeedScenicsData as a Parcelable. writeToParcel
 * writes the eleven strings in declaration order, then a 0/1 null flag for the list, then its size
 * and each element. Creator.createFromParcel must read them back in exactly that order, or the
 * fields shift. The companion's CREATOR hands Android a Creator instance for rebuilding objects.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class VisitSpeedLineData(
    val lineId: String, //	string	线路唯一标示
    val guideId: String, //	string	导览唯一标示
    val lineName: String?, //	string	线路名称
    val lineIntro: String?, //	string	线路简介
    val lineUrl: String?, //	string	线路封面
    val lineFrom: String?, //	string	线路来源
    val lineTrait: String?, //	string	游览门票信息
    val lineAmount: String?, //	string	花费金额
    val scNum: String?, //	string	景点数量
    val lineDuration: String?, //	string	线路预计耗时
    val lineEvaluate: String?, //	string	评估
    val scenics: ArrayList<SpeedScenicsData>?,
) : Parcelable {
    /**
     * Reports no special objects, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineId)
        parcel.writeString(guideId)
        parcel.writeString(lineName)
        parcel.writeString(lineIntro)
        parcel.writeString(lineUrl)
        parcel.writeString(lineFrom)
        parcel.writeString(lineTrait)
        parcel.writeString(lineAmount)
        parcel.writeString(scNum)
        parcel.writeString(lineDuration)
        parcel.writeString(lineEvaluate)
        // The flag keeps a null list apart from an empty one: null writes only 0, while an empty
        // list writes 1 and then size 0.
        if (scenics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scenics.size)
            scenics.forEach {
                // Each element writes itself inline into the same parcel, so the reader must
                // consume them with SpeedScenicsData.CREATOR in the same sequence.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<VisitSpeedLineData> {
        override fun createFromParcel(parcel: Parcel): VisitSpeedLineData {
            // The first two reads use !! because lineId and guideId are non-null, so a parcel
            // holding null there throws NullPointerException.
            return VisitSpeedLineData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else {
                    // Example: a three-item list was written as 1, 3 and then three elements; the
                    // 1 is already consumed here, len reads 3, and three elements follow.
                    val len = parcel.readInt()
                    val list = ArrayList<SpeedScenicsData>(len)
                    for (i in 0 until len) {
                        list.add(SpeedScenicsData.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<VisitSpeedLineData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitSpeedLineData> = Creator()
    }
}
