package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for SmartRefresh's DropboxHeader (no registry serves it here): a refresh header drawing a box that a
 * square drops into over three phases. Its animator's listener reads the drop's progress (0 to 3) through c(h),
 * sets it through b(h, progress) and marks the drop finished through a(h, true); the one-letter statics are the
 * names the tree calls.
 */
public class DropboxHeader extends View {
    public float dropProgress;
    public boolean dropFinished;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DropboxHeader(Context context) {
        super(context);
    }

    public static float c(DropboxHeader header) {
        return header.dropProgress;
    }

    public static void b(DropboxHeader header, float progress) {
        header.dropProgress = progress;
    }

    public static void a(DropboxHeader header, boolean finished) {
        header.dropFinished = finished;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = getHeight() / 3f, left = getWidth() / 2f - side / 2;
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(left - side / 2, getHeight() - side, left + side * 3 / 2, getHeight(), paint);
        if (!dropFinished) {
            float top = (getHeight() - side) * Math.min(dropProgress, 3f) / 3f - side;
            paint.setColor(Color.rgb(0x3d, 0x8b, 0xe8));
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
