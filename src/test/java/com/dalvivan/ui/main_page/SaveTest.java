/*
 * Robolectric tests for saving media, from the preview's download button through the confirm and
 * progress dialogs. They check DownloadManager's callbacks and the saved file and Download row on
 * success, cancel and failure. Files come either from the StubServer or from HeldServer.
 * HeldServer is a one-shot local socket server that sends half of a 100-byte body and holds the
 * rest until its latch is released, so a test can observe a download mid-transfer. Recorder
 * collects listener callbacks in order and asserts that each arrives on the main thread. setUp
 * grants the storage permission and turns the preview tip off so buttons can be clicked directly.
 */
package com.dalvivan.ui.main_page;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydenia.okhttp.OwHttp;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.plusme.db.gen.Download;
import com.dalvivan.ui.AppTestSupport;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import stubs.StubServer;
import unnamed.ActivityStyler;
import unnamed.AppDatabase;
import unnamed.ConfirmDialog;
import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.FunBeanParser;
import unnamed.PageIndexStore;

import static com.dalvivan.ui.AppTestSupport.idle;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        PageIndexStore.setShowPreviewTip(false);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The first feed page as the app reads it, opened in the preview on item 1. */
    public static FunnyThingPreviewActivity openPreview(String imgurl) throws Exception {
        // Item 1 is the one opened, so its imgurl can be redirected, for example to a HeldServer;
        // null keeps the StubServer URL.
        ArrayList<FunBean> items = new ArrayList<>(FunBeanParser.parseFunBeans(
                StubServer.encode(AppTestSupport.server().page(0, false))));
        if (imgurl != null) {
            items.get(1).setImgurl(imgurl);
        }
        Intent intent = new Intent().putExtra("gif_index", 1).putExtra("gif_list", items);
        return AppTestSupport.start(FunnyThingPreviewActivity.class, intent);
    }

    /** The download button, then Yes on the confirm dialog. */
    public static void downloadAndConfirm(FunnyThingPreviewActivity preview) {
        ((ViewGroup) preview.findViewById(R.id.ll_options)).getChildAt(4).performClick();
        // Index 4 of ll_options is the download button; its click must show a confirm dialog, and
        // the positive button there starts the download.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void downloadSavesTheFileAndAddsADownloadRow() throws Exception {
        FunnyThingPreviewActivity preview = openPreview(null);
        String url = preview.currentItem().getImgurl();
        downloadAndConfirm(preview);

        // The file is saved in the root directory under the URL's last path segment, so a URL
        // ending in /media/0/x.gif is saved as x.gif.
        File saved = new File(ActivityStyler.getRootDir(), url.substring(url.lastIndexOf('/') + 1));
        waitUntil(() -> !AppDatabase.getInstance().loadDownloads(0, 10).isEmpty());
        String finished = app.getString(R.string.fun_download_finished);
        // When the download completes, the dialog text changes to the finished message, so the
        // test waits on the text itself.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && finished.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The saved bytes must equal the StubServer media file of the same name, and the row
        // records the URL, the path and the file length.
        assertArrayEquals(Files.readAllBytes(new File(StubServer.DEFAULT_MEDIA_DIR, saved.getName()).toPath()),
                Files.readAllBytes(saved.toPath()));
        Download row = AppDatabase.getInstance().loadDownloads(0, 10).get(0);
        assertEquals(url, row.getUrl());
        assertEquals(saved.getPath(), row.getPath());
        assertEquals(saved.length(), row.getTotalBytes());
    }

    @Test
    public void cancelFromTheProgressDialogReportsCanceled() throws Exception {
        try (HeldServer held = new HeldServer()) {
            // The held server stops after 50 bytes, so the download is still running and the
            // progress dialog is still open when cancel is clicked.
            FunnyThingPreviewActivity preview = openPreview(held.url("slow.gif"));
            downloadAndConfirm(preview);
            ConfirmDialog progress = (ConfirmDialog) ShadowDialog.getLatestDialog();
            waitUntil(() -> held.sent);
            assertTrue(progress.isShowing());

            // btn_confirm on the progress dialog cancels the download; the toast must be the
            // canceled one, and no row is added.
            progress.findViewById(R.id.btn_confirm).performClick();
            waitUntil(() -> !progress.isShowing());
            assertEquals(app.getString(R.string.fun_have_canceled_download), ShadowToast.getTextOfLatestToast());
            assertTrue(AppDatabase.getInstance().loadDownloads(0, 10).isEmpty());
        }
    }

    @Test
    public void progressComesOnTheMainThreadAsPercentThenTheFile() throws Exception {
        List<Object> events = new ArrayList<>();
        try (HeldServer held = new HeldServer()) {
            DownloadManager.getInstance().download(held.url("half.gif"), "key", new Recorder(events));
            // With 50 of 100 bytes sent and the rest held, progress stops at 50, so 50 must be the
            // last event.
            waitUntil(() -> events.contains(50));
            assertEquals(50, events.get(events.size() - 1));
            // Releasing the latch sends the other 50 bytes, and the events then end with 100
            // followed by the file.
            held.release.countDown();
            waitUntil(() -> events.get(events.size() - 1) instanceof File);
        }
        assertEquals(100, events.get(events.size() - 2));
        File file = (File) events.get(events.size() - 1);
        // The result is half.gif under the root directory, 100 bytes long, recorded as the first
        // Download row.
        assertEquals(new File(ActivityStyler.getRootDir(), "half.gif"), file);
        assertEquals(100, file.length());
        assertEquals(file.getPath(), AppDatabase.getInstance().loadDownloads(0, 10).get(0).getPath());
    }

    @Test
    public void failedResponseIsReportedNotCanceledAndAddsNoRow() throws Exception {
        List<Object> events = new ArrayList<>();
        ConnectionPool pool = OwHttp.getHttp().getHttpClient().connectionPool();
        // The number of connections in use before the request; the same number afterwards shows
        // the failed response was closed rather than left holding a connection.
        int busy = pool.connectionCount() - pool.idleConnectionCount();
        DownloadManager.getInstance().download(AppTestSupport.server().baseUrl() + "media/0/none.gif", "key",
                new Recorder(events));
        // Closing the response reads the rest of its body, which may report progress first.
        waitUntil(() -> !events.isEmpty() && events.get(events.size() - 1) instanceof Boolean);
        // FALSE means the failure is reported as a real failure, not a cancel.
        assertEquals(Boolean.FALSE, events.get(events.size() - 1));
        assertTrue(AppDatabase.getInstance().loadDownloads(0, 10).isEmpty());
        assertEquals(busy, pool.connectionCount() - pool.idleConnectionCount());
    }

    /** Records percents, the file, or whether the failure was a cancel; every call must come on the main thread. */
    private static final class Recorder implements DownloadListener {
        /**
         * Shared with the test, which reads the list from its waitUntil conditions.
         */
        private final List<Object> events;

        Recorder(List<Object> events) {
            this.events = events;
        }

        private void add(Object event) {
            // Each callback is checked to run on the main looper before it is recorded.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            events.add(event);
        }

        @Override
        public void onProgress(int percent) {
            add(percent);
        }

        @Override
        public void onSuccess(File file) {
            add(file);
        }

        @Override
        public void onFailed(String msg, int code, boolean canceled) {
            add(canceled);
        }
    }

    /** Answers one request with a 100-byte body: the first half at once, the rest once released. */
    static final class HeldServer implements Closeable {
        /**
         * Port 0 takes any free port, a backlog of 1 covers the single connection, and binding to
         * loopback keeps it local; url() reads the chosen port back.
         */
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final CountDownLatch release = new CountDownLatch(1);
        /**
         * Written by the server thread after the first half is flushed and read by the test
         * thread, hence volatile.
         */
        volatile boolean sent;

        HeldServer() throws IOException {
            // The socket is bound in the field initializer, so a client can connect as soon as
            // url() is used, even before accept runs on this thread.
            new Thread(this::serve).start();
        }

        String url(String name) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/media/0/" + name;
        }

        private void serve() {
            // Accepts one connection only and skips the request headers up to the blank line that
            // ends them.
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                while (!in.readLine().isEmpty()) {
                    continue;
                }
                OutputStream out = s.getOutputStream();
                // Content-Length 100 lets the client compute percentages, so the 50 zero bytes
                // sent first show as 50%.
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\nConnection: close\r\n\r\n".getBytes());
                out.write(new byte[50]);
                out.flush();
                sent = true;
                // Waits for release, or at most 10 seconds, before sending the remaining 50 bytes.
                release.await(10, TimeUnit.SECONDS);
                out.write(new byte[50]);
                out.flush();
            } catch (Exception ignored) {
                // the client hung up
            }
        }

        @Override
        public void close() throws IOException {
            // Counting down lets a serve thread that is still waiting finish, and closing the
            // socket makes a pending accept throw, which the catch in serve absorbs.
            release.countDown();
            socket.close();
        }
    }
}
