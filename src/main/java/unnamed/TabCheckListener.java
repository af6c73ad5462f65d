/*
 * Switches MainActivity's visible fragment when a bottom tab radio button is checked, after
 * logging an analytics event named for that tab. The home tab always switches to the existing
 * homeFragment. The strategy, my and map tabs create their fragment the first time they are
 * selected and append it to activity.fragments. Only on that first switch do they pass true to
 * switchFragment; later selections reuse the stored instance and pass false. Checked ids that
 * match no case are ignored.
 */
package unnamed;

import android.widget.RadioGroup;

import com.game.strategy.MainActivity;
import com.game.strategy.R;
import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.StrategyFragment;
import com.umeng.analytics.MobclickAgent;

public class TabCheckListener implements RadioGroup.OnCheckedChangeListener{
    public final MainActivity activity;

    public TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio1s:
                MobclickAgent.onEvent(activity.context, "tab_ep", "点击底部百科标签");
                MainActivity.switchFragment(activity, activity.homeFragment, false);
                break;
            case R.id.radio2s:
                MobclickAgent.onEvent(activity.context, "tab_strategy", "点击底部攻略标签");
                // The null check makes creation happen once. Its result is stored on the activity,
                // so later selections take the else branch.
                if (activity.strategyFragment == null) {
                    activity.strategyFragment = new StrategyFragment();
                    // Added to the list before switching, so the fragment is already tracked when
                    // switchFragment runs.
                    activity.fragments.add(activity.strategyFragment);
                    MainActivity.switchFragment(activity, activity.strategyFragment, true);
                } else {
                    MainActivity.switchFragment(activity, activity.strategyFragment, false);
                }
                break;
            case R.id.radio3s:
                MobclickAgent.onEvent(activity.context, "tab_me", "点击底部我的标签");
                if (activity.myFragment == null) {
                    activity.myFragment = new MyFragment();
                    activity.fragments.add(activity.myFragment);
                    MainActivity.switchFragment(activity, activity.myFragment, true);
                } else {
                    MainActivity.switchFragment(activity, activity.myFragment, false);
                }
                break;
            case R.id.radio_map:
                MobclickAgent.onEvent(activity.context, "tab_map", "点击底部地图标签");
                if (activity.mapFragment == null) {
                    activity.mapFragment = new MapFragment();
                    activity.fragments.add(activity.mapFragment);
                    MainActivity.switchFragment(activity, activity.mapFragment, true);
                } else {
                    MainActivity.switchFragment(activity, activity.mapFragment, false);
                }
                break;
        }
    }
}
