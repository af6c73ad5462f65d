package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for ShareSDK's QQ空间 platform: its name for ShareSDK.getPlatform.
 */
public final class QZone {
    public static final String NAME = "QZone";
}
