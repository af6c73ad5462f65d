/*
 * Draws rings that grow from the centre of the view and are replaced in a continuous loop. The
 * constructor reads color, speed, spacing, fill and fade from XML attributes before init() builds
 * the Paint and the first ripple, because init() reads those fields. onMeasure() stores the width
 * and height that drawRipples() uses for the centre and the removal limit. Each onDraw() grows
 * every ripple by speed pixels, drops those past half the width, adds a new ripple once the newest
 * has moved spacing pixels out, and calls invalidate() to schedule the next frame.
 */
package com.game.strategy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.game.strategy.R;
import com.renvetia.sdk.util.DensityUtil;

public class RippleView extends View {

    public int color;
    public Paint paint;
    /**
     * Ripples are kept from oldest (largest) to newest (smallest), because new ones are only ever
     * appended.
     */
    public List<Ripple> ripples;
    public int speed; // 波紋運動速度
    public int spacing; // 波紋之間的間距
    public float width, height;//view的寬高
    public boolean fill, fade;
    public Context context;


    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Missing attributes fall back to opaque blue, a speed of 1 pixel per frame, spacing 10,
        // and outline rings with no fading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mRippleView);
        color = a.getColor(R.styleable.mRippleView_rippleColor, 0xFF0000FF);
        speed = a.getInt(R.styleable.mRippleView_rippleSpeed, 1);
        spacing = a.getInt(R.styleable.mRippleView_rippleDistance, 10);
        fill = a.getBoolean(R.styleable.mRippleView_rippleFill, false);
        fade = a.getBoolean(R.styleable.mRippleView_rippleFade, false);
        a.recycle();

        init();
    }

    public final void init() {
        context = getContext();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1f));
        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        ripples = new ArrayList<RippleView.Ripple>();
        Ripple r = new Ripple(DensityUtil.dp2px(context, 0f), 255);
        ripples.add(r);

        // spacing is converted from dp to pixels in place, so each further call to init() scales
        // it again.
        spacing = DensityUtil.dp2px(context, spacing);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRipples(canvas);
    }

    public final void drawRipples(Canvas canvas) {
        canvas.save();

        for (int i = 0; i < ripples.size(); i++) {
            Ripple r = ripples.get(i);

            paint.setAlpha(r.alpha);
            canvas.drawCircle(width / 2, height / 2, r.radius - paint.getStrokeWidth(), paint);

            // 刪除超出view範圍的波紋
            if (r.radius > width / 2) {
                // The post-decrement undoes the shift caused by remove(), so the ripple that moves
                // into slot i is not skipped.
                ripples.remove(i--);
            } else {
                if (fade) {
                    // Alpha falls linearly from 255 at the centre to 0 at the edge; with a width
                    // of 240 and a radius of 60 it is 255 - 60 * 255 / 120 = 127. It is set before
                    // the radius grows, so it takes effect on the next frame.
                    r.alpha = (int) (255.0 - (double) r.radius * (255.0 / ((double) width / 2.0)));
                }

                r.radius = r.radius + speed;
            }
        }

        // If every ripple has been removed, no new one is added and the view draws nothing after
        // that.
        if (ripples.size() > 0) {
            // 當滿足間距設置後, 增加一個新的波紋
            if (ripples.get(ripples.size() - 1).radius > spacing) {
                ripples.add(new Ripple(DensityUtil.dp2px(context, 0), 255));
            }
        }

        // Invalidating from inside the draw pass redraws the view every frame, which drives the
        // animation.
        invalidate();

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any mode other than EXACTLY, including AT_MOST, ignores the given size and uses 120dp.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = DensityUtil.dp2px(context, 120f);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = DensityUtil.dp2px(context, 120f);
        }

        setMeasuredDimension((int) width, (int) height);
    }

    class Ripple {
        public int radius;
        public int alpha;

        public Ripple(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
