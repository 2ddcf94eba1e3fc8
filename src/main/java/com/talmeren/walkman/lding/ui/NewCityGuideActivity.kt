package com.talmeren.walkman.lding.ui

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Truncates rather than rounds: 12345678.0 gives "1.2万公里", 1999.0 gives "1.9公里", 999.9 gives
 * "999米".
 */
fun Double.formatDistance():String{
    return if(this >= 10000000){
        BigDecimal(this.toString()).divide(BigDecimal(10000000),1, RoundingMode.DOWN).toString() + "万公里"
    } else if (this >= 1000) {
        BigDecimal(this.toString()).divide(BigDecimal(1000),1, RoundingMode.DOWN).toString() + "公里"
    }else{
        BigDecimal(this.toString()).divide(BigDecimal(1),0, RoundingMode.DOWN).toString() + "米"
    }
}
