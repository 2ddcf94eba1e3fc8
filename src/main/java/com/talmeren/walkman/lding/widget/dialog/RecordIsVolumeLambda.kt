/*
 * Suspend callable holding a volume flag; invoking it does nothing.
 */
package com.talmeren.walkman.lding.widget.dialog

class RecordIsVolumeLambda(private val isVolume: Boolean) {

    suspend operator fun invoke() {
        // nothing to do
    }
}
