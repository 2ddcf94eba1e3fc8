/*
 * Holds a nested guide payload as Java-serializable classes. A reply wraps one content block,
 * whose tabs carry markers and audio entries and whose facilities carry map points. A marker can
 * in turn hold its own audio, a scenic summary, models, tags and a style, while an audio entry can
 * hold anchor clips. Nearly every field is a nullable or defaulted var, so instances start empty
 * and are filled property by property, and readers must null-check most fields before use.
 */
package com.talmeren.walkman.lding.entity

import java.io.Serializable

/**
 * No serialVersionUID is declared here, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field makes copies serialized earlier unreadable. An unfilled instance
 * has state 0 and success false.
 */
class GuideDataRsp : Serializable {
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    class ContentDTO : Serializable {
        /**
         * Stays null until assigned, so callers need a null check as well as an empty check.
         */
        var tabs: List<GuideTab>? = null

        var facilities: List<FacilitiesDTO>? = null

        class FacilitiesDTO : Serializable { // 设施

            var facilityName: String? = null
            var viewType: String? = null
            /**
             * No list size is enforced here, so code reading it must check its length before
             * indexing.
             */
            var baiduCoor: List<Double>? = null
            var viewIcon: String? = null
        }

        class GuideTab : Serializable {
            var tabName: String? = null
            /**
             * Kept as a String, whereas ScTab in GuideCityMarkerRsp stores tabType as an Int, so
             * comparing the two needs a conversion.
             */
            var tabType: String? = null
            var markers: List<GuideMarker>? = null
            var explainShowImg: String? = null
            var childAudio: List<GuideAudio>? = null
            var markerId: String? = null

            class GuideAudio : Serializable {
                //付费语音播放 语音播放状态 未播放0，播放1，（播放）暂停2， 播放完成3 默认2
                var playStatus: Int = 2
                //付费语音播放 语音试听状态 0 可以试听，1已经试听过 默认2
                var isAudition: Int = 2

                /**
                 * Both start at 0, and nothing here ties playProgress to maxProgress or duration,
                 * so any bound must be kept by the code that sets them.
                 */
                var playProgress = 0
                var maxProgress = 0

                //开头 结尾图配置 、1默认使用上传的图片，2使用根据封面生成的背景图
                var picShowType: Int = 1


                var audioId: String? = null
                var audioName: String? = null
                var audioImg: String? = null
                var description: String? = null
                var audioUrl: String? = null
                var duration: Int = 0
                var audioIntro: List<String>? = null
                var type: String? = null
                var category: String? = null
                var belongType: String? = null
                var belongParentId: String? = null
                var belongScenicId: String? = null
                var markerType: String? = null
                var baiduCoor: List<Double>? = null
                /**
                 * An Int flag, unlike GuideMarker.isMustVisit, which is a String defaulting to
                 * "0".
                 */
                var isMustListen: Int = 0
                var copyright: String? = null
                /**
                 * Non-null with an empty default, so readers test for blank text rather than null.
                 */
                var endTime: String = ""
                var anchorAudioList: ArrayList<AnchorAudioList>? = null //锚点

                /**
                 * Being inner, each instance holds a reference to its enclosing GuideAudio, which
                 * Java serialization writes along with it.
                 */
                inner class AnchorAudioList : Serializable {
                    var anchorId: String? = null
                    var audioUrl: String? = null
                    var audioLength: Int = 0
                }
            }

            //  markerType 0 语音marker，1 socket 口令marker
            //  audioScopeType 0 图形范围，1百度坐标范围
            class GuideMarker : Serializable {
                var markerId: String? = null
                var markerName: String? = null
                var markerEnName: String? = null
                var markerIcon: String? = null
                var markerType: String? = null
                var pictureUrl: String? = null
                var intro: String? = null
                var description: String? = null
                var scenic: Scenic? = null
                var guideScenic: GuideScenic? = null
                var audioScopeType: String? = null
                /**
                 * A list of coordinate lists, one level deeper than baiduCoor; no sizes are
                 * checked here.
                 */
                var audioAreaBaidu: List<List<Double>>? = null
                var audioScopeBaidu: String? = null
                var baiduCoor: List<Double>? = null
                var realBaiduCoor: List<Double>? = null

                var audioCoorBaidu: List<Double>? = null
                var viewType: String? = null
                var viewIcon: String? = null
                /**
                 * Nullable, so an unset radius stays null rather than 0.
                 */
                var audioRadiu: Int? = null

                var audio: GuideAudio? = null
                var isMustVisit = "0"
                /**
                 * Defaults to 2 like GuideAudio.isAudition, but the two fields are separate and
                 * nothing here keeps them in step.
                 */
                var isAudition: Int = 2

                //开头 结尾图配置
                var picShowType: Int = 1
                var isRelatedInside: Int? = null //是否关联室內图，有关联图谱则开头展示室內图，没有关联则展示audio表的pic 0 1
                var insideImg: String? = null //关联的室内图

                var modelUrl: String? = null
                // 模型
                var subModel: List<SubModels>? = null
                // 图片版权描述
                var copyright: String? = null

                /**
                 * Declared val with a null default, so Kotlin code cannot assign it; only a
                 * reflective deserializer could fill it. The same holds for tags.
                 */
                val guideMarkerTypeStyle: GuideMarkerTypeStyle? = null

                val tags: List<Tag>? = null
                var comprehensiveSort: Int? = null

                //markerType==3 展示实景图 需要使用的url
                var jumpMapUrl: String = ""
                var sortStatueStr: String = ""
                var distance: Float? = null
                var userToMarDistance: String? = null
                var playCurrent: Int = 0


                var audioRely: Int = 0

                //虚拟空户所需字段
                var needUpdate = false

                //  空户 所需字段
                var isShowMarker = true

                var userToMarDistanceVal: Int? = null

                /**
                 * Setters are private, so outside code cannot assign these fields; they can only
                 * be filled by reflection.
                 */
                class SubModels : Serializable {//模型
                    var modelName: String? = null
                        private set
                    var modelPic: String? = null
                        private set
                    var modelUrl: String? = null
                        private set
                }

                /**
                 * Also inner, so each Scenic keeps a reference to its GuideMarker and is
                 * serialized with it.
                 */
                inner class Scenic : Serializable {
                    var scenicId: String? = null
                    var scenicName: String? = null
                    var imgUrl: String? = null
                    var showType: String? = null //01地图，02实景图

                    var jumpGuideUrl: String? = null
                    var audioNum: String? = null
                }

                /**
                 * Unlike the other classes here, it has no no-argument constructor, so both values
                 * must be supplied to build one.
                 */
                class Tag(val tagId: Int, val tagName: String) : Serializable

                /**
                 * Both fields are vals fixed at null in Kotlin code and can only be set by
                 * reflection.
                 */
                class GuideMarkerTypeStyle : Serializable {

                    /**
                     * 右侧图标尺寸
                     */
                    val sizeDp: Int? = null

                    /**
                     * 颜色
                     */
                    val color: String? = null
                }

            }
        }
    }
}
