package com.talmeren.walkman.lding.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide event stream: emit sends an event to every current collector of events.
 */
object EventFlow {

    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val events: SharedFlow<Any> = flow

    suspend fun emit(event: Any) {
        flow.emit(event)
    }
}
