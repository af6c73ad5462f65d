/*
 * Holds a name and id pair for an entry in the index library's sticky-header list; the name
 * doubles as the suspension tag, and every instance asks for a header.
 */
package com.game.strategy.ui.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public class CategoryParentBean implements ISuspensionInterface {

    public String name1;
    public String id1;

    public String getId1() {
        return id1;
    }

    public String getName1() {
        return name1;
    }

    @Override
    public String getSuspensionTag() {
        return name1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
