/*
 * Hosts the bottom-tab screen. initData binds the RadioGroup, creates the home fragment, adds it
 * to the content container and hands tab changes to a TabCheckListener. switchFragment runs one
 * transaction that hides every other fragment in the shared list, then either adds the target the
 * first time or shows it if it is already added.
 */
package com.game.strategy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.fragment.HomePageFragment;
import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.StrategyFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabCheckListener;

/**
 * 主页面：底部标签（百科、攻略、地图、我的）切换各自的 Fragment，建过的留着复用
 */
public class MainActivity extends BaseActivity {
    public RadioGroup rgTab;
    public HomePageFragment homeFragment;
    public StrategyFragment strategyFragment;
    public MapFragment mapFragment;
    public MyFragment myFragment;
    /**
     * Fragments already added to fl_content. switchFragment hides each one except the target, so a
     * fragment must be put in this list when it is created, or later switches will leave it
     * visible behind the others.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        rgTab = findViewById(R.id.rg_tab);
        // 百科标签一开始就建好
        homeFragment = new HomePageFragment();
        fragments.add(homeFragment);
        switchFragment(this, homeFragment, true);
        rgTab.setOnCheckedChangeListener(new TabCheckListener(this));
    }

    /**
     * 显示 fragment 并隐藏其余的；新建的先加入容器
     */
    public static void switchFragment(MainActivity activity, Fragment fragment, boolean isNew) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment other : activity.fragments) {
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        // isNew must be true only the first time; a fragment that is already in the container goes
        // through show instead.
        if (isNew) {
            transaction.add(R.id.fl_content, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }
}
