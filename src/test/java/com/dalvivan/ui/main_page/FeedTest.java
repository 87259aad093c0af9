/*
 * Robolectric tests for the home feed in FunnyListFragment, checked against the StubServer's
 * pages. They cover the first load, pull to refresh, loading more on scroll, the error view while
 * the server is stopped with a retry tap, and a refresh that jumps more than one page. expected
 * builds the id list the fragment should hold for a page, and ids reads the ids it does hold, so
 * each check compares two id lists.
 */
package com.dalvivan.ui.main_page;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cydenia.framework.config.Config;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.FunApplication;
import com.dalvivan.ui.main.MainActivity;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.PageIndexStore;

import static com.dalvivan.ui.AppTestSupport.start;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.FeedRulesTest.pull;
import static unnamed.FeedRulesTest.scrollUntil;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void homeFeedFillsRefreshesAndLoadsMore() throws Exception {
        FunnyListFragment h = home(start(MainActivity.class, new Intent()));
        waitUntil(() -> !h.funBeans.isEmpty());
        assertEquals(expected(0), ids(h));
        // Slot 15 holds the inserted item of view type 19, which is why expected puts a null id
        // there.
        assertEquals(19, h.adapter.getItemViewType(15));

        // A pull loads page 1 and stores that index in PageIndexStore.
        pull(h.refreshLayout);
        waitUntil(() -> ids(h).equals(expected(1)));
        assertEquals(1, PageIndexStore.getPageIndex());

        // expected(0) has 21 entries, 20 server ids plus the null, so after scrolling the list
        // holds 42 and the appended half equals the first page's ids.
        scrollUntil(h.recyclerView, 21, () -> h.funBeans.size() == 42);
        assertEquals(expected(0), ids(h).subList(21, 42));
    }

    @Test
    public void errorViewShowsWithServerStoppedAndTapRetries() throws Exception {
        // The server is restarted in finally, so a failed assertion does not leave it down for
        // later tests.
        AppTestSupport.stopServer();
        FunnyListFragment h;
        try {
            h = home(start(MainActivity.class, new Intent()));
            View error = h.getView().findViewById(R.id.layout_exception);
            waitUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(h.getString(R.string.fun_refresh_data_failed),
                    ((TextView) h.getView().findViewById(R.id.tv_exception_msg)).getText().toString());
        } finally {
            AppTestSupport.restartServer();
        }
        // Tapping the error message retries, and with the server back the list fills with the
        // first page.
        h.getView().findViewById(R.id.tv_exception_msg).performClick();
        waitUntil(() -> ids(h).equals(expected(0)));
    }

    @Test
    public void everySeventhRefreshSkipsUpToFourMorePages() throws Exception {
        Context context = FunApplication.getAppContext();
        // With this stored count preset to 6, the first load leaves it at 6; the next pull then
        // lands on a page from 1 to 5 and resets the count to 0.
        Config.putInt(context, "fun_xx", "upv", 6);
        FunnyListFragment h = home(start(MainActivity.class, new Intent()));
        waitUntil(() -> !h.funBeans.isEmpty());
        assertEquals(6, Config.getInt(context, "fun_xx", "upv", 0));
        pull(h.refreshLayout);
        int page = PageIndexStore.getPageIndex();
        assertTrue("page " + page, page >= 1 && page <= 5);
        assertEquals(0, Config.getInt(context, "fun_xx", "upv", 0));
    }

    private static FunnyListFragment home(MainActivity main) {
        // Returns the first FunnyListFragment among the activity's fragments, or null if none has
        // been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunnyListFragment) return (FunnyListFragment) f;
        }
        return null;
    }

    private static List<String> ids(FunnyListFragment f) {
        List<String> ids = new ArrayList<>();
        for (FunBean b : f.funBeans) ids.add(b.getId());
        return ids;
    }

    private static List<String> expected(int page) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> item : AppTestSupport.server().page(page, false)) ids.add(item.get("id"));
        // The fragment shows a page in reverse order with an extra item at index 15; for 20 server
        // items this gives 21 ids with null at 15.
        Collections.reverse(ids);
        ids.add(15, null);
        return ids;
    }
}
