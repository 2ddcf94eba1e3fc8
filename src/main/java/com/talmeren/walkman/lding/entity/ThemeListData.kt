/*
 * Groups page-level images, music and an introduction with a ResearchUser that may be null and the
 * list of Theme records.
 */
package com.talmeren.walkman.lding.entity

data class ThemeListData(
    val TopImg: String,
    val identityLevelImg: String,
    val backgroundMusic: String,
    val introduction: String,
    val isTanMes: Int,
    val researchUser: ResearchUser?,
    val themeList: List<Theme>
)
