/*
 * Declares one bodyless POST fetching SwitchData in ApiRsp, as an Observable sent on subscription.
 */
package com.talmeren.walkman.lding.api

import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.SwitchData
import retrofit2.http.POST
import rx.Observable

interface ApiSwitchService {

    /**
     * 获取开关
     */
    @POST("ltsstnew/dn/getSwitch")
    fun getSwitchData(): Observable<ApiRsp<SwitchData>>
}
