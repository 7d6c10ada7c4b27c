// Replacement for com.chu.mylibrary's DefaultItemDecoration, written for this project from this app's calls.
package com.chu.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves horizontalGap between columns and verticalGap between rows, and paints those gaps in
 * color. Items whose view type is listed in excludedViewTypes get no gap.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalGap;
    private final int verticalGap;
    private final int[] excludedViewTypes;
    private final Paint paint = new Paint();

    public DefaultItemDecoration(int color, int horizontalGap, int verticalGap, int... excludedViewTypes) {
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
        this.excludedViewTypes = excludedViewTypes;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isExcluded(parent.getChildViewHolder(view).getItemViewType())) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int row = position;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            row = grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        // Each column gives up the same width, so the gaps between columns are all horizontalGap.
        outRect.left = spanIndex * horizontalGap / spanCount;
        outRect.right = horizontalGap - (spanIndex + 1) * horizontalGap / spanCount;
        outRect.top = row > 0 ? verticalGap : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Rect gap = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(gap, child, parent, state);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            canvas.drawRect(left - gap.left, top - gap.top, right + gap.right, top, paint);
            canvas.drawRect(left - gap.left, top, left, bottom, paint);
            canvas.drawRect(right, top, right + gap.right, bottom, paint);
        }
    }

    private boolean isExcluded(int viewType) {
        for (int type : excludedViewTypes) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }
}
