package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's (穿山甲) ad picture: its URL.
 */
public class TTImage {
    public final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
