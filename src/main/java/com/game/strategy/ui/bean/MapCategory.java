/*
 * Tree node: an id plus child nodes of the same type, so nesting can go deeper than two levels.
 */
package com.game.strategy.ui.bean;

import java.util.List;

/**
 * assets/mapcategory.json 的一个上级分类和它的下级分类
 */
public class MapCategory {
    public String id;
    public List<MapCategory> children;

    public String getId() {
        return id;
    }

    public List<MapCategory> getChildren() {
        return children;
    }
}
