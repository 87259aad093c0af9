/*
 * Shows banner and interstitial ads through AoLoad with callbacks that report clicks, and
 * throttles interstitials using a shown time, count, interval in minutes and date kept in
 * PageIndexStore. showInterstitial reads the last shown time, runs the daily reset, then compares
 * the elapsed milliseconds with the interval before it records the show and calls AoLoad.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ad.rc.oneadmob.AoLoad;
import com.ad.rc.show.IABCallback;
import com.ad.rc.show.IAbView;
import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

public class AdBannerLoader {

    public static IAbView showBanner(Context context, FrameLayout fl) {
        // Clicks are reported through BannerClickCallback, and the returned view is whatever
        // AoLoad gives back.
        return AoLoad.showBanner(context, fl, new BannerClickCallback(context));
    }

    public static IAbView showBanner(Context context, FrameLayout fl, IABCallback callback) {
        // Reports the click, then forwards finish and click to callback, which may be null.
        return AoLoad.showBanner(context, fl, new ForwardingBannerCallback(callback, context));
    }

    public static IAbView showInterstitial(Context context, FrameLayout fl) {
        long currTime = System.currentTimeMillis();
        // Read before the daily reset, which never changes it, so a new day does not cut the wait
        // short.
        long lastShown = PageIndexStore.getInterstitialTime();
        // Must run before the interval is read, because a new day sets the interval back to 2.
        checkDailyReset();
        Logger.e("show interst interval: " + PageIndexStore.getInterstitialInterval());
        // The interval is stored in minutes.
        if (currTime - lastShown < PageIndexStore.getInterstitialInterval() * 60 * 1000) {
            // Example: interval 2 is 120000 ms, and a show 90 s ago gives 90000 < 120000, so null
            // is returned and nothing is saved.
            Logger.e("Not show interst...");
            return null;
        }
        Logger.e("show interst...");
        // Time and count are saved before AoLoad.showInterst runs, so both advance whatever it
        // returns.
        PageIndexStore.setInterstitialTime(currTime);
        PageIndexStore.setInterstitialCount(PageIndexStore.getInterstitialCount() + 1);
        // Only the third and thirteenth shows since the last reset change the interval, and both
        // set it to 2 minutes.
        if (PageIndexStore.getInterstitialCount() == 3) {
            PageIndexStore.setInterstitialInterval(2);
        } else if (PageIndexStore.getInterstitialCount() == 13) {
            PageIndexStore.setInterstitialInterval(2);
        }
        return AoLoad.showInterst(context, fl, new InterstitialClickCallback(context));
    }

    private static void checkDailyReset() {
        String lastD = PageIndexStore.getDate();
        // On first run this only stores today's date, and count and interval keep their stored
        // values.
        if (lastD == null) {
            String currD = DateUtils.currentDateString();
            PageIndexStore.setDate(currD);
            return;
        }

        String currD = DateUtils.currentDateString();
        if (currD == null) {
            return;
        }

        // A new day sets the interval to 2, the count to 0 and stores the new date.
        if (!lastD.equals(currD)) {
            Logger.e("is not to day");
            PageIndexStore.setInterstitialInterval(2);
            PageIndexStore.setInterstitialCount(0);
            PageIndexStore.setDate(currD);
        } else {
            Logger.e("is to day");
        }
    }

    public static boolean isCustomAdView(View view) {

        try {

            // A null view or a non-String tag throws here and is caught, so the method returns
            // false.
            String tag = (String) view.getTag(R.id.tag_adz_custom);
            if (tag != null && tag.equalsIgnoreCase("adz_custom")) {
                return true;
            }

        } catch (Exception e) {
            // A missing or non-string tag means the view is not a custom ad view.
        }

        return false;

    }
}
