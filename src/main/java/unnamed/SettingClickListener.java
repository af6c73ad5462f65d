package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.SettingActivity;
import com.game.strategy.ui.activity.SettingActivity_ViewBinding;

/**
 * Routes clicks bound by SettingActivity_ViewBinding to SettingActivity.onViewClicked.
 */
public class SettingClickListener extends DebouncingOnClickListener {
    public final SettingActivity_ViewBinding binding;

    /**
     * 委托具体操作的实现
     */
    public final SettingActivity mSettingActivity;

    public SettingClickListener(SettingActivity_ViewBinding binding, SettingActivity settingActivity) {
        this.binding = binding;
        this.mSettingActivity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        // One handler receives every bound view and must tell them apart by view.
        mSettingActivity.onViewClicked(view);
    }
}
