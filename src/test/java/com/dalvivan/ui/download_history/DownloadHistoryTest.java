/*
 * Robolectric tests for the download history screen. setUp saves two feed images through
 * DownloadManager and opens DownloadHistoryActivity on them. The tests then check the listed rows,
 * the intent a tap sends, and deletion with and without removing the file. The saved list is kept
 * newest first, so saved.get(0) should match the top row, and it is shared with the activity field
 * by the tests that use them. The helpers row and deleteFirstRow wait on the RecyclerView and on
 * the list size, so asynchronous loading and deleting settle before anything is asserted.
 */
package com.dalvivan.ui.download_history;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.ui.AppTestSupport;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppDatabase;
import unnamed.DownloadListener;
import unnamed.DownloadManager;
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
public class DownloadHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<File> saved = new ArrayList<>();
    private DownloadHistoryActivity activity;

    /** Saves two feed files through the app's DownloadManager, then opens the history on them (newest first). */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        // Keeps the delete tip from covering the list in these tests; only
        // leavingBeforeTheDeleteHintShowsNoHint turns it back on.
        PageIndexStore.setShowDeleteHistoryTip(false);
        // Items 0 and 3 of the first StubServer page are downloaded one at a time, and each is
        // waited on before the next starts, so their order in saved is fixed.
        for (int i : new int[]{0, 3}) {
            DownloadManager.getInstance().download(AppTestSupport.server().page(0, false).get(i).get("imgurl"), "k",
                    new DownloadListener() {
                        @Override
                        public void onProgress(int percent) {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Inserting at the front keeps saved newest first: after both
                            // downloads, index 0 holds item 3's file and index 1 holds item 0's
                            // file.
                            saved.add(0, file);
                        }

                        @Override
                        public void onFailed(String msg, int code, boolean canceled) {
                        }
                    });
            // The target is computed before waiting because the lambda needs an effectively final
            // value; it is 1 after the first download and 2 after the second.
            int count = saved.size() + 1;
            waitUntil(() -> saved.size() == count);
        }
        activity = start(DownloadHistoryActivity.class, new Intent());
        // The activity fills downloadList asynchronously, so the tests start only once both saved
        // files are in it.
        waitUntil(() -> activity.downloadList.size() == 2);
    }

    @Test
    public void leavingBeforeTheDeleteHintShowsNoHint() throws Exception {
        PageIndexStore.setShowDeleteHistoryTip(true);
        // A fresh activity is built through a controller, separate from the one in setUp, so
        // closeBeforeTheTip can drive its lifecycle; the condition waits for both rows to load
        // before leaving.
        ActivityController<DownloadHistoryActivity> history = Robolectric.buildActivity(DownloadHistoryActivity.class).setup();
        closeBeforeTheTip(history, () -> history.get().downloadList.size() == 2);
    }

    private View row(int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // View holders exist only after the RecyclerView has laid out, so the helper waits for the
        // row rather than reading it at once.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheSavedFilesAndATapOpensOne() throws Exception {
        // Row 0 shows the newest file, saved.get(0), and row 1 shows the older one.
        assertEquals(saved.get(0).getName(), ((TextView) row(0).findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals(saved.get(1).getName(), ((TextView) row(1).findViewById(R.id.tv_file_name)).getText().toString());

        row(0).performClick();
        // A tap must open the saved file itself: ACTION_VIEW, the file Uri, the JPEG type and
        // FLAG_ACTIVITY_NEW_TASK set.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(saved.get(0)), open.getData());
        assertEquals("image/jpeg", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private void deleteFirstRow(boolean deleteFile) throws Exception {
        // The size before the long click lets the wait below check that exactly one entry went
        // away.
        int before = activity.downloadList.size();
        row(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View tick = dialog.findViewById(R.id.rb_delete_file);
        // The delete-file check box must be visible; clicking it ticks it, and leaving it unticked
        // deletes only the history row.
        assertEquals(View.VISIBLE, tick.getVisibility());
        if (deleteFile) {
            tick.performClick();
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        waitUntil(() -> activity.downloadList.size() == before - 1);
        assertEquals(app.getString(R.string.fun_delete_download_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheRowAndTheFileOnlyWhenTicked() throws Exception {
        // The first delete leaves the file on disk, and the one row left, both in the list and in
        // the database, is the older download, saved.get(1).
        deleteFirstRow(false);
        assertTrue(saved.get(0).exists());
        assertEquals(saved.get(1).getPath(), activity.downloadList.get(0).getPath());
        assertEquals(1, AppDatabase.getInstance().loadDownloads(0, 10).size());

        // row(0) is now the former second row, so this delete with the box ticked removes
        // saved.get(1) from disk and empties the table, and the empty list shows layout_exception.
        deleteFirstRow(true);
        assertFalse(saved.get(1).exists());
        assertTrue(AppDatabase.getInstance().loadDownloads(0, 10).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_exception).getVisibility());
    }
}
