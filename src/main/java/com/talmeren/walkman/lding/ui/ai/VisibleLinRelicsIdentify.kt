/*
 * Makes linRelicsIdentify visible through the visible extension.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.rerxmvp.adapter.visible

internal fun AiPhotoToTextActivity.visibleLinRelicsIdentify() = linRelicsIdentify.visible()
