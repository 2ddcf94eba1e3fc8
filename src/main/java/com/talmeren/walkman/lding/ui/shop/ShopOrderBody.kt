/*
 * Data holder pairing a mutable page number with a page size.
 */
package com.talmeren.walkman.lding.ui.shop

data class ShopOrderBody(var page: Int, var pageSize: Int)
