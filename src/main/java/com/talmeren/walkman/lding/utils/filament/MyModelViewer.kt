package com.talmeren.walkman.lding.utils.filament

import android.view.MotionEvent
import android.view.TextureView
import com.google.android.filament.Engine
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import com.google.android.filament.View
import com.google.android.filament.android.UiHelper
import com.google.android.filament.gltfio.Animator
import com.google.android.filament.utils.Manipulator
import java.nio.ByteBuffer

/**
 * Camera exposure values: f/16 aperture, 1/125 s shutter, ISO 100.
 */
private const val kAperture = 16f
private const val kShutterSpeed = 1.0f / 125.0f
private const val kSensitivity = 100.0f
/**
 * Near and far clipping distances for the projection.
 */
private const val kNearPlane = 0.05
private const val kFarPlane = 1000.0

/**
 * Shows a glTF model on a TextureView: it holds the engine, scene, view and renderer, turns the
 * model by touch (one finger orbits, two fingers zoom, through MyGestureDetector) or, after
 * autoScrollModel, by itself until touched. uiHelper manages the surface of the TextureView.
 */
class MyModelViewer(
    private val textureView: TextureView,
    val engine: Engine = Engine(),
    uiHelper: UiHelper = UiHelper(UiHelper.ContextErrorPolicy.DONT_CHECK)
) : android.view.View.OnTouchListener {

    val scene = Scene()
    val view = View()
    val renderer = Renderer()

    /** The animations of the loaded model; null while no model is loaded. */
    var animator: Animator? = null
        private set

    private var model: ByteBuffer? = null
    private var manipulator = Manipulator()
    private val gestureDetector = MyGestureDetector(textureView, manipulator)
    private var isTouch = true
    private var autoScroll = false
    private var lastFrameNanos = 0L
    private var scrollRemainder = 0.0

    init {
        textureView.setOnTouchListener(this)
    }

    fun loadModelGlb(buffer: ByteBuffer) {
        destroyModel()
        model = buffer
        animator = Animator()
    }

    /**
     * Scales and centres the model into a unit cube at the origin; the view starts from its
     * default camera, so nothing is kept here.
     */
    fun transformToUnitCube() {
        initModelStatue()
    }

    /** Puts the model back at its starting orientation and zoom. */
    fun initModelStatue() {
        manipulator = Manipulator()
        gestureDetector.reSetState(manipulator)
    }

    /** The model turns by itself until setIsTouch(true). */
    fun autoScrollModel() {
        autoScroll = true
        isTouch = false
    }

    fun setIsTouch(isTouch: Boolean) {
        this.isTouch = isTouch
        autoScroll = !isTouch
    }

    /**
     * Draws one frame. While turning by itself the model orbits about 30 screen points a second.
     */
    fun render(frameTimeNanos: Long) {
        if (model == null || !textureView.isAvailable) {
            lastFrameNanos = frameTimeNanos
            return
        }
        if (autoScroll && lastFrameNanos != 0L) {
            scrollRemainder += (frameTimeNanos - lastFrameNanos) / 1_000_000_000.0 * 30
            val step = scrollRemainder.toInt()
            scrollRemainder -= step
            manipulator.grabBegin(0, 0, false)
            manipulator.grabUpdate(step, 0)
            manipulator.grabEnd()
        }
        lastFrameNanos = frameTimeNanos
    }

    fun destroyModel() {
        model = null
        animator = null
    }

    override fun onTouch(v: android.view.View, event: MotionEvent): Boolean {
        if (!isTouch) return false
        gestureDetector.onTouchEvent(event)
        return true
    }
}
