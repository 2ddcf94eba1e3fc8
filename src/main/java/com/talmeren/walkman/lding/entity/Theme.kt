/*
 * Holds one theme's images, music, character details and identifiers.
 */
package com.talmeren.walkman.lding.entity

/**
 * Only isUpdate is a var, so it can change after construction; introduction is the one field that
 * may be null.
 */
data class Theme(
    val characterImg: String,
    val characterName: String,
    val coverBackgroundMusic: String,
    val coverImg: String,
    val introduction: String?,
    val mapBackgroundMusic: String,
    val mapImg: String,
    val smallImg: String,
    val themeId: String,
    val themeName: String,
    val thumbnail:String,
    val state: Int,
    var     isUpdate: Int
)
