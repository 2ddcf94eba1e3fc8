/*
 * Immutable pair of an Int isClick value and its reason text.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ReasonData (val isClick: Int,

                      val reason: String)
