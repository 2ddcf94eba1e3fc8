/*
 * Exposes ItemHotRecommendBinding's inflate as a function value taking an inflater, an optional
 * parent and an attach flag.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talmeren.walkman.databinding.ItemHotRecommendBinding

internal val hotRecommendInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemHotRecommendBinding =
    ItemHotRecommendBinding::inflate
