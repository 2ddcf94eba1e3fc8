/*
 * Carries one tab of a city-walk detail screen, with its type, icons, a marker flag and four
 * optional lists, and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order. Each list is framed as a 0/1 null flag followed, when present, by its size and then each
 * element's own parcel data. A list holding two markers writes 1, 2 and then two marker payloads,
 * while a null list writes just 0.
 */
package com.talmeren.walkman.lding.net.city_walk

import android.os.Parcel
import android.os.Parcelable

data class CityWalkDetailTab(
    val tabType:Int,
    val tabIcon:String,
    val selectedTabIcon:String,
    val isMarker:Int,
    val markers: ArrayList<CityWalkDetailMarker>?,
    val foodRanking:ArrayList<FoodRankingData>?,
    val activities:ArrayList<CityWalkDetailActivities>?,
    val routes:ArrayList<CityWalkDetailRoute>?
):Parcelable{
    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * A Parcel carries no field names, so this write order must match the read order in
     * createFromParcel exactly; changing one side alone shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tabType)
        parcel.writeString(tabIcon)
        parcel.writeString(selectedTabIcon)
        parcel.writeInt(isMarker)
        // 写入 markers 列表
        if (markers == null) {
            parcel.writeInt(0) // 标记 null
        } else {
            parcel.writeInt(1) // 标记非 null
            parcel.writeInt(markers.size) // 写入列表大小
            // Each element writes itself, so that element class's reader must consume exactly what
            // it wrote, or the next list's flag is misread.
            markers.forEach { it.writeToParcel(parcel, flags) } // 写入每个元素
        }
        // 写入 foodRanking 列表
        if (foodRanking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(foodRanking.size)
            foodRanking.forEach { it.writeToParcel(parcel, flags) }
        }
        // 写入 activities 列表
        if (activities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activities.size)
            activities.forEach { it.writeToParcel(parcel, flags) }
        }
        // 写入 routes 列表
        if (routes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(routes.size)
            routes.forEach { it.writeToParcel(parcel, flags) }
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CityWalkDetailTab> {
            override fun createFromParcel(parcel: Parcel): CityWalkDetailTab {
                val tabType = parcel.readInt()
                // The !! throws if a null string comes back, which can only happen when the parcel
                // does not match this layout, since both icons are non-null when written.
                val tabIcon = parcel.readString()!!
                val selectedTabIcon = parcel.readString()!!
                val isMarker = parcel.readInt()
                // 读取 markers 列表
                val markers = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    arrayListOf<CityWalkDetailMarker>().apply {
                        // List(size) runs the lambda size times only to add each decoded element,
                        // and its list of Boolean results is discarded. For flag 1 and size 0, the
                        // result is an empty list, which stays distinct from null.
                        List(size) { add(CityWalkDetailMarker.CREATOR.createFromParcel(parcel)) }
                    }
                }
                // 读取 foodRanking 列表
                val foodRanking = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    arrayListOf<FoodRankingData>().apply {
                        List(size) { add(FoodRankingData.CREATOR.createFromParcel(parcel)) }
                    }
                }
                // 读取 activities 列表
                val activities = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    arrayListOf<CityWalkDetailActivities>().apply {
                        List(size) { add(CityWalkDetailActivities.CREATOR.createFromParcel(parcel)) }
                    }
                }
                // 读取 routes 列表
                val routes = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    arrayListOf<CityWalkDetailRoute>().apply {
                        List(size) { add(CityWalkDetailRoute.CREATOR.createFromParcel(parcel)) }
                    }
                }
                // The arguments follow the constructor order, and the nullable lists stay null
                // when their flag was 0.
                return CityWalkDetailTab(
                    tabType,
                    tabIcon,
                    selectedTabIcon,
                    isMarker,
                    markers,
                    foodRanking,
                    activities,
                    routes
                )
            }
            // The platform uses this to build typed arrays when unparceling arrays of tabs.
            override fun newArray(size: Int) = arrayOfNulls<CityWalkDetailTab?>(size)
        }
    }

}
