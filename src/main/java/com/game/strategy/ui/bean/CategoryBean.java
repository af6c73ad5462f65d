/*
 * One map marker category with an id and a name. It extends CategoryParentBean, so it can be used
 * wherever a parent bean is expected.
 */
package com.game.strategy.ui.bean;

/**
 * 地图上的一个标记分类，分组在它的上级分类名下
 */
public class CategoryBean extends CategoryParentBean {
    public String id;
    public String name;

    public CategoryBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
