/*
 * Reply for one newest guide, wrapped in a list whose items each carry a single content string.
 */
package com.game.strategy.ui.bean;

import java.util.List;

/**
 * 最新攻略的内容：网址或 HTML
 */
public class NewStrategyDetailBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
