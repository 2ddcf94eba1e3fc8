/*
 * Mutable data class holding an amount with userName, code and useType strings.
 */
package com.talmeren.walkman.lding.net

data class WithdrawalBody(var amount: Double, var userName: String, var code: String, var useType: String) {
}
