package com.renvetia.sdk.listener;

import com.renvetia.sdk.bean.NativeBean;

import java.util.List;

/**
 * Native ad callbacks: the ads with their views, or an error code and message.
 */
public interface NativeListener {
    void onAdContent(List<NativeBean> beans);
    void onAdError(int code, String msg);
}
