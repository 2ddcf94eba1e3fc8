/*
 * Shows one image from the intent's "url" extra in a zoomable view, with the "markerName" extra as
 * its title. The screen closes on its own three seconds after creation, or earlier when the close
 * icon is tapped. onCreate starts a Timer whose task calls finish, and onDestroy cancels that
 * Timer so the task cannot fire after the screen has already closed.
 */
package com.talmeren.walkman.lding.ui

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.img.ZoomImageView
import java.util.Timer
import java.util.TimerTask

class ImageActivity : Activity() {
    lateinit var tvTitle: TextView
    lateinit var llContainer: FrameLayout
    var timer: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {//关闭
            finish()
        }
        tvTitle = findViewById(R.id.tv_title)
        llContainer = findViewById(R.id.ll_container)
        initView()
        //3秒后自动关闭
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    finish()
                    cancel()
                    timer?.cancel()
                    timer = null
                }
            }, 3000)
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    fun initView() {
        val img = ZoomImageView(this)
        // A missing extra becomes the text "null" through toString instead of throwing.
        val url = intent.getStringExtra("url").toString()
        val title = intent.getStringExtra("markerName").toString()
        Glide.with(this).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(img)
        tvTitle.text = title
        llContainer.addView(img)
    }
}
