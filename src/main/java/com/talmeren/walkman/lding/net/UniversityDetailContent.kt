/*
 * Wraps a single GnUniversity detail record as a content payload.
 */
package com.talmeren.walkman.lding.net

data class UniversityDetailContent (
    var universityDetail: GnUniversity
)
