/*
 * Shows a title and body text passed in the launching Intent, turning each space in the body into
 * a line break. The back button closes the screen.
 */
package com.game.strategy.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;

/**
 * 用户协议
 */

public class UserAgreementActivity extends BaseActivity {


    public TextView tvTitle;
    public TextView tvText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }






    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }


    @Override
    public void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        String text = getIntent().getStringExtra("text");
        // Requires a "text" extra. Every single space becomes a newline, so "a b" shows on two
        // lines.
        text = text.replaceAll(" ", "\n");
        tvText.setText(text);
    }

    public void onViewClicked() {
        finish();
    }
}
