package com.game.strategy;

import android.support.v4.content.FileProvider;

/**
 * 应用自己下载的广告 APK 的 FileProvider（authority：包名.myprovider）；Android 按类名区分 provider，故另起一类
 */
public class MyProvider extends FileProvider {
}
