/*
 * Base for API classes: request sends a GET through OwHttp to the base URL, which the
 * "funny.api.base" system property can override, joined with the endpoint, and returns the Call.
 */
package unnamed;

import com.cydenia.okhttp.OwCallBack;
import com.cydenia.okhttp.OwHttp;

import java.util.Map;

import okhttp3.Call;

public abstract class BaseApi {
    private final String baseUrl = System.getProperty("funny.api.base", "http://api.example/nv/");
    private final String endpoint = "media.php";
    protected Call request(String tag, Map<String, String> params, OwCallBack callback){
         return OwHttp.getHttp().get(baseUrl+endpoint, tag, params, callback);
    }
}
