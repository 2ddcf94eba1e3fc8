/*
 * Captures the nullable PlayViewData type as a Gson TypeToken for generic deserialization.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.PlayViewData
import com.google.gson.reflect.TypeToken

class PlayViewDataTypeToken internal constructor() : TypeToken<PlayViewData?>()
