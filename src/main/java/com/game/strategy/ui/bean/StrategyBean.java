/*
 * Reply for a guide's details. Each item holds its body text and its picture URLs as single
 * strings, which the reader must split on the separators noted below.
 */
package com.game.strategy.ui.bean;

import java.util.List;

/**
 * 攻略详情
 */
public class StrategyBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 正文，段落以 " 　　" 分隔
         */
        public String msg;
        /**
         * 图片地址，以 "#" 分隔
         */
        public String pic;

        public String getMsg() {
            return msg;
        }

        public String getPic() {
            return pic;
        }
    }
}
