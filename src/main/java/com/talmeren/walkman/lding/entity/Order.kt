/*
 * Order carried between screens as a Parcelable; its nested Product is written inline after the
 * order's own nine fields, and a separate Creator class, exposed through a @JvmField static
 * CREATOR, reads everything back.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One order of the user: what was bought, when, how it was paid and its state (3 cancelled).
 */
data class Order(
    val orderNo: String?,
    val orderState: Int,
    val productName: String?,
    val productCategory: Int,
    val time: String?,
    val payType: String?,
    val payTime: String?,
    val totalCashPrice: Double,
    val expireDay: Int,
    val product: Product
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel format; createFromParcel reads the fields back in it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        parcel.writeInt(orderState)
        parcel.writeString(productName)
        parcel.writeInt(productCategory)
        parcel.writeString(time)
        parcel.writeString(payType)
        parcel.writeString(payTime)
        // totalCashPrice goes as a double and is matched by readDouble.
        parcel.writeDouble(totalCashPrice)
        parcel.writeInt(expireDay)
        // The inline write stores no class name, so the reader must call Product.CREATOR directly
        // at this same position rather than use readParcelable.
        product.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order = Order(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readInt(),
            Product.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
