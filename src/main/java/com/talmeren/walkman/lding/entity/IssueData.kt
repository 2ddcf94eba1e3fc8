package com.talmeren.walkman.lding.entity

/**
 * Carries error-correction type strings, and the list itself may be null.
 */
data class IssueData(
    val errorCorrectionTypes: ArrayList<String>?,

)
