/*
 * Wraps the caller's adapter in WrapAdapter, which lays the list out in this order: an optional
 * refresh-header row, one row holding every header view, the data rows or a single empty row, one
 * row holding every footer view, and an optional load-more row. dataObserver passes the inner
 * adapter's changes on to the wrapper, with positions shifted past the rows that come before the
 * data. onTouchEvent grows the refresh header while the list is at its top and calls onRefresh on
 * a release past the threshold. onScrollStateChanged calls onLoadMore when scrolling stops on the
 * last row. Each of these sets a busy flag that blocks further requests until
 * setPullLoadMoreCompleted clears it.
 */
package com.meltavio.gui.pullrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-down refresh, load-more at the end of the list, header views and a view
 * shown while the list is empty. The adapter given to setAdapter is wrapped; getAdapter returns it
 * unwrapped.
 */
public class PullRecyclerView extends RecyclerView {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnItemClickListener<T> extends BaseRecyclerAdapter.OnItemClickListener<T> {
    }

    /**
     * The fixed rows use these view types, so the inner adapter must not return any of them from
     * getItemViewType, or its rows would be taken for fixed rows.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    private static final int TYPE_EMPTY = -10003;
    private static final int TYPE_HEADER = -10004;
    private static final int TYPE_FOOTER_VIEWS = -10005;
    /**
     * Finger movement is divided by this. A 40px drag grows the refresh header by 20px.
     */
    private static final float DRAG_RATE = 2f;

