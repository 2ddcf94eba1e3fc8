/*
 * Holds an optional list of HomeFeaturedContent items for the featured home section.
 */
package com.talmeren.walkman.lding.entity.home

import java.util.ArrayList

data class HomeFeaturedData (
    val featuredList: ArrayList<HomeFeaturedContent>?
)
