/*
 * Draws a fixed number of stars in a line and, when editable, turns touches into a whole-star
 * rating. The constructor reads every size and drawable once, and onMeasure sizes the view from
 * them. onDraw paints each hollow star and overlays the solid one clipped to that star's share of
 * the rating, so fractional ratings show partial stars. onTouchEvent goes through setStarRating,
 * which clamps and redraws, before calling the listener.
 */
package com.talmeren.walkman.lding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talmeren.walkman.R;

/**
 * A row (or, with star_orientation 1, a column) of star_max stars: star_solid up to the rating,
 * star_hollow after it. Unless star_isIndicator, a touch sets the rating to whole stars and tells
 * the listener given to setStarNum.
 */
public class StarBarView extends View {

    public interface OnStarNumListener {
        void onStarNum(int num);
    }

    private final int starMax;
    private final int starWidth;
    private final int starHeight;
    private final int space;
    private final boolean indicator;
    private final boolean vertical;
    private final Drawable solid;
    private final Drawable hollow;
    private float rating;
    private OnStarNumListener listener;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBarView);
        starMax = a.getInt(R.styleable.StarBarView_star_max, 5);
        starWidth = a.getDimensionPixelSize(R.styleable.StarBarView_star_width, (int) (16 * density));
        starHeight = a.getDimensionPixelSize(R.styleable.StarBarView_star_height, (int) (16 * density));
        space = a.getDimensionPixelSize(R.styleable.StarBarView_space_width, (int) (4 * density));
        indicator = a.getBoolean(R.styleable.StarBarView_star_isIndicator, false);
        vertical = a.getInt(R.styleable.StarBarView_star_orientation, 0) == 1;
        rating = a.getFloat(R.styleable.StarBarView_star_rating, 0f);
        // Either drawable may be absent from the attributes; onDraw then skips it.
        solid = a.getDrawable(R.styleable.StarBarView_star_solid);
        hollow = a.getDrawable(R.styleable.StarBarView_star_hollow);
        a.recycle();
    }

    public void setStarNum(OnStarNumListener listener) {
        this.listener = listener;
    }

    public float getStarRating() {
        return rating;
    }

    public void setStarRating(float rating) {
        // Clamped to 0..starMax, so 7.2 with 5 stars becomes 5.
        this.rating = Math.max(0, Math.min(starMax, rating));
        invalidate();
    }

    public void setStarRating(int rating) {
        setStarRating((float) rating);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The length along the line is every star plus the gaps between them. For example, 5 stars
        // of 16 px with 4 px gaps give 80 + 16 = 96 px.
        int along = starMax * (vertical ? starHeight : starWidth) + (starMax - 1) * space;
        int w = vertical ? starWidth : along;
        int h = vertical ? along : starHeight;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < starMax; i++) {
            int left = getPaddingLeft() + (vertical ? 0 : i * (starWidth + space));
            int top = getPaddingTop() + (vertical ? i * (starHeight + space) : 0);
            if (hollow != null) {
                hollow.setBounds(left, top, left + starWidth, top + starHeight);
                hollow.draw(canvas);
            }
            // The filled share of star i. For example, rating 3.4 gives 1 for stars 0 to 2, 0.4
            // for star 3 and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (solid != null && fill > 0) {
                // save and restore keep this star's clip from cutting the next star.
                canvas.save();
                // Vertical stars fill from the top and horizontal ones from the left, by clipping
                // the solid drawable to that fraction of its bounds.
                if (vertical) {
                    canvas.clipRect(left, top, left + starWidth, top + starHeight * fill);
                } else {
                    canvas.clipRect(left, top, left + starWidth * fill, top + starHeight);
                }
                solid.setBounds(left, top, left + starWidth, top + starHeight);
                solid.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator) {
            // In indicator mode touches go to View's default handling, so the rating cannot
            // change.
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float pos = vertical ? event.getY() - getPaddingTop() : event.getX() - getPaddingLeft();
            int step = (vertical ? starHeight : starWidth) + space;
            // Each star owns its size plus the gap after it. For example, 16 px stars with 4 px
            // gaps and x = 45 give 45/20 = 2, so 3 stars. The clamp keeps the result between 1 and
            // starMax, even for touches before the first star.
            int num = Math.max(1, Math.min(starMax, (int) (pos / step) + 1));
            // Only a change calls the listener, so dragging within one star does not repeat it.
            if (rating != num) {
                setStarRating(num);
                if (listener != null) {
                    listener.onStarNum(num);
                }
            }
            // Consuming DOWN is what makes the following MOVE and UP events arrive.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
