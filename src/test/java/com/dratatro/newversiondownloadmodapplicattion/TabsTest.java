/*
 * Checks the four tab lists and their gestures against database files written by Screen.data.
 * Entries live under pasta_mods, in the nodes cleo, carros, mapa and outros for tabs 0 to 3. The
 * tests cover what each list shows, an absent node and an unreadable file, a page rebuilt and
 * closed before its read ends, a tap that opens the sheet and enqueues a download, and a long
 * press that opens DownloadActivity.
 */
package com.dratatro.newversiondownloadmodapplicattion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static String entry(String nome) {
        return "\"" + nome + "\":{\"nome\":\"" + nome + "\",\"autor\":\"Autor " + nome + "\",\"tamanho\":\"2 MB\","
                + "\"numeroDownload\":7,\"refNome\":\"https://files.example/" + nome + ".zip\","
                + "\"nomeArquivo\":\"" + nome + ".zip\"}";
    }

    @Test
    public void eachTabListsTheEntriesOfItsOwnNode() throws IOException {
        Screen.data("{\"pasta_mods\":{\"cleo\":{" + entry("a") + "," + entry("b") + "},\"carros\":{" + entry("car")
                + "},\"mapa\":{" + entry("skin") + "},\"outros\":{" + entry("boat") + "}}}");
        MainActivity activity = Screen.start();

        // Screen.rows reads only the children laid out on screen, which is enough here because
        // each list holds at most two rows.
        assertEquals(Arrays.asList("a | Autor a | 2 MB", "b | Autor b | 2 MB"), Screen.rows(Screen.tab(activity, 0)));
        assertEquals(Collections.singletonList("car | Autor car | 2 MB"), Screen.rows(Screen.tab(activity, 1)));
        assertEquals(Collections.singletonList("skin | Autor skin | 2 MB"), Screen.rows(Screen.tab(activity, 2)));
        assertEquals(Collections.singletonList("boat | Autor boat | 2 MB"), Screen.rows(Screen.tab(activity, 3)));
    }

    @Test
    public void missingNodeLeavesItsListEmptyAndAnUnreadableFileShowsTheModsToast() throws IOException {
        Screen.data("{\"pasta_mods\":{\"cleo\":{" + entry("a") + "}}}");
        MainActivity activity = Screen.start();
        // Only cleo exists, so tab 1 finds no carros node. The adapter count, rather than the
        // child views, shows that its list is empty.
        assertEquals(0, Screen.tab(activity, 1).getAdapter().getItemCount());

        // Any listener attached after this point gets onCancelled, because the path can't be read.
        System.setProperty("firebase.database", "/nonexistent/database.json");
        Screen.start();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("erro ao carregar "));
    }

    @Test
    public void aTabsViewMadeAgainAndClosedBeforeItsReadEndsTakesNoLateAnswer() throws IOException {
        Screen.data("{}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle();

        // From here every read fails, so any answer that gets delivered would show the error toast
        // that this test expects to be absent.
        System.setProperty("firebase.database", "/nonexistent/database.json");
        ViewPager pager = screen.get().findViewById(R.id.viewpager);
        // Jumping to tab 3 and back to 0 takes the first pages out of the pager's offscreen range
        // and back again. Their views are made again and start reads against the unreadable path.
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(0, false);
        // Destroying the screen before settle means a toast would show that a closed view still
        // took its queued answer.
        screen.destroy();
        Screen.settle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tapOpensTheRowsSheetWhoseButtonEnqueuesTheDownload() throws IOException {
        Screen.data("{\"pasta_mods\":{\"cleo\":{" + entry("a") + "," + entry("b") + "}}}");
        MainActivity activity = Screen.start();

        // Taps row 1 without a hold, so the sheet must show b, the second entry.
        Screen.touch(Screen.tab(activity, 0), 1, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        assertEquals("b", Screen.text(sheet.getWindow().getDecorView(), R.id.textViewNomeModal));

        sheet.findViewById(R.id.buttonDownloadModal).performClick();
        assertEquals("Download iniciado", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://files.example/b.zip", request.getUri().toString());
        assertEquals("b.zip", request.getTitle());
        // Only the end of the path is compared, because the storage root before Download comes
        // from the test environment.
        assertTrue(request.getDestination().getPath().endsWith("/Download/MODs gta san/b.zip"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void longPressOpensTheDetailsScreenOfTheRowAndTab() throws IOException {
        Screen.data("{\"pasta_mods\":{\"carros\":{" + entry("car") + "}}}");
        MainActivity activity = Screen.start();

        // A 1000 ms hold is past the system's long-press timeout, so onLongPress fires and no tap
        // is reported.
        Screen.touch(Screen.tab(activity, 1), 0, 1000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        // tipo carries the tab's node name, carros, not its title "cars".
        assertEquals("carros", intent.getStringExtra("tipo"));

        DownloadActivity details = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        assertEquals("car", Screen.text(details.getWindow().getDecorView(), R.id.textViewNomeDownload));
        assertEquals("2 MB", Screen.text(details.getWindow().getDecorView(), R.id.textViewTamanhoDownload));
        assertEquals("Autor car", Screen.text(details.getWindow().getDecorView(), R.id.textViewAutorDownload));
        WebView guide = details.findViewById(R.id.webview);
        // The guide page is named from tipo plus a language suffix: carros gives carrospt.html at
        // first and carroses.html after the es button.
        assertEquals("https://guides.example/arena/carrospt.html", shadowOf(guide).getLastLoadedUrl());

        details.findViewById(R.id.es).performClick();
        assertEquals("https://guides.example/arena/carroses.html", shadowOf(guide).getLastLoadedUrl());
        details.findViewById(R.id.openOnBrowser).performClick();
        assertEquals("https://guides.example/arena/carroses.html", shadowOf(details).getNextStartedActivity().getDataString());

        details.findViewById(R.id.buttonBaixar).performClick();
        assertEquals("caminho: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/MODs gta san/car.zip", Screen.text(details.getWindow().getDecorView(), R.id.textViewCaminho));

        details.onBackPressed();
        assertTrue(details.isFinishing());
    }
}
