/*
 * Retrofit interface for the app server's endpoints, plus two static helpers. create builds an
 * implementation against the base address in a string resource. send runs a returned Observable on
 * the io scheduler and delivers its callbacks on the Android main thread. Callers pair a method
 * here with an observer and pass both to send; no request goes out until send subscribes.
 */
package unnamed;

import android.content.Context;

import com.game.strategy.R;
import com.game.strategy.ui.bean.AlbumBean;
import com.game.strategy.ui.bean.AlbumDetailBean;
import com.game.strategy.ui.bean.AdviceBean;
import com.game.strategy.ui.bean.DefaultBean;
import com.game.strategy.ui.bean.DefaultListBean;
import com.game.strategy.ui.bean.NewStrategyBean;
import com.game.strategy.ui.bean.NewStrategyDetailBean;
import com.game.strategy.ui.bean.StrategyBean;
import com.game.strategy.ui.bean.StrategyPageBean;
import com.game.strategy.ui.bean.UserBean;
import com.game.strategy.ui.bean.ad.AdControlBean;
import com.game.strategy.ui.bean.WechatBean;
import com.game.strategy.ui.bean.ad.AdSlotBean;
import com.google.gson.JsonObject;
import com.renvetia.sdk.util.RetrofitHttp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 应用服务器的接口，地址取自字符串资源 server_url
 */
public interface StrategyService {
    /**
     * GET methods put their arguments in the query string; for example, strategy("x") requests
     * strategy?title=x relative to the base address.
     */
    @GET("strategy")
    Observable<StrategyBean> strategy(@Query("title") String title);

    @FormUrlEncoded
    @POST("sms")
    Observable<DefaultBean> sendCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("login")
    Observable<UserBean> login(@Field("phone") String phone, @Field("code") String code, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("username")
    Observable<DefaultBean> updateUserName(@Field("phone") String phone, @Field("username") String username);

    @GET("albums")
    Observable<AlbumBean> albums(@Query("type") String type);

    @GET("album")
    Observable<AlbumDetailBean> album(@Query("id") String id);

    @POST("order/alipay")
    Observable<DefaultBean> alipayOrder(@Body JsonObject order);

    @POST("order/wechat")
    Observable<WechatBean> wechatOrder(@Body JsonObject order);

    @GET("upload/token")
    Observable<DefaultBean> uploadToken(@Query("phone") String phone);

    @FormUrlEncoded
    @POST("head")
    Observable<DefaultBean> saveHead(@Field("phone") String phone, @Field("key") String key);

    @GET("entries")
    Observable<DefaultListBean> entries(@Query("category") String category);

    @GET("search")
    Observable<DefaultListBean> search(@Query("keyword") String keyword);

    @GET("pages")
    Observable<StrategyPageBean> strategyPage(@Query("title") String title, @Query("page") String page);

    /**
     * 应用自己的信息流 / 开屏广告，与 SDK 同一广告服务器
     */
    @POST("ad_api/media_ad")
    Observable<AdSlotBean> adSlot(@Body JsonObject request);

    @GET("ad_control")
    Observable<AdControlBean> adControl();

    @GET("advice")
    Observable<AdviceBean> advice();

    @GET("types")
    Observable<DefaultListBean> strategyTypes();

    @GET("newstrategies")
    Observable<NewStrategyBean> newStrategies();

    @GET("newstrategy")
    Observable<NewStrategyDetailBean> newStrategy(@Query("id") String id);

    /**
     * Each call asks RetrofitHttp for a client at the server_url address and creates a service
     * from it.
     */
    static StrategyService create(Context context) {
        return RetrofitHttp.newIntance(context.getString(R.string.server_url)).create(StrategyService.class);
    }

    /**
     * 子线程请求，主线程回调
     */
    static <T> void send(Observable<T> request, Observer<T> callback) {
        // subscribeOn moves the network call off the caller's thread, and observeOn brings onNext
        // and onError back to the main thread, where the observers touch views.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
