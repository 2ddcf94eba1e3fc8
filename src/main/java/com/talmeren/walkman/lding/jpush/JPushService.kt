/*
 * Subclass of JCommonService with no added behavior, declared for the JPush SDK.
 */
package com.talmeren.walkman.lding.jpush

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
