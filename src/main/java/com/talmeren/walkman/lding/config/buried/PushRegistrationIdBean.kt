package com.talmeren.walkman.lding.config.buried

import java.io.Serializable

/**
 * The push registration id of this device, sent as the "jpush_data" extra to BuriedPointReceiver
 * and uploaded as JSON.
 */
class PushRegistrationIdBean : Serializable {
    var registrationId: String? = null
    var userId: String? = null
    var city: String? = null
}
