/*
 * Shows the "my" page: it reads the stored phone, user name, head image and ad flag from
 * PrefsHelper to switch between logged-out and logged-in views, and routes taps to a share dialog
 * and to several activities. initViews registers the fragment on the default EventBus and fills
 * the views once. Later Event posts of type 1, 2 or 4 refresh everything, only the head image, or
 * only the unlock row. The view fields are filled by the binding in onCreateView and released by
 * unbind in onDestroyView. As a PlatformActionListener, the fragment also reports each share
 * result as a toast.
 */
package com.game.strategy.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.game.strategy.R;
import com.game.strategy.base.BaseFragment;
import com.game.strategy.ui.activity.AboutActivity;
import com.game.strategy.ui.activity.LoginActivity;
import com.game.strategy.ui.activity.SettingActivity;
import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UserAgreementActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CancelClickListener;
import unnamed.Event;
import unnamed.PrefsHelper;
import unnamed.PyqShareClickListener;
import unnamed.QqShareClickListener;
import unnamed.QzoneShareClickListener;
import unnamed.WechatShareClickListener;

public class MyFragment extends BaseFragment implements PlatformActionListener {

    /**
     * View references filled by the binding in onCreateView and set back to null by unbind, so
     * reading them after onDestroyView gives null.
     */
    public ImageView ivHead;
    public TextView tvLogin;
    public TextView tvUsername;
    public RelativeLayout rlSetting;
    public RelativeLayout rlUnlock;
    /**
     * Last values read from preferences; phone decides the logged-in state and headImage the
     * avatar source.
     */
    public String phone;
    public String headImage;
    public String userName;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews() {
        // Registration lets update receive posted Event objects on the main thread.
        EventBus.getDefault().register(this);
        updateUserInfo();
    }

    /**
     * Login state is decided only by phone. An empty or missing phone shows the login prompt and
     * hides the name and setting rows. Any other value shows userName, even an empty one.
     */
    public final void updateUserInfo() {
        phone = PrefsHelper.getString("phone", context);
        userName = PrefsHelper.getString("userName", context);
        // Ads already removed: hide the unlock entry
        if (PrefsHelper.getBoolean("ad", context)) {
            // When the flag is false the unlock row keeps its current visibility; nothing here
            // makes it visible again.
            rlUnlock.setVisibility(View.GONE);
            // Writes the same "count" preference that StrategyFragment.onDetailLoaded raises by
            // one on each opened detail.
            PrefsHelper.putInt(context, "count", -99999);
        }
        if (TextUtils.isEmpty(phone)) {
            tvLogin.setVisibility(View.VISIBLE);
            tvUsername.setVisibility(View.GONE);
            rlSetting.setVisibility(View.GONE);
        } else {
            tvUsername.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            tvUsername.setText(userName);
            rlSetting.setVisibility(View.VISIBLE);
        }
        // The avatar is reloaded on every refresh, so a type 1 event also picks up a changed head
        // image.
        loadHeadImage();
    }

    /**
     * An empty or missing headImage falls back to the bundled icon_head drawable. Both sources are
     * cropped to a circle before going into ivHead.
     */
    public final void loadHeadImage() {
        headImage = PrefsHelper.getString("headImage", context);
        if (!TextUtils.isEmpty(headImage)) {
            RequestBuilder<Drawable> request = Glide.with(context).load(headImage);
            request.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            request.into(ivHead);
        } else {
            RequestBuilder<Drawable> request = Glide.with(context).load(R.drawable.icon_head);
            request.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            request.into(ivHead);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views and their click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding clears its target on the first unbind, so a second call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread, so view changes are allowed here. Event types other than 1, 2 and 4
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(Event event) {
        if (event.getType() == 1) {
            updateUserInfo();
        } else if (event.getType() == 2) {
            loadHeadImage();
        } else if (event.getType() == 4) {
            // Same ad check as in updateUserInfo, without touching the login views.
            if (PrefsHelper.getBoolean("ad", context)) {
                rlUnlock.setVisibility(View.GONE);
                PrefsHelper.putInt(context, "count", -99999);
            }
        }
    }

    /**
     * Dispatches by view id, and ids without a case do nothing. The privacy and user agreement
     * rows both open UserAgreementActivity, differing only in the title extra and the string
     * resource passed as text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                showShareDialog();
                break;
            case R.id.rl_yinsi:
                startActivity(new Intent(context, UserAgreementActivity.class).putExtra("title", "隐私协议").putExtra("text", getResources().getString(R.string.yinsi)));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.tv_login:
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.rl_unlock:
                MobclickAgent.onEvent(context, "advertisement_remove", "点击免广告按钮");
                startActivity(new Intent(context, UnlockActivity.class).putExtra("type", "ad"));
                break;
            case R.id.rl_user:
                startActivity(new Intent(context, UserAgreementActivity.class).putExtra("title", "用户协议").putExtra("text", getResources().getString(R.string.user)));
                break;
        }
    }

    /**
     * Builds a new dialog on each call. Its window is pinned to the bottom at full width and
     * content height, and it uses the share menu animation style.
     */
    public void showShareDialog() {
        final Dialog dialog = new Dialog(context,
                R.style.DialogTheme);
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.dialog_share, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        View tvWx = inflate.findViewById(R.id.tv_wx);
        View tvPyq = inflate.findViewById(R.id.tv_pyq);
        View tvQq = inflate.findViewById(R.id.tv_qq);
        View tvCancel = inflate.findViewById(R.id.tv_cancel);
        // Each share listener gets this fragment, which as a PlatformActionListener can take the
        // results handled by onComplete, onError and onCancel. The cancel listener also gets the
        // dialog.
        tvWx.setOnClickListener(new WechatShareClickListener(this));
        tvPyq.setOnClickListener(new PyqShareClickListener(this));
        tvQq.setOnClickListener(new QqShareClickListener(this));
        inflate.findViewById(R.id.tv_qqkj).setOnClickListener(new QzoneShareClickListener(this));
        tvCancel.setOnClickListener(new CancelClickListener(this, dialog));
    }

    /**
     * Share result callbacks each show only a short toast, for success, failure or cancel, and
     * ignore the platform, action and result arguments.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
    }
}
