/*
 * Shows a carousel of pay options, lets the user choose one of two payment methods, and sends an
 * order request whose reply starts the next payment step. initData fills payImageIds from two
 * stored flags, then sizes and styles the ViewPager and registers with EventBus.
 * PayImagePagerAdapter draws its pages from that same list, and onViewClicked maps the current
 * page back to a business type. The UnlockView callbacks onDefaultBean and onWechatBean act only
 * on a 200 code: the first passes the returned data to DeviceInfo.sendOrder with mHandler, the
 * second builds and sends a WxPayRequest. An Event of type 5 closes the screen.
 */
package com.game.strategy.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.bean.DefaultBean;
import com.game.strategy.ui.bean.WechatBean;
import com.google.gson.JsonObject;
import com.renvetia.sdk.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefsHelper;
import unnamed.DeviceInfo;
import unnamed.WxPayRequest;
import unnamed.WxApi;
import unnamed.WxApiFactory;
import unnamed.JsonRequestPresenter;
import unnamed.ScreenInfo;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Event;
import unnamed.PagerTouchListener;
import unnamed.PageChangeListener;
import unnamed.UnlockHandler;
import unnamed.UnlockView;

/**
 * 解锁
 */

public class UnlockActivity extends BaseActivity<JsonRequestPresenter> implements UnlockView {


