/*
 * Exercises four helpers on their own. LoadMoreClickListener changes the adapter's load-more
 * status depending on the current status and the end-click flag. NotifyRunnable passes the current
 * event to each listener even when one removes itself during the call. ParcelableModel keeps its
 * name through a Parcel. PressedStateReset clears a view's pressed state and does nothing when
 * given no view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterHelpersTest {

    @Test
    public void loadMoreClickRetriesWhenLoadingFailedOrWhenTheEndMayBeClicked() {
        // Layout id 0 and null data are enough here, because no row is ever bound.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(0, null) {
            public void convert(BaseViewHolder helper, String item) {
            }
        };
        LoadMoreClickListener listener = new LoadMoreClickListener(adapter);
        // status, end click enabled, status after the click
        int[][] cases = {{1, 0, 1}, {3, 0, 2}, {4, 0, 4}, {4, 1, 2}};
        for (int[] c : cases) {
            adapter.mLoadMoreView.status = c[0];
            adapter.mEnableLoadMoreEndClick = c[1] == 1;
            // The listener ignores the clicked view, so null is passed.
            listener.onClick(null);
            assertEquals(c[2], BaseQuickAdapter.a(adapter).d());
        }
    }

    @Test
    public void notifyRunnableTellsEachListenerTheCurrentEventOnce() {
        EventSource source = new EventSource();
        List<String> calls = new ArrayList<>();
        source.listeners.add(new EventListener() {
            public void onEvent(Object event) {
                calls.add("leaving " + event);
                // This listener removes itself while it is being notified, yet both listeners
                // still get "done" exactly once and in order.
                source.listeners.remove(this);
            }
        });
        source.listeners.add(event -> calls.add("staying " + event));
        source.event = "done";
        new NotifyRunnable(source).run();
        assertEquals(Arrays.asList("leaving done", "staying done"), calls);
    }

    @Test
    public void parcelableModelSurvivesAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new ParcelableModel("攻略").writeToParcel(parcel, 0);
        // Rewinds to the start so the CREATOR reads what was just written.
        parcel.setDataPosition(0);
        assertEquals("攻略", ParcelableModel.CREATOR.createFromParcel(parcel).name);
        // Returns the parcel to the pool once the test is done with it.
        parcel.recycle();
    }

    @Test
    public void pressedStateResetClearsThePressedView() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setPressed(true);
        new PressedStateReset(null, view).run();
        // A null view must run without throwing.
        new PressedStateReset(null, null).run();
        assertFalse(view.isPressed());
    }
}
