/*
 * Extends InforTypeData with a View field that holds an ad's rendered view.
 */
package com.game.strategy.ui.bean.ad;

import android.view.View;

public class GdtAdBean extends InforTypeData {
    public View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
