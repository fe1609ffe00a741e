/*
 * Reaches the banner through the host activity, so showBanner must run while the fragment is
 * attached to an activity whose layout holds R.id.adView.
 */
package com.solnevik.buttonsounds;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Fragment with access to the banner that the activity's layout holds.
 */
public class BaseFragment extends Fragment {

    public void showBanner() {
        AdView adView = getActivity().findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
