package com.talmeren.walkman.lding.entity

import java.util.ArrayList

/**
 * Only userId is non-null; every other field, including the image list, may be absent.
 */
data class SpeedCityLineEvaluateData(
        val userId: String,// "userId": 用户ID
        val userName: String?,// "userName": 名字
        val headUrl: String?,// "headUrl": 头像
        val appraise: String?,// "appraise": 点评
        val appraiseBg: ArrayList<String>?,// "appraiseBg": 评论图片
        val createTimeStr: String?// "createTimeStr": 创建日期
)
