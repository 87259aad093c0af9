/*
 * Robolectric tests of the storage permission flow with WRITE_EXTERNAL_STORAGE denied. The flow is
 * an optional rationale dialog, then a proxy activity that asks the system, then the outcome
 * reported to recorder, which turns each callback into a string in results. Each test drives the
 * dialogs by clicking their buttons and runs queued main-looper work with idle(0) before checking.
 * Whether a denial counts as forever follows the rationale flag the test sets.
 */
package com.cydenia.framework.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.RationaleDialogHandler;
import com.dalvivan.ui.main_page.FunnyThingPreviewActivity;
import com.dalvivan.ui.main_page.SaveTest;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PageIndexStore;

import static com.dalvivan.ui.AppTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppPermissionTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Grows by one string per listener callback; the tests compare the whole list, so a second
     * callback would fail them.
     */
    private final List<String> results = new ArrayList<>();
    private final RequestListener recorder = new RequestListener() {
        @Override
        public void onGranted(List<String> grantedList) {
            results.add("granted " + grantedList);
        }

        @Override
        public void onDenied(List<String> deniedList, List<String> deniedForeverList) {
            results.add("denied " + deniedList + " forever " + deniedForeverList);
        }
    };

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        // Keeps the preview's first-use tip from showing, so it cannot become the latest dialog in
        // the save test.
        PageIndexStore.setShowPreviewTip(false);
        // Every test starts with the permission not granted.
        shadowOf(app).denyPermissions(WRITE);
    }

    private void rationale(boolean show) {
        // Sets what the platform reports for the rationale check: true after a denial means the
        // user may still be asked, and the tests expect an empty forever list; false leads to the
        // forever-denied path.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, show);
    }

    /** Plays the system's permission dialog: the proxy asks, the user denies. */
    private void denyInProxy() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionProxyActivity.class.getName(), intent.getComponent().getClassName());
        PermissionProxyActivity proxy = Robolectric.buildActivity(PermissionProxyActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(proxy).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE}, asked.requestedPermissions);
        // Denied again before the result is delivered, so any permission check made while handling
        // it sees the denial.
        shadowOf(app).denyPermissions(WRITE);
        proxy.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The proxy closes itself once it has passed the result on.
        assertTrue(proxy.isFinishing());
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deniedAfterTheRationaleIsDeniedButNotForever() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rationale(true);
        AppPermission.permission(WRITE).rationale(new RationaleDialogHandler(activity)).listen(recorder).request();
        // With a rationale to show, nothing is asked until the user answers the dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, after which the proxy has been started.
        idle(0);

        denyInProxy();
        assertEquals(Collections.singletonList("denied [" + WRITE + "] forever []"), results);
    }

    @Test
    public void cancelOnTheRationaleDeniesWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rationale(true);
        AppPermission.permission(WRITE).rationale(new RationaleDialogHandler(activity)).listen(recorder).request();
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);

        // Cancelling the rationale never starts the proxy; the denial is reported straight away,
        // not as forever.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Collections.singletonList("denied [" + WRITE + "] forever []"), results);
    }

    @Test
    public void deniedForeverOnSaveOffersTheAppSettings() throws Exception {
        // Without a rationale, the denial below is treated as forever, which the settings dialog
        // then offers to fix.
        rationale(false);
        FunnyThingPreviewActivity preview = SaveTest.openPreview(null);
        SaveTest.downloadAndConfirm(preview);
        denyInProxy();
        idle(0);

        AlertDialog settings = latestDialog();
        assertTrue(settings.isShowing());
        assertEquals(app.getString(R.string.fun_permission_forever_denied_tips),
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        // The settings screen opens on this app's own details page, addressed as a package URI.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), open.getData());
    }
}
