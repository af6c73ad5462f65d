package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's (穿山甲) dislike reason.
 */
public class FilterWord {
    public final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
