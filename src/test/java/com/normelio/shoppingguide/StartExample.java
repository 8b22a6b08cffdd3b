/*
 * Starts ApiServer on a sample catalog at port 8089, launches IndexActivity under Robolectric,
 * waits until the home pager has an adapter and a price text shows, then prints every text on the
 * screen.
 */
package com.normelio.shoppingguide;

import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * The README's start command: starts the server's replacement on the sample catalog, then the app's
 * IndexActivity under Robolectric, and prints the texts the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        ApiServer.start("stubs/server/catalog.tsv", 8089);
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        // Both conditions are needed: the pager adapter exists before goods arrive, and "¥49.0"
        // follows GoodsAdapter's ¥ price format, so it appears only once a goods row is bound.
        TestSupport.waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null
                && TestSupport.texts(activity.findViewById(android.R.id.content)).contains("¥49.0"));
        for (String text : TestSupport.texts(activity.findViewById(android.R.id.content))) {
            System.out.println(text);
        }
    }
}
