/*
 * Drives HomeFragment inside MainActivity with a shadow media player and vibrator, pressing the
 * play button and reading the fragment's private players by reflection. The tests check that a
 * first touch plays the one-shot sound with animation and vibration, and that the looping player
 * takes over when it ends. They also check that a second touch stops and releases everything, and
 * that the stored setting turns vibration off.
 */
package com.solnevik.buttonsounds.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.solnevik.buttonsounds.MainActivity;
import com.solnevik.buttonsounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity activity;
    private ImageView image;
    private ShadowVibrator vibrator;

    private void start(boolean vibrate) {
        // ShadowMediaPlayer needs info for this resource URI before it can prepare; a duration of
        // 1000 ms and no preparation delay fix when completion fires in the loop test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.solnevik.buttonsounds/" + R.raw.s1),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Left unset, the setting is on.
        if (!vibrate) RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("vibrate", false).commit();
        // commit() writes synchronously, so the fragment reads the stored value during setup.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        image = activity.findViewById(R.id.play_button_hair_Clipper);
        vibrator = shadowOf(activity.getSystemService(android.os.Vibrator.class));
    }

    private void touchDown() {
        // Only a down event is sent, so the fragment must act on press, not on release.
        activity.findViewById(R.id.play_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private MediaPlayer player(String name) throws Exception {
        // Fields are looked up by name, so renaming them in HomeFragment breaks these tests at run
        // time rather than at compile time.
        java.lang.reflect.Field field = HomeFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    @Test
    public void touchPlaysThenSecondTouchStops() throws Exception {
        start(true);
        touchDown();
        MediaPlayer once = player("mMediaPlayer");
        assertTrue(once.isPlaying());
        assertEquals(R.drawable.teaser_on, shadowOf(image.getDrawable()).getCreatedFromResId());
        AnimationDrawable animation = (AnimationDrawable) image.getDrawable();
        assertTrue(animation.isRunning());
        assertTrue(vibrator.isVibrating());
        // The pattern means wait 0 ms, vibrate 100 ms, wait 0 ms; repeat 0 restarts it from index
        // 0, so vibration runs until cancelled.
        assertArrayEquals(new long[]{0, 100, 0}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());

        touchDown();
        // END is the state after release(), and the field is then cleared.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(once).getState());
        assertNull(player("mMediaPlayer"));
        assertEquals(R.drawable.button_off, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertFalse(animation.isRunning());
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void loopTakesOverAfterCompletionAndTouchStops() throws Exception {
        start(true);
        touchDown();
        // Moving the clock past the 1000 ms duration completes the one-shot player, and the
        // looping player takes over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        MediaPlayer loop = player("loopPlayer");
        assertTrue(loop.isLooping() && loop.isPlaying());
        assertFalse(player("mMediaPlayer").isPlaying());

        touchDown();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());
        assertNull(player("mMediaPlayer"));
    }

    @Test
    public void noVibrationWhenSettingIsOff() {
        start(false);
        touchDown();
        assertFalse(vibrator.isVibrating());
    }
}
