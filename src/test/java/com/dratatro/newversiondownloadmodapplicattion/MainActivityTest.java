/*
 * Drives MainActivity under Robolectric against a database file written by Screen.data, either the
 * empty tree set before each test or a single ad under ads/app. The tests cover the tab titles,
 * the ad dialog and its button, a screen closed before the ad arrives, the Instagram link, the
 * storage permission answer and the Twitter link. Each test starts at least one screen through
 * Screen.start, which runs the looper until the queued database answers are delivered.
 */
package com.dratatro.newversiondownloadmodapplicattion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void emptyDatabase() throws IOException {
        // The file path is a JVM-wide system property, so resetting it here keeps one test's data
        // from leaking into the next; tests that need data overwrite it again.
        Screen.data("{}");
    }

    @Test
    public void startsWithFourTabsInOrderAndTheActionBarHidden() {
        MainActivity activity = Screen.start();

        SmartTabLayout tabs = activity.findViewById(R.id.viewpagertab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(((TextView) tabs.getTabAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("mods", "cars", "skins", "boats"), titles);
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    /**
     * Builds ads/app with one child, a1. The two arguments are pasted into the JSON unescaped, so
     * they must contain no quote or backslash.
     */
    private static MainActivity startWithAd(String googlePlayLink, String ativado) throws IOException {
        Screen.data("{\"ads\":{\"app\":{\"a1\":{\"nome\":\"Promo\",\"descricao\":\"Nova versao\","
                + "\"googlePlayLink\":\"" + googlePlayLink + "\",\"ativado\":\"" + ativado + "\"}}}}");
        return Screen.start();
    }

    @Test
    public void activeAdShowsDialogWhoseButtonOpensTheStorePage() throws IOException {
        MainActivity activity = startWithAd("com.example.promo", "true");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Promo", Screen.text(dialog.getWindow().getDecorView(), R.id.textViewNome));
        assertEquals("Nova versao", Screen.text(dialog.getWindow().getDecorView(), R.id.textViewDescricao));
        dialog.findViewById(R.id.button).performClick();
        assertEquals("market://details?id=com.example.promo", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noticeAdOnlyClosesAndInactiveAdShowsNothing() throws IOException {
        MainActivity activity = startWithAd("aviso", "true");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clears whatever start-up launched, so the null below shows that the click itself started
        // nothing.
        shadowOf(activity).clearNextStartedActivities();
        dialog.findViewById(R.id.button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());

        // The reset makes the next null mean that the inactive ad made no dialog, rather than
        // finding the first dialog again.
        ShadowDialog.reset();
        startWithAd("com.example.promo", "false");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void screenClosedBeforeTheAdArrivesShowsNoDialogLater() throws IOException {
        startWithAd("com.example.promo", "true");
        // This first start only supplies the active ad's data. The reset drops its dialog, so any
        // dialog seen later must come from the second screen.
        ShadowDialog.reset();

        // The second screen is destroyed right after create, before settle runs any queued
        // database answer, so a dialog afterwards would mean a late answer reached a closed
        // screen.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        Screen.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void instagramLabelOpensTheAppLinkOnlyWhenInstagramIsInstalled() {
        MainActivity activity = Screen.start();

        activity.findViewById(R.id.textViewInstagram).performClick();
        // The first click runs while no package named com.instagram.android is installed, so the
        // web address is used.
        assertEquals("https://instagram.com/exampleuser", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        activity.findViewById(R.id.textViewInstagram).performClick();
        assertEquals("http://instagram.com/_u/exampleuser", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storagePermissionIsAskedAndADenialClosesTheScreen() {
        MainActivity activity = Screen.start();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permissao concedida", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permissao nao concedida", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        MainActivity interrupted = Screen.start();
        // Empty arrays are what the system sends when a permission request is interrupted; the
        // screen must treat that like a denial and finish.
        interrupted.onRequestPermissionsResult(1000, new String[0], new int[0]);
        assertTrue(interrupted.isFinishing());
    }

    @Test
    public void openTwitterPageStartsTheUserLink() {
        MainActivity activity = Screen.start();

        activity.openTwitterPage("someone");
        assertEquals("twitter://user?screen_name=someone", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
