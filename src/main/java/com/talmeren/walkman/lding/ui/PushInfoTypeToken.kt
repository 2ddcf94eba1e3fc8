/*
 * Captures PushInfoData as a Guava TypeToken through this subclass.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.jpush.PushInfoData
import com.google.common.reflect.TypeToken

class PushInfoTypeToken : TypeToken<PushInfoData>() {

}
