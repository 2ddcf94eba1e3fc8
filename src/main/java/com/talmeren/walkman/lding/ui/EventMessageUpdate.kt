/*
 * For code 84 only, copies the event's progress into every marker audio whose playStatus is 0. It
 * then reassigns guideCityMarkerLiveData to itself so its observers run again; other codes change
 * nothing.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.config.event.EventMessageThree

internal fun NewCityGuideActivity.updateEventMessage(eventMessage: EventMessageThree){
    if (eventMessage.code == 84) {
        vm.guideCityMarkerLiveData.value?.scTabList?.forEach {
            it.markers?.forEach { markerItem ->
                if (markerItem.audio?.playStatus == 0) {
                    markerItem.audio?.playProgress = eventMessage.progress
                }
            }
        }
        vm.guideCityMarkerLiveData.value = vm.guideCityMarkerLiveData.value
    }
}
