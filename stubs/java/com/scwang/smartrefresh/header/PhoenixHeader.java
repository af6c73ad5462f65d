package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for SmartRefresh's PhoenixHeader (no registry serves it here): a refresh header whose sun rises over the
 * town as its animation's progress (0 to 1) is set through a(h, progress), the one-letter static the tree
 * calls.
 */
public class PhoenixHeader extends View {
    public float progress;

    public PhoenixHeader(Context context) {
        super(context);
    }

    public static void a(PhoenixHeader header, float progress) {
        header.progress = progress;
    }
}
