/*
 * Reply listing the newest guides. Each item has an id, title, picture URL and stime, all kept as
 * strings, so any date or number formatting is left to the caller.
 */
package com.game.strategy.ui.bean;

import java.util.List;

/**
 * 最新攻略
 */
public class NewStrategyBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String title;
        public String spic;
        public String stime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSpic() {
            return spic;
        }

        public String getStime() {
            return stime;
        }
    }
}
