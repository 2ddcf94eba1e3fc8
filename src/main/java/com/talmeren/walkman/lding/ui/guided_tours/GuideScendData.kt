/*
 * Mutable holder for one scenic spot's guide state: its identity fields, the three responses
 * loaded for it, flags telling whether each came from cache, plus selection, floor, drawing and
 * auto-guide settings.
 */
package com.talmeren.walkman.lding.ui.guided_tours

import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.ScenicLineRsp

class GuideScendData(
    var redlineOpenId: String? = null,//红线id
    var redlineOpen: Boolean = false,//红线开启模式
    var scenicId: String? = null,
    var scenicName: String? = null,
    var showType: String? = null,//显示
) {
    var scenicLineRsp: ScenicLineRsp? = null
    var guideDataRsp: GuideDataRsp? = null
    var scenicDetailsRsp: ScenicDetailsRsp? = null

    var isSel: Boolean = false //已选择
    var isScenicLineCache = false
    var isGuideDataCache = false
    var isScenicDetailsCache = false
    var drawUrl: String? = null
    var floorId: String? = null
    var floorName: String? = null
    var isAutoGuide = false
}
