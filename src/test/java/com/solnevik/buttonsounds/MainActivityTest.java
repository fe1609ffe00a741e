/*
 * Checks that one launch leaves the home screen in place: App has built its ad manager, both play
 * controls are shown, and the action bar shows no up arrow.
 */
package com.solnevik.buttonsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeScreen() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.appOpenManager);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.play_button).isShown());
        assertTrue(activity.findViewById(R.id.play_button_hair_Clipper).isShown());
        // Masks the up flag out of the display options; 0 means it is off.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
