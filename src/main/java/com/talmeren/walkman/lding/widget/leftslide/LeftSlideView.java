/*
 * One horizontal LinearLayout inside the scroll view holds the content first and the menu after
 * it, so scrolling right by the menu's width reveals the menu. The content takes the
 * RecyclerView's width when it is known, and otherwise the screen width. On each release the
 * scroll snaps to 0 or to the menu width, and setExpanded tells the listener about real changes of
 * the open state.
 */
package com.talmeren.walkman.lding.widget.leftslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides left to show a menu (for example "delete") beside its content. The
 * content is as wide as the list; releasing past half the menu opens it, otherwise it closes.
 * Sliding works only while setIsTouch(true).
 */
public class LeftSlideView extends HorizontalScrollView {

    public interface OnDelViewStatusChangeLister {
        void onStatusChange(boolean isExpand);
    }

    private final LinearLayout row;
    private View content;
    private View menu;
    private RecyclerView recyclerView;
    private boolean isTouch = true;
    private boolean expanded;
    private OnDelViewStatusChangeLister lister;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addContentView(View view) {
        if (content != null) {
            row.removeView(content);
        }
        content = view;
        // Index 0 keeps the content to the left of a menu that was added earlier.
        row.addView(view, 0, new LinearLayout.LayoutParams(contentWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        scrollTo(0, 0);
        // A replaced content starts closed; expanded is set directly, so the listener is not told.
        expanded = false;
    }

    /**
     * type names which menu the row shows; the menu view itself carries it.
     */
    public void addMenuView(View view, int type) {
        if (menu != null) {
            row.removeView(menu);
        }
        menu = view;
        row.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (content != null) {
            content.getLayoutParams().width = contentWidth();
            content.requestLayout();
        }
    }

    private int contentWidth() {
        // Before layout the list's width is 0, so the screen width is used. The content width is
        // recomputed only by addContentView and setRecyclerView.
        if (recyclerView != null && recyclerView.getWidth() > 0) {
            return recyclerView.getWidth();
        }
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void setStatusChangeLister(OnDelViewStatusChangeLister lister) {
        this.lister = lister;
    }

    public void setIsTouch(boolean isTouch) {
        this.isTouch = isTouch;
        // Turning sliding off also slides an open row shut.
        if (!isTouch) {
            resetDelStatus();
        }
    }

    public boolean isTouch() {
        return isTouch;
    }

    public void resetDelStatus() {
        smoothScrollTo(0, 0);
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        if (expanded != expand) {
            expanded = expand;
            if (lister != null) {
                lister.onStatusChange(expand);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With sliding off, the row never takes the gesture from its children, so taps still reach
        // the content.
        return isTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isTouch) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int menuWidth = menu == null ? 0 : menu.getWidth();
            // With a menu 200 px wide, a release at scrollX 120 opens it by scrolling to 200,
            // while a release at 90 closes it. With no menu, or one not yet measured, the row
            // always closes.
            boolean open = menuWidth > 0 && getScrollX() > menuWidth / 2;
            smoothScrollTo(open ? menuWidth : 0, 0);
            setExpanded(open);
            // The release is consumed here rather than passed to HorizontalScrollView, so its own
            // fling cannot fight the snap.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