    public TextView tvTitle;
    public ViewPager mViewPager;
    public RelativeLayout mViewPagerContainer;
    public LinearLayout llZfb;
    public LinearLayout llWx;
    public ImageView ivZfbC;
    public ImageView ivWxC;
    public PayImagePagerAdapter pagerAdapter;
    public String unlockType;
    /**
     * Picks the request path in onViewClicked: 0 uses the presenter's requestData, 1 uses
     * submitData. The two method rows set it, and it starts at 0.
     */
    public int payMethod = 0;
    /**
     * Sent as the payMoney property; initData changes it to 3 when the stored "ad" flag is true.
     */
    public int payMoney = 1;
    /**
     * Drawable ids, one per carousel page, in page order. The pay click reads this list again to
     * derive busiType, so the adapter and the order request must stay in step.
     */
    public List<Integer> payImageIds = new ArrayList<>();
    public JsonObject requestJson = new JsonObject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock;
    }


    @Override
    public void initData() {
        // Registration is what lets finishActivity receive posted Events.
        EventBus.getDefault().register(this);
        unlockType = getIntent().getStringExtra("type");
        tvTitle.setText("解锁");

        // A page is added only when its flag is unset, so the list can hold 0, 1 or 2 entries. For
        // example, "ad" true and "map" false leaves only pay_rmb3 and sets payMoney to 3. With
        // both flags true the adapter has no pages.
        if (!PrefsHelper.getBoolean("ad", context)) {
            payImageIds.add(R.drawable.pay_rmb1);
        } else {
            payMoney = 3;
        }
        if (!PrefsHelper.getBoolean("map", context)) {
            payImageIds.add(R.drawable.pay_rmb3);
        }

        presenter = new JsonRequestPresenter(this, this);


        // Turning off clipping on both the pager and its container lets the neighbouring pages and
        // the scaled-up centre page draw outside the pager's bounds, so the side pages peek in.
        mViewPager.setClipChildren(false);
        mViewPagerContainer.setClipChildren(false);

        // The width is the screen width minus three 52dp gaps and the height is 40% of the screen
        // height. For example, 1080px wide at 3x density gives 1080 - 156*3 = 612px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                new ScreenInfo(this).get("width") - DensityUtil.dp2px(context,52.0f) * 3,
                new ScreenInfo(this).get("height") * 4 / 10);

        mViewPager.setLayoutParams(params);

        pagerAdapter = new PayImagePagerAdapter();
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.setPageTransformer(true, new PageScaleTransformer());
        mViewPager.setOffscreenPageLimit(2);
        // The margin equals the same 52dp gap subtracted from the width, and the offscreen limit
        // keeps two pages on each side alive.
        mViewPager.setPageMargin(DensityUtil.dp2px(context,52.0f));
        mViewPagerContainer.setOnTouchListener(new PagerTouchListener(this));
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
        // This moves to index 1 only when both pages exist. The map page is always added last, so
        // index 1 is pay_rmb3.
        if ("map".equals(unlockType) && payImageIds.size() > 1) {
            mViewPager.setCurrentItem(1);
        }
        PrefsHelper.putString(context, "unlockType", unlockType);
    }

    @Subscribe
    public void finishActivity(Event event) {
        // Any other event type is ignored.
        if (event.getType() == 5) {
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_zfb:
                payMethod = 0;
                ivZfbC.setImageResource(R.drawable.c_2);
                ivWxC.setImageResource(R.drawable.c_1);
                break;
            case R.id.ll_wx:
                payMethod = 1;
                ivZfbC.setImageResource(R.drawable.c_1);
                ivWxC.setImageResource(R.drawable.c_2);
                break;
            case R.id.bt_pay:
                MobclickAgent.onEvent(context, "now_pay", "点击立即付款按钮");
                JsonObject params = new JsonObject();
                // busiType comes from the drawable on the current page: 0 for pay_rmb1, otherwise
                // 1. When only pay_rmb3 is present, page 0 gives 1.
                params.addProperty("busiType", payImageIds.get(mViewPager.getCurrentItem()) == R.drawable.pay_rmb1 ? 0 : 1);
                params.addProperty("deviceId", Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                params.addProperty("payMoney", payMoney);
                String phone = PrefsHelper.getString("phone", context);
                // userPhone is added only when a non-empty phone is stored.
                if (!TextUtils.isEmpty(phone)) {
                    params.addProperty("userPhone", phone);
                }

                // The same params go through requestData for method 0 and submitData for method 1.
                // Any other value sends nothing.
                switch (payMethod) {
                    case 0:
                        presenter.requestData(params);
                        break;
                    case 1:
                        presenter.submitData(params);
                        break;
                }
                break;
        }
    }

    /**
     * Passes mHandler along, so results come back through the UnlockHandler built with this
     * activity.
     */
    public final void submitOrder(String text) {
        DeviceInfo.sendOrder(this, text, mHandler);
    }

    /**
     * Set during instance construction, so it already exists before onCreate and any later
     * submitOrder call.
     */
    public Handler mHandler = new UnlockHandler(this);

    /**
     * Builds a pay request whose ids, nonce, timestamp and signature are copied unchanged from the
     * server reply. The app id is the same constant used to create the API object.
     */
    public final void payWithWechat(WechatBean.DataBean data) {
        WxApi api = WxApiFactory.createApi(context, "YOUR_WECHAT_APP_ID");
        WxPayRequest request = new WxPayRequest();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getMchId();//商户号
        request.prepayId = data.getPrepay_id();//预支付交易会话ID
        request.packageValue = "Sign=WXPay";//固定值Sign=WXPay
        request.nonceStr = data.getNonceStr();//随机字符串
        request.timeStamp = data.getTimeStamp();//时间戳
        request.sign = data.getSign();//签名
        api.sendPayRequest(request);
    }

    @Override
    public void onDefaultBean(DefaultBean bean) {
        // This code is compared as the string "200", while onWechatBean compares an int.
        if (bean.getCode().equals("200")) {

            submitOrder(bean.getData());
        }
    }

    @Override
    public void onWechatBean(WechatBean bean) {
        if (bean.getCode() == 200) {
            payWithWechat(bean.getData());
        }
    }

    /**
     * Returning POSITION_NONE from getItemPosition makes notifyDataSetChanged destroy and rebuild
     * every page instead of reusing it.
     */
    class PayImagePagerAdapter extends PagerAdapter {

        public int lastPosition = 0;
        public boolean needsRefresh = false;

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return payImageIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Because it is inflated with a null parent, the layout_ attributes on item_pay's root
            // are dropped, and addView gives the page default layout params.
            View v = LayoutInflater.from(context).inflate(R.layout.item_pay, null);
            container.addView(v);
            ImageView iv = v.findViewById(R.id.image);
            iv.setImageResource(payImageIds.get(position));
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Pages within one page of the centre scale from 1.2 at the centre down to 1.0 at a full page
     * away, and a small shift moves side pages toward the centre. Pages farther out get their
     * scale reset, but their translation is left as it was.
     */
    class PageScaleTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else if (position <= 1) {
                // Example: position 0.5 gives 1 + 0.2 * 0.5 = 1.1. A page to the right then shifts
                // by -2.2px and a page to the left by +2.2px.
                float scale = 1.0f + 0.20000005f * (1 - Math.abs(position));
                page.setScaleX(scale);
                if (position > 0) {
                    page.setTranslationX(-scale * 2);
                } else if (position < 0) {
                    page.setTranslationX(scale * 2);
                }
                page.setScaleY(scale);
            } else {
                page.setScaleX(1f);
                page.setScaleY(1f);
            }

        }
    }
}
