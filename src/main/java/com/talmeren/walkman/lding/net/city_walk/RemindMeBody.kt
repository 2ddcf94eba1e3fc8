/*
 * Wraps a single activity id as a request body.
 */
package com.talmeren.walkman.lding.net.city_walk

data class RemindMeBody (var activityId:String)
