/*
 * Mutable location holder: city and province default to 北京, while coordinates and city code
 * default to empty strings.
 */
package com.talmeren.walkman.lding.entity

class HomeLocationData {
    var userCity:String = "北京"
    var userLat:String = ""
    var userLng:String = ""
    var userCityCode:String = ""
    var userProvince:String = "北京"
}
