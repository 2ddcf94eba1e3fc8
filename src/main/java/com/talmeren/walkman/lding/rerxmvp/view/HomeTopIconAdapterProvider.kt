/*
 * Supplies a new HomeTopIconAdapter on every call of the private factory lambda.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.rerxmvp.adapter.HomeTopIconAdapter

private val homeTopIconAdapterProvider: () -> HomeTopIconAdapter = {
    HomeTopIconAdapter()
}
