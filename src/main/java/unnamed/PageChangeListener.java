/*
 * On each page selection, derives the price and unlock type from the image id of the selected page
 * and stores the type in preferences. While scrolling, the container is redrawn.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.game.strategy.R;
import com.game.strategy.ui.activity.UnlockActivity;

/**
 * 选中的页面决定买什么：pay_rmb1 免广告 1 元，pay_rmb3 解锁地图 3 元
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final UnlockActivity activity;

    public PageChangeListener(UnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Any image other than pay_rmb1 counts as the map option, so every other page is priced at
        // 3.
        boolean ad = activity.payImageIds.get(position) == R.drawable.pay_rmb1;
        activity.payMoney = ad ? 1 : 3;
        activity.unlockType = ad ? "ad" : "map";
        // Written on every selection, so preferences always hold the type of the last page
        // selected.
        PrefsHelper.putString(activity, "unlockType", activity.unlockType);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 两侧的页面画在 ViewPager 之外，随滑动重画容器
        activity.mViewPagerContainer.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
