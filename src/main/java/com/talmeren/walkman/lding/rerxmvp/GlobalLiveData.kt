/*
 * Holds app-wide observable state in one singleton, so any component can set a value and any
 * lifecycle owner can observe it without passing references around. Because it is an object, every
 * field lives for the whole process.
 */
package com.talmeren.walkman.lding.rerxmvp

import androidx.lifecycle.MutableLiveData
import com.talmeren.walkman.lding.entity.AiBotMoodMusic
import com.talmeren.walkman.lding.entity.AiLanguages
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.SwitchData
import com.talmeren.walkman.lding.entity.XunFeiLanguage
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkUserSettings
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteMarker

object GlobalLiveData {
    val userInfoLiveData = MutableLiveData<InfoRsp.ContentDTO>()
    val vipPayStatue = MutableLiveData<Int>()
    val switchData = MutableLiveData<SwitchData>()
    /**
     * Passing null sets an initial value, so observers receive null at once; fields created with
     * no argument stay unset and notify only after the first set or post.
     */
    val currentBluetoothDevice = MutableLiveData<Pair<String, String>>(null)
    val isTuTuAiHeadphones = MutableLiveData(true)
    val aiLauncherList = MutableLiveData<List<AiLanguages>>(null)
    val readLineAvailable = MutableLiveData(false)
    val researchAvailable = MutableLiveData(false)
    val aiBotMusicData = MutableLiveData<ArrayList<AiBotMoodMusic>>()
    val xfLauncherData = MutableLiveData<XunFeiLanguage>();
    val navigationRoutePlanMarker = MutableLiveData<ArrayList<SelfDrivingRouteMarker>>()
    val cityWalkUserSettings = MutableLiveData<CityWalkUserSettings>()
    val cityWalkRouteDrawerData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
    val wxAuthCode = MutableLiveData<String>(null)
}
