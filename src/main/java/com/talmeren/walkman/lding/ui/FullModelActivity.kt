/*
 * Shows a single 3D model. It reads the model URL and title from the intent and builds a cache
 * path from the URL's file name. If that file exists, CustomViewer renders it at once. Otherwise
 * FileDownloader fetches it while a looping PAG animation and a seek bar show progress, and a
 * failed download shows a retry row whose button starts the download again. The viewer follows
 * onResume, onPause and onDestroy, and onDestroy also pauses a running download and deletes its
 * partial file.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.filament.CustomViewer
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.vise.log.ViseLog

import java.io.File

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 描述：单个模型展示 页
 */
class FullModelActivity : BaseActivity() {

    //文件下载任务
    private var downloadTask: BaseDownloadTask? = null
    /**
     * File at saveApkPath, set in createFilePath and deleted when a download fails or is cut short
     * by onDestroy.
     */
    private var modelFilePath: File? = null
    /**
     * Each view is looked up on first use, after the layout is set; the !! throws if the layout
     * lacks the id.
     */
    private val surfaceView by lazy { findViewById<TextureView>(R.id.surface_view)!! }
    private val modelSeek by lazy { findViewById<SeekBar>(R.id.model_seek)!! }
    private val modelNameTv by lazy { findViewById<TextView>(R.id.model_name)!! }
    private val reModelProgress by lazy { findViewById<RelativeLayout>(R.id.re_model_progress)!! }
    private val modelLoading by lazy { findViewById<PAGView>(R.id.model_loading)!! }
    private val linRetry by lazy { findViewById<LinearLayout>(R.id.lin_retry)!! }
    private val objAudio by lazy { findViewById<ImageView>(R.id.obj_audio)!! }
    private val recycleModels by lazy { findViewById<RecyclerView>(R.id.recycle_models)!! }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_obj
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle) {
    }

    private val customViewer by lazy { CustomViewer() }

    override fun initView() {
        //隐藏选中或 参观选择
        hideOrShowView()
        // The entity is created and bound to the texture view before loadModel can run, because
        // loadModel draws into it.
        customViewer.loadEntity()
        customViewer.setSurfaceView(null, surfaceView)
        modelUrl = intent.getStringExtra("modelUrl") ?: ""
        modelName = intent.getStringExtra("modelName") ?: ""
        val modelTitle = intent.getStringExtra("modelTitle") ?: ""
        modelNameTv.text = modelTitle
        val modelNames = modelUrl.split("/")
        // Replaces the modelName extra read above with the last URL segment up to its first dot,
        // so "a/b/chair.v2.glb" gives "chair".
        modelName = modelNames[modelNames.size - 1].split(".")[0]
        initModelName = modelName
        // scenicId is not changed in this class, so the path is the external cache dir plus
        // "/3dModel/vipTrial/<modelName>.glb".
        saveApkPath =
            PathUtils.getExternalAppCachePath() + "/3dModel/" + scenicId + "/" + modelName + ".glb"
        modelLoading.composition = PAGFile.Load(assets, "model_loading.pag")
        // A repeat count of -1 loops the animation until stop() is called.
        modelLoading.setRepeatCount(-1)
        createFilePath()
        addOnClickListeners(R.id.obj_back, R.id.tv_model_down)
    }

    /**
     * 创建3D模型
     */
    private fun createFilePath() {
        modelFilePath = File(saveApkPath)
        // Any file already at the path is loaded directly and no download starts.
        if (modelFilePath!!.exists()) {
            ViseLog.e(saveApkPath)
            reModelProgress.gone()
            loadModel(scenicId, modelName)
        } else {
            FileDownloader.setup(this@FullModelActivity)
            createDownload()
        }
    }


    private fun createDownload() {
        linRetry.gone()
        reModelProgress.visible()
        modelLoading.play()
        downloadTask = FileDownloader.getImpl().create(modelUrl)
            .setPath(saveApkPath)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // Float division keeps the fraction, so 512 of 2048 bytes gives 0.25 × 100 =
                    // 25; integer division would give 0 until the download finished.
                    val progress =
                        (task.smallFileSoFarBytes.toFloat() / task.smallFileTotalBytes * 100).toInt()
                    modelSeek.progress = progress
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun completed(task: BaseDownloadTask) {
                    modelLoading.stop()
                    reModelProgress.gone()
                    loadModel(scenicId, modelName)
                }

                // Removes the partial file, so the next createFilePath does not load it as a
                // finished model.
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    FileUtils.delete(modelFilePath)
                    modelLoading.stop()
                    reModelProgress.gone()
                    linRetry.visible()
                }

                // FileDownloader calls warn when a task for the same URL and path is already
                // running; it is handled like an error.
                override fun warn(task: BaseDownloadTask) {
                    FileUtils.delete(modelFilePath)
                    modelLoading.stop()
                    reModelProgress.gone()
                    linRetry.visible()
                }
            })
        downloadTask?.start()
    }

    /**
     * The parameters shadow the fields of the same names. The viewer loads the glb by scenic id
     * and model name, then adds the "default_env" indirect light.
     */
    private fun loadModel(scenicId: String, modelName: String) {
        customViewer.loadGlb(scenicId, modelName)
        customViewer.loadIndirectLight(this, "default_env")
    }

    override fun getHttpData(context: Context) {

    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        customViewer.onResume()
    }

    override fun onPause() {
        super.onPause()
        customViewer.onPause()
    }

    /**
     * With the default false, both the model list and the audio icon are hidden.
     */
    private fun hideOrShowView(isShow: Boolean = false) {
        recycleModels.setVisible(isShow)
        objAudio.setVisible(isShow)
    }

    override fun onDestroy() {
        customViewer.onDestroy()
        // Only a task that is still running is paused and its file deleted, so a fully downloaded
        // model stays cached for the next visit.
        if (downloadTask != null && downloadTask!!.isRunning) {
            modelLoading.stop()
            downloadTask!!.pause()
            FileUtils.delete(modelFilePath)
        }
        super.onDestroy()
    }

    private var modelUrl = ""
    /**
     * Fixed default that forms part of the cache path; modelName's default is always replaced in
     * initView.
     */
    private var scenicId = "vipTrial"
    private var modelName = "vipTrial_0"
    private var saveApkPath = ""
    private var initModelName = ""

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.obj_back -> {
                finish()
            }

            // Retry starts a new task for the same URL and path and shows the progress views
            // again.
            R.id.tv_model_down -> {
                createDownload()
            }
        }
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    /**
     * 是否可用
     */
    override fun isResultOK(): Boolean {
        return false
    }
}
