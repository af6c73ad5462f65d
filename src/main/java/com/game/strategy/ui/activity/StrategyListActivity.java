/*
 * Loads every page of strategy entries for the title given by the intent, one request after
 * another. It appends them to a single list shown through WebViewAdAdapter, then may insert ads
 * before revealing the list. initData requests page 0 and keeps the list hidden behind a loading
 * dialog. Each onStrategyPageReady appends a page and requests the next, until currentPage reaches
 * the page count sent in the response message. After the last page, preferences decide between
 * showing the list at once and starting the loadGdtAd/insertAdView chain. onAdLoaded handles
 * another ad response the same way. showWebContent is the shared exit that dismisses the dialog
 * and shows the list.
 */
package com.game.strategy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.adapter.WebViewAdAdapter;
import com.game.strategy.ui.bean.StrategyPageBean;
import com.game.strategy.ui.bean.ad.AdSlotBean;
import com.game.strategy.ui.bean.ad.GdtAdBean;
import com.game.strategy.ui.bean.ad.InforTypeData;
import com.renvetia.sdk.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdActionHandler;
import unnamed.AdClickListener;
import unnamed.AdResponseCallback;
import unnamed.AdSlotPresenter;
import unnamed.AdSlotView;
import unnamed.AdTouchListener;
import unnamed.DialogDismissListener;
import unnamed.DownloadNotificationClickListener;
import unnamed.GdtAdListener;
import unnamed.HandlerCallback;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog;
import unnamed.NativeExpressAd;
import unnamed.PrefsHelper;
import unnamed.RefreshListener;
import unnamed.StrategyListCallback;
import unnamed.StrategyListPresenter;
import unnamed.StrategyListScrollListener;
import unnamed.StrategyPageCallback;

