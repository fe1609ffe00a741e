/*
 * Robolectric tests that run MainActivity through its lifecycle and back presses with the ad
 * classes, whose loads arrive only when the main looper idles. They cover the banner, the app open
 * dialog on return, and the show, close and reload cycle of the native interstitial.
 */
package com.solnevik.buttonsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.solnevik.buttonsounds.admob.AdMobNativeFullScreenInterstitial;
import com.solnevik.buttonsounds.admob.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final AppOpenManager appOpenManager = ((App) RuntimeEnvironment.getApplication()).appOpenManager;
    private ActivityController<MainActivity> controller;
    private AdMobNativeFullScreenInterstitial interstitial;

    /**
     * setup() runs create, start and resume; the idle then delivers every posted load before the
     * test goes on.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        interstitial = controller.get().findViewById(R.id.native_fullscreen_interstitial);
        return controller.get();
    }

    @Test
    public void bannerLoadsAndShows() {
        ViewGroup banner = start().findViewById(R.id.adView);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0).isShown());
    }

    @Test
    public void firstStartFindsNoAppOpenAdAndFetchesOne() {
        // Without an idle, the load stays posted but undelivered, so no ad is available until the
        // idle below.
        Robolectric.buildActivity(MainActivity.class).create().start();
        assertFalse(appOpenManager.isAdAvailable());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(appOpenManager.isAdAvailable());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appOpenAdShowsOnReturnAndIsFetchedAgainAfterDismissal() {
        // Reset because a static field can keep a value written by an earlier test in the same
        // process.
        App.isHome = true;
        start();
        // Going to the background and back runs onStart again, now with an ad held since setup.
        controller.pause().stop().start();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(App.isHome);

        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // After the dismissal, the test expects a new ad to be available once the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertTrue(appOpenManager.isAdAvailable());
        controller.stop().start();
        // A different dialog shows that a new ad was shown, not the dismissed one; dismissing it
        // leaves no open dialog behind.
        assertNotSame(ad, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void backShowsLoadedInterstitialAndNextBackClosesIt() {
        MainActivity activity = start();
        assertFalse(interstitial.isVisible());
        // With an ad loaded, the first press shows it instead of finishing.
        activity.onBackPressed();
        assertTrue(interstitial.isShown());
        activity.onBackPressed();
        assertFalse(interstitial.isVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closedInterstitialNeedsNewLoadBeforeNextShow() {
        MainActivity activity = start();
        activity.onBackPressed();
        activity.onBackPressed();

        // No ad is held now: back starts a load and goes back as usual.
        activity.onBackPressed();
        assertFalse(interstitial.isVisible());
        assertTrue(activity.isFinishing());
        // Delivers the load that the third press started.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        assertTrue(interstitial.isVisible());
        // Child 1 is the close button.
        interstitial.getChildAt(1).performClick();
        assertFalse(interstitial.isVisible());
    }
}
