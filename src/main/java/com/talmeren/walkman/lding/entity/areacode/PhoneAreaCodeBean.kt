/*
 * Holds phone area codes in two shapes: entries grouped under a first letter, and a flat common
 * list, with each entry carrying a code, an id and a name.
 */
package com.talmeren.walkman.lding.entity.areacode

class PhoneAreaCodeBean {
    var allAreaCode: List<AllAreaCode>? = null
    var common: List<Common>? = null

    inner class AllAreaCode {
        var firstLetter = ""
        var values: List<Values>? = null

        inner class Values {
            var areaCode: String? = null
            var id: String? = null
            var name: String? = null
        }
    }

    inner class Common {
        var areaCode: String? = null
        var id: String? = null
        var name: String? = null
    }
}
