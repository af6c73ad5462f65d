package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's (穿山甲) SDK settings: the app id and name given to TTAdSdk.init.
 */
public class TTAdConfig {
    public final String appId;
    public final String appName;

    TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    public static class Builder {
        String appId;
        String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
