/*
 * Generic holder pairing a state code and message with typed content.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

data class ResearchData<T> (
	var state: Int,
	var message: String,
	var content: T
){
}
