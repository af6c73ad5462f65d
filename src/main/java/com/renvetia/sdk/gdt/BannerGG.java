/*
 * Loads a banner through UnifiedBannerView and hands the view to a BannerListener, falling back to
 * another banner loader when no ad comes back. start() feeds init(), which builds the view on
 * first use and reuses it after that; every call reapplies refreshTime and loads again. The loadTT
 * and loadApi flags choose the fallback in onNoAD, checked in that order, and the error reaches
 * the listener only when both are false. doCloseBanner destroys the view so the next start()
 * builds a fresh one.
 */
package com.renvetia.sdk.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.ad_api.BannerApiAd;
import com.renvetia.sdk.listener.BannerListener;
import com.renvetia.sdk.tt.BannerAdManager;
import com.renvetia.sdk.util.AdManager;

public class BannerGG {
    public Activity activity;
    public UnifiedBannerView bv;
    public int refreshTime = 0;
    public BannerListener listener;
    public String gdtAppId;
    public String gdtBannerId;
    /**
     * Each setter clears the other flag when it sets its own to true; setting one false leaves the
     * other alone, so both can end up false.
     */
    public boolean loadTT = true;
    public boolean loadApi = false;

    public BannerGG(Activity activity, BannerListener listener) {
        this.activity = activity;
        gdtAppId = AdManager.gdtAppId;
        gdtBannerId = AdManager.gdtBannerId;
        this.listener = listener;
    }

    public void setLoadTT(boolean loadTT) {
        this.loadTT = loadTT;
        if (loadTT) {
            this.loadApi = false;
        }
    }

    public void setLoadApi(boolean loadApi) {
        this.loadApi = loadApi;
        if (loadApi) {
            this.loadTT = false;
        }
    }

    /**
     * Returns this for chaining; the value is read only when init runs, so a change applies from
     * the next load.
     */
    public BannerGG setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
        return this;
    }

    /**
     * Hides the soft keyboard first. It reloads only if a banner view already exists, so before
     * the first start() and after doCloseBanner this does nothing.
     */
    public void doRefreshBanner() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
        if (bv != null) {
            start();
        }
    }

    public void start() {
        init(activity, gdtBannerId, new AbstractBannerADListener() {
            @Override
            public void onADReceiv() {
                // bv is the field set in init, so the listener gets the same view instance that is
                // kept across refreshes.
                listener.onBannerLoad(bv);
            }

            @Override
            public void onNoAD(AdError adError) {
                // With both flags false the error goes out as "code: message", for example "12:
                // msg".
                if (loadTT) {
                    new BannerAdManager(activity,listener).loadBanner();
                } else if (loadApi) {
                    new BannerApiAd(activity, listener).start();
                }
                else {
                    listener.onBannerError(adError.getErrorCode() + ": " + adError.getErrorMsg());
                }
            }
        }, refreshTime);
    }

    public void init(Activity activity, String posId, AbstractBannerADListener listener, int refreshTime) {
        // The view, its position id and this wrapper listener are fixed on first creation; later
        // calls ignore posId and the listener argument and only update the refresh time and
        // reload.
        if (bv == null) {
            bv = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
                @Override
                public void onADReceive() {
                    listener.onADReceiv();
                }

                @Override
                public void onNoAD(AdError adError) {
                    listener.onNoAD(adError);
                }

                @Override
                public void onADExposure() {
                    listener.onADExposure();
                }

                @Override
                public void onADClosed() {
                    listener.onADClosed();
                }

                @Override
                public void onADClicked() {
                    listener.onADClicked();
                }

                @Override
                public void onADLeftApplication() {
                    listener.onADLeftApplication();
                }

                @Override
                public void onADOpenOverlay() {
                    listener.onADOpenOverlay();
                }

                @Override
                public void onADCloseOverlay() {
                    listener.onADCloseOverlay();
                }
            });
        }
        bv.setRefresh(refreshTime);
        bv.loadAD();
    }

    public void doCloseBanner() {
        if (null != bv) {
            // Nulling the field makes doRefreshBanner skip and makes the next start() create a new
            // view.
            bv.destroy();
            bv = null;
        }
    }
}
