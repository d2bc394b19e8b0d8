/*
 * Tests the house-ad dialog that MainActivity triggers through AdsDisplay.MyAds, feeding it JSON
 * from an HTTP server on the loopback address. Each test sets ad, builds MainActivity and drains
 * the main looper so that the fetch and dialog finish before the asserts. The cases are an alert
 * for this app's package, a pop-up for an empty package, a pop-up kept across recreation, and four
 * inputs that must show nothing.
 */
package com.pelletix.myadslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pelletix.Tumbloader.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

// The house ad, fetched by MainActivity's call of MyAds from a server on this machine.
@RunWith(RobolectricTestRunner.class)
public class AdsDisplayTest {

    HttpServer server;
    String ad;
    ActivityController<MainActivity> controller;
    /**
     * Saved so stopServer can put the property back after each test.
     */
    String defaultUrl = System.getProperty("myads.url");

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // ad is read at request time, so the JSON from the latest start call is what the next
            // fetch receives. Every path gets the same body.
            byte[] body = ad.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("myads.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/myadsapp.php");
        // Runs AsyncTask work inline on the calling thread, so the fetch completes within setup
        // instead of on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.setProperty("myads.url", defaultUrl);
    }

    MainActivity start(String active, String packageName, String type) {
        ad = "{\"activead\":" + active + ",\"package\":\"" + packageName + "\",\"type\":\"" + type
                + "\",\"title\":\"Sale\",\"message\":\"Half price\",\"urlad\":\"https://shop.test/\","
                + "\"img\":\"http://127.0.0.1:9/ad.png\",\"qte\":false}";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivers the posted results so the dialog is showing before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static void assertOpened(MainActivity main, String url) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    static void assertValiderOpensQuiterDismisses(MainActivity main, Dialog pop) {
        pop.findViewById(R.id.valider).performClick();
        assertOpened(main, "https://shop.test/");
        pop.findViewById(R.id.quiter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
    }

    @Test
    public void alertadShowsAlertAndYesOpensUrl() {
        // The package equals this app's own, so the ad applies. Type alertad gives an AlertDialog
        // whose positive button opens urlad.
        MainActivity main = start("true", "com.pelletix.Tumbloader", "alertad");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sale", shadowOf(alert).getTitle().toString());
        assertEquals("Half price", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertOpened(main, "https://shop.test/");
    }

    @Test
    public void popadShowsDialogValiderOpensUrlQuiterDismisses() {
        // An empty package is expected to count as a match, since the pop-up must show.
        MainActivity main = start("true", "", "popad");
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals("Sale", shadowOf(pop).getTitle().toString());
        assertValiderOpensQuiterDismisses(main, pop);
    }

    @Test
    public void popadRestoredAfterRotationStillOpensAndCloses() {
        start("true", "", "popad");
        // The server is stopped before recreate, so the dialog found afterwards cannot come from a
        // new fetch. Its buttons must act on the recreated activity.
        server.stop(0);
        MainActivity rotated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertValiderOpensQuiterDismisses(rotated, pop);
    }

    @Test
    public void nothingShownWhenInactiveForeignUnknownOrUnreachable() {
        // Four starts: inactive, another app's package, an unknown type, and a stopped server. A
        // null latest dialog at the end means none of them showed one.
        start("false", "com.pelletix.Tumbloader", "alertad");
        start("true", "com.other.app", "alertad");
        start("true", "com.pelletix.Tumbloader", "banner");
        server.stop(0);
        start("true", "com.pelletix.Tumbloader", "alertad");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
