/*
 * Callbacks for native ads: the loaded NativeBean list, an error message, or a signal that media
 * has loaded.
 */
package com.renvetia.sdk.listener;

import com.renvetia.sdk.bean.NativeBean;

import java.util.List;

public interface UnifiedListener {
    void onLoad(List<NativeBean> list);
    void onError(String msg);
    void onLoadMedia();
}
