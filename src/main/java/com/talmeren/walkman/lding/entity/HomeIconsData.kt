/*
 * Holds an ArrayList, which callers can change in place, of HomeIconRsp's nested icon entries.
 */
package com.talmeren.walkman.lding.entity

import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import java.util.ArrayList

data class HomeIconsData(
    val icons: ArrayList<HomeIconRsp.ContentDto.JGQIconLists>
)
