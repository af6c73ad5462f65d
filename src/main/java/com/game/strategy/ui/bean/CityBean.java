/*
 * Wraps a city name for the pinyin index bar, which sorts and groups entries by the string
 * getTarget returns. Entries flagged as top skip pinyin conversion and get no sticky header, and
 * the setters return this so calls can chain.
 */
package com.game.strategy.ui.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class CityBean extends BaseIndexPinyinBean {
    /**
     * 城市名
     */
    public String city;
    /**
     * 是否是置顶字段
     */
    public boolean isTop;

    public CityBean() {
    }

    public CityBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public CityBean setCity(String city) {
        this.city = city;
        return this;
    }

    @Override
    public String getTarget() {
        return city;
    }

    public boolean isTop() {
        return isTop;
    }

    public CityBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }
}
