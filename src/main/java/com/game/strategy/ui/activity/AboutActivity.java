/*
 * Shows an about screen: initData makes the title visible with its text and fills the version
 * label from the installed package's versionName, and the back view's click handler calls
 * onViewClicked to close the screen.
 */
package com.game.strategy.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    public TextView tvTitle;
    public TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills tvTitle and tvVersion through AboutActivity_ViewBinding; they stay
        // null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("关于");
        try {
            // If the package lookup fails, the stack trace is printed and the version label keeps
            // its layout text.
            tvVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void onViewClicked() {
        finish();
    }
}
