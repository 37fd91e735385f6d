/*
 * Checks that the app starts with the manifest's Application class and lands on the station tab
 * with the server's stations shown. Its static helpers are shared by the other tests: settle
 * advances the paused main looper for a span of real time, find returns the first shown view of a
 * type, texts collects shown non-empty texts in tree order, fragments collects the class names of
 * visible fragments with their children, and save draws the window into target/screen.png.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.navigation.NavigationBarView;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start as Android makes it: the manifest's Application, then its launcher activity, up to the
 * station tab's first screen. Run alone it prints what the screen shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest extends AppTestBase {
    @Test
    public void startsOnTheStationTab() throws Exception {
        // The class is compared by name, so the test fails if the manifest names a different
        // Application.
        assertEquals("de.calteto.android.AppApplication", RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = launch(15000);

        View root = activity.getWindow().getDecorView();
        NavigationBarView bar = find(root, NavigationBarView.class);
        Menu menu = bar.getMenu();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) items.add(menu.getItem(i).getTitle().toString());
        System.out.println("Bottom bar: " + items);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("Screen texts: " + texts);
        List<String> fragments = new ArrayList<>();
        fragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        System.out.println("Visible fragments: " + fragments);
        save(root);

        // At least four bottom bar items, with the first one selected, means the start screen is
        // the first tab's.
        assertTrue(items.size() >= 4);
        assertEquals(menu.getItem(0).getItemId(), bar.getSelectedItemId());
        assertTrue(fragments.toString(), fragments.contains("StationHost"));
        // The top stations module shows the API stand-in's first stations (stubs/server/stations.tsv).
        assertTrue(texts.toString(), texts.contains("Alsterwelle") && texts.contains("Spreeradio Mitte"));
    }

    /**
     * Each pass moves the main looper 100 ms forward and then sleeps 50 ms of real time, so
     * background threads can post their results for the next pass. The deadline is wall-clock
     * time, so settle(activity, 2000) makes at most about 40 passes, and fewer when the idled work
     * itself takes time.
     */
    static void settle(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first, parent before children. A view matches only when isShown is true, that is, when
     * it and all its ancestors are visible and attached. Returns null when nothing matches, and
     * callers dereference the result directly.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void texts(View view, List<String> out) {
        // A hidden view ends the walk for its whole subtree, so texts of hidden tabs or screens
        // are never collected.
        if (!view.isShown()) return;
        // Texts are added in tree order, which lets callers check on-screen order with indexOf.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    static void fragments(FragmentManager manager, List<String> out) {
        for (Fragment f : manager.getFragments()) {
            // A hidden fragment is skipped together with its child fragments.
            if (!f.isVisible()) continue;
            out.add(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager(), out);
        }
    }

    static void save(View root) {
        // A width of 0 means the view was never laid out, and creating a bitmap with zero size
        // throws.
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Saved target/screen.png");
        } catch (Exception e) {
            System.out.println("No PNG: " + e);
        }
    }
}
