package com.talmeren.walkman.lding.rerxmvp.view

/**
 * A stateless singleton, so every use shares it; invoking does nothing.
 */
private object MeFragmentInitView10Action:()->Unit{
    // No-op callback
    override fun invoke() {
    }
}
