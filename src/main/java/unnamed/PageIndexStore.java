/*
 * Persists app state through Config in the "fun_xx" group under short keys: page indexes, whether
 * each tip should show, and the interstitial time, count, interval and date used by
 * AdBannerLoader. Each getter gives a default when nothing is stored.
 */
package unnamed;

import com.dalvivan.ui.FunApplication;
import com.cydenia.framework.config.Config;

public class PageIndexStore {
    public static void savePageIndex(int page) {
        // Saved value is read back by getPageIndex, which defaults to 0.
        Config.putInt(FunApplication.getAppContext(),
                "fun_xx", "fik", page);
    }

    public static int getPageIndex() {
        return Config.getInt(FunApplication.getAppContext(),
                "fun_xx", "fik", 0);
    }

    /**
     * Kept under its own key, separate from the plain page index.
     */
    public static void saveHotPageIndex(int page){
        Config.putInt(FunApplication.getAppContext(),
                "fun_xx", "fhik", page);
    }
    public static int getHotPageIndex(){
        return Config.getInt(FunApplication.getAppContext(),
                "fun_xx", "fhik", 0);
    }

    public static void setShowUseTip(boolean flag){
        Config.putBoolean(FunApplication.getAppContext(),
                "fun_xx", "utk", flag);
    }

    public static boolean shouldShowUseTip(){
        // Defaults to true, so the tip shows until setShowUseTip(false) is stored; the other tip
        // flags work the same way.
        return Config.getBoolean(FunApplication.getAppContext(),
                "fun_xx", "utk", true);
    }

    public static void setShowPreviewTip(boolean flag){
        Config.putBoolean(FunApplication.getAppContext(),
                "fun_xx", "stk", flag);
    }

    public static boolean shouldShowPreviewTip(){
        return Config.getBoolean(FunApplication.getAppContext(),
                "fun_xx", "stk", true);
    }

    public static void setShowCancelCollectTip(boolean flag){
        Config.putBoolean(FunApplication.getAppContext(),
                "fun_xx", "cctk", flag);
    }

    public static boolean shouldShowCancelCollectTip(){
        return Config.getBoolean(FunApplication.getAppContext(),
                "fun_xx", "cctk", true);
    }

    public static void setShowDeleteHistoryTip(boolean flag){
        Config.putBoolean(FunApplication.getAppContext(),
                "fun_xx", "ddtk", flag);
    }

    public static boolean shouldShowDeleteHistoryTip(){
        return Config.getBoolean(FunApplication.getAppContext(),
                "fun_xx", "ddtk", true);
    }

    public static void setShowDeleteTip(boolean flag){
        Config.putBoolean(FunApplication.getAppContext(),
                "fun_xx", "dgtk", flag);
    }

    public static boolean shouldShowDeleteTip(){
        return Config.getBoolean(FunApplication.getAppContext(),
                "fun_xx", "dgtk", true);
    }

    public static void setLastShown(long time) {
        Config.putLong(FunApplication.getAppContext(),
                "fun_xx", "sfbltk", time);
    }

    public static long getLastShown() {
        return Config.getLong(FunApplication.getAppContext(),
                "fun_xx", "sfbltk", 0L);
    }

    public static void setInterstitialTime(long time) {
        // Stored in milliseconds since the epoch.
        Config.putLong(FunApplication.getAppContext(),
                "fun_xx", "fsit", time);
    }

    public static long getInterstitialTime() {
        // Default 0 makes the first interstitial pass the interval check, since the elapsed time
        // then equals the current time.
        return Config.getLong(FunApplication.getAppContext(),
                "fun_xx", "fsit", 0L);
    }

    public static void setInterstitialCount(int count) {
        // Reset to 0 by AdBannerLoader when the day changes.
        Config.putInt(FunApplication.getAppContext(),
                "fun_xx", "fsin", count);
    }

    public static int getInterstitialCount() {
        return Config.getInt(FunApplication.getAppContext(),
                "fun_xx", "fsin", 0);
    }

    public static void setInterstitialInterval(int minutes) {
        // Stored in minutes, and AdBannerLoader multiplies it by 60000.
        Config.putInt(FunApplication.getAppContext(),
                "fun_xx", "fsii", minutes);
    }

    public static int getInterstitialInterval() {
        // Default 2 gives a 120000 ms wait.
        return Config.getInt(FunApplication.getAppContext(),
                "fun_xx", "fsii", 2);
    }

    public static void setDate(String date) {
        Config.putString(FunApplication.getAppContext(),
                "fun_xx", "fsid", date);
    }

    public static String getDate() {
        // Null default tells AdBannerLoader the daily reset has never run.
        return Config.getString(FunApplication.getAppContext(),
                "fun_xx", "fsid", null);
    }
}
