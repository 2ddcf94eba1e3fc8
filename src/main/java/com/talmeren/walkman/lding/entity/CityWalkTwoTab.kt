/*
 * Bundles one tab's name, type, icons and up to seven optional content sections into a Parcel so
 * it can be passed between Android components. writeToParcel writes the four plain fields and then
 * each optional section in a fixed order, and createFromParcel walks the same sequence, so both
 * methods must change together. Each section starts with a 0 or 1 presence flag. List sections
 * also write an element count before their items, so null lists and empty lists stay distinct
 * after the round trip.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class CityWalkTwoTab(
    val tabName: String,
    var tabType: Int,
    val tabIcon: String,
    val selectedTabIcon: String,
    val homePage: ArrayList<CityWalkTwoHomePage>?,
    val nearby: ArrayList<NearbyData>?,
    val scenicRecommend: ArrayList<ScenicRecommendData>?,
    val food: FoodTabData?,
    val activity: ArrayList<ActivityData>?,
    val route: ArrayList<RouteData>?,
    val culture: ArrayList<CultureData>?
) : Parcelable {

    /**
     * Writes the four plain fields first, and the reader relies on this exact order before it
     * reaches the optional sections.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabName)
        parcel.writeInt(tabType)
        parcel.writeString(tabIcon)
        parcel.writeString(selectedTabIcon)

        // A null list writes just the flag 0. A list of two writes 1, then 2, then both items. An
        // empty list writes 1 then 0, which the reader rebuilds as an empty list rather than null.
        if (homePage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(homePage.size)
            homePage.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        if (nearby == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nearby.size)
            nearby.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        if (scenicRecommend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scenicRecommend.size)
            scenicRecommend.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        // The food section holds a single object, so after the flag 1 no count is written and the
        // reader must not expect one.
        if (food == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            food.writeToParcel(parcel, flags)
        }
        if (activity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activity.size)
            activity.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        if (route == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(route.size)
            route.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        if (culture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(culture.size)
            culture.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 to report that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<CityWalkTwoTab> {
        /**
         * Each read below must match a write in writeToParcel one for one. Reading a section out
         * of order shifts every later value and corrupts the rest of the tab.
         */
        override fun createFromParcel(parcel: Parcel): CityWalkTwoTab {
            val tabName = parcel.readString()!!
            val tabType = parcel.readInt()
            val tabIcon = parcel.readString()!!
            val selectedTabIcon = parcel.readString()!!

            val newHomePage: ArrayList<CityWalkTwoHomePage>?
            val homePageTag=parcel.readInt()
            // Only 0 means absent. Any other flag value is treated as present, and the next int is
            // taken as the element count.
            if (homePageTag==0){
                newHomePage= null
            }else{
                // The count sizes the list up front and sets how many items are read. For a count
                // of 3, three items are read back in the order they were written.
                val homePageSize = parcel.readInt()
                newHomePage= ArrayList<CityWalkTwoHomePage>(homePageSize)
                repeat(homePageSize) {
                    val homePage = CityWalkTwoHomePage.createFromParcel(parcel)
                    newHomePage.add(homePage)
                }
            }

            val newNearby: ArrayList<NearbyData>?
            val nearbyTag=parcel.readInt()
            if (nearbyTag==0){
                newNearby= null
            }else{
                val nearbySize = parcel.readInt()
                newNearby= ArrayList<NearbyData>(nearbySize)
                repeat(nearbySize) {
                    val nearby = NearbyData.createFromParcel(parcel)
                    newNearby.add(nearby)
                }
            }

            val newScenicRecommend: ArrayList<ScenicRecommendData>?
            val scenicRecommendTag=parcel.readInt()
            if (scenicRecommendTag==0){
                newScenicRecommend= null
            }else{
                val scenicRecommendSize = parcel.readInt()
                newScenicRecommend= ArrayList<ScenicRecommendData>(scenicRecommendSize)
                repeat(scenicRecommendSize) {
                    val scenicRecommend = ScenicRecommendData.CREATOR.createFromParcel(parcel)
                    newScenicRecommend.add(scenicRecommend)
                }
            }

            val newFood: FoodTabData?
            val foodTag=parcel.readInt()
            if (foodTag==0){
                newFood= null
            }else{
                // No count is read here, matching the single object written for the food section.
                newFood = FoodTabData.createFromParcel(parcel)
            }

            val newActivity: ArrayList<ActivityData>?
            val activityTag=parcel.readInt()
            if (activityTag==0){
                newActivity= null
            }else{
                val activitySize = parcel.readInt()
                newActivity= ArrayList<ActivityData>(activitySize)
                repeat(activitySize) {
                    val activity = ActivityData.createFromParcel(parcel)
                    newActivity.add(activity)
                }
            }

            val newRoute: ArrayList<RouteData>?
            val routeTag=parcel.readInt()
            if (routeTag==0){
                newRoute= null
            }else{
                val routeSize = parcel.readInt()
                newRoute= ArrayList<RouteData>(routeSize)
                repeat(routeSize) {
                    val route = RouteData.createFromParcel(parcel)
                    newRoute.add(route)
                }
            }

            val newCulture: ArrayList<CultureData>?
            val cultureTag=parcel.readInt()
            if (cultureTag==0){
                newCulture= null
            }else{
                val cultureSize = parcel.readInt()
                newCulture= ArrayList<CultureData>(cultureSize)
                repeat(cultureSize) {
                    val culture = CultureData.CREATOR.createFromParcel(parcel)
                    newCulture.add(culture)
                }
            }
            // Absent sections come back as null and present ones as freshly built lists, so a null
            // section on the sending side stays null on the receiving side.
            return CityWalkTwoTab(
                tabName, tabType, tabIcon,selectedTabIcon,
                newHomePage,
                newNearby,
                newScenicRecommend,
                newFood,
                newActivity,
                newRoute,
                newCulture
            )
        }

        /**
         * Creates an array of the requested size for the Parcelable framework, with every slot
         * starting as null.
         */
        override fun newArray(size: Int): Array<CityWalkTwoTab?> {
            return arrayOfNulls(size)
        }
    }

}
