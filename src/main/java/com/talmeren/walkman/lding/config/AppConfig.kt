package com.talmeren.walkman.lding.config

import com.talmeren.walkman.lding.entity.ResearchUser

/**
 * Settings of the study-trip (research) screens that live while the app runs: the user's research
 * profile and which of the three sound channels play.
 */
object AppConfig {

    @get:JvmName("researchUserValue")
    var researchUser: ResearchUser? = null

    fun getResearchUser(): ResearchUser? = researchUser

    /** Sound effects of the operations (sound pool). */
    var RESEARCH_SOUNDPOOL_PLAYER = true

    /** Background music outside the levels. */
    var RESEARCH_BACKGEOUND_PLAYER = true

    /** Background music inside a level. */
    var RESEARCH_BACKGEOUND_INNER_PLAYER = true
}
