/*
 * Wraps one search term, set by the constructor and read back through getContent.
 */
package com.game.strategy.ui.bean;

/**
 * 一条搜索历史
 */
public class SearchBean {
    public String content;

    public SearchBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
