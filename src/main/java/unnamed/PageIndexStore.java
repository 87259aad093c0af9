package unnamed;

import com.dalvivan.ui.FunApplication;
import com.cydenia.framework.config.Config;

/**
 * Every value lives in the "fun_xx" store under a fixed short key through Config. Renaming a key
 * orphans the stored value, and the getter falls back to its default.
 */
public class PageIndexStore {
    public static void savePageIndex(int counter) {
        Config.putInt(FunApplication.getAppContext(),
                "fun_xx", "fik", counter);
    }

    /**
     * Counts read as 0 until one is stored.
     */
    public static int getPageIndex() {
        return Config.getInt(FunApplication.getAppContext(),
                "fun_xx", "fik", 0);
    }

    public static void saveIndex(int count){
        Config.putInt(FunApplication.getAppContext(),
                "fun_xx", "fhik", count);
    }
    public static int getIndex(){
        return Config.getInt(FunApplication.getAppContext(),
                "fun_xx", "fhik", 0);
    }

    public static void setShowUseTip(boolean flag){
        Config.putBoolean(FunApplication.getAppContext(),
                "fun_xx", "utk", flag);
    }

    /**
     * Flags read as true until false is stored.
     */
    public static boolean shouldShowUseTip(){
        return Config.getBoolean(FunApplication.getAppContext(),
                "fun_xx", "utk", true);
    }

    public static void setShowTip(boolean flag){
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

    public static void setFlagD(boolean flag){
        Config.putBoolean(FunApplication.getAppContext(),
                "fun_xx", "ddtk", flag);
    }

    public static boolean isFlagD(){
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

    public static void setInterstitialTime(long t) {
        Config.putLong(FunApplication.getAppContext(),
                "fun_xx", "fsit", t);
    }

    /**
     * 0 until the first interstitial, so the first interval check in AdBannerLoader passes.
     */
    public static long getInterstitialTime() {
        return Config.getLong(FunApplication.getAppContext(),
                "fun_xx", "fsit", 0L);
    }

    public static void setInterstitialCount(int index) {
        Config.putInt(FunApplication.getAppContext(),
                "fun_xx", "fsin", index);
    }

    public static int getInterstitialCount() {
        return Config.getInt(FunApplication.getAppContext(),
                "fun_xx", "fsin", 0);
    }

    public static void setInterstitialInterval(int index) {
        Config.putInt(FunApplication.getAppContext(),
                "fun_xx", "fsii", index);
    }

    /**
     * Minutes between interstitials. It reads 2 when nothing is stored, the same value
     * AdBannerLoader writes on a new day.
     */
    public static int getInterstitialInterval() {
        return Config.getInt(FunApplication.getAppContext(),
                "fun_xx", "fsii", 2);
    }

    public static void setDate(String ds) {
        Config.putString(FunApplication.getAppContext(),
                "fun_xx", "fsid", ds);
    }

    /**
     * null means no date recorded yet. AdBannerLoader then stores today's date without resetting
     * counters.
     */
    public static String getDate() {
        return Config.getString(FunApplication.getAppContext(),
                "fun_xx", "fsid", null);
    }
}
