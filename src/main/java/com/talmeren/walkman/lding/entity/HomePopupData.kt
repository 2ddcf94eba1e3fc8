/*
 * Packs an optional popup detail, together with its nested product list, into an Android Parcel
 * and rebuilds it from one. HomePopupData writes a presence flag, then hands off to
 * PopupActivityDetail. PopupActivityDetail writes its fields in a fixed order, followed by a
 * count-prefixed list of HomePopupProductDetail records. Each Parcel constructor must read exactly
 * the sequence its writeToParcel wrote. Each CREATOR companion sends Parcelable.Creator calls to
 * those constructors.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcel
import android.os.Parcelable
import com.talmeren.walkman.lding.utils.formatAmount

data class HomePopupData(val popupActivityDetail: PopupActivityDetail?) :
    Parcelable {

    /**
     * Reads the flag that writeToParcel wrote. A zero means no detail bytes follow, so nothing
     * more is consumed and the property stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }
            ?.let { PopupActivityDetail.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Zero means the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 1 marker must come before the detail bytes, or the reading constructor could not
        // tell an absent detail from a present one.
        popupActivityDetail?.let {
            parcel.writeInt(1)
            popupActivityDetail.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
    }

    /**
     * Android uses this named companion to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HomePopupData> {
        override fun createFromParcel(parcel: Parcel): HomePopupData {
            return HomePopupData(parcel)
        }

        override fun newArray(size: Int): Array<HomePopupData?> {
            return arrayOfNulls(size)
        }
    }

    data class PopupActivityDetail(
        val title: String,           //=..标题
        val imgUrl: String,         //=..图片链接
        val jumpType: Int,
        val jumpPage: String,
        val subProductImg: String,
        val jumpPageType: String,
        val jumpTargetId: String,
        val scenicId: String,
        val scenicName: String,
        val showType: String,
        val jumpUrl: String,
        val buttonImgs:List<String>,
        val isFloating:Int,  //=..是否浮标
        val isPriorityShowPopupOrFloat:Int=1,
        val floatingImg:String?,
        val isShowCountdown:Int,
        val floatingProduct:String,
        val countdownHour:Int,
        val productDetail: MutableList<HomePopupProductDetail> //=..商品列表
    ) :
        Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so reordering either side
         * shifts every later field. Every !! throws NullPointerException if a null string was
         * written for that slot. Only floatingImg is read as nullable.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            {
                val productListDetails = mutableListOf<HomePopupProductDetail>()
                // The product list arrives as a count followed by that many product records. For
                // example, a size of 2 reads two HomePopupProductDetail blocks back to back, and a
                // size of 0 gives an empty list.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    productListDetails.add(HomePopupProductDetail.CREATOR.createFromParcel(parcel))
                }
                productListDetails
            }.invoke(),
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(imgUrl)
            parcel.writeInt(jumpType)
            parcel.writeString(jumpPage)
            parcel.writeString(subProductImg)
            parcel.writeString(jumpPageType)
            parcel.writeString(jumpTargetId)
            parcel.writeString(scenicId)
            parcel.writeString(scenicName)
            parcel.writeString(showType)
            parcel.writeString(jumpUrl)
            parcel.writeStringList(buttonImgs)
            parcel.writeInt(isFloating)
            parcel.writeInt(isPriorityShowPopupOrFloat)
            parcel.writeString(floatingImg)
            parcel.writeInt(isShowCountdown)
            parcel.writeString(floatingProduct)
            parcel.writeInt(countdownHour)
            // Writes the count first, then each product in list order, to match the reading loop
            // in the constructor.
            parcel.let {
                it.writeInt(productDetail.size)
                productDetail.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<PopupActivityDetail> {
            override fun createFromParcel(parcel: Parcel): PopupActivityDetail {
                return PopupActivityDetail(parcel)
            }

            override fun newArray(size: Int): Array<PopupActivityDetail?> {
                return arrayOfNulls(size)
            }
        }

        data class HomePopupProductDetail(
            val coverImg: String,
            val description: String?,
            val productId: String,
            val ext1: String?,
            val ext2: String?,
            val ext3: String?,
            val productName: String
        ) :
            Parcelable {

            // Raw prices are kept as strings and formatted on read
            val sellPrice: String = ""
                get() = field.toDoubleOrNull()?.formatAmount() ?: field
            var crossedPrice: String? = null
                get() = field?.let { it.toDouble().formatAmount() }
                private set
            /**
             * Neither writeToParcel nor the Parcel constructor touches this field, so an instance
             * rebuilt from a parcel holds 0 here.
             */
            var isContinuousPay: Int = 0

            /**
             * Reads the seven strings in the order writeToParcel writes them. coverImg, productId
             * and productName use !!, so a null written for any of them throws.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(coverImg)
                parcel.writeString(description)
                parcel.writeString(productId)
                parcel.writeString(ext1)
                parcel.writeString(ext2)
                parcel.writeString(ext3)
                parcel.writeString(productName)
            }

            companion object CREATOR : Parcelable.Creator<HomePopupProductDetail> {
                override fun createFromParcel(parcel: Parcel): HomePopupProductDetail {
                    return HomePopupProductDetail(parcel)
                }

                override fun newArray(size: Int): Array<HomePopupProductDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
