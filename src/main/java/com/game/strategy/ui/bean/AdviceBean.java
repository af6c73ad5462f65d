/*
 * Reply listing recommended guides, each with a title and a picture URL. Only DataBean is
 * Serializable, so single items can be put in an Intent or a Bundle, but the whole reply cannot.
 */
package com.game.strategy.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 精品攻略推荐
 */
public class AdviceBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String title;
        public String spic;

        public String getTitle() {
            return title;
        }

        public String getSpic() {
            return spic;
        }
    }
}
