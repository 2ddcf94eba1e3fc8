/*
 * When invoked, opens the activity's info window for the cluster's first item; an empty cluster
 * makes first() throw.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.Cluster

    class ShowClusterInfoAction(
        private val activity: NewCityGuideActivity,
        private val cluster: Cluster<MyMarker>
    ) : Function0<Unit> {
        override fun invoke() {
            activity.showInfoWindow(cluster.items.first().markerData())
        }
    }
