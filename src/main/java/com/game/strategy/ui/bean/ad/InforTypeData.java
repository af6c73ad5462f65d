/*
 * Plain holder for a list item's type name.
 */
package com.game.strategy.ui.bean.ad;

/**
 * 列表条目：类型以字符串设置，以 InforType.INFOR_TYPE 读出
 */
public class InforTypeData {
    public String inforType;

    public void setInforType(String inforType) {
        this.inforType = inforType;
    }

    public InforType.INFOR_TYPE getInforType() {
        // Throws IllegalArgumentException unless inforType names a constant exactly.
        return InforType.INFOR_TYPE.valueOf(inforType);
    }
}
