/*
 * Checks feed rules below the screens. FunBeanParser turns a server payload into beans, FunMapper
 * adds the ad row, the hot fragment pages through PageIndexStore, OwHttp builds GET URLs, and
 * PageIndexStore keeps separate tip flags. Payloads come from StubServer.encode and expected hot
 * lists from HotFeedTest.hotIds, so both sides read the same server data. The static pull and
 * scrollUntil helpers drive a fragment without touch events.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydenia.okhttp.OwHttp;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.main.MainActivity;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.StubServer;

import static com.dalvivan.ui.AppTestSupport.idle;
import static com.dalvivan.ui.AppTestSupport.start;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.HotFeedTest.hotIds;
import static unnamed.HotFeedTest.ids;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void parserReversesTheOrderMarksVideosAndSkipsItemsWithoutUrl() {
        // Four items go in, and "c" has an empty URL.
        String payload = StubServer.encode(Arrays.asList(
                item("a", "http://h/a.gif"), item("b", "http://h/b.mp4"), item("c", ""), item("d", "http://h/d.jpg")));
        List<FunBean> beans = FunBeanParser.parseFunBeans(payload);
        // The output is reversed and "c" is dropped: a, b, c, d becomes d, b, a.
        assertEquals(Arrays.asList("d", "b", "a"), ids(beans));
        // Only the .mp4 item gets type 18; the .gif and .jpg items both get 17.
        assertEquals(Arrays.asList(17, 18, 17), Arrays.asList(
                beans.get(0).getItemType(), beans.get(1).getItemType(), beans.get(2).getItemType()));
    }

    @Test
    public void parserGivesNullForEmptyAndBrokenInput() {
        // Each bad input yields null, not an empty list: null, an empty string, an encoded empty
        // list, text that is not base64, and a reversed string.
        assertNull(FunBeanParser.parseFunBeans(null));
        assertNull(FunBeanParser.parseFunBeans(""));
        assertNull(FunBeanParser.parseFunBeans(StubServer.encode(new ArrayList<Map<String, String>>())));
        assertNull(FunBeanParser.parseFunBeans("%%not base64%%"));
        assertNull(FunBeanParser.parseFunBeans(new StringBuilder("e25vdCBqc29u").reverse().toString()));
    }

    @Test
    public void adRowGoesAtIndexFifteenOnlyAfterMoreThanFifteenItems() throws Exception {
        // Trace: sixteen items with ids 0 to 15 come back reversed as 15 to 0. A type-19 row goes
        // in at index 15 and pushes "0" to index 16, which gives 17 rows.
        FunMapper mapper = new FunMapper(null);
        List<FunBean> sixteen = mapper.parseFunList(StubServer.encode(items(16)));
        assertEquals(17, sixteen.size());
        assertEquals(19, sixteen.get(15).getItemType());
        assertEquals("0", sixteen.get(16).getId());
        // With exactly fifteen items no row is added, and every row keeps type 17.
        List<FunBean> fifteen = mapper.parseFunList(StubServer.encode(items(15)));
        assertEquals(15, fifteen.size());
        for (FunBean bean : fifteen) {
            assertEquals(17, bean.getItemType());
        }
        // Unlike FunBeanParser, parseFunList answers broken input with an empty list, not null.
        assertTrue(mapper.parseFunList("broken").isEmpty());
    }

    @Test
    public void refreshStepsForwardAndLoadMoreWalksBackToPageZero() throws Exception {
        // Starting from stored hot page 1, the first load shows that page.
        PageIndexStore.saveHotPageIndex(1);
        HotFragment hot = HotFeedTest.hot(start(MainActivity.class, new Intent()));
        waitUntil(() -> ids(hot.funBeans).equals(hotIds(1)));

        // Reaching the last row loads more: page 0 is appended after the first 21 rows, giving 42.
        scrollUntil(hot.recyclerView, 21, () -> hot.funBeans.size() == 42);
        assertEquals(hotIds(0), ids(hot.funBeans).subList(21, 42));

        // Page 0 is the bottom, so scrolling further shows the end footer and adds nothing.
        scrollUntil(hot.recyclerView, 42, () -> footer(hot, R.id.load_more_load_end_view));
        assertEquals(42, hot.funBeans.size());

        // A pull refresh steps forward to page 2 and replaces the list. It stores 2 as the hot
        // index and leaves the other page index at 0.
        pull(hot.refreshLayout);
        waitUntil(() -> ids(hot.funBeans).equals(hotIds(2)));
        assertEquals(2, PageIndexStore.getHotPageIndex());
        assertEquals(0, PageIndexStore.getPageIndex());
    }

    @Test
    public void getEncodesItsParametersAfterTheUrlsOwnQuery() throws Exception {
        StubServer server = AppTestSupport.server();
        int before = server.statsRequests().size();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b&c=d");
        // The map's parameter is joined with "&" after the URL's own "?v=1". A space becomes %20,
        // "&" becomes %26 and "=" becomes %3D, so the value stays one parameter.
        OwHttp.getHttp().get(server.statsUrl() + "?v=1", params, null);
        waitUntil(() -> server.statsRequests().size() > before);
        assertEquals("/stats?v=1&q=a%20b%26c%3Dd", server.statsRequests().get(before));
    }

    @Test
    public void flagsReadTrueUntilSetFalseEachUnderItsOwnKey() {
        List<BooleanSupplier> gets = Arrays.asList(PageIndexStore::shouldShowUseTip,
                PageIndexStore::shouldShowPreviewTip, PageIndexStore::shouldShowCancelCollectTip,
                PageIndexStore::shouldShowDeleteHistoryTip, PageIndexStore::shouldShowDeleteTip);
        List<Consumer<Boolean>> sets = Arrays.asList(PageIndexStore::setShowUseTip,
                PageIndexStore::setShowPreviewTip, PageIndexStore::setShowCancelCollectTip,
                PageIndexStore::setShowDeleteHistoryTip, PageIndexStore::setShowDeleteTip);
        // The flags are switched off one by one, and after flag i is set, flags 0..i read false
        // while the rest still read true. For example, after i = 1 the use and preview tips are
        // off and the other three are on. This shows that each flag defaults to true and has its
        // own key.
        for (int i = 0; i < gets.size(); i++) {
            sets.get(i).accept(false);
            for (int j = 0; j < gets.size(); j++) {
                assertEquals(j > i, gets.get(j).getAsBoolean());
            }
        }
    }

    /**
     * Reads SwipeRefreshLayout's private listener field by reflection and calls onRefresh, as a
     * finished pull gesture would.
     */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** Scrolls to the row (again, while the list changes under it) until the condition holds. */
    public static void scrollUntil(RecyclerView list, int position, Callable<Boolean> condition) throws Exception {
        // The scroll is repeated on each poll because rows appended by a load can move the target
        // out of view.
        waitUntil(() -> {
            list.scrollToPosition(position);
            idle(50);
            return condition.call();
        });
    }

    /**
     * The position after the last bean is the footer row; a null view means it is not laid out
     * yet.
     */
    private static boolean footer(HotFragment hot, int viewId) {
        View view = hot.adapter.getViewByPosition(hot.recyclerView, hot.funBeans.size(), viewId);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static Map<String, String> item(String id, String url) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("imgurl", url);
        return item;
    }

    /**
     * Ids run from "0" to count - 1, each with a .jpg URL.
     */
    private static List<Map<String, String>> items(int count) {
        List<Map<String, String>> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(item(String.valueOf(i), "http://h/" + i + ".jpg"));
        }
        return items;
    }
}
