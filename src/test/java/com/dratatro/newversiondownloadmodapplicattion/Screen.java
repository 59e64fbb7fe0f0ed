package com.dratatro.newversiondownloadmodapplicattion;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as its host does, and reads and touches what its screen shows. */
final class Screen {

    /** Points the database stand-in at a new file holding json. */
    static void data(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("firebase.database", file.getPath());
    }

    static MainActivity start() {
        // What the system does before an app runs: there is no manifest merger here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the database deliveries and the layouts they cause are done. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Moves the pager to a tab, as a swipe would, and returns that tab's list. */
    static RecyclerView tab(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(position, false);
        settle();
        return (RecyclerView) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView();
    }

    /** Each row's name, author and size. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.textViewNomeDownload) + " | " + text(row, R.id.textViewAutorDownload)
                    + " | " + text(row, R.id.textViewTamanhoDownload));
        }
        return rows;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger put down on the row and lifted at once, or after longPressMillis. */
    static void touch(RecyclerView list, int row, long longPressMillis) {
        View child = list.getChildAt(row);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, child.getLeft() + 1, child.getTop() + 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPressMillis));
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, child.getLeft() + 1, child.getTop() + 1, 0));
    }
}
