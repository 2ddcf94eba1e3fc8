/*
 * Wraps a mutable java.util.ArrayList of InviteUserList entries that callers may modify.
 */
package com.talmeren.walkman.lding.net.travel_recommend

import java.util.ArrayList

data class InvoteUserDatail(
     val InviteUserList: ArrayList<InviteUserList>
)
