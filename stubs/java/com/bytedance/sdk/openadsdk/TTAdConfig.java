package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's (穿山甲) SDK settings given to TTAdSdk.init: the app id and name are taken and not used.
 */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
