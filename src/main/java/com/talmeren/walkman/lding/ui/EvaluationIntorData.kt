/*
 * Holds an image resource id plus title and content text.
 */
package com.talmeren.walkman.lding.ui

data class EvaluationIntorData( val imRes: Int, val title: String, val content: String) {

}
