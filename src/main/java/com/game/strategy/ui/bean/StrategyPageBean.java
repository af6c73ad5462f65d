/*
 * One page of a guide. message carries the total page count as a string, and each item extends
 * InforTypeData, so pages can share a list with ad entries that extend it too.
 */
package com.game.strategy.ui.bean;

import com.game.strategy.ui.bean.ad.InforTypeData;

import java.util.List;

/**
 * 攻略的一页
 */
public class StrategyPageBean {
    /**
     * 总页数
     */
    public String message;
    public List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends InforTypeData {
        /**
         * 页面内容：网址或 HTML
         */
        public String sc;

        public String getSc() {
            return sc;
        }
    }
}
