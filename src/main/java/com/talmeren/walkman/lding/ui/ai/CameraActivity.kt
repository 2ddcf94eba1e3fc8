/*
 * Lets the user take a photo with the back camera or pick one from the album, and hands the image
 * path back to the caller. initView wires the buttons and checks the camera permission; once it is
 * granted, startCamera binds the preview and capture use cases and only then stores imageCapture.
 * The shutter and album paths both end in backWithImage, which sets the result and finishes, so
 * this screen never returns more than one image.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCameraScanBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.glide.MyImageEngine
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.vise.log.ViseLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Takes a photo with the camera, or picks one from the album, for the museum AI. The caller gets
 * RESULT_OK with the image file under "img_path"; back leaves with no result.
 */
class CameraActivity : BaseActivity() {

    /**
     * initView sets binding.root as the content view, so every view used here comes from this
     * binding.
     */
    private val binding by lazy { ActivityCameraScanBinding.inflate(layoutInflater) }
    /**
     * Stays null until the camera is bound, so shutter taps before that, or after a failed bind,
     * do nothing.
     */
    private var imageCapture: ImageCapture? = null

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_camera_scan
    }

    override fun initView() {
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnShutter.setOnClickListener { takePhoto() }
        binding.btnAlbum.setOnClickListener { openAlbum() }
        // With the permission already granted the camera starts at once; otherwise it starts only
        // from the grant callback below.
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            startCamera()
        } else {
            XXPermissions.with(this).permission(Permission.CAMERA)
                .interceptor(PermissionInterceptor("旅途随身听申请相机权限，用于提供拍照识别服务"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // A partial grant leaves the camera unbound, and the album is then the
                        // only way to pick an image.
                        if (all) startCamera()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // A permanent denial opens the permission settings screen, because asking
                        // again would not show the dialog.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予相机权限")
                            XXPermissions.startPermissionActivity(this@CameraActivity, permissions)
                        } else {
                            ToastUtils.show("获取权限失败")
                        }
                    }
                })
        }
    }

    /**
     * Binds the preview and the capture use case to this activity's lifecycle. A device without a
     * usable camera leaves the album as the only way to pick a picture.
     */
    private fun startCamera() {
        try {
            val providerFuture = ProcessCameraProvider.getInstance(this)
            // The listener runs on the main thread once the provider is ready, so get() returns
            // without waiting.
            providerFuture.addListener({
                try {
                    val provider = providerFuture.get()
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                    val capture = ImageCapture.Builder().build()
                    // Clears any use cases bound earlier to this provider before binding the new
                    // preview and capture.
                    provider.unbindAll()
                    provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                    // Assigned only after bindToLifecycle succeeds, so an exception thrown there
                    // keeps it null.
                    imageCapture = capture
                } catch (e: Exception) {
                    ViseLog.e("相机启动失败：$e")
                    ToastUtils.show("相机启动失败")
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            // Catches failures from getInstance itself, before any listener is added.
            ViseLog.e("相机启动失败：$e")
            ToastUtils.show("相机启动失败")
        }
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // The name is the local time to the second, in the form yyyyMMdd_HHmmss.jpg.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The external cache is used when it is available; otherwise the file goes to the internal
        // cache.
        val file = File(externalCacheDir ?: cacheDir, "$timestamp.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        capture.takePicture(options, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The result is sent only after the file has been written; a capture error
                    // shows a toast and the screen stays open.
                    backWithImage(file.absolutePath)
                }

                override fun onError(exception: ImageCaptureException) {
                    ViseLog.e("拍照失败：$exception")
                    ToastUtils.show("拍照失败")
                }
            })
    }

    private fun openAlbum() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
            .setSelectionMode(SelectModeConfig.SINGLE).isDisplayCamera(false).isGif(false)
            .setImageEngine(MyImageEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Single selection with a maximum of one means only the first item matters; an
                    // empty result leaves the screen open.
                    if (result.isNotEmpty()) backWithImage(result[0].realPath)
                }

                // Cancelling the picker returns to the camera screen without a result.
                override fun onCancel() {
                }
            })
    }

    private fun backWithImage(path: String) {
        // The caller reads the path from the "img_path" extra.
        setResult(RESULT_OK, Intent().putExtra("img_path", path))
        finish()
    }

    override fun onWidgetClick(v: View?) {
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }
}
