/*
 * Mutable holder for drawing one stage marker: nullable floats pox and poy, a bitmap, stage id and
 * name, unlock status, stars obtained, a serial number and scenic stages.
 */
package com.talmeren.walkman.lding.entity

import android.graphics.Bitmap
import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp

class DrawMarkerBean {
    var pox: Float? = null
    var poy: Float? = null
    var mBitmap: Bitmap? = null
    var stageId: String? = null
    var stageName: String? = null
    var unlockStatus = 0
    var obtainStar = 0
    var serialNo: String? = null
    var isCurrentStart = 0
    var scenList: ArrayList<ResearchStageListRsp.ContentDTO.ThreadStage.ScenicStage>? = null
}
