package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Stand-in for SuspensionIndexBar's SuspensionDecoration (no registry serves the library here): draws a title bar
 * above the first item of each group and keeps the top group's title pinned over the list. The one-letter members
 * are the names the tree calls: a(int) title colour, b(int) title text colour, c(int) header rows, d(int) text
 * size, e(int) title height, a(List) new items.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    public List<? extends ISuspensionInterface> mDatas;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int colorTitleBg = Color.LTGRAY;
    public int colorTitleFont = Color.DKGRAY;
    public int headerViewCount;
    public int titleHeight;
    public final int padding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration a(int colorTitleBg) {
        this.colorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration b(int colorTitleFont) {
        this.colorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration c(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration d(int textSize) {
        paint.setTextSize(textSize);
        return this;
    }

    public SuspensionDecoration e(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration a(List<? extends ISuspensionInterface> datas) {
        return setmDatas(datas);
    }

    /** The item index of a list row, or -1 for a header or footer row. */
    int index(View child, RecyclerView parent) {
        int i = parent.getChildAdapterPosition(child) - headerViewCount;
        return i >= 0 && i < mDatas.size() ? i : -1;
    }

    /** Whether the item at index i has a title bar above it: it shows one and its group starts there. */
    public boolean startsGroup(int i) {
        ISuspensionInterface item = mDatas.get(i);
        return item.isShowSuspension() && item.getSuspensionTag() != null
                && (i == 0 || !item.getSuspensionTag().equals(mDatas.get(i - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int i = index(view, parent);
        outRect.set(0, i >= 0 && startsGroup(i) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int n = 0; n < parent.getChildCount(); n++) {
            View child = parent.getChildAt(n);
            int i = index(child, parent);
            if (i >= 0 && startsGroup(i)) {
                drawTitle(canvas, parent, child.getTop() - titleHeight, mDatas.get(i).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        View first = parent.getChildAt(0);
        int i = first == null ? -1 : index(first, parent);
        if (i < 0 || !mDatas.get(i).isShowSuspension()) {
            return;
        }
        int top = parent.getPaddingTop();
        if (i + 1 < mDatas.size() && startsGroup(i + 1) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(canvas, parent, top, mDatas.get(i).getSuspensionTag());
    }

    void drawTitle(Canvas canvas, RecyclerView parent, int top, String title) {
        paint.setColor(colorTitleBg);
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(colorTitleFont);
        canvas.drawText(title, parent.getPaddingLeft() + padding, top + (titleHeight - paint.ascent() - paint.descent()) / 2, paint);
    }
}
