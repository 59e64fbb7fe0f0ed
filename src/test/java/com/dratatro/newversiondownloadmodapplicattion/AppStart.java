/*
 * Runs the real start-up path under Robolectric and answers the storage request as granted. It
 * then waits for the database deliveries and prints the ad dialog, if one is showing, and each of
 * the four tabs with its rows. It asserts nothing, so it passes whatever the data file holds.
 */
package com.dratatro.newversiondownloadmodapplicattion;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host and prints what its first screen shows:
 * mvn test -Dtest=AppStart [-Dfirebase.database=file.json]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Screen.start();
        // The storage permission request answered as the system's dialog would, granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission in the shadow doesn't call the activity back, so the result
        // callback is invoked directly with the granted code.
        activity.onRequestPermissionsResult(activity.REQUEST_CODE_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screen.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both checks are needed: getLatestDialog is null when no dialog was ever made, and a
        // dismissed dialog can still be the latest.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + Screen.text(dialog.getWindow().getDecorView(), R.id.textViewNome)
                    + " - " + Screen.text(dialog.getWindow().getDecorView(), R.id.textViewDescricao));
        }
        SmartTabLayout tabs = activity.findViewById(R.id.viewpagertab);
        for (int i = 0; i < 4; i++) {
            System.out.println("Tab " + ((TextView) tabs.getTabAt(i)).getText() + ":");
            for (String row : Screen.rows(Screen.tab(activity, i))) {
                System.out.println("  " + row);
            }
        }
    }
}
