/*
 * Contract for a view that can display a given text message.
 */
package com.renvetia.sdk.base;

public interface IBaseView {
    void showToast(String msg);
}
