/*
 * Wraps the list of shop logistics companies as one response value.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopLogisticsCompanyData(
    val shopLogisticsCompany : ArrayList<ShopLogisticsCompanyData>
)
