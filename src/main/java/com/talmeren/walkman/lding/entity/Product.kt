/*
 * Holds one product's details and lets Android pass it between components as a Parcel.
 * writeToParcel writes every constructor field in a fixed order, putting a 0 or 1 presence marker
 * before each nullable object or Int. Creator.createFromParcel reads the values back in that same
 * order to rebuild the constructor call. Adding, removing or reordering a field means changing
 * both methods together, or later reads pick up the wrong values. The companion CREATOR is how the
 * framework finds the reader.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import com.talmeren.walkman.lding.utils.formatAmount

data class Product(
    val audioNumStr: String?,
    val city: String?,
    val country: String?,
    val coverImg: String?,
    val productContentImg: String?,
    val expireTime: String?,
    val guideScenic: GuideScenic?,
    val isEffectiveEquity: Int?,
    val isGn: String?,
    val productCategory: Int?,
    val productName: String?,
    val description: String?,
    val detailImg: List<String>?,
    val expireDay: Int?,
    val giftContent: String?,
    val numStr: String?,
    val crossedPrice: String?,
    val skuNum: String?,
    val isCanPurchase: Int = 1,
): Parcelable {
    private val sellPrice = ""
    fun getSellPrice():String{
        return sellPrice.toDouble().formatAmount()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioNumStr)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(coverImg)
        parcel.writeString(productContentImg)
        parcel.writeString(expireTime)
        // For example, a null guideScenic writes a single 0 and nothing more; the reader sees 0
        // and passes null, so its next read is isEffectiveEquity's marker.
        if(guideScenic == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The nested object is written inline in this same parcel, so the reader must call
            // GuideScenic.CREATOR at exactly this point.
            parcel.let { guideScenic!!.writeToParcel(it,flags) }
        }
        if(isEffectiveEquity == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(isEffectiveEquity)
        }
        parcel.writeString(isGn)
        if(productCategory == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(productCategory)
        }
        parcel.writeString(productName)
        parcel.writeString(description)
        // A null list is written in a form that createStringArrayList on the reading side turns
        // back into null.
        parcel.writeStringList(detailImg)
        if(expireDay == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(expireDay)
        }
        parcel.writeString(giftContent)
        parcel.writeString(numStr)
        parcel.writeString(crossedPrice)
        parcel.writeString(skuNum)
        // Non-null with a default of 1, so it is written without a presence marker.
        parcel.writeInt(isCanPurchase)
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Arguments are positional and must follow the write order exactly; each marked Int is
            // read as a marker, then the value only when the marker is not 0.
            return Product(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GuideScenic.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Used by the framework when it unparcels arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }

}
