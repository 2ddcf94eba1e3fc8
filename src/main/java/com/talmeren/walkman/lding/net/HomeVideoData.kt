/*
 * Immutable home video response holding WeChat share fields, a top background image, a first intro
 * VideoData and an ArrayList of VideoList entries.
 */
package com.talmeren.walkman.lding.net

import java.util.ArrayList

data class HomeVideoData(val wxShareOriginalID :String, val wxShareDesc :String, val wxShareWechatMomentsImg:String, val wxShareTitle :String, val wxSharefriendImg :String, val wxSharePageUrl :String, val isShowShareWxVedio : Int = 0, val topBackgroundImg : String, val firstIntroVedio : VideoData,
                         val dataList :ArrayList<VideoList>)
