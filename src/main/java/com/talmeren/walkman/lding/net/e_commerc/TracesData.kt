package com.talmeren.walkman.lding.net.e_commerc

/**
 * One tracking step; AcceptTime and AcceptStation are kept as raw, unparsed strings.
 */
data class TracesData(
    val Action: Int,
    val AcceptStation: String,
    val AcceptTime: String,
    val Location: String,
)
