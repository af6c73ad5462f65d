package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's (穿山甲) ad request: its slot id, how many ads, and the reward of a reward video. The
 * sizes, deep-link support, user, orientation and extra data are taken and not used.
 */
public class AdSlot {
    public final String codeId;
    public final int adCount;
    public final String rewardName;
    public final int rewardAmount;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
    }

    public static class Builder {
        String codeId;
        int adCount = 1;
        String rewardName;
        int rewardAmount;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
