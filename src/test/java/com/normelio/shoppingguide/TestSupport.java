/*
 * Helpers for Robolectric screen tests. startServer writes the given lines to a temporary catalog
 * file and runs ApiServer on port 8089. The single static server field holds the running instance,
 * so each start stops the previous one and tearDown must stop it. waitFor polls a condition
 * between main-looper idles until a ten-second deadline. On timeout it reports the texts of the
 * last root that texts() was given. drag and pullDown send an eight-event touch gesture, then idle
 * the looper.
 */
package com.normelio.shoppingguide;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server's replacement on the app's api_base_url port, waits for the app's requests,
 * reads and touches screens.
 */
public final class TestSupport {
    /**
     * At most one server runs at a time; it stays up across tests in the same JVM until stopServer
     * is called.
     */
    private static HttpServer server;

    /**
     * (Re)starts the server on a catalog of tab-separated lines; '|' stands for a tab.
     */
    public static void startServer(String... lines) throws Exception {
        // Stopping first frees port 8089, so a test can restart the server mid-way with a
        // different catalog.
        stopServer();
        File catalog = File.createTempFile("catalog", ".tsv");
        catalog.deleteOnExit();
        // Lines are joined with newlines and every '|' becomes a tab, so "goods|101" is written as
        // "goods\t101"; no field can hold a literal '|'. UTF-8 keeps the Chinese names intact.
        Files.write(catalog.toPath(), String.join("\n", lines).replace('|', '\t').getBytes(StandardCharsets.UTF_8));
        server = ApiServer.start(catalog.getPath(), 8089);
    }

    public static void stopServer() {
        if (server != null) {
            // stop(0) gives open exchanges no grace period. Clearing the field makes a second call
            // do nothing.
            server.stop(0);
            server = null;
        }
    }

    /**
     * Runs the main looper until the condition holds (the app's requests answer on it); a view the
     * condition reads may not be there yet.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, not the looper's clock, so idling does not use it up.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round runs the queued main-looper tasks before checking, so anything posted
            // there can change the screen first.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (NullPointerException viewNotThereYet) {
                // asked again after the next idle
            }
            // The short sleep gives the server's threads time to answer between rounds.
            Thread.sleep(10);
        }
        // lastRoot may come from an earlier check or an earlier test. While it is null the message
        // lists nothing.
        fail("condition not met; the screen read last shows " + texts(lastRoot));
    }

    /**
     * Set by texts() for the timeout message; a null root keeps the previous value.
     */
    private static View lastRoot;

    /**
     * The texts of the shown TextViews below root, in order; none for a null root.
     */
    public static List<String> texts(View root) {
        lastRoot = root != null ? root : lastRoot;
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE hides its whole subtree, because the recursion stops
        // there.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels never appear in the lists the tests compare.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Pre-order walk: a view's own text comes before its children's. A goods row therefore
        // reads title, price, coupon.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The tab IndexActivity shows.
     */
    public static Fragment shownTab(FragmentActivity activity) {
        // Returns the first non-null, non-hidden fragment in manager order. If two tabs were
        // visible, the earlier one would win.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The view of the page the pager shows; null while it has none.
     */
    public static View shownPage(ViewPager pager) {
        // The cast assumes a FragmentPagerAdapter. getView() stays null until that fragment has
        // built its view, which waitFor tolerates through its NullPointerException catch.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        return adapter == null ? null : adapter.getItem(pager.getCurrentItem()).getView();
    }

    /**
     * A finger pulling the view down by 300 pixels.
     */
    public static void pullDown(View view) {
        // Starting at y 10 with six steps of 50, the finger moves to 310.
        drag(view, 10, 50);
    }

    /**
     * A finger going from y by step pixels six times: down for a positive step, up for a negative one.
     */
    public static void drag(View view, int y, int step) {
        // Event times start now and advance 20 ms per event.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 7; i++) {
            // Event 0 is DOWN, events 1 to 6 are MOVE and event 7 is UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x stays at 50. Math.min caps the offset at six steps, so UP lands where the last
            // MOVE was. For example, drag(v, 400, -50) goes 400, 350, … 100 and lifts at 100.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, action, 50, y + Math.min(i, 6) * step, 0);
            view.dispatchTouchEvent(event);
            // The event is returned to the pool once the view has handled it.
            event.recycle();
        }
        // Runs the work the gesture posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
