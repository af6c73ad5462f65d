package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for SmartRefresh's PhoenixHeader (no registry serves it here): a refresh header drawing a sun that rises
 * over the town as its animation's progress (0 to 1) is set through a(h, progress), the one-letter static the tree
 * calls.
 */
public class PhoenixHeader extends View {
    public float progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhoenixHeader(Context context) {
        super(context);
    }

    public static void a(PhoenixHeader header, float progress) {
        header.progress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 6f;
        paint.setColor(Color.rgb(0xf5, 0xa6, 0x23));
        canvas.drawCircle(getWidth() / 2f, getHeight() - radius - (getHeight() - 2 * radius) * progress, radius, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, getHeight() - radius, getWidth(), getHeight(), paint);
    }
}
