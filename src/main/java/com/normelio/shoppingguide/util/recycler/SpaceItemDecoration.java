/*
 * Adds a gap below every row of a RecyclerView, converting the space from dp to pixels once in the
 * constructor.
 */
package com.normelio.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.normelio.shoppingguide.util.common.DimenUtil;

/**
 * 列表行间距：type 为列表类型，space 为行间距（dp）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.space = DimenUtil.dpToPx(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last row gets a gap too; for example, space 5 at density
        // 2 gives 10 px.
        outRect.set(0, 0, 0, space);
    }
}
