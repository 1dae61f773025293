/*
 * Gives every cell the same inset on all four sides, so neighbouring cells end up 8 dp apart while
 * the outer edges get 4 dp. At density 2.0 each inset is 8 px.
 */
package org.teltelor.goodmorningsmsquotes.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a 4 dp gap around every cell of a grid or list.
 */
public class RecyclerInsetsDecoration extends RecyclerView.ItemDecoration {
    private final int insets;

    public RecyclerInsetsDecoration(Context context) {
        insets = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(insets, insets, insets, insets);
    }
}
