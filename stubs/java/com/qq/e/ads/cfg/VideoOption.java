package com.qq.e.ads.cfg;

/**
 * Stand-in for GDT's (优量汇) video options: muted autoplay and the autoplay policy.
 */
public class VideoOption {

    VideoOption(Builder builder) {
    }

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
