package com.talmeren.walkman.lding.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 支持语言选择 接口返回数据
@Parcelize
data class AiLanguages(
    val hint: String,
    val name: String,
    val icon: String
) : Parcelable
