package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's entry: a platform by name, none of whose apps is installed here.
 */
public final class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
