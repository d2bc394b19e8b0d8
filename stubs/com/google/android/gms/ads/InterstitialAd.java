// Stand-in for the AdMob SDK's interstitial, which no registry here serves: loaded once a load is
// asked for, until it is shown; it touches no network.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
