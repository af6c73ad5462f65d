package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

/**
 * Stand-in for SuspensionIndexBar's indexed item (no registry serves the library here): the IndexBar gives it the
 * pinyin of its target text and the letter it is filed under, which is also its group's title.
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {
    public String baseIndexPinyin;
    public String baseIndexTag;

    /** The text the item is indexed by. */
    public abstract String getTarget();

    /** False keeps the tag the item was given. */
    public abstract boolean isNeedToPinyin();

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
