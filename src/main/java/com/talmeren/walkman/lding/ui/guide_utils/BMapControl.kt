/*
 * Declares an empty singleton with no state or methods.
 */
package com.talmeren.walkman.lding.ui.guide_utils

object BMapControl
