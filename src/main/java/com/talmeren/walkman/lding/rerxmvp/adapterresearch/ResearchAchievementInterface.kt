/*
 * Receives taps from the achievement grid, with one method per item kind; each method gets the
 * tapped item, and the scenic-card call also takes a boolean flag.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

import com.talmeren.walkman.lding.entity.research.ResearchUserInforRsp

interface ResearchAchievementInterface {
    fun showBigImgPoetryCards(data: ResearchUserInforRsp.ContentDTO.PoetryCards)

    fun showBigImgScenicCards(data: ResearchUserInforRsp.ContentDTO.ScenicCards, isPeoper: Boolean)

    fun showBigImgAllMedals(data: ResearchUserInforRsp.ContentDTO.AllMedals)
}
