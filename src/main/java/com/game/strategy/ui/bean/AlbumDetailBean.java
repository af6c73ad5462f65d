/*
 * Reply for one album: a list of entries, each holding one picture URL in spic.
 */
package com.game.strategy.ui.bean;

import java.util.List;

/**
 * 图集详情
 */
public class AlbumDetailBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String spic;

        public String getSpic() {
            return spic;
        }
    }
}
