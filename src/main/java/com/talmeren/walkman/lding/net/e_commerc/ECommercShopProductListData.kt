/*
 * Wraps the shop product list as a single ArrayList field.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopProductListData(val shopProductList: ArrayList<ShopProductListData>)
