package com.talmeren.walkman.lding.widget.leftslide;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A screen root that tells its listener where (in window coordinates) each touch goes down,
 * before its children see it, so an open LeftSlideView elsewhere can close.
 */
public class CustomLinearLayout extends LinearLayout {

    public interface OnTouchListener {
        void onTouch(Point point);
    }

    private OnTouchListener listener;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            getLocationInWindow(location);
            listener.onTouch(new Point(location[0] + (int) ev.getX(), location[1] + (int) ev.getY()));
        }
        return super.dispatchTouchEvent(ev);
    }
}
