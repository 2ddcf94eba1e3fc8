/*
 * One word segment; XFResult.getText reads cw[0], so cw must not be empty.
 */
package com.talmeren.walkman.lding.entity

import java.util.ArrayList

data class XFWs(
    var cw:ArrayList<XFCw>,
    var bg:Int,
    var ed:Int
)
