/*
 * A FrameLayout that inflates a floating control holding a play icon, a round image and a close
 * icon, and forwards clicks on those three to one optional listener. The init block inflates the
 * layout first, then looks up the child views, then attaches click handlers. That order matters,
 * because setUpEvent dereferences with !! the views found in initView. The listener can be set at
 * any time, since each handler reads it only when a click happens.
 */
package com.talmeren.walkman.lding.widget.funny

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.CircleImageView

class FloatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var imFloatPlay: ImageView? = null
    private var playImg: CircleImageView? = null

    private var imFloatClose: ImageView? = null
    private var reFloatView: RelativeLayout? = null

    init {
        // attachToRoot is true, so the inflated views become children of this frame and
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.float_button, this, true)

        initView(context)
        // If any of the three ids is absent from the layout, the !! here throws during
        // construction.
        setUpEvent()

    }

    /**
     * While this is null, the safe calls in the handlers make clicks do nothing.
     */
    private var listener: OnValueChangeListener? = null

    private fun setUpEvent() {
        imFloatPlay!!.setOnClickListener {
            listener?.onPlayClick(imFloatPlay!!)
        }
        imFloatClose!!.setOnClickListener {
            listener?.onCloseClick()
        }
        playImg!!.setOnClickListener {
            listener?.onImClick(playImg!!)
        }

    }

    private fun initView(context: Context) {
        imFloatPlay = findViewById(R.id.im_float_play)
        playImg = findViewById(R.id.play_img)
        imFloatClose = findViewById(R.id.im_float_close)
        reFloatView = findViewById(R.id.re_float_view)
    }

    interface OnValueChangeListener {
        fun onPlayClick(imageView: ImageView)
        fun onCloseClick()

        fun onImClick(imageView: ImageView)
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }
}
