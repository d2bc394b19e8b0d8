/*
 * Puts an AdMob banner into a LinearLayout and keeps the ad unit ids as static strings. The banner
 * always uses b, while MainActivity reads c for its interstitial.
 */
package b;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob: the banner added to a layout, and the unit ids (placeholders).
 */
public class a_2 {

    public static String b = "ca-app-pub-0000000000000000/0000000000"; // banner
    public static String c = "ca-app-pub-0000000000000000/0000000001"; // interstitial

    public static void a(Activity activity, LinearLayout layout) {
        a(activity, layout, AdSize.BANNER);
    }

    /**
     * Each call adds a fresh AdView, so two calls on one layout give two banners.
     */
    public static void a(Activity activity, LinearLayout layout, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(b);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
