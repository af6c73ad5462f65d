package com.qq.e.ads.nativ;

/**
 * Stand-in for GDT's (优量汇) ad size: a width and a height in dp, or full width / automatic height.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
