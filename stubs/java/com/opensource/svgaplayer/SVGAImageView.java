/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): an ImageView that plays the animated image
 * put into it (a GIF that Glide loads) for the given number of loops (0: forever), and stops and empties on clear().
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class SVGAImageView extends ImageView {
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
        applyLoops(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        applyLoops(drawable);
        super.setImageDrawable(drawable);
    }

    public void clear() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        super.setImageDrawable(null);
    }

    private void applyLoops(Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setLoopCount(loops <= 0 ? GifDrawable.LOOP_FOREVER : loops);
        }
    }
}
