/*
 * Gives each item of a grid an inset so that edge margins and the gaps between columns and rows
 * are all the same width.
 */
package com.pririvex.banksoal.tescpns.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a list laid out in spanCount columns evenly.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACING_DP = 8;
    private final int spanCount;

    public ItemSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts 8 dp to pixels; at density 2 this is 16 px.
        int spacing = (int) (SPACING_DP * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Left and right shares sum so neighbours meet at one full spacing: with 2 columns and 16
        // px, column 0 gets left 16 and right 8, column 1 left 8 and right 16, giving 16 at both
        // edges and 8 + 8 between.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top inset; every row gets a bottom one, so rows are separated
        // by one spacing.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
