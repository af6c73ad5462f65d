/*
 * Drives three refresh-header helpers directly under Robolectric: the Dropbox header's update
 * listener, the fly header's animator listener and the Phoenix header's animation. Each test hands
 * the helper a hand-set animator or transformation and then reads the header's fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Transformation;

import com.scwang.smartrefresh.header.DropboxHeader;
import com.scwang.smartrefresh.header.FlyRefreshHeader;
import com.scwang.smartrefresh.header.PhoenixHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshHeadersTest {
    final Context context = RuntimeEnvironment.getApplication();

    float dropAfter(DropboxHeader header, float progress, float fraction) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the animator linear, so the fraction set next is also the
        // animated value the listener reads.
        animator.setInterpolator(null);
        animator.setCurrentFraction(fraction);
        DropboxHeader.b(header, progress);
        new DropboxHeaderUpdateListener(header).onAnimationUpdate(animator);
        return DropboxHeader.c(header);
    }

    @Test
    public void dropboxListenerMovesTheDropOnByItsPhase() {
        DropboxHeader header = new DropboxHeader(context);
        // In every case shown, the result is the whole part of the value given to DropboxHeader.b
        // plus the fraction: 0.5 gives 0.25, 1.5 gives 1.25 and 2.5 gives 2.25.
        assertEquals(0.25f, dropAfter(header, 0.5f, 0.25f), 0.001f);
        assertEquals(1.25f, dropAfter(header, 1.5f, 0.25f), 0.001f);
        assertEquals(2.25f, dropAfter(header, 2.5f, 0.25f), 0.001f);
        assertFalse(header.dropFinished);
        // From 3.5 the result wraps back to 0.25, and the drop is still not finished.
        assertEquals(0.25f, dropAfter(header, 3.5f, 0.25f), 0.001f);
        assertFalse(header.dropFinished);
        // A full fraction from 2.5 reaches 3, and only then is dropFinished set.
        assertEquals(3f, dropAfter(header, 2.5f, 1f), 0.001f);
        assertTrue(header.dropFinished);
    }

    @Test
    public void flyListenerLevelsThePlaneThenHandsTheEndToItsLayoutAndDelegate() {
        FlyRefreshHeader header = new FlyRefreshHeader(context);
        header.flyView = new View(context);
        // A 45-degree tilt, so the start of the animation can be seen to level it.
        header.flyView.setRotationY(45f);
        header.refreshLayout = new SmartRefreshLayout(context, null).c(false);
        List<String> calls = new ArrayList<>();
        FlyRefreshAnimatorListener listener = new FlyRefreshAnimatorListener(header, new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                calls.add("end, load more " + header.refreshLayout.enableLoadMore);
            }
        });
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        listener.onAnimationStart(animator);
        // Starting the animation sets the fly view's Y rotation back to 0.
        assertEquals(0f, header.flyView.getRotationY(), 0f);
        listener.onAnimationEnd(animator);
        // When the delegate's onAnimationEnd runs, the layout already has load more enabled.
        assertEquals("[end, load more true]", calls.toString());
        // A header with no fly view or layout and a null delegate is ended only to check that
        // nothing throws.
        new FlyRefreshAnimatorListener(new FlyRefreshHeader(context), null).onAnimationEnd(animator);
    }

    @Test
    public void phoenixAnimationHandsTheHeaderEachFramesProgress() {
        PhoenixHeader header = new PhoenixHeader(context);
        new HeaderAnimation(header).applyTransformation(0.4f, new Transformation());
        // Whatever interpolated time applyTransformation gets is stored as the header's progress.
        assertEquals(0.4f, header.progress, 0f);
    }
}
