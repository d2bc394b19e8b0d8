/*
 * Robolectric tests of the launcher and of how openings of whatsappapi drive the interstitial.
 * They read mInterstitialAd, so they need R.string.ads to be "1". openStatuses is also used by
 * whatsappapiTest.
 */
package com.pelletix.Tumbloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Also the start command of the README: it runs the launcher under Robolectric.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * counter is static and outlives each activity, so without this reset the openings from one
     * test would carry into the next.
     */
    @Before
    public void resetCounter() {
        MainActivity.counter = 0;
    }

    // Opens the statuses screen as a user does: the launcher's button.
    static whatsappapi openStatuses(MainActivity main) {
        main.findViewById(R.id.statuses).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(whatsappapi.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(whatsappapi.class, started).setup().get();
    }

    @Test
    public void launcherLoadsInterstitialAndOpensStatuses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(MainActivity.mInterstitialAd.isLoaded());
        assertTrue(openStatuses(main) != null);
    }

    @Test
    public void everyFourthOpeningShowsLoadedInterstitialElseAsksForLoad() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 3; i++) openStatuses(main);
        assertEquals(3, MainActivity.counter);
        openStatuses(main);
        assertEquals(0, MainActivity.counter);
        assertFalse(MainActivity.mInterstitialAd.isLoaded()); // shown

        // The ad shown on the fourth opening is not reloaded afterwards. Openings five to seven
        // bring counter to 3, and at the eighth no ad is ready. The screen then only asks for a
        // load and leaves counter at 3 rather than resetting it.
        for (int i = 0; i < 4; i++) openStatuses(main);
        assertEquals(3, MainActivity.counter);
        assertTrue(MainActivity.mInterstitialAd.isLoaded()); // load asked for
    }
}
