package com.talmeren.walkman.lding.net.self_driving

/**
 *  自驾游-分享路线
 */
data class SelfDrivingShareListData(
    val shareList:ArrayList<NavicationShareList>)
