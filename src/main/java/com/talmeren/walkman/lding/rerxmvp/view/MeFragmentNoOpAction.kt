/*
 * A shared function object whose invocation does nothing.
 */
package com.talmeren.walkman.lding.rerxmvp.view

private object MeFragmentNoOpAction:()->Unit{
    // No-op callback
    override fun invoke() {
    }
}
