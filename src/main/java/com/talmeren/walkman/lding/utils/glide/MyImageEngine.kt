/*
 * Implements the picture selector's ImageEngine with Glide. Every load, and the pause and resume
 * calls, first checks the context with AppUtilsLy.isValidContextForGlide and does nothing when the
 * check fails.
 */
package com.talmeren.walkman.lding.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.luck.picture.lib.engine.ImageEngine

/**
 * Loads the pictures of the picture selector with Glide.
 */
class MyImageEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!AppUtilsLy.isValidContextForGlide(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!AppUtilsLy.isValidContextForGlide(context)) return
        // override decodes at maxWidth × maxHeight rather than at the view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!AppUtilsLy.isValidContextForGlide(context)) return
        // Album covers are decoded as a Bitmap, sized to 180×180 and center-cropped to fill the
        // square.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!AppUtilsLy.isValidContextForGlide(context)) return
        // Grid thumbnails are sized to 200×200 and center-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        // Pausing and resuming act on the RequestManager that Glide ties to this context, so they
        // affect every request started with it.
        if (AppUtilsLy.isValidContextForGlide(context)) Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (AppUtilsLy.isValidContextForGlide(context)) Glide.with(context).resumeRequests()
    }
}
