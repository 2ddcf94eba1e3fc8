/*
 * Slides its content up and down by scrolling itself to negative y, so the panel top sits -scrollY
 * below the layout top. scrollYOf maps each Status to a scroll position. smoothTo animates there
 * with a Scroller driven by computeScroll, and finish records the new status and tells the
 * listener. Touches are intercepted only for vertical drags past the touch slop that the panel may
 * take; onTouchEvent then moves the panel between the lowest state and opened, and settle picks
 * the nearest state on release. An associated RecyclerView keeps downward drags while it can still
 * scroll up, and its scroll offset is passed on through onChildScroll.
 */
package com.talmeren.walkman.lding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeren.walkman.R;

/**
 * A panel that slides up and down over the screen. Opened, its top sits minOffset below the top of
 * the layout; closed, maxOffset of it stays visible at the bottom; exited (when isSupportExit),
 * exitOffset stays visible. Dragging moves it and, on release, it settles on the nearest state.
 * The mode attribute gives the first state: 0 opened, 1 closed, 2 exited.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /** 0 when closed, 1 when opened. */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit;
    private boolean allowHorizontalScroll;
    /**
     * status is the settled state; target is set only while moving toward a state and is cleared
     * by finish.
     */
    private Status status;
    private Status target;
    private OnScrollChangedListener listener;
    private RecyclerView associatedRecyclerView;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScrollLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollLayout);
        minOffset = a.getDimensionPixelOffset(R.styleable.ScrollLayout_minOffset, 0);
        maxOffset = a.getDimensionPixelOffset(R.styleable.ScrollLayout_maxOffset, 0);
        exitOffset = a.getDimensionPixelOffset(R.styleable.ScrollLayout_exitOffset, 0);
        supportExit = a.getBoolean(R.styleable.ScrollLayout_isSupportExit, false);
        allowHorizontalScroll = a.getBoolean(R.styleable.ScrollLayout_allowHorizontalScroll, false);
        int mode = a.getInt(R.styleable.ScrollLayout_mode, 1);
        a.recycle();
        // Mode 2 falls back to closed when exit is not enabled, and any value other than 0 or 2
        // also means closed.
        status = mode == 0 ? Status.OPENED : (mode == 2 && supportExit ? Status.EXIT : Status.CLOSED);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setAssociatedRecyclerView(RecyclerView recyclerView) {
        associatedRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (listener != null) {
                    // computeVerticalScrollOffset gives the list's total scroll in pixels, not the
                    // change made by this event.
                    listener.onChildScroll(rv.computeVerticalScrollOffset());
                }
            }
        });
    }

    public boolean isShow() {
        return status == Status.OPENED;
    }

    public void hideView() {
        smoothTo(Status.CLOSED);
    }

    public void showOrHide() {
        smoothTo(status == Status.OPENED ? Status.CLOSED : Status.OPENED);
    }

    public void setToClosed() {
        smoothTo(Status.CLOSED);
    }

    /**
     * Scroll values are negative and grow more negative the lower the panel sits: with height
     * 1000, minOffset 100, maxOffset 200 and exitOffset 50, opened is -100, closed -800 and exit
     * -950.
     */
    private int scrollYOf(Status s) {
        switch (s) {
            case OPENED:
                return -minOffset;
            case EXIT:
                return -(getHeight() - exitOffset);
            default:
                return -(getHeight() - maxOffset);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every position depends on the height, so a size change stops any animation and jumps to
        // the settled status.
        scroller.forceFinished(true);
        scrollTo(0, scrollYOf(status));
    }

    private void smoothTo(Status s) {
        target = s;
        int dy = scrollYOf(s) - getScrollY();
        scroller.forceFinished(true);
        // When there is no distance to go, or before layout while the height is 0, it jumps there
        // and reports at once instead of animating.
        if (dy == 0 || getHeight() == 0) {
            scrollTo(0, scrollYOf(s));
            finish();
            return;
        }
        // The duration is one millisecond per pixel, capped at 400: a move of 250 px takes 250 ms.
        scroller.startScroll(0, getScrollY(), 0, dy, Math.min(400, Math.abs(dy)));
        postInvalidateOnAnimation();
    }

    private void finish() {
        status = target;
        target = null;
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            reportProgress();
            postInvalidateOnAnimation();
        } else if (target != null && scroller.isFinished()) {
            finish();
        }
    }

    private void reportProgress() {
        if (listener == null) {
            return;
        }
        // Progress is linear from closed (0) to opened (1): with closed -800 and opened -100, a
        // scrollY of -450 gives 0.5, and positions below closed, toward exit, clamp to 0.
        float closed = scrollYOf(Status.CLOSED);
        float opened = scrollYOf(Status.OPENED);
        // Equal positions would divide by zero, so nothing is reported in that case.
        if (closed == opened) {
            return;
        }
        float p = (getScrollY() - closed) / (opened - closed);
        listener.onScrollProgressChanged(Math.max(0f, Math.min(1f, p)));
    }

    /** A touch on the empty part above the panel goes to what lies below it. */
    private boolean onPanel(float y) {
        // The panel top is at -scrollY in view coordinates, so a y at or below it is on the panel.
        return y >= -getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Short moves stay with the children, and so do mostly sideways moves unless
                // horizontal scroll is allowed.
                if (Math.abs(dy) < touchSlop || (!allowHorizontalScroll && Math.abs(dx) > Math.abs(dy))) {
                    return false;
                }
                // An opened panel leaves downward drags to its list until the list is at its top.
                if (status == Status.OPENED && dy > 0 && associatedRecyclerView != null
                        && associatedRecyclerView.canScrollVertically(-1)) {
                    return false;
                }
                // An opened panel cannot rise further, so upward drags on it go to the children.
                if (status == Status.OPENED && dy < 0) {
                    return false;
                }
                dragging = true;
                // lastY restarts here so that the first move in onTouchEvent does not jump by the
                // slop already travelled.
                lastY = ev.getY();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that no child took and that lies above the panel is refused, so it
                // passes to the views below.
                if (!onPanel(ev.getY())) {
                    return false;
                }
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // The drag is clamped between the lowest allowed state and opened; a finger moving
                // down makes scrollY fall by the same amount, which lowers the panel.
                int lowest = scrollYOf(supportExit ? Status.EXIT : Status.CLOSED);
                int next = (int) (getScrollY() - (ev.getY() - lastY));
                scrollTo(0, Math.max(lowest, Math.min(scrollYOf(Status.OPENED), next)));
                lastY = ev.getY();
                reportProgress();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // dragging is set only by a move, so a tap does not settle the panel and it stays
                // where it is.
                if (dragging) {
                    settle();
                    dragging = false;
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Picks the state nearest by distance, with ties going to opened and then closed: at -500,
     * with opened at -100 and closed at -800, closed (300) beats opened (400).
     */
    private void settle() {
        int y = getScrollY();
        Status nearest = Status.OPENED;
        int best = Math.abs(y - scrollYOf(Status.OPENED));
        if (Math.abs(y - scrollYOf(Status.CLOSED)) < best) {
            nearest = Status.CLOSED;
            best = Math.abs(y - scrollYOf(Status.CLOSED));
        }
        if (supportExit && Math.abs(y - scrollYOf(Status.EXIT)) < best) {
            nearest = Status.EXIT;
        }
        smoothTo(nearest);
    }
}
