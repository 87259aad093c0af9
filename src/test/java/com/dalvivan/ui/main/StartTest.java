/*
 * Robolectric tests for app start. The launcher intent opens SplashActivity, which after its delay
 * starts MainActivity and finishes. MainActivity's three bottom buttons switch its ViewPager, and
 * back needs two presses to exit. Further tests check that back on the splash stops its delayed
 * start, that leaving MainActivity before its use tip shows no tip, and that dismissing the tip
 * with the negative button keeps it from showing on the next start.
 */
package com.dalvivan.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.splash.SplashActivity;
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

import static com.dalvivan.ui.AppTestSupport.closeBeforeTheTip;
import static com.dalvivan.ui.AppTestSupport.idle;
import static com.dalvivan.ui.AppTestSupport.start;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void launcherOpensSplashThenMainWithWorkingTabsAndBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry for the package must resolve to SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = start(SplashActivity.class, launch);

        // 3100 ms of looper time is enough for the splash to start MainActivity and finish itself.
        idle(3100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, next);
        ViewPager pager = main.findViewById(R.id.vp_fragment);
        // btn_me, btn_recommend and btn_home select pages 2, 1 and 0, and the pressed button is
        // marked selected.
        main.findViewById(R.id.btn_me).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.btn_me).isSelected());
        main.findViewById(R.id.btn_recommend).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.btn_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.btn_home).isSelected());

        // The first back only shows the press-again toast and keeps the activity open; a second
        // back finishes it.
        main.onBackPressed();
        assertEquals(context.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTheSplashCancelsItsCountdown() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed 1000 ms into the countdown and the activity is destroyed; a further 3100
        // ms must still start nothing.
        idle(1000);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(3100);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void leavingMainBeforeTheUseTipShowsNoTip() throws Exception {
        // The condition is always true, so leaving does not wait on any loaded state.
        closeBeforeTheTip(Robolectric.buildActivity(MainActivity.class).setup(), () -> true);
    }

    @Test
    public void noMoreTipsKeepsTheUseTipFromShowingAgain() throws Exception {
        Activity main = start(MainActivity.class, new Intent());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that turns the tip off for later starts.
        tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        main.finish();

        ShadowDialog.reset();
        start(MainActivity.class, new Intent());
        // A real sleep followed by 2000 ms of looper time gives a delayed tip every chance to
        // appear before the test checks that none did.
        Thread.sleep(1500);
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
