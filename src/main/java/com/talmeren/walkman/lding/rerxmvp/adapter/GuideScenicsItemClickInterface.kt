/*
 * Callbacks for a guide scenic list: show a dialog, cancel an entry, check a position.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp

interface GuideScenicsItemClickInterface {
    fun showDialog()

    fun cancle(poisiton :Int,data: FootMarkGuideListRsp.Content.DataListDTO)

    fun onCheck(poisiton :Int)
}
