/*
 * Reply listing albums. Each entry carries an id, a title and a picture URL, read through getters.
 */
package com.game.strategy.ui.bean;

import java.util.List;

/**
 * 图集列表
 */
public class AlbumBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String title;
        public String pic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
