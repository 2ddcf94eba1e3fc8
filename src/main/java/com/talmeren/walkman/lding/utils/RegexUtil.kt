package com.talmeren.walkman.lding.utils

object RegexUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    fun isPhone(phone: String?): Boolean {
        return phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)
    }
}
