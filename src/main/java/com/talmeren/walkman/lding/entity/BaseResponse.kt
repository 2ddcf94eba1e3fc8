/*
 * Immutable response with a status, a message and untyped nullable content.
 */
package com.talmeren.walkman.lding.entity

class BaseResponse(val state: Int, val message: String, val content: Any?)
