/*
 * Immutable record tying an afterSalesId to its reExpressCompany and reExpressNo strings.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ShipGoodsBody(val afterSalesId: String,

                        val reExpressCompany: String,

                         val reExpressNo: String)
