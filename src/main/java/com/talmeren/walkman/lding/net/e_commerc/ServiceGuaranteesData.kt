/*
 * Immutable record of one service guarantee: Int code plus name, icon and content strings.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ServiceGuaranteesData(val code: Int,

                                 val name: String,

                                 val icon: String,

                                 val content: String)
