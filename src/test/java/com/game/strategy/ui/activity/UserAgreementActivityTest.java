/*
 * Opens UserAgreementActivity with a title and the privacy text as extras. It checks that the
 * title shows, that each space in the text becomes a line break, and that the back row finishes
 * the screen.
 */
package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.game.strategy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {
    @Test
    public void showsTitleAndTextWithLineBreaksAndBackCloses() {
        String text = RuntimeEnvironment.getApplication().getString(R.string.yinsi);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class)
                .putExtra("title", "隐私政策").putExtra("text", text);
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        assertEquals("隐私政策", activity.tvTitle.getText().toString());
        // Every space in the expected text is replaced by a newline. The next assertion makes sure
        // the text actually had spaces, so this check is not passed trivially.
        assertEquals(text.replace(' ', '\n'), activity.tvText.getText().toString());
        assertTrue(activity.tvText.getText().toString().contains("\n"));
        activity.findViewById(R.id.rl_back).performClick();
        // Idling runs the back click's posted work before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
