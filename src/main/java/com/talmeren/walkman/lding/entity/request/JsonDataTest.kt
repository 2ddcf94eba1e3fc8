package com.talmeren.walkman.lding.entity.request

/**
 * Body of the test request.
 */
class JsonDataTest {
    var name: String? = null
}
