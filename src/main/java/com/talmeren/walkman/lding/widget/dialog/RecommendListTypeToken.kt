package com.talmeren.walkman.lding.widget.dialog

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the suggested questions, a JSON array of strings.
 */
class RecommendListTypeToken : TypeToken<ArrayList<String>>()
