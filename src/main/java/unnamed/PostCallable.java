/*
 * Runs one stats upload for StatsReporter as a GET. The target is the funny.stats.url system
 * property, or otherwise StatsReporter.encoded after HttpUtil.decode, and params supply the query.
 * The result is the response text, or the empty string when there is none.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

final class PostCallable implements Callable
{
    final HashMap params;

    PostCallable(HashMap params) {
        this.params = params;
    }

    @Override
    public Object call() throws Exception {
        return doPost();
    }

    public String doPost() throws Exception {
        String resp = HttpUtil.httpGet(System.getProperty("funny.stats.url", HttpUtil.decode(StatsReporter.encoded)), params);
        if (!TextUtils.isEmpty(resp)) {
           return resp;
        }

        return "";
    }
}
