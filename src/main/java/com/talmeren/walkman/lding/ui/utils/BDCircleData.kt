/*
 * Holds a guide marker together with a color integer that defaults to zero.
 */
package com.talmeren.walkman.lding.ui.utils

import com.talmeren.walkman.lding.entity.GuideDataRsp

class BDCircleData (

    var scenicSmallMarkerBb:GuideDataRsp.ContentDTO.GuideTab.GuideMarker,

    var parseColorBlue:Int=0,
){}
