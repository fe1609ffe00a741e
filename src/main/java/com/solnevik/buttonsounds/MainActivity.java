/*
 * Hooks the native interstitial helper to this activity at creation and asks the shared app open
 * manager for an ad on every start. Back presses go to the helper before the default handling. The
 * three helper callbacks do nothing here.
 */
package com.solnevik.buttonsounds;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solnevik.buttonsounds.admob.InterstitialHelperNativeAdOnly;

/**
 * Hosts HomeFragment with the banner under it, and the native interstitial over both.
 */
public class MainActivity extends AppCompatActivity implements InterstitialHelperNativeAdOnly.InterstitialHelperInterface {

    private InterstitialHelperNativeAdOnly interstitialHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        interstitialHelper = new InterstitialHelperNativeAdOnly(this);
        interstitialHelper.setInterstitialHelperInterface(this);
        interstitialHelper.LoadAllInterstititalsOnStart();
    }

    @Override
    protected void onStart() {
        // onStart runs on the first launch and again on each return from the stopped state, so a
        // user coming back meets the app open ad here.
        super.onStart();
        ((App) getApplication()).appOpenManager.showAdIfAvailable();
    }

    @Override
    public void onBackPressed() {
        // A visible interstitial is closed first; else a loaded one is shown in place of going back.
        if (!interstitialHelper.onBackPressed() && !interstitialHelper.CallInterstitial(this, "back")) {
            super.onBackPressed();
        }
    }

    @Override
    public void ImageUseInterstitialFinished() {
    }

    @Override
    public void InterstitialClosed() {
    }

    @Override
    public void OnNativeOpened() {
    }
}
