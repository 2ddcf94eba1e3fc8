/*
 * Click callback for items in a research answer game.
 */
package com.talmeren.walkman.lding.rerxmvp.interfaces

import com.talmeren.walkman.lding.entity.research.ResearchAnswerGameOneRsp

/**
 * 调研问题
 */
interface ResearchAnswerGameOneInterface{
    /**
     * Reports the tapped answer item and the index of its question.
     */
    fun onClickItem(item: ResearchAnswerGameOneRsp?, questionsPostition: Int)
}
