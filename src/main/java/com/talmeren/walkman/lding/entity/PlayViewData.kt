/*
 * Mutable holder for one display item's type, image, scenic id and name, plus two flags.
 */
package com.talmeren.walkman.lding.entity

class PlayViewData  {
    var type = 1
    var showType: String? = null
    var img : String? = null
    var isEn = false
    var scenicId: String? = null
    var scenicName: String? = null
    var isMuseum = false
}
