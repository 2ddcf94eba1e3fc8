package com.talmeren.walkman.lding.music.entity

import com.talmeren.walkman.lding.entity.GuideDataRsp

/**
 * Mutable holder for one playable audio item. Fields keep their defaults until assigned, and none
 * are validated.
 */
class Song {
    var id: String? = null

    var audioId: String? = null;


    /**
     * 地图配置-模型相关信息 -标记点id
     */
    var markerId: String? = null

    /**
     * 地图标注点-名称
     */
    var markerName: String? = null

    /**
     * 景区 id
     */
    var scenicId: String? = null

    var tabType: String? = null

    /**
     * 音频地址
     */
    var audioUrl: String? = null;

    /**
     * 播放时长
     */
    var duration: Int = 0

    var anchorAudioUrl: String? = null

    var anchorDuration: Int = 0

    /**
     * 模型地址
     */
    var modelUrl: String? = null

    /**
     * 首层图片地址
     */
    var pictureUrl: String? = null

    /**
     * 进度
     */
    var progress: Int = 0

    /**
     * 最大进度
     */
    var max: Int = 0

    /**
     * 子模型详情
     */
    var subModel: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels>? = null

    /**
     * 是否为必达点
     */
    var isMustVisit: String? = null

    /**
     * 版权描述
     */
    var copyright: String? = null

    /**
     * 回显样式 1:模版一 2:模板二 3:模版三 -- 默认1
     */
    var picShowType: Int = 1

    var isEn: Boolean = false


    /**
     * 是否显示标记点图片; 1:显示 默认 2.不显示
     */
    var isShowMarkerImg = 1

    var audioDesc: String? = null

    /**
     * 是否试听 1:是 2:否
     */
    var isAudition = 2

    /**
     * 播放的资源类型， 1 走马观花音频 ，2 导览音频
     */
    var resourceType: Int? = -1

    /**
     * 播放状态
     */
    var playStatus = 2

    // 记录当前播放内容的 lat 与 lng
    var lat: Double? = 0.0
    /**
     * Copied from lat once at construction, so it starts at 0.0. It does not follow later changes
     * to lat.
     */
    var lng: Double? = lat

    /**
     * 语音朗读的内容
     */
    var audioIntro: List<String>? = null
}
