/*
 * Reply whose data is a plain list of strings.
 */
package com.game.strategy.ui.bean;

import java.util.List;

/**
 * 一组名称：某类的条目、搜索结果
 */
public class DefaultListBean {
    public List<String> data;

    public List<String> getData() {
        return data;
    }
}
