/*
 * Holds an avatar URL, a role id and scene strings, plus a nullable name, consultations and two
 * nullable guess-ask string lists.
 */
package com.talmeren.walkman.lding.entity

import java.util.ArrayList

data class SpeedCityAiData(
    val avatarUrl: String,
    val name: String?,
    val roleId: String,
    val chatScene: String,
    val sceneType: String,
    val consultations: String?,
    val guessAskList: ArrayList<String>?,
    val guessAskChat: ArrayList<String>?,
)
