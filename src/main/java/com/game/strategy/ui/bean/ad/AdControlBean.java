package com.game.strategy.ui.bean.ad;

/**
 * 广告开关：data 为 true 时开启 SDK 广告
 */
public class AdControlBean {
    public boolean data;

    public boolean isData() {
        return data;
    }
}
