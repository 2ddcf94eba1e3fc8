package com.talmeren.walkman.lding.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy.checkImgBaseRrl
import java.util.Timer
import java.util.TimerTask

class ImageSingActivity : Activity() {
    lateinit var tvTitle: TextView
    lateinit var tvCopyright: TextView
    lateinit var llContainer: ImageView
    var timer: Timer? = null
    private var isShowTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {//关闭
            finish()
        }
        tvTitle = findViewById(R.id.tv_title)
        tvCopyright = findViewById(R.id.tv_copyright)
        llContainer = findViewById(R.id.ll_container)
        // Read before the timer block because it alone decides whether auto-close is scheduled;
        // passing false keeps the screen open until the close icon is tapped.
        isShowTime = intent.getBooleanExtra("isShowTime", true)
        initView()
        //需要计时时3秒后自动关闭
        if (isShowTime) {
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
    }

    fun initView() {
        val url = intent.getStringExtra("url").toString()
        val title = intent.getStringExtra("markerName").toString()
        val coy = intent.getStringExtra("copyright").toString()
        val audioId = intent.getStringExtra("audioId")
        val scenicId = intent.getStringExtra("scenicId")
        val tabType = intent.getStringExtra("tabType")

        // scenicId must be present or the !! throws, and for offline spots tabType and audioId are
        // required too. When getScenicOtherImg returns null, the url after checkImgBaseRrl is
        // loaded instead.
        val imgUrl =if (DownloadOfflineUtils.isScenicOffline(scenicId!!)) {//该景点离线了尝试请求离线本地图片，如果本地图片为null请求网络图片
            DownloadOfflineUtils.getScenicOtherImg(tabType!!,scenicId, audioId!!) ?: url.checkImgBaseRrl()
        } else {
            url.checkImgBaseRrl()
        }
        Glide.with(this).load(imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(llContainer)
        tvTitle.text = title
        tvCopyright.text = coy
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }


}
