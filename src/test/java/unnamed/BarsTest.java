/*
 * Exercises SystemBarManager through NavBarObserver. The "navigationbar_is_min" setting hides the
 * navigation bar view or shows it and pads the content below it, or beside it in landscape, with
 * no padding in full screen. The last test checks that TabletUtils counts 600dp or more of width
 * as a tablet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
public class BarsTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SystemBarManager manager = new SystemBarManager(activity);
    final View bar = new View(activity);
    /**
     * The content view is reached through SystemBarManager's static accessor.
     */
    final View content = SystemBarManager.getContentView(manager);

    /**
     * Sets the bar view, resets the padding to 5,30,5,5, writes the setting and fires the
     * observer. It returns the resulting padding as "left,top,right,bottom".
     */
    String paddingAfter(int navigationBarIsMin) {
        manager.barParams.navigationBarView = bar;
        content.setPadding(5, 30, 5, 5);
        Settings.System.putInt(activity.getContentResolver(), "navigationbar_is_min", navigationBarIsMin);
        new NavBarObserver(manager, null).onChange(false);
        return content.getPaddingLeft() + "," + content.getPaddingTop() + "," + content.getPaddingRight() + "," + content.getPaddingBottom();
    }

    @Test
    public void navBarObserverHidesOrShowsTheBarAndPadsTheContentBelowIt() {
        int height = manager.navBarConfig.height;
        assertTrue(height > 0);
        // A setting of 1 hides the bar and zeroes the side and bottom padding, while the top 30 is
        // kept.
        assertEquals("0,30,0,0", paddingAfter(1));
        assertEquals(View.GONE, bar.getVisibility());
        // A setting of 0 shows the bar, and the bottom padding equals the bar height.
        assertEquals("0,30,0," + height, paddingAfter(0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        manager.barParams.fullScreen = true;
        // In full screen the bar gets no bottom padding even with a setting of 0.
        assertEquals("0,30,0,0", paddingAfter(0));
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheContentIsPaddedBesideTheBar() {
        // In landscape the bar's width goes to the right padding instead of the bottom.
        assertEquals("0,30," + manager.navBarConfig.width + ",0", paddingAfter(0));
    }

    @Test
    public void aTabletIsAtLeast600dpWide() {
        // The default test configuration is narrower than 600dp.
        assertFalse(TabletUtils.isTablet(activity));
        // A 600dp width qualifier is enough for the application context to count as a tablet.
        RuntimeEnvironment.setQualifiers("w600dp-h900dp");
        assertTrue(TabletUtils.isTablet(RuntimeEnvironment.getApplication()));
    }
}
