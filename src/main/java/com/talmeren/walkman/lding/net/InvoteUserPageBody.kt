/*
 * Request body for one page of results; pageSize defaults to 20.
 */
package com.talmeren.walkman.lding.net

data class InvoteUserPageBody(var page: Int, val pageSize: Int = 20)
