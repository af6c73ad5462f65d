/*
 * Receives payment results from WxApi and turns a successful payment into a stored unlock flag, an
 * analytics event and EventBus events. onCreate() creates the api and passes it the launching
 * intent, and onNewIntent() reuses that api for later intents. onResp() acts only on type-5
 * responses and finishes the activity after any of them. Responses of any other type leave the
 * activity open.
 */
package com.game.strategy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseReq;
import unnamed.BaseResp;
import unnamed.Event;
import unnamed.PrefsHelper;
import unnamed.WxApi;
import unnamed.WxApiEventHandler;
import unnamed.WxApiFactory;

public class WXPayEntryActivity extends Activity implements WxApiEventHandler {

    public WxApi api;
    public String payTag = "";

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);

        // 5: pay response
        if (baseResp.getType() == 5) {
            switch (baseResp.errCode) {
                case 0://支付成功
                    Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // The "unlockType" preference picks what was bought: "map" unlocks the map,
                    // and any other value, including a missing one, removes ads.
                    String unlockType = PrefsHelper.getString("unlockType", this);
                    if ("map".equals(unlockType)) {
                        PrefsHelper.putBoolean(this, "map", true);
                        MobclickAgent.onEvent(this, "map_pay", "成功支付解锁地图");
                        Event event = new Event(3);
                        EventBus.getDefault().post(event);
                    } else {
                        PrefsHelper.putBoolean(this, "ad", true);
                        MobclickAgent.onEvent(this, "advertisement_pay", "成功支付免广告");
                        PrefsHelper.putInt(this, "count", -99999);
                        Event event = new Event(4);
                        EventBus.getDefault().post(event);
                    }

                    // Event 5 is posted after both kinds of purchase, following that purchase's
                    // own event.
                    Event event = new Event(5);
                    EventBus.getDefault().post(event);
                    Log.d("WXPayEntryActivity", "onResp: resp.errCode = 0   支付成功");
                    break;
                case -1://支付错误
                    Toast.makeText(WXPayEntryActivity.this, "支付错误" + baseResp.errCode, Toast.LENGTH_SHORT).show();
                    Log.d("WXPayEntryActivity", "onResp: resp.errCode = -1  支付错误");
                    break;
                case -2://用户取消
                    Log.d("WXPayEntryActivity", "onResp: resp.errCode = -2  用户取消");
                    Toast.makeText(WXPayEntryActivity.this, "用户取消" + baseResp.errCode, Toast.LENGTH_SHORT).show();
                    break;
            }

            // Any other error code shows no toast but still closes the activity.
            finish();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxApiFactory.createWXAPI(this, payTag);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent() makes later getIntent() calls return this intent. The api already exists
        // here because onCreate() runs first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

}
