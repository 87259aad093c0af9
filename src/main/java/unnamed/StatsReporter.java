/*
 * Sends event and feedback reports in the background. Each public method goes through send, which
 * drops the report when the context is null or both event and feedback are empty. buildParams
 * packs the fields, channel and Android ID into a JSON object and encodes it with HttpUtil.encode.
 * post then runs a PostCallable on the io scheduler.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatsReporter
{

    // decoded with HttpUtil.decode before use
    static String encoded = "whGcuQnblZXZvYnbv02bj5Cdvhmdh5mL55mb1Z2LvoDc0RHa";

    public static void reportEvent(Context context, String event, String itemId) {
        send(context, null, event, itemId, null);
    }

    public static void reportFeedback(Context context, String fback) {
        send(context, null, null, null, fback);
    }

    public static void reportEvent(Context context, String event) {
        send(context, null, event, null, null);
    }

    private static void send(Context context, JSONObject params, String event, String itemId, String fback) {
        if (context == null || (TextUtils.isEmpty(event) && TextUtils.isEmpty(fback))) {
            return;
        }
        post(buildParams(context, params, itemId, event, fback));
    }

    private static void post(final HashMap<String, String> params) {
        // subscribe has no callbacks, so the response is discarded. An error from the callable
        // goes to RxJava's global error handler.
        Observable.fromCallable(new PostCallable(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Keys are e, iid, fback, pid and aid, and null fields are left out. The encoded JSON string
     * becomes the single query parameter s.
     */
    private static HashMap<String, String> buildParams(Context c, JSONObject params, String itemId, String event, String fback) {
        HashMap<String, String> result = new HashMap<>();

        JSONObject baseObj = params;
        if(baseObj == null) {
            baseObj = new JSONObject();
        }

        try
        {
            if(event != null) {
                baseObj.put("e", event);
            }

            if(itemId != null) {
                baseObj.put("iid", itemId);
            }

            if(fback != null) {
                baseObj.put("fback", fback);
            }


            // If getChannel returns null, JSONObject.put with a null value removes the key, so pid
            // is simply absent.
            baseObj.put("pid", getChannel(c));
            baseObj.put("aid", getAndroidId(c));
        }
        catch (Exception e) {}

        String s = baseObj.toString();
        s = HttpUtil.encode(s);

        result.put("s", s);


        return result;
    }

    private static String getAndroidId(Context c) {
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads the UMENG_CHANNEL string from the application's manifest metadata, and returns null if
     * the package name cannot be found.
     */
    public static String getChannel(Context context) {
        try
        {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
    }

}
