/*
 * Robolectric tests of collecting feed items in the preview and managing them in CollectActivity.
 * Rows appear newest first, and a long press plus confirmation removes one, after which the list,
 * adapter, stored collects, toasts and tips must all agree. Collecting goes through background
 * work in AppDatabase, so tests poll with waitUntil before asserting. The cancel-collect tip is a
 * delayed dialog; tests dismiss it, switch it off, or leave before it shows.
 */
package com.dalvivan.ui.collect;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.main_page.FunnyThingPreviewActivity;
import com.dalvivan.ui.main_page.PreviewTest;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDatabase;
import unnamed.CancelDeleteDialog;
import unnamed.PageIndexStore;

import static com.dalvivan.ui.AppTestSupport.closeBeforeTheTip;
import static com.dalvivan.ui.AppTestSupport.idle;
import static com.dalvivan.ui.AppTestSupport.start;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void setUp() throws Exception {
        // Gives each test a fresh database, so collects from earlier tests are gone.
        AppTestSupport.resetApp();
    }

    private static CollectActivity openCollect(int count) throws Exception {
        CollectActivity collect = start(CollectActivity.class, new Intent());
        // Waits for both the data and the last row's view holder, because remove() and row clicks
        // look holders up by position and get null until the row is laid out.
        waitUntil(() -> collect.items.size() == count
                && collect.recyclerView.findViewHolderForAdapterPosition(count - 1) != null);
        return collect;
    }

    /** Long-presses the row at position and confirms the removal. */
    private static void remove(CollectActivity collect, int position) {
        collect.recyclerView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // Relies on the confirmation being the newest dialog; tests with the cancel tip either
        // dismiss it first or switch it off.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted; the removal may still finish later, so callers wait for
        // it.
        idle(0);
    }

    @Test
    public void collectedItemIsListedAndLongPressRemovesIt() throws Exception {
        ArrayList<FunBean> items = PreviewTest.feedItems();
        FunnyThingPreviewActivity preview = PreviewTest.openPreview(items, 0);
        preview.findViewById(R.id.iv_collect).performClick();
        assertTrue(preview.findViewById(R.id.iv_collect).isSelected());
        waitUntil(() -> preview.getString(R.string.fun_collect_success).equals(ShadowToast.getTextOfLatestToast()));

        CollectActivity collect = openCollect(1);
        assertEquals(items.get(0).getId(), collect.items.get(0).getId());
        // The tip appears after a delay, so the test polls for it rather than checking at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CancelDeleteDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_got_it).performClick();
        // Pressing its button also turns the tip off for later visits.
        assertFalse(PageIndexStore.shouldShowCancelCollectTip());

        remove(collect, 0);
        waitUntil(() -> collect.items.isEmpty());
        assertEquals(0, collect.adapter.getItemCount());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.layout_exception).getVisibility());
        assertEquals(collect.getString(R.string.fun_no_collect_data),
                ((TextView) collect.findViewById(R.id.tv_exception_msg)).getText().toString());
        assertEquals(collect.getString(R.string.fun_cancel_collect), ShadowToast.getTextOfLatestToast());
        // The first page of 21 stored collects is empty, so the removal reached the database too.
        assertTrue(AppDatabase.getInstance().loadCollects(0, 21).isEmpty());
    }

    @Test
    public void leavingBeforeTheCancelTipShowsNoTip() throws Exception {
        AppDatabase.getInstance().addCollect(PreviewTest.feedItems().get(0));
        ActivityController<CollectActivity> collect = Robolectric.buildActivity(CollectActivity.class).setup();
        // Only the row's arrival is awaited; the helper then closes the screen before the tip's
        // timer and checks that no shown dialog belongs to it.
        closeBeforeTheTip(collect, () -> collect.get().items.size() == 1);
    }

    @Test
    public void removingTheMiddleRowRemovesOnlyItAtItsPosition() throws Exception {
        // Tip off, so the long press's confirmation is the latest dialog in remove().
        PageIndexStore.setShowCancelCollectTip(false);
        ArrayList<FunBean> items = PreviewTest.feedItems();
        FunnyThingPreviewActivity preview = PreviewTest.openPreview(items, 0);
        ViewPager pager = preview.findViewById(R.id.viewpager);
        for (int i = 0; i < 3; i++) {
            FunBean bean = items.get(i);
            pager.setCurrentItem(i);
            preview.findViewById(R.id.iv_collect).performClick();
            // Waiting for each insert keeps the stored order fixed: item 0, then 1, then 2.
            waitUntil(() -> AppDatabase.getInstance().isCollected(bean));
        }
        preview.finish();

        CollectActivity collect = openCollect(3);
        // Newest first: the row at position 0 is item 2, the last one collected.
        assertEquals(items.get(2).getId(), collect.items.get(0).getId());
        // Position 1 holds item 1, so the list should become item 2, item 0.
        remove(collect, 1);
        waitUntil(() -> collect.items.size() < 3);
        // Lets delayed main-looper work settle before counting the RecyclerView's children, which
        // must also drop to 2.
        idle(500);
        assertEquals(2, collect.items.size());
        assertEquals(items.get(2).getId(), collect.items.get(0).getId());
        assertEquals(items.get(0).getId(), collect.items.get(1).getId());
        assertEquals(2, collect.adapter.getItemCount());
        assertEquals(2, collect.recyclerView.getChildCount());
        List<FunBean> stored = AppDatabase.getInstance().loadCollects(0, 21);
        assertEquals(2, stored.size());
        assertFalse(AppDatabase.getInstance().isCollected(items.get(1)));

        collect.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(collect).getNextStartedActivity();
        // The click passes the row's position and the current list, so index 1 points at item 0
        // there.
        assertEquals(1, open.getIntExtra("gif_index", -1));
        List<FunBean> passed = (List<FunBean>) open.getSerializableExtra("gif_list");
        assertEquals(items.get(0).getId(), passed.get(1).getId());
    }

    @Test
    public void collectStateIsRestoredAndASecondTapUncollects() throws Exception {
        ArrayList<FunBean> items = PreviewTest.feedItems();
        FunBean bean = items.get(4);
        FunnyThingPreviewActivity preview = PreviewTest.openPreview(items, 4);
        preview.findViewById(R.id.iv_collect).performClick();
        waitUntil(() -> AppDatabase.getInstance().isCollected(bean));
        preview.finish();

        FunnyThingPreviewActivity again = PreviewTest.openPreview(items, 4);
        View button = again.findViewById(R.id.iv_collect);
        // The selected state comes back from the database on reopening, so it is awaited.
        waitUntil(button::isSelected);
        button.performClick();
        // The button flips at once; the toast and the database change follow after background
        // work.
        assertFalse(button.isSelected());
        waitUntil(() -> again.getString(R.string.fun_cancel_collect).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppDatabase.getInstance().isCollected(bean));
        assertFalse(button.isSelected());
        CollectActivity collect = start(CollectActivity.class, new Intent());
        waitUntil(() -> collect.findViewById(R.id.layout_exception).getVisibility() == View.VISIBLE);
        assertTrue(collect.items.isEmpty());
    }
}
