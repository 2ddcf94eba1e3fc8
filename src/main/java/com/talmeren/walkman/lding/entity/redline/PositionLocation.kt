/*
 * Holds integer left and top position values, each starting at zero.
 */
package com.talmeren.walkman.lding.entity.redline

class PositionLocation {
    var positionLeft: Int = 0
    var positionTop: Int = 0
}
