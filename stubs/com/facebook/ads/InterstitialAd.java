// Stand-in for the Audience Network SDK's interstitial, since the real SDK calls ad servers that no
// machine here reaches: loaded once a load is asked for, until it is shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
