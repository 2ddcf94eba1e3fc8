/*
 * Immutable bundle of five non-null equity sections; line and scenicpedia share the OtherData
 * type.
 */
package com.talmeren.walkman.lding.entity

data class MemberEquityData(
        val scenicExplain: ScenicExplainData,//畅听看讲景区
        val handDrawing: HandDrawingData,//专属定制手绘图
        val model: ModelData,//专属定制模型
        val line: OtherData,//专属定制线路
        val scenicpedia: OtherData//专属定制百科词条
)
