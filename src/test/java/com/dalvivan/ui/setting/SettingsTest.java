/*
 * Drives the settings screen, and the feedback screen it opens, through Robolectric, after
 * AppTestSupport.resetApp gives each test a fresh app state. One test writes a file into the
 * cache, checks the shown version and cache size, and then clears the cache through the confirm
 * dialog. The other test sends feedback and reads the request that the stub server received.
 */
package com.dalvivan.ui.setting;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.feedback.FeedBackActivity;
import com.medy.funny.plus.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import unnamed.HttpUtil;

import static com.dalvivan.ui.AppTestSupport.idle;
import static com.dalvivan.ui.AppTestSupport.start;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsTheCache() throws Exception {
        // The file sits in a subfolder of the cache dir, so the shown size must count nested
        // folders as well.
        File cached = new File(app.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        // 3 * 1024 zero bytes make exactly 3 KB, which the screen shows as "3.0K".
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        TextView size = settings.findViewById(R.id.txt_cache_size);
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        // The size text is polled with waitUntil rather than read once, so it may be filled in
        // after start returns.
        waitUntil(() -> "3.0K".contentEquals(size.getText()));

        // Clearing asks first: the click opens a dialog, and only its positive button starts the
        // clear.
        settings.findViewById(R.id.rl_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // After clearing, the size reads "0.0K", the file is gone and a completion toast appears.
        waitUntil(() -> "0.0K".contentEquals(size.getText()));
        assertFalse(cached.exists());
        assertEquals(app.getString(R.string.fun_clear_cache_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackSendsItsTextAndRefusesAnEmptyOne() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.rl_feed_back).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        FeedBackActivity feedback = start(FeedBackActivity.class, next);
        EditText text = feedback.findViewById(R.id.et_feedback);

        // Text made only of spaces counts as empty: a toast reports it and the screen stays open.
        text.setText("   ");
        feedback.findViewById(R.id.btn_send).performClick();
        assertEquals(app.getString(R.string.fun_feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // Requests are counted first, so the feedback request is the one at index before in the
        // server's list.
        int before = AppTestSupport.server().statsRequests().size();
        text.setText("More cats, please ~~~~~~");
        feedback.findViewById(R.id.btn_send).performClick();
        assertTrue(feedback.isFinishing());
        waitUntil(() -> AppTestSupport.server().statsRequests().size() > before);
        String request = AppTestSupport.server().statsRequests().get(before);
        assertTrue(request, request.startsWith("/stats?s="));
        // Read as a server reads a query: '+' stands for a space.
        String s = URLDecoder.decode(request.substring("/stats?s=".length()), "UTF-8");
        // The decoded query value goes through HttpUtil.decode and must parse as JSON whose
        // "fback" field holds the text unchanged, tildes included.
        assertEquals("More cats, please ~~~~~~", new JSONObject(HttpUtil.decode(s)).getString("fback"));
    }
}