    /**
     * All header views share this single row, and all footer views share footerLayout's row. The
     * list therefore holds at most one row of each, however many views are added.
     */
    private final LinearLayout headerLayout;
    private final LinearLayout footerLayout;
    private final RefreshHeader refreshHeader;
    private final LoadingFooter loadingFooter;
    private View emptyView;
    /**
     * innerAdapter is the caller's adapter. wrapAdapter is the one actually handed to
     * RecyclerView, and it is non-null only while innerAdapter is non-null.
     */
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private PullLoadMoreListener pullLoadMoreListener;
    private BaseRecyclerAdapter.OnItemClickListener<?> onItemClickListener;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean showNoMore = true;
    /**
     * Set when onRefresh or onLoadMore is called. While either is true, both gestures are ignored.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * Raw Y of the previous touch event. -1 means no drag is being tracked.
     */
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example: with the refresh header on and header views present the offset is 2, so an
            // inner change at position 0 is reported at wrapper position 2.
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.dataOffset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.dataOffset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // An insert into an empty list removes the empty row as well.
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // A removal can empty the list and bring in the empty row, and a move can cross fixed
            // rows, so these changes and the ones below redraw everything.
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }
    };

    public PullRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        loadingFooter = new LoadingFooter(context);
        // Keeps a layout manager already set from the XML attributes and only falls back to a
        // vertical list.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    // ---- layout ----

    /**
     * Vertical list. nestedScrolling lets the list take part in an enclosing coordinated scroll.
     */
    public void setLinearLayout(boolean nestedScrolling) {
        setNestedScrollingEnabled(nestedScrolling);
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public void setGridLayout(boolean nestedScrolling, int spanCount) {
        setNestedScrollingEnabled(nestedScrolling);
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setStaggeredGridLayout(boolean nestedScrolling, int spanCount) {
        setNestedScrollingEnabled(nestedScrolling);
        setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // GridLayoutManager is given a lookup on every set. Fixed rows take all spans (all 3 with
        // spanCount 3), while each data row always takes exactly one span.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isFullRow(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * When refresh is enabled, position 0 is the refresh-header row, so the first data row lands
     * just below it.
     */
    public void scrollToTop() {
        scrollToPosition(0);
    }

    // ---- adapter, headers, empty view ----

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Detaching the observer from the previous adapter stops its later changes from reaching
        // the new wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(dataObserver);
        // Passes a click listener that was set earlier on to this adapter, if it is a
        // BaseRecyclerAdapter.
        applyItemClickListener();
        // A new wrapper on each call starts with no recycled fixed-row holders from the previous
        // adapter.
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
    }

    @Nullable
    @Override
    public Adapter getAdapter() {
        return innerAdapter;
    }

    /**
     * The row's index in the inner adapter's data: its place in the list less the refresh header and
     * the header views before it, or NO_POSITION.
     */
    int dataPosition(ViewHolder holder) {
        // Example: with the refresh header on and header views present, absolute position 5 gives
        // data index 3. BaseRecyclerAdapter uses this for clicks, so the index it reports matches
        // its own list.
        int position = holder.getAbsoluteAdapterPosition();
        return position == NO_POSITION || wrapAdapter == null ? NO_POSITION : position - wrapAdapter.dataOffset();
    }

    /**
     * The vertical layout, shown above the rows, that holds the header views.
     */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public void addHeaderView(View view) {
        // A view can have only one parent, so it is detached from any earlier parent before being
        // added.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerLayout.addView(view);
        // The header row count can change from 0 to 1 here, which shifts every row after it, so
        // the whole list is redrawn.
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addHeaderView(Context context, int layoutId) {
        addHeaderView(LayoutInflater.from(context).inflate(layoutId, this, false));
    }

    /**
     * Footer views sit after the rows (and after the empty view), above the load-more row.
     */
    public void addFooterView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        footerLayout.addView(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addFooterView(Context context, int layoutId) {
        addFooterView(LayoutInflater.from(context).inflate(layoutId, this, false));
    }

    public void removeFooterView(View view) {
        // Removing the last footer view drops the footer row, shifting the rows after it.
        footerLayout.removeView(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        footerLayout.removeAllViews();
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    /**
     * Accepted for callers that name an indicator style (e.g. "BallSpinFadeLoaderIndicator"); the
     * refresh row always shows the platform ProgressBar.
     */
    public void setRefreshProgressStyle(String style) {
    }

    public void setLoadMoreProgressStyle(String style) {
    }

    public void removeHeaderView(View view) {
        headerLayout.removeView(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        headerLayout.removeAllViews();
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * The view shown in place of the rows while the adapter has none.
     */
    public void setEmptyView(View view) {
        // Null removes the empty row, so an empty adapter then shows no data rows at all.
        emptyView = view;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(Context context, int layoutId) {
        setEmptyView(LayoutInflater.from(context).inflate(layoutId, this, false));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<T> listener) {
        // The listener is kept so that setAdapter can pass it to adapters set later. Adapters that
        // are not BaseRecyclerAdapter never receive it.
        onItemClickListener = listener;
        applyItemClickListener();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void applyItemClickListener() {
        if (onItemClickListener != null && innerAdapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) innerAdapter).setOnItemClickListener(onItemClickListener);
        }
    }

    // ---- refresh and load more ----

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        pullLoadMoreListener = listener;
    }

    public void setIsRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        // Toggling refresh adds or removes row 0 and shifts every position after it.
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setIsLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Whether "no more" is written at the end once setNoMore(true) has been called.
     */
    public void setIsShowNoMore(boolean show) {
        showNoMore = show;
        // update reads showNoMore together with the loading and noMore flags, so the footer
        // reflects the new setting at once.
        loadingFooter.update();
    }

    /**
     * true: everything is loaded, the end of the list no longer asks for more.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Clearing loadingMore here lets setNoMore also end a load-more in progress. The
        // refreshing flag is left as it is.
        loadingMore = false;
        loadingFooter.update();
    }

    /**
     * Ends the refresh or load-more in progress.
     */
    public boolean isNoMore() {
        return noMore;
    }

    /**
     * Clears both busy flags, folds the refresh header back to height 0, and hides the load-more
     * row unless the no-more text is due.
     */
    public void setPullLoadMoreCompleted() {
        refreshing = false;
        loadingMore = false;
        refreshHeader.reset();
        loadingFooter.update();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is requested only when scrolling comes to rest, and never while a request is
        // running, after setNoMore(true), or for an empty adapter.
        if (state != SCROLL_STATE_IDLE || pullLoadMoreListener == null || !loadMoreEnabled
                || loadingMore || refreshing || noMore || innerAdapter == null || innerAdapter.getItemCount() == 0) {
            return;
        }
        // loadMoreEnabled is true at this point, so the last wrapper row is the load-more row.
        // Example: 10 items with the refresh header give 12 rows, and the request fires once
        // position 11 is visible.
        if (lastVisiblePosition() >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            loadingFooter.update();
            pullLoadMoreListener.onLoadMore();
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids take the first branch. Any other
     * manager returns -1, so load-more never fires with it.
     */
    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            // A staggered grid reports one last position per span, and the largest of them is the
            // list's last visible row.
            for (int position : last) max = Math.max(max, position);
            return max;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With refresh off, already refreshing, or no listener, touches go straight to normal
        // scrolling.
        if (!refreshEnabled || refreshing || pullLoadMoreListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // A move that arrives with no tracked down event starts tracking from its own
                // position, so the first delta is zero rather than a jump.
                if (lastY == -1) lastY = event.getRawY();
                float deltaY = event.getRawY() - lastY;
                lastY = event.getRawY();
                // The header only changes while the list cannot scroll further up. Pulling down
                // grows it, and once it is visible, pushing up shrinks it. Example: a 30px pull
                // adds 15px.
                if (!canScrollVertically(-1) && (deltaY > 0 || refreshHeader.visibleHeight() > 0)) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.visibleHeight() > 0) {
                        // Consuming the move keeps the list from scrolling while the header is
                        // resizing.
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (refreshHeader.visibleHeight() > 0) {
                    if (refreshHeader.releaseAction()) {
                        refreshing = true;
                        // A refresh clears noMore so that load-more works again on the reloaded
                        // list.
                        noMore = false;
                        loadingFooter.update();
                        pullLoadMoreListener.onRefresh();
                    }
                    // The release is consumed whenever the header was visible, so it never reaches
                    // normal scroll handling.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // ---- the wrapping adapter ----

    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The refresh row exists whenever refresh is enabled, even while its height is 0.
         */
        private boolean hasRefreshHeader() {
            return refreshEnabled;
        }

        private boolean showsEmpty() {
            // innerAdapter is never null here, because a wrapper exists only while an inner
            // adapter is set.
            return emptyView != null && innerAdapter.getItemCount() == 0;
        }

        private int headerCount() {
            return headerLayout.getChildCount() > 0 ? 1 : 0;
        }

        private int footerCount() {
            return footerLayout.getChildCount() > 0 ? 1 : 0;
        }

        int dataOffset() {
            return (hasRefreshHeader() ? 1 : 0) + headerCount();
        }

        /**
         * When the empty row is shown it stands in for the data rows as a single row.
         */
        private int dataCount() {
            return showsEmpty() ? 1 : innerAdapter.getItemCount();
        }

        boolean isFullRow(int position) {
            int type = getItemViewType(position);
            return type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER || type == TYPE_EMPTY || type == TYPE_HEADER
                    || type == TYPE_FOOTER_VIEWS;
        }

        @Override
        public int getItemCount() {
            // Example: refresh on, two header views, an empty adapter with an empty view, no
            // footer views and load-more on give 1 + 1 + 1 + 0 + 1 = 4 rows.
            return dataOffset() + dataCount() + footerCount() + (loadMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Walks past each block of rows in order. Example: with the refresh row and a header
            // row, position 2 becomes data index 0 and takes the inner adapter's type for item 0.
            int index = position;
            if (hasRefreshHeader()) {
                if (index == 0) return TYPE_REFRESH_HEADER;
                index--;
            }
            if (index < headerCount()) return TYPE_HEADER;
            index -= headerCount();
            if (index < dataCount()) {
                return showsEmpty() ? TYPE_EMPTY : innerAdapter.getItemViewType(index);
            }
            index -= dataCount();
            if (index < footerCount()) return TYPE_FOOTER_VIEWS;
            // Every position past the footer-views row is the load-more row.
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int index = position - dataOffset();
            // Fixed rows, including the empty row, report NO_ID. Data rows report the inner
            // adapter's id.
            if (index >= 0 && index < innerAdapter.getItemCount() && !showsEmpty()) {
                return innerAdapter.getItemId(index);
            }
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each fixed row is one shared view instance, detached from any holder that held it
            // before, so a new holder can take it.
            View fixed;
            if (viewType == TYPE_REFRESH_HEADER) {
                fixed = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                fixed = loadingFooter;
            } else if (viewType == TYPE_EMPTY) {
                fixed = emptyView;
            } else if (viewType == TYPE_HEADER) {
                fixed = headerLayout;
            } else if (viewType == TYPE_FOOTER_VIEWS) {
                fixed = footerLayout;
            } else {
                // Data rows get holders from the inner adapter, so it later binds the holders it
                // created itself.
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            // The refresh header already has params with height 0. Other views without params are
            // given full width and wrapped height.
            if (fixed.getLayoutParams() == null) {
                fixed.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(fixed) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Fixed rows already carry their content and need no binding.
            if (isFullRow(position)) return;
            innerAdapter.onBindViewHolder(holder, position - dataOffset());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isFullRow(position)) return;
            innerAdapter.onBindViewHolder(holder, position - dataOffset(), payloads);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            int position = holder.getLayoutPosition();
            // A staggered grid has no span lookup, so fixed rows are stretched across all spans as
            // they are attached.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams && position >= 0 && isFullRow(position)) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    // ---- header and footer views ----

    private class RefreshHeader extends LinearLayout {
        private final ProgressBar progressBar;
        private final TextView textView;
        private final int refreshHeight;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            // The pull threshold, and the height the header holds while refreshing. Example:
            // density 3 gives 180px.
            refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(GONE);
            addView(progressBar, new LayoutParams(size, size));
            textView = new TextView(context);
            textView.setText("下拉刷新");
            addView(textView);
            // The header starts at height 0, so it takes no visible space until it is pulled.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int visibleHeight() {
            // The pulled height is stored as the layout-param height.
            return getLayoutParams() == null ? 0 : getLayoutParams().height;
        }

        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Clamped at 0, so pushing up past the top never makes the height negative.
            params.height = Math.max(0, height);
            setLayoutParams(params);
        }

        void onMove(float delta) {
            setVisibleHeight(visibleHeight() + (int) delta);
            // The label switches to its release text while the header is taller than
            // refreshHeight.
            textView.setText(visibleHeight() > refreshHeight ? "释放立即刷新" : "下拉刷新");
        }

        /**
         * Released: refreshes when pulled far enough, otherwise folds away.
         */
        boolean releaseAction() {
            // Past the threshold, the header settles at exactly refreshHeight with the spinner
            // shown, and true starts the refresh.
            if (visibleHeight() > refreshHeight) {
                setVisibleHeight(refreshHeight);
                progressBar.setVisibility(VISIBLE);
                textView.setText("正在刷新...");
                return true;
            }
            reset();
            return false;
        }

        void reset() {
            progressBar.setVisibility(GONE);
            textView.setText("下拉刷新");
            setVisibleHeight(0);
        }
    }

    private class LoadingFooter extends LinearLayout {
        private final ProgressBar progressBar;
        private final TextView textView;

        LoadingFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            // 12dp of padding above and below.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            progressBar = new ProgressBar(context);
            addView(progressBar, new LayoutParams(size, size));
            textView = new TextView(context);
            addView(textView);
            update();
        }

        void update() {
            // Checked in order: a running load shows the spinner, then the no-more text if it is
            // allowed, and otherwise the row is hidden.
            if (loadingMore) {
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                textView.setText("正在加载...");
            } else if (noMore && showNoMore) {
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
            } else {
                setVisibility(GONE);
            }
        }
    }
}
