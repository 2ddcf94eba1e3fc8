/*
 * Pairs an integer purchase flag with a mutable list of layer strings.
 */
package com.talmeren.walkman.lding.entity

data class LayerContent(
        var isPurchasedContent: Int,

        var layerContent: ArrayList<String>
)
