package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Stand-in for SmartRefresh's FlyRefreshHeader (no registry serves it here): a refresh header with the plane that
 * flies off when its layout refreshes, a(h), and that layout, b(h); the one-letter statics are the names the tree
 * calls.
 */
public class FlyRefreshHeader extends View {
    public View flyView;
    public SmartRefreshLayout refreshLayout;

    public FlyRefreshHeader(Context context) {
        super(context);
    }

    public static View a(FlyRefreshHeader header) {
        return header.flyView;
    }

    public static SmartRefreshLayout b(FlyRefreshHeader header) {
        return header.refreshLayout;
    }
}