public class StrategyListActivity extends BaseActivity<StrategyListPresenter>
        implements StrategyPageCallback, AdSlotView {

    public TextView tvTitle;
    public RecyclerView rvWebview;
    public SmartRefreshLayout refresh;
    public WebView webView;
    public WebViewAdAdapter adapter;
    public List<InforTypeData> items;
    public String title;
    public int pageCount;
    public int currentPage;
    public String dstLink;
    /**
     * Index of the next ad inserted by insertAdView. It starts at 1 and steps by 2, so ads fall
     * between entries.
     */
    public int gdtAdIndex = 1;
    public NativeExpressAd nativeAd;
    public String keyword;
    public AdSlotPresenter helper;
    public Activity activity;
    public NotificationManager notificationManager;
    public List<Integer> adPositions = new ArrayList<Integer>();
    public Callback adListener;
    public int downX = -999;
    public int downY = -999;
    public int upX = -999;
    public int upY = -999;
    public AdActionHandler manager;
    /**
     * Handler built around this activity. It is passed to manager.sendLocalIp from onAdLoaded.
     */
    public Handler mHandler = new HandlerCallback(this);
    public String userAgent;
    /**
     * Index of the next ad inserted by onAdLoaded. It is kept separate from gdtAdIndex and follows
     * the same start-at-1, step-by-2 rule.
     */
    public int nextAdIndex = 1;
    public boolean adLoaded = false;
    public boolean adEnabled = false;
    public List<Integer> adIndexes = new ArrayList<>();
    public int infoType = 3;
    public NotificationCompat.Builder notificationBuilder;
    public String clickId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_strategylist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        activity = this;

        tvTitle.setText("");

        title = getIntent().getStringExtra("title");

        rvWebview.setLayoutManager(new LinearLayoutManager(context));
        presenter = new StrategyListPresenter(this, this);
        // currentPage is still 0 here, so the first request asks for page "0".
        presenter.getStrategyPage(title, currentPage + "");

        items = new ArrayList<>();

        // 下拉刷新监听
        refresh.a(new RefreshListener(this));
        // 上拉加载监听
        refresh.a(new LoadMoreListener(this));
        refresh.c(false);

        helper = new AdSlotPresenter(activity, this);
        manager = AdActionHandler.create(activity);
        // Counts how many times this screen has set up, persisted under the "count" preference.
        int count = PrefsHelper.getInt("count", context);
        count++;
        PrefsHelper.putInt(context, "count", count);

        rvWebview.addOnScrollListener(new StrategyListScrollListener(this));

        LoadingDialog.show(context);
        // The list stays hidden until showWebContent runs after pages and any ads are done.
        rvWebview.setVisibility(View.GONE);
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Any message routed through this hook also ends the loading state, so the dialog cannot stay
     * up after a reported message.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        showWebContent();
    }

    @Override
    public void onStrategyPageReady(final StrategyPageBean bean) {
        List<StrategyPageBean.DataBean> data = bean.getData();
        // An empty or null page ends loading at once. The list is shown as it is, and no further
        // pages or ads are requested.
        if (data == null || data.size() == 0) {
            refresh.d();
            LoadingDialog.dismiss();
            rvWebview.setVisibility(View.VISIBLE);
            return;
        }

        // 结束下拉刷新
        if (refresh.g()) {
            refresh.e();
        }

        if (refresh.f()) {
            refresh.d();
        }

        // 总页数
        pageCount = Integer.parseInt(bean.getMessage());

        // Every entry is tagged "information", while ads are tagged "ad" or "ads", so the adapter
        // can tell rows apart.
        for (StrategyPageBean.DataBean infor : bean.getData()) {
            infor.setInforType("information");
            items.add(infor);
        }

        if (adapter == null) {
            adapter = new WebViewAdAdapter(context, items);
            rvWebview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        currentPage++;

        // Example: with a page count of 3, pages 0, 1 and 2 are requested in turn, and after the
        // third response currentPage is 3, so loading stops here.
        if (currentPage >= pageCount) {
            refresh.d();
            // Ads load only after the final page, and only when "ad" is false and "adSdk" is true;
            // otherwise the list shows now.
            if (!PrefsHelper.getBoolean("ad", context)) {
                if (PrefsHelper.getBoolean("adSdk", context)) {
                    loadGdtAd();
                } else {
                    showWebContent();
                }
            } else {
                showWebContent();
            }
        } else {
            if (presenter != null)
                presenter.getStrategyPage(title, currentPage + "");
        }
    }

    @Override
    public void onAdLoaded(AdSlotBean bean) {
        // The user agent is the WebView's default. Both the click request below and the stored
        // "userAgent" preference use it.
        userAgent = WebSettings.getDefaultUserAgent(activity);

        // Any code other than 0 skips the ad and reveals the list.
        if (bean.getCode() == 0) {
            final String clickAdUrl = bean.getData().getAds().getClickAdUrl();

            if (items == null) {
                items = new ArrayList<>();
            }

            InforTypeData ad = bean.getData().getAds();
            ad.setInforType("ad");
            // nextAdIndex must not exceed items' size, or add throws IndexOutOfBoundsException. An
            // index equal to the size appends the ad at the end.
            items.add(nextAdIndex, ad);
            nextAdIndex += 2;

            if (adapter != null) {
                adapter.notifyDataSetChanged();

                // When the advanced index still fits inside the list, manager.sendLocalIp is
                // called with mHandler. Otherwise the list is revealed.
                if (nextAdIndex <= items.size()) {
                    manager.sendLocalIp(0, mHandler);
                } else {
                    showWebContent();
                }
            }

            adapter.setOnClickAdItemListener(new AdClickListener(this, bean));

            // A fresh two-slot array is made per response and shared only with the touch listener
            // for this ad.
            final int[] adDownPosition = new int[2];
            adapter.setOnTouchListener(new AdTouchListener(this, bean, adDownPosition));

            if (bean != null && bean.getData() != null && bean.getData().getAds() != null) {
                adListener = new StrategyListCallback(this);

                // For interaction type 4 the click URL is fetched at once, with the default user
                // agent replacing any User-Agent header. The reply goes to AdResponseCallback.
                if (bean.getData().getAds().getInteractionType() == 4) {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(clickAdUrl)
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", userAgent)
                            .get().build();

                    client.newCall(request).enqueue(new AdResponseCallback(this));
                }
            }

            // Stored for every code-0 response, whatever the interaction type.
            PrefsHelper.putString(activity, "userAgent", userAgent);
        } else {
            showWebContent();
        }
    }

    /**
     * Builds a dialog from dialog_tip showing msg. Cancel dismisses it. Confirm hands the dialog,
     * type and all URL and track lists to DownloadNotificationClickListener.
     */
    public void showTipDialog(final Context context, String msg, final int type, final List<String> downloadUrls, final List<String> downloadedUrls, final List<String> installUrls, final List<String> installedUrls, final List<String> startedUrls, final List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks) {
        final Dialog builder = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        builder.setContentView(view);

        TextView content = view.findViewById(R.id.tv_content);
        content.setText(msg);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissListener(this, builder));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new DownloadNotificationClickListener(this, builder, type, downloadUrls, downloadedUrls, installUrls, installedUrls, startedUrls, tracks));

        builder.show();

        // The size is set after show(). 265 by 150 dp is converted to pixels for the current
        // density.
        Window window = builder.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int width = DensityUtil.dp2px(context, 265);
        int height = DensityUtil.dp2px(context, 150);

        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    /**
     * Wraps a loaded ad view as an "ads" row and keeps loading until the next slot passes the
     * list's end. Example with 4 entries: ads go in at 1 (size 5), 3 (size 6), 5 (size 7) and 7
     * (size 8, appended). Then gdtAdIndex is 9, more than 8, so the list is shown.
     */
    public final void insertAdView(View view) {
        GdtAdBean item = new GdtAdBean();
        item.setInforType("ads");
        item.setView(view);
        items.add(gdtAdIndex, item);
        gdtAdIndex += 2;

        if (gdtAdIndex <= items.size()) {
            loadGdtAd();
        } else {
            showWebContent();
        }
    }

    public void loadGdtAd() {
        // The requested ad width is the screen width in pixels less 20 dp, which leaves room on
        // the sides.
        nativeAd = new NativeExpressAd(this, "YOUR_GDT_POS_ID", new GdtAdListener(this), getScreenWidth() - DensityUtil.dp2px(context, 20), 0);
        nativeAd.loadAd(1);
    }

    public final void showWebContent() {
        LoadingDialog.dismiss();
        rvWebview.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the default display's width in pixels as a float, so the subtraction above is done
     * in float arithmetic.
     */
    public final float getScreenWidth() {
        WindowManager wm = getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

}
