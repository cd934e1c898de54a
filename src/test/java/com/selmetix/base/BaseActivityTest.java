/*
 * Checks two things in BaseActivity. Its setTitle hook runs with mTitleBar bound to the layout's
 * title bar. Navigator passes a Parcelable to the screen it starts and reads it back there.
 * TitledActivity is the subclass both tests use.
 */
package com.selmetix.base;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.TextView;

import com.selmetix.base.utils.Navigator;
import com.selmetix.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Sets a layout in onCreate and records which bar setTitle saw.
     */
    public static class TitledActivity extends BaseActivity {
        TitleBar barInSetTitle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_user_setting_step1);
        }

        @Override
        protected void setTitle() {
            // Kept so the test can check it is the same object as the layout's view, not a
            // separate bar.
            barInSetTitle = mTitleBar;
            mTitleBar.setTitle("Setup");
        }
    }

    @Test
    public void setTitleRunsWithTheLayoutsTitleBar() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        // Sameness proves setTitle ran after setContentView had bound the bar from the layout.
        assertSame(activity.findViewById(R.id.title_bar), activity.barInSetTitle);
        assertEquals("Setup", ((TextView) activity.findViewById(R.id.tb_title)).getText().toString());
    }

    @Test
    public void navigatorHandsTheParcelableToTheStartedScreen() {
        TitledActivity from = Robolectric.buildActivity(TitledActivity.class).setup().get();
        Navigator.navigate(from, TitledActivity.class, new Rect(1, 2, 3, 4));
        Intent started = shadowOf(from).getNextStartedActivity();
        // The recorded intent builds the target screen; create is enough to read its extras.
        TitledActivity to = Robolectric.buildActivity(TitledActivity.class, started).create().get();
        // Rect compares by coordinates, so the copy read from the intent matches.
        assertEquals(new Rect(1, 2, 3, 4), Navigator.getParcelableExtra(to));
    }
}
