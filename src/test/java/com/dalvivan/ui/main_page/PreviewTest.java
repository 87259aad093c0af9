/*
 * Robolectric tests for FunnyThingPreviewActivity, which pages through a list of FunBean items
 * passed as the gif_list extra, starting at gif_index. They cover opening it from a feed tap,
 * hiding the options bar on an ad page, the first-use tip, likes and reports. Likes and reports
 * are checked both in AppDatabase and as events sent to the StubServer's stats requests. feedItems
 * and openPreview build the same input for most tests. statsCount and statsEvents bracket an
 * action: the count taken before it is the offset from which the new events are read back as JSON.
 */
package com.dalvivan.ui.main_page;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.plusme.db.gen.Report;
import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.main.MainActivity;
import com.medy.funny.plus.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubs.StubServer;
import unnamed.AppDatabase;
import unnamed.PreviewTipDialog;
import unnamed.FunBeanParser;
import unnamed.PageIndexStore;

import static com.dalvivan.ui.AppTestSupport.closeBeforeTheTip;
import static com.dalvivan.ui.AppTestSupport.idle;
import static com.dalvivan.ui.AppTestSupport.start;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    /** The first feed page as the app parses it from the stub server. */
    public static ArrayList<FunBean> feedItems() throws Exception {
        // The page is encoded as the StubServer sends it and parsed with FunBeanParser, so the
        // beans match what the app builds from a response.
        return new ArrayList<>(FunBeanParser.parseFunBeans(
                StubServer.encode(AppTestSupport.server().page(0, false))));
    }

    /** Opens the preview on items[index], with the first-use tip turned off. */
    public static FunnyThingPreviewActivity openPreview(ArrayList<FunBean> items, int index) {
        // Turning the tip off first keeps its dialog from covering the buttons the tests click;
        // tests that need the tip start the activity directly.
        PageIndexStore.setShowPreviewTip(false);
        Intent intent = new Intent().putExtra("gif_index", index).putExtra("gif_list", items);
        return start(FunnyThingPreviewActivity.class, intent);
    }

    /** The JSON objects of the stats requests after the first {@code from}. */
    static List<JSONObject> statsEvents(int from) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        List<String> requests = AppTestSupport.server().statsRequests();
        for (String request : requests.subList(from, requests.size())) {
            // Each request carries its event in the s parameter: the value up to the next
            // ampersand is URL-decoded, reversed, Base64-decoded and parsed as a JSON object.
            String s = URLDecoder.decode(request.substring(request.indexOf("s=") + 2).split("&")[0], "UTF-8");
            String json = new String(Base64.getDecoder().decode(new StringBuilder(s).reverse().toString()));
            events.add(new JSONObject(json));
        }
        return events;
    }

    static int statsCount() throws Exception {
        return AppTestSupport.server().statsRequests().size();
    }

    @Test
    public void tappingAFeedItemOpensThePreviewOnItAndSwipingAndCloseWork() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        FunnyListFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last FunnyListFragment found; list is a final copy so the lambda below can
            // use it.
            if (f instanceof FunnyListFragment) home = (FunnyListFragment) f;
        }
        FunnyListFragment list = home;
        // Row 2 is tapped only once its view holder has been laid out.
        waitUntil(() -> list.recyclerView.findViewHolderForAdapterPosition(2) != null);
        list.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FunnyThingPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent carries the tapped position as gif_index, and the pager opens on that
        // page.
        assertEquals(2, intent.getIntExtra("gif_index", -1));
        FunnyThingPreviewActivity preview = start(FunnyThingPreviewActivity.class, intent);
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        // Each page view is tagged with its position, and its title shows the item's tags.
        TextView title = pager.findViewWithTag(2).findViewById(R.id.tv_title);
        assertEquals(list.funBeans.get(2).getTags(), title.getText().toString());

        // Moving the pager updates preview.index, and currentItem returns the same bean object
        // that items holds.
        pager.setCurrentItem(3);
        assertEquals(3, preview.index);
        assertSame(preview.items.get(3), preview.currentItem());
        preview.findViewById(R.id.iv_close).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void adPageHidesTheOptions() throws Exception {
        ArrayList<FunBean> items = feedItems();
        FunBean ad = new FunBean();
        // This item of type 19 is inserted at index 1, shifting the real items up by one. The
        // options bar shows on page 0, is INVISIBLE on the inserted page, and shows again on page
        // 2.
        ad.setItemType(19);
        items.add(1, ad);
        FunnyThingPreviewActivity preview = openPreview(items, 0);
        View options = preview.findViewById(R.id.ll_options);
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, options.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.INVISIBLE, options.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, options.getVisibility());
    }

    @Test
    public void firstUseTipShowsOnceUntilGotIt() throws Exception {
        // The intent is built directly so the tip flag keeps its value instead of being turned off
        // by openPreview.
        Intent intent = new Intent().putExtra("gif_index", 0).putExtra("gif_list", feedItems());
        FunnyThingPreviewActivity preview = start(FunnyThingPreviewActivity.class, intent);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PreviewTipDialog);
        PreviewTipDialog tip = (PreviewTipDialog) ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.btn_got_it).performClick();
        assertFalse(tip.isShowing());
        // Got it both closes the dialog and clears the stored flag, which is why the second start
        // shows no dialog after the wait.
        assertFalse(PageIndexStore.shouldShowPreviewTip());
        preview.finish();

        ShadowDialog.reset();
        start(FunnyThingPreviewActivity.class, intent);
        Thread.sleep(1500);
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingBeforeTheFirstUseTipShowsNoTip() throws Exception {
        Intent intent = new Intent().putExtra("gif_index", 0).putExtra("gif_list", feedItems());
        closeBeforeTheTip(Robolectric.buildActivity(FunnyThingPreviewActivity.class, intent).setup(), () -> true);
    }

    @Test
    public void likeIsStoredAndTheFirstLikeSendsItsEvent() throws Exception {
        ArrayList<FunBean> items = feedItems();
        // Stats requests already recorded are skipped by reading events only from this count on.
        int before = statsCount();
        FunnyThingPreviewActivity preview = openPreview(items, 1);
        preview.findViewById(R.id.iv_like).performClick();
        assertTrue(preview.findViewById(R.id.iv_like).isSelected());
        waitUntil(() -> statsCount() > before);
        JSONObject event = statsEvents(before).get(0);
        // The first like sends an event with e set to "10" and the item's id as iid.
        assertEquals("10", event.getString("e"));
        assertEquals(items.get(1).getId(), event.getString("iid"));
        preview.finish();

        FunnyThingPreviewActivity again = openPreview(items, 1);
        // A new preview on the same item shows the stored like, possibly some time after it opens,
        // so the test waits for the selected state.
        waitUntil(() -> again.findViewById(R.id.iv_like).isSelected());
    }

    @Test
    public void likeStateFollowsThePageAndTogglingSendsItsEventOnlyOnce() throws Exception {
        ArrayList<FunBean> items = feedItems();
        FunBean bean = items.get(2);
        int before = statsCount();
        FunnyThingPreviewActivity preview = openPreview(items, 2);
        View like = preview.findViewById(R.id.iv_like);
        ViewPager pager = preview.findViewById(R.id.viewpager);
        like.performClick();
        // Waits for both the stored like and its stats request, so the event count checked later
        // starts from a settled state.
        waitUntil(() -> AppDatabase.getInstance().getLike(bean) != null && statsCount() > before);
        pager.setCurrentItem(3);
        // The like button follows the current page: unselected on item 3, selected again on item
        // 2.
        waitUntil(() -> !like.isSelected());
        pager.setCurrentItem(2);
        waitUntil(like::isSelected);

        // Unliking sets the stored flag to 0, and liking again sets it back to 1 on the same row.
        like.performClick();
        assertFalse(like.isSelected());
        waitUntil(() -> AppDatabase.getInstance().getLike(bean).getLikeFlag() == 0);
        like.performClick();
        waitUntil(() -> AppDatabase.getInstance().getLike(bean).getLikeFlag() == 1);
        // The pause gives a repeated like event time to arrive; exactly one "10" event for this
        // item must be recorded across like, unlike and like.
        Thread.sleep(500);
        int likes = 0;
        for (JSONObject e : statsEvents(before)) {
            if ("10".equals(e.optString("e")) && bean.getId().equals(e.optString("iid"))) likes++;
        }
        assertEquals(1, likes);
    }

    @Test
    public void reportStoresTheReasonSendsItsEventAndRefusesASecond() throws Exception {
        ArrayList<FunBean> items = feedItems();
        FunBean bean = items.get(3);
        int before = statsCount();
        FunnyThingPreviewActivity preview = openPreview(items, 3);
        // The first report opens a chooser; picking violence closes it and marks the button
        // selected. It also sends an event with e set to "4" and stores a report whose level is
        // also "4".
        preview.findViewById(R.id.iv_report).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.dialog_report_violence).performClick();
        assertFalse(chooser.isShowing());
        assertTrue(preview.findViewById(R.id.iv_report).isSelected());
        waitUntil(() -> statsCount() > before);
        JSONObject event = statsEvents(before).get(0);
        assertEquals("4", event.getString("e"));
        assertEquals(bean.getId(), event.getString("iid"));
        Report report = AppDatabase.getInstance().findReport(bean);
        assertEquals("4", report.getLevel());

        // A second tap only shows the already-reported toast; the latest dialog is still the first
        // chooser, so no new one opened.
        preview.findViewById(R.id.iv_report).performClick();
        idle(0);
        assertEquals(preview.getString(R.string.fun_have_reported), ShadowToast.getTextOfLatestToast());
        assertSame(chooser, ShadowDialog.getLatestDialog());
    }

    @Test
    public void reportedStateIsRestoredWhenThePreviewOpensAgain() throws Exception {
        ArrayList<FunBean> items = feedItems();
        FunnyThingPreviewActivity preview = openPreview(items, 5);
        preview.findViewById(R.id.iv_report).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_report_sex).performClick();
        waitUntil(() -> AppDatabase.getInstance().findReport(items.get(5)) != null);
        preview.finish();

        // Clearing the recorded dialogs lets the final check prove that the reopened preview opens
        // no chooser.
        ShadowDialog.reset();
        FunnyThingPreviewActivity again = openPreview(items, 5);
        // The stored report restores the selected state on reopen, while the like button stays
        // unselected.
        waitUntil(() -> again.findViewById(R.id.iv_report).isSelected());
        assertFalse(again.findViewById(R.id.iv_like).isSelected());
        again.findViewById(R.id.iv_report).performClick();
        idle(0);
        assertEquals(again.getString(R.string.fun_have_reported), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
