/*
 * Wraps a list of navigation position strings; the property is reassignable.
 */
package com.talmeren.walkman.lding.net

data class NavigationContent(var navigationPosition: ArrayList<String>)
