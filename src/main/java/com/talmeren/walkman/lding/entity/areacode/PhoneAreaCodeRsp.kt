/*
 * Describes one domestic area code entry, with a pinyin field and a selection flag.
 */
package com.talmeren.walkman.lding.entity.areacode

/**
 * 国内手机号区号码
 */
class PhoneAreaCodeRsp {
    var id: String = ""
    var name: String = ""
    var areaCode: String = ""
    var pinyin: String = ""
    var isSel: Boolean = false
}
