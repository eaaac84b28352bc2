/*
 * Reserves dividerHeight pixels below each row except the last, then paints that gap in one
 * colour. getItemOffsets makes the space and onDraw fills it, and both skip the last adapter
 * position the same way.
 */
package com.evlalio.jch.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured gap of dividerHeight px below every row but the last of a vertical list. The
 * orientation argument is not read: every list it decorates is vertical.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    /**
     * Only the colour is set on the paint, and it is used to fill each gap.
     */
    private Paint paint;

    public SimpleDividerDecoration(Context context, int orientation, int dividerHeight, int color) {
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Comparing against itemCount - 1 leaves the last row flush with the list's end. With 5
        // items, rows 0 to 3 get a gap.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers are inset by the list's horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // The gap starts at the child's bottom edge, matching the bottom offset reserved
                // in getItemOffsets.
                float top = child.getBottom();
                c.drawRect(left, top, right, top + dividerHeight, paint);
            }
        }
    }
}
