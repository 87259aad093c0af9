/*
 * Singleton that fetches one page of media by sending page, hot and the device language as query
 * parameters through BaseApi.request.
 */
package unnamed;

import com.dalvivan.ui.FunApplication;
import com.cydenia.okhttp.OwCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MediaApi extends BaseApi{
    private static MediaApi INSTANCE = new MediaApi();
    private MediaApi(){}
    public static MediaApi getInstance(){
        return INSTANCE;
    }
    public Call fetchMedia(int page, int hot, OwCallBack callback){
        Map<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));
        params.put("hot", String.valueOf(hot));
        // The language is read on each call, so a locale change applies to the next request.
        String lang = FunApplication.getAppContext().getResources()
                .getConfiguration().locale.getLanguage();
        params.put("lang", lang);
        // The request is sent with a null tag.
        return request(null, params, callback);
    }
}
