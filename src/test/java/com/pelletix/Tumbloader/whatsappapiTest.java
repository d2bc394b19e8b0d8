/*
 * Robolectric tests of the statuses screen, each one opened through the launcher button as a user
 * would. Before each test the storage permission is granted, external storage is mounted and the
 * statuses folder is made. The files that status creates there are the input the screen must list.
 * The tests cover the list order, the empty-folder message, the permission round trip, the two
 * menu items and the banner slot.
 */
package com.pelletix.Tumbloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class whatsappapiTest {

    Application app = RuntimeEnvironment.getApplication();
    File statuses;

    @Before
    public void storageWithPermission() {
        // counter is static and would otherwise carry openings over from earlier tests.
        MainActivity.counter = 0;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // mkdirs also makes the parent folders, and it returns false without throwing when the
        // folder already exists.
        statuses.mkdirs();
    }

    whatsappapi open() {
        return MainActivityTest.openStatuses(Robolectric.setupActivity(MainActivity.class));
    }

    void status(String name, long modified) throws Exception {
        File file = new File(statuses, name);
        assertTrue(file.createNewFile());
        // A fixed modification time makes the expected order independent of creation order and of
        // the clock.
        file.setLastModified(modified);
    }

    @Test
    public void listsStatusesNewestFirst() throws Exception {
        status("old.jpg", 1_000_000L);
        // This file is created between the other two but has the largest time. The times
        // 3_000_000_000_000 > 2_000_000 > 1_000_000 give new, mid, old, which differs from both
        // creation order and name order (mid, new, old).
        status("new.mp4", 3_000_000_000_000L);
        status("mid.jpg", 2_000_000L);
        RecyclerView list = open().findViewById(R.id.my_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] expected = {"new.mp4", "mid.jpg", "old.jpg"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], ((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
    }

    @Test
    public void emptyFolderShowsToast() {
        open();
        // The folder holds no files in this test, so the screen must say so by toast.
        assertEquals("No items to display", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionIsAskedThenGrantRestartsAndDenialTells() {
        // Overrides the grant made in storageWithPermission, so opening the screen must request
        // the permission.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        whatsappapi screen = open();
        // The request must carry code 123, and no toast may appear while it is pending.
        assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNull(ShadowToast.getTextOfLatestToast());

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        screen.onRequestPermissionsResult(123, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // After a grant the screen waits 500 ms on the main looper. At 499 ms it is still running,
        // and one more millisecond makes it finish and start whatsappapi anew.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(screen.isFinishing());
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.isFinishing());
        assertEquals(whatsappapi.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen = open();
        // A denial, after the same 500 ms, must show the text that a.a_2's c uses.
        screen.onRequestPermissionsResult(123, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("The storage permission is needed to show the statuses", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goOpensWhatsappOrItsStorePage() {
        whatsappapi screen = open();
        // No app is registered under that package yet, so the expected intent is the store-page
        // fallback of a.c_2.b, with FLAG_ACTIVITY_NEW_TASK added.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.go));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.whatsapp", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // An activity with a MAIN/LAUNCHER filter is what lets getLaunchIntentForPackage return an
        // intent, so the second tap must start that activity directly.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.go));
        assertEquals(whatsapp, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void homeClosesScreen() {
        whatsappapi screen = open();
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void admobBannerLandsInUnitads() {
        LinearLayout unitads = open().findViewById(R.id.unitads);
        // Exactly one child, so the screen must add its AdMob banner only once.
        assertEquals(1, unitads.getChildCount());
        assertTrue(unitads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
