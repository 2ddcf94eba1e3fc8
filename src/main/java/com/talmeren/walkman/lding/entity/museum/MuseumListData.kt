/*
 * Wraps a non-null ArrayList of MuseumItemData entries in one field.
 */
package com.talmeren.walkman.lding.entity.museum

import java.util.ArrayList

data class MuseumListData(
    val museumList: ArrayList<MuseumItemData>
)
