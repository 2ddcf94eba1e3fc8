/*
 * Parcelable route group that carries an id, a name and an optional list of RouteTwoDetailData,
 * writing each child through the child's own parcel code.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

data class RouteData(
    //路线id
    val id:String,
    //路线名称
    val tagName:String,
    //第二层数据
    val routes:ArrayList<RouteTwoDetailData>?
):Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tagName)
        // A 0/1 flag comes before the list so a null list and an empty list stay distinct: null
        // writes 0, and an empty list writes 1 then 0.
        if (routes==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(routes.size)
            routes.forEach {
                it.writeToParcel(dest,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteData> {
        override fun createFromParcel(parcel: Parcel): RouteData {
            // The !! throws if the parcel holds a null string at this position.
            val id = parcel.readString()!!
            val tagName = parcel.readString()!!
            val routes = if (parcel.readInt()==0){null}else{
                val arrayList = arrayListOf<RouteTwoDetailData>()
                // The size is read once, when the range is built and before any element, which
                // matches the flag, size, elements order used in writeToParcel.
                for (i in 0 until  parcel.readInt()) {
                    arrayList.add(RouteTwoDetailData.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            return RouteData(id,tagName,routes)
        }

        override fun newArray(size: Int): Array<RouteData?> {
            return arrayOfNulls(size)
        }
    }

}
