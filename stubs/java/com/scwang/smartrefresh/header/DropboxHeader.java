package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for SmartRefresh's DropboxHeader (no registry serves it here): a refresh header whose box a square
 * drops into over three phases. Its animator's listener reads the drop's progress (0 to 3) through c(h),
 * sets it through b(h, progress) and marks the drop finished through a(h, true); the one-letter statics are the
 * names the tree calls.
 */
public class DropboxHeader extends View {
    public float dropProgress;
    public boolean dropFinished;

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
}
