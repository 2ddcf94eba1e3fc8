/*
 * ViewModel offering addBuryPoint, which takes a user id, a scenic id and a duration as strings.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.ViewModel

class BaseBuriedPointModel : ViewModel() {

    fun addBuryPoint(userId:String,scenicId:String,duration:String) {
    }

}
