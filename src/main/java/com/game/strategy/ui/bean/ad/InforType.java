/*
 * Holds a nested enum whose three constants label each kind of list entry.
 */
package com.game.strategy.ui.bean.ad;

/**
 * 列表条目的类型：攻略页、接口广告、GDT 广告
 */
public class InforType {
    public enum INFOR_TYPE {
        information, ad, ads
    }
}
