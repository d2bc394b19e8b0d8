/*
 * Picks one interstitial network from the R.string.ads resource and starts loading that network's
 * ad into a static field. It then runs the house-ad check and wires the statuses button. The
 * public static fields outlive this activity, so other screens can read them.
 */
package com.pelletix.Tumbloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelletix.myadslibrary.AdsDisplay;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Launcher: sets up the interstitial of the network that R.string.ads names, starts the house-ad
 * check and opens the statuses screen. whatsappapi counts its openings in counter.
 */
public class MainActivity extends AppCompatActivity {

    public static int counter = 0;
    public static int adsInterDisplay = 3;
    public static InterstitialAd mInterstitialAd;
    public static StartAppAd startAppAd;
    public static com.facebook.ads.InterstitialAd interstitialAdFB;

    /**
     * Throws NullPointerException unless onCreate has taken the "1" branch, because
     * mInterstitialAd is only created there.
     */
    public static void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Lower-casing changes nothing for the digit values compared below. Any other value, such
        // as "0", sets up no interstitial at all.
        String ads = getResources().getString(R.string.ads).toLowerCase();
        if (ads.equals("1")) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(b.a_2.c);
            requestNewInterstitial();
        } else if (ads.equals("2")) {
            StartAppSDK.init(this, b.c_2.a, true);
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
        } else if (ads.equals("3")) {
            interstitialAdFB = new com.facebook.ads.InterstitialAd(this, b.b_2.b);
            interstitialAdFB.loadAd();
        }

        // This runs on every creation, so a recreated activity makes the house-ad check again.
        new AdsDisplay(this, getFragmentManager()).MyAds();

        findViewById(R.id.statuses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, whatsappapi.class));
            }
        });
    }
}
