/*
 * Covers the Me tab, whose banner and share row are exercised through MainActivity, and the ad
 * entry points AoLoad.showNatives and AdBannerLoader.showInterstitial. Interstitial pacing lives
 * in PageIndexStore as the last show time, the interval, the daily count and the date. The tests
 * rewrite these values to simulate time passing and a new day.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.ad.rc.oneadmob.AoLoad;
import com.ad.rc.show.IABNativeCallback;
import com.ad.rc.show.NativeAb;
import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.main.MainActivity;
import com.google.android.gms.ads.AdView;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.dalvivan.ui.AppTestSupport.idle;
import static com.dalvivan.ui.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeAndAdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void meTabShowsItsLoadedBannerAndShareStartsAShareIntent() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_me).performClick();
        idle(0);
        // The Me fragment's view is looked up after the tab switch and idle, and the test relies
        // on it being there.
        View me = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                me = fragment.getView();
            }
        }
        FrameLayout banner = me.findViewById(R.id.rl_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The banner holds one AdView, which itself holds one loaded child.
        assertEquals(1, ((AdView) banner.getChildAt(0)).getChildCount());

        me.findViewById(R.id.rl_me_share).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The share may arrive wrapped in a chooser, so the inner intent is unwrapped from
        // EXTRA_INTENT before the checks.
        Intent share = Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        // The new-task flag is checked on the intent actually started, not on the unwrapped one.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void nativesForSeveralOwnersTakeTheMultiOwnerPath() {
        // Two owner layouts send showNatives down its multi-owner path; the test checks only that
        // the result is non-null.
        List<FrameLayout> owners = Arrays.asList(new FrameLayout(app), new FrameLayout(app));
        assertNotNull(AoLoad.showNatives(app, owners, 0, new IABNativeCallback() {
            @Override
            public void onLoadedAbs(View view, NativeAb nativeAb) {
            }
        }));
    }

    @Test
    public void interstitialShowsAtMostOnceInItsTwoMinuteInterval() {
        // The first call shows the ad and records its time, so a second call right after returns
        // null.
        assertNotNull(AdBannerLoader.showInterstitial(app, new FrameLayout(app)));
        idle(0);
        assertNull(AdBannerLoader.showInterstitial(app, new FrameLayout(app)));
        // Trace: moving the stored time back 110 s still leaves the gap under two minutes, so the
        // call returns null. Moving it back 10 s more reaches 120 s, the next call shows, and the
        // count becomes 2.
        PageIndexStore.setInterstitialTime(PageIndexStore.getInterstitialTime() - 110 * 1000);
        assertNull(AdBannerLoader.showInterstitial(app, new FrameLayout(app)));
        PageIndexStore.setInterstitialTime(PageIndexStore.getInterstitialTime() - 10 * 1000);
        assertNotNull(AdBannerLoader.showInterstitial(app, new FrameLayout(app)));
        assertEquals(2, PageIndexStore.getInterstitialCount());
    }

    @Test
    public void aNewDayResetsTheIntervalToTwoMinutesAndTheCount() {
        // A last show 3 minutes ago with an interval of 30 would block a show. The non-null result
        // therefore comes from the stale date resetting the interval to 2 minutes, which is under
        // 3.
        PageIndexStore.setInterstitialTime(System.currentTimeMillis() - 3 * 60 * 1000);
        PageIndexStore.setInterstitialInterval(30);
        PageIndexStore.setInterstitialCount(7);
        PageIndexStore.setDate("1999-01-01");
        assertNotNull(AdBannerLoader.showInterstitial(app, new FrameLayout(app)));
        // The interval is in minutes: 2 matches the two-minute gap of the previous test. The count
        // restarts at 1 for this show, and the date becomes today.
        assertEquals(2, PageIndexStore.getInterstitialInterval());
        assertEquals(1, PageIndexStore.getInterstitialCount());
        assertEquals(DateUtils.currentDateString(), PageIndexStore.getDate());
    }
}
