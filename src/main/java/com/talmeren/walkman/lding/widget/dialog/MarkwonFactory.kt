package com.talmeren.walkman.lding.widget.dialog

import io.noties.markwon.Markwon
import io.noties.markwon.image.glide.GlideImagesPlugin

/**
 * The Markdown renderer of the chat answers, with images loaded by Glide.
 */
internal fun MarkwonFactory(dialog: GuideAiDialog): Markwon =
    Markwon.builder(dialog.requireContext())
        .usePlugin(GlideImagesPlugin.create(dialog.requireContext()))
        .build()
