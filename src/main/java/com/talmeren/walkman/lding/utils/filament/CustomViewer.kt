/*
 * Renders a glTF binary model with Filament onto a TextureView, driven by Choreographer frame
 * callbacks. Callers must call loadEntity and setSurfaceView before the other methods, because
 * both lateinit fields throw when read before they are assigned. Models are read from the app's
 * external cache, while lighting and skybox KTX files come from assets. onResume starts the
 * self-reposting frame loop, and onPause or onDestroy stops it.
 */
package com.talmeren.walkman.lding.utils.filament

import android.content.Context
import android.view.Choreographer
import android.view.SurfaceView
import android.view.TextureView
import com.blankj.utilcode.util.PathUtils
import com.google.android.filament.Renderer
import com.google.android.filament.Skybox
import com.google.android.filament.View
import com.google.android.filament.android.UiHelper
import com.google.android.filament.utils.KTXLoader
import com.google.android.filament.utils.Utils
import java.io.File
import java.nio.ByteBuffer

/**
 * Drives a [MyModelViewer] on a [TextureView] and renders it on every frame.
 */
class CustomViewer {
    companion object {
        init {
            // Load the shared library for filament, gltfio, and the utility layer.
            Utils.init()
        }
    }

    private lateinit var modelViewer: MyModelViewer
    private lateinit var choreographer: Choreographer

    private val frameCallback = object : Choreographer.FrameCallback {
        // Captured when the viewer is constructed, so animation time counts from then, not from
        // onResume.
        private val startTime = System.nanoTime()
        override fun doFrame(currentTime: Long) {
            // Converts nanoseconds to seconds: a gap of 1_500_000_000 ns gives 1.5.
            val seconds = (currentTime - startTime).toDouble() / 1_000_000_000
            // Reposting before rendering keeps the loop running every frame until
            // removeFrameCallback is called.
            choreographer.postFrameCallback(this)
            modelViewer.animator?.apply {
                // Only the first animation is played, and only when the model has at least one.
                if (animationCount > 0) {
                    applyAnimation(0, seconds.toFloat())
                }
                updateBoneMatrices()
            }

            modelViewer.render(currentTime)
        }
    }

    fun loadEntity() {
        choreographer = Choreographer.getInstance()
    }

    fun setSurfaceView(mSurfaceView: SurfaceView?, mTextureView: TextureView?) {
        val uiHelper = UiHelper(UiHelper.ContextErrorPolicy.DONT_CHECK)
        // A non-opaque surface, clearing, translucent blending and a fully transparent skybox
        // together let whatever lies behind the view show through.
        uiHelper.isOpaque = false
        // The SurfaceView argument is ignored, and a null TextureView throws NullPointerException
        // here.
        modelViewer = MyModelViewer(mTextureView!!, uiHelper = uiHelper)
        val clearOptions: Renderer.ClearOptions = modelViewer.renderer.clearOptions
        clearOptions.clear = true
        modelViewer.renderer.clearOptions = clearOptions
        modelViewer.view.blendMode = View.BlendMode.TRANSLUCENT
        modelViewer.scene.skybox =
            Skybox.Builder().color(floatArrayOf(0f, 0f, 0f, 0f)).build(modelViewer.engine)
    }

    fun initModelStatue(){
        modelViewer.initModelStatue()
    }

    fun loadGlb(path: String, filename: String, isAutoScroll: Boolean = false) {
        // With path "cars" and filename "red", readPath opens <cache>/3dModel//cars/red.glb.
        modelViewer.loadModelGlb(readPath("/$path/$filename.glb"))
        modelViewer.transformToUnitCube()
        if (isAutoScroll) {
            modelViewer.autoScrollModel()
        }
    }

    fun setAutoScroll(autoScroll:Boolean){
        modelViewer.setIsTouch(!autoScroll)
    }

    fun loadIndirectLight(context: Context, ibl: String) {
        val buffer = readAsset(context, "indirect_light/${ibl}_ibl.ktx")
        val light = KTXLoader.createIndirectLight(modelViewer.engine, buffer).apply {
            intensity = 30_000f
        }

        modelViewer.scene.indirectLight = light
    }

    fun loadEnviroment(context: Context, ibl: String) {
        val buffer = readAsset(context, "indirect_light/${ibl}_skybox.ktx")
        val skybox = KTXLoader.createSkybox(modelViewer.engine, buffer)
        // Replaces the transparent skybox set in setSurfaceView.
        modelViewer.scene.skybox = skybox
    }

    /**
     * Load a byteBuffer from our assets folder.
     */
    private fun readAsset(activity: Context, assetName: String): ByteBuffer {
        activity.assets.open(assetName).use { input ->
            val bytes = ByteArray(input.available())
            input.read(bytes)
            return ByteBuffer.wrap(bytes)
        }
    }

    private fun readPath(pathName: String): ByteBuffer {
        val file = File(PathUtils.getExternalAppCachePath() + "/3dModel/" + pathName)
        return ByteBuffer.wrap(file.readBytes())
    }

    fun onResume() {
        choreographer.postFrameCallback(frameCallback)
    }

    fun onPause() {
        choreographer.removeFrameCallback(frameCallback)
    }

    fun onDestroy() {
        modelViewer.destroyModel()
        choreographer.removeFrameCallback(frameCallback)
    }
}
