/*
 * Adds even spacing around items in a grid RecyclerView. Only the first row or column gets an
 * outer leading gap, and every item gets a trailing gap. Items that fill the whole row get the
 * full side gap. Other items split the side space by span index so every column loses the same
 * width and every gap comes out equal. It requires a GridLayoutManager, since the casts fail
 * otherwise.
 */
package com.talmeren.walkman.lding.widget.research;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyDividerItem extends RecyclerView.ItemDecoration {

    private   int leftRight;
    private  int topBottom;

    public MyDividerItem(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int itemPosition =parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {  //为纵向布局时
            // Only the first span group gets a top gap; since every item gets a bottom gap, rows
            // end up exactly topBottom apart.
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(itemPosition, spanCount) == 0) { //当前的item在第一行时
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;

            if (layoutParams.getSpanSize() == spanCount) {  //当前的item占满整行时
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // With 3 spans and leftRight 30, span indexes 0, 1 and 2 get left values of 30, 20
                // and 10.
                outRect.left = (int) ((spanCount - layoutParams.getSpanIndex() + 0f) / spanCount * leftRight);  //计算left间距
                // The right values are then 10, 20 and 30. Each item gives up 40 in total, and the
                // gaps between columns come to 10+20=30, which matches the outer edges.
                outRect.right = (int) ((leftRight * (spanCount + 1) + 0f) / spanCount - outRect.left);  //计算right间距
            }
        } else { //为横向布局时
            // In horizontal mode the same scheme runs with the axes swapped: span groups are
            // columns, and topBottom is split across the spans.
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(itemPosition, spanCount) == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;

            if (layoutParams.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) ((spanCount - layoutParams.getSpanIndex() + 0f) / spanCount * topBottom);
                outRect.bottom = (int) ((topBottom * (spanCount + 1) + 0f) / spanCount - outRect.top);
            }
        }
    }
}
