package com.talmeren.walkman.lding.ui.ai

import android.view.View

// 滚动到底部
internal fun AiPhotoToTextActivity.scrollRelicsToEnd() =
    aiNestRelics.post { aiNestRelics.fullScroll(View.FOCUS_DOWN) }
