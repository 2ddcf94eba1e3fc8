/*
 * Process-wide slot for one CityListRsp; it stays null until some code assigns it.
 */
package com.talmeren.walkman.lding.entity

object CityListDataHolder {
    var data: CityListRsp? = null
}
