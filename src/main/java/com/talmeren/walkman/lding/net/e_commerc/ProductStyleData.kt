/*
 * Immutable value type describing one product style, compared by value as a data class.
 */
package com.talmeren.walkman.lding.net.e_commerc

/**
 * Both prices are Float values, while stock is an Int count.
 */
data class ProductStyleData ( val styleId: String,

                               val styleName: String,

                               val styleImage: String,

                               val originalPrice: Float,

                               val currentPrice: Float,

                               val stock: Int)
