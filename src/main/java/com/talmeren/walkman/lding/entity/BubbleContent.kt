/*
 * Immutable bubble spec made of a gradient color, text and a text color.
 */
package com.talmeren.walkman.lding.entity

data class BubbleContent(val gradientColor:String,val text:String,val textColor:String)
