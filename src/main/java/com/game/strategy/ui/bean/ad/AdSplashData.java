package com.game.strategy.ui.bean.ad;

/**
 * 请求广告时的应用与设备参数，与 SDK 的同名接口一致
 */
public interface AdSplashData extends com.renvetia.sdk.bean.AdSplashData {
}
