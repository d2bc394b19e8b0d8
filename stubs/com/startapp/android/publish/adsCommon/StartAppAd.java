// Stand-in for the StartApp SDK's interstitial, which no registry here serves: ready once a load is
// asked for, until it is shown; it touches no network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public enum AdMode { AUTOMATIC }

    boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
    }
}
