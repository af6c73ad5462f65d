package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's (穿山甲) dislike: the callback of its reasons dialog.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
