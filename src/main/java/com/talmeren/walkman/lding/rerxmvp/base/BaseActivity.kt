package com.talmeren.walkman.lding.rerxmvp.base

/**
 * Base of the app's screens: the layout, transition, floating player, EventBus and network
 * handling of BaseAppCompatActivity, with the hooks of ActBaseView left to each screen.
 */
abstract class BaseActivity : BaseAppCompatActivity()
