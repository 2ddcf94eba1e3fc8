/*
 * Carries the details of one city-walk map marker and makes it Parcelable so it can be passed
 * between Android components. These details include its names and types, coordinates, pictures,
 * recommended dishes, audio area and playback state. writeToParcel writes the fields in a fixed
 * order, and the private Parcel constructor reads them back in that same order. Nullable objects,
 * number lists and Ints get a leading 0/1 flag Int, and number lists also get a size Int before
 * their values. Both sides must change together: adding, dropping or reordering one field shifts
 * every later read.
 */
package com.talmeren.walkman.lding.net.city_walk

import android.os.Parcel
import android.os.Parcelable

/**
 * The private constructor passes its reads positionally, so the order of these parameters must
 * match the read sequence exactly.
 */
data class CityWalkDetailMarker(
    var id: String,
    var markerId: String,
    var markerName: String,
    var markerType: Int,
    var scenic: ScenicData?,
    var pictureUrl: ArrayList<String>?,
    var baiduCoor: ArrayList<Double>?,
    var photoAlbum: ArrayList<String>?, // 展示图片地址
    var address: String?,
    var recommendReason: String?,
    var businessHours: String?,
    var ticketInfo: String?,
    var pricePerPerson: String?,
    var description: String?,
    var recommendedDishes: ArrayList<DishesImg>?,
    var shapeType: Int?,
    var audioCoorBaidu: ArrayList<Double>?,
    var audioRadiu: Int?,
    var audioAreaBaidu: ArrayList<ArrayList<Double>>?,
    var audioUrl: String?,
    var isPlayer: Boolean = false,
    var duration: Int,
    var text: String?,
    var playTime: String? = null, //播放时间
    var distance: String?,
    var distanceVal: String = "",
    var markerSubType: Int? = null,
    var markerSubTypeStr: String = "",
    var isMatchInterestTag: Int = 0, //是否匹配好了偏好
    var telephone: String? = null, //商家电话
    var isPlayCompletion: Boolean = false, //当前marker，语音是否播放完成
    var isMarkerAudio: Int, // marker是否有音频
    var isWaypoint: Int
) : Parcelable {
    /**
     * Android looks up this CREATOR to rebuild instances; newArray only allocates a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CityWalkDetailMarker> {
        override fun createFromParcel(parcel: Parcel): CityWalkDetailMarker {
            return CityWalkDetailMarker(parcel)
        }

        override fun newArray(size: Int): Array<CityWalkDetailMarker?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads follow writeToParcel step by step. The !! on the non-null String fields holds because
     * the writer never writes null for them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),

        parcel.run {
            // A 0 flag means scenic was written as null. Otherwise ScenicData reads its own fields
            // starting at the current parcel position.
            if (readInt() == 0)
                null
            else
                ScenicData.CREATOR.createFromParcel(parcel)
        }, parcel.createStringArrayList(),
        parcel.run {
            if (readInt() == 0)
                null
            else {
                // The size Int precedes the doubles, so a two-value list is stored as 1, 2, d0, d1
                // and rebuilt with capacity 2.
                val size = readInt()
                ArrayList<Double>(size).apply {
                    for (i in 0 until size)
                        add(readDouble())
                }
            }
        },
        parcel.createStringArrayList(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(),
        parcel.run {
            if (readInt() == 0)
                null
            else {
                val size = readInt()
                ArrayList<DishesImg>(size).apply {
                    for (i in 0 until size)
                        // Each DishesImg consumes its own fields in turn, so the writer must emit
                        // them with DishesImg.writeToParcel in the same order.
                        add(DishesImg.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.run {
            // shapeType is a flagged nullable Int: flag 1 is followed by the value, and flag 0 has
            // no value after it.
            if (readInt() == 0)
                null
            else
                readInt()
        },
        parcel.run {
            if (readInt() == 0)
                null
            else {
                val size = readInt()
                ArrayList<Double>(size).apply {
                    for (i in 0 until size)
                        add(readDouble())
                }
            }
        },
        parcel.run {
            if (readInt() == 0)
                null
            else {
                readInt()
            }
        },
        parcel.run {
            if (readInt() == 0)
                null
            else {
                val size = readInt()
                // Every inner list carries its own size. For example, [[a, b], [c]] is stored as
                // 1, 2, 2, a, b, 1, c.
                ArrayList<ArrayList<Double>>(size).apply {
                    for (i in 0 until size) {
                        val innerSize = readInt()
                        add(
                            ArrayList<Double>(innerSize).apply {
                                for (j in 0 until innerSize)
                                    add(readDouble())
                            }
                        )
                    }
                }
            }
        },
        parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.run {
            // The flagged markerSubType sits between distanceVal and markerSubTypeStr, matching
            // the writer's order.
            if (readInt() == 0)
                null
            else
                readInt()
        }, parcel.readString()!!, parcel.readInt(), parcel.readString(), parcel.readInt() != 0,
        parcel.readInt(), parcel.readInt()
    ) {
    }

    /**
     * 0 tells the framework the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(markerId)
        parcel.writeString(markerName)
        parcel.writeInt(markerType)

        // The flag is written first so the reader knows whether ScenicData fields follow.
        if (scenic == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            scenic!!.writeToParcel(parcel, flags)
        }

        // writeStringList stores a null list as a marker that createStringArrayList turns back
        // into null, so no separate flag is needed.
        parcel.writeStringList(pictureUrl)

        if (baiduCoor == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size is written before the values so the reader can loop without a terminator.
            parcel.writeInt(baiduCoor!!.size)
            for (it in baiduCoor!!)
                parcel.writeDouble(it)
        }

        parcel.writeStringList(photoAlbum)
        parcel.writeString(address)
        parcel.writeString(recommendReason)
        parcel.writeString(businessHours)
        parcel.writeString(ticketInfo)
        parcel.writeString(pricePerPerson)
        parcel.writeString(description)

        if (recommendedDishes == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(recommendedDishes!!.size)
            for (it in recommendedDishes!!)
                it.writeToParcel(parcel, flags)
        }

        if (shapeType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(shapeType!!)
        }

        if (audioCoorBaidu == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(audioCoorBaidu!!.size)
            for (it in audioCoorBaidu!!)
                parcel.writeDouble(it)
        }

        if (audioRadiu == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(audioRadiu!!)
        }

        if (audioAreaBaidu == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The outer count is written first, then each inner list is written as its size
            // followed by its doubles.
            parcel.writeInt(audioAreaBaidu!!.size)
            for (it in audioAreaBaidu!!) {
                parcel.writeInt(it.size)
                for (doubleVal in it) {
                    parcel.writeDouble(doubleVal)
                }
            }
        }

        parcel.writeString(audioUrl)
        // Booleans travel as 1 or 0 and are read back with != 0.
        parcel.writeInt(if (isPlayer) 1 else 0)
        parcel.writeInt(duration)
        parcel.writeString(text)
        parcel.writeString(playTime)
        parcel.writeString(distance)
        parcel.writeString(distanceVal)

        if (markerSubType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(markerSubType!!)
        }

        parcel.writeString(markerSubTypeStr)
        parcel.writeInt(isMatchInterestTag)
        parcel.writeString(telephone)
        parcel.writeInt(if (isPlayCompletion) 1 else 0)
        parcel.writeInt(isMarkerAudio)
        // This is the final value; the reader's last readInt must take it, or earlier fields are
        // misaligned.
        parcel.writeInt(isWaypoint)
    }

}
