/*
 * Supplies a new TransitRoutePageAdapter on every invoke, for callers expecting a no-argument
 * adapter factory.
 */
package com.talmeren.walkman.lding.ui.city_walk

internal object CityWalkTransitRoutePageAdapterFactory : Function0<CityWalkNavigateActivity.TransitRoutePageAdapter> {
    override fun invoke(): CityWalkNavigateActivity.TransitRoutePageAdapter {
        return CityWalkNavigateActivity.TransitRoutePageAdapter()
    }
}
