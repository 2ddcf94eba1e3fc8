/*
 * Lets a shared-route record travel through Android Parcels. writeToParcel writes the seven fields
 * in declaration order, and createFromParcel reads them back in exactly that order. Adding or
 * reordering a field means changing both methods together.
 */
package com.talmeren.walkman.lding.net.self_driving

import android.os.Parcel
import android.os.Parcelable

data class NavicationShareList(
    val id:String,
    val routeId:String,
    val routeName:String?,
    val imgs:ArrayList<String>?,
    val description:String?,
    val createTime:String,
    val state:Int

):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)= with(parcel){
        writeString(id)
        writeString(routeId)
        writeString(routeName)
        writeStringList(imgs)
        writeString(description)
        writeString(createTime)
        writeInt(state)
    }

     class Creator : Parcelable.Creator<NavicationShareList> {
        /**
         * The !! calls make a null id, routeId or createTime read from the parcel throw a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): NavicationShareList {
            //创建一个该类的实例，并从Parcel中读取属性给其赋值
            return NavicationShareList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NavicationShareList?> {
              //创建一个该类型的空数组，并指定长度
            return arrayOfNulls(size)
        }
    }
    companion object{
      @JvmField
      val CREATOR:Parcelable.Creator<NavicationShareList> = Creator()
    }
}
