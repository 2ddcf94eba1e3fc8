package com.talmeren.walkman.lding.utils

object RegexUtils {

    /**
     * Masks the middle of a phone number: "13812345678" becomes "138****5678".
     */
    fun hiddenPhone(phone: String): String {
        if (phone.length < 7) return phone
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }
}
