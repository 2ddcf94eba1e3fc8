/*
 * Carries a top image link alongside the list of universities.
 */
package com.talmeren.walkman.lding.net

data class UniversityContent (
    var topImg: String,
    var universityList: ArrayList<GnUniversity>
)
