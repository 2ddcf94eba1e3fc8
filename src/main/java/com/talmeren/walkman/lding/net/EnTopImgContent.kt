/*
 * Holds a top image string and a list of English city entries.
 */
package com.talmeren.walkman.lding.net

import java.util.ArrayList

data class EnTopImgContent(var topImg: String, var cityEnList:ArrayList<EnCityEnList>)
