package com.cydenia.okhttp;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Process-wide wrapper; init must run before getHttp returns anything other than null.
 */
public final class OwHttp {

    private static final String LOG_TAG = "OwHttp";
    private static volatile OwHttp instance = null;

    private OkHttpClient httpClient;
    private MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static, so setDebug changes this flag for every instance, together with OwLogger's own flag.
     */
    private static boolean debugEnabled = true;

    /**
     * @param client OKHttpClient对象，如果为空，则会新建一个默认的okHttpClient.
     */
    private OwHttp(OkHttpClient client) {
        if (client == null) {
            httpClient = new OkHttpClient.Builder().build();
        } else {
            httpClient = client;
        }
    }

    /**
     * Double-checked creation: only the first init takes effect, and later clients passed in are
     * ignored.
     */
    public static void init(OkHttpClient okHttpClient) {
        if (instance == null) {
            synchronized (OwHttp.class) {
                if (instance == null) {
                    instance = new OwHttp(okHttpClient);
                }
            }
        }
    }

    /**
     * @return 单例对象，未调用init方法时为null
     */
    public static OwHttp getHttp() {
        return instance;
    }

    /**
     * @return 获取OKHttp实例
     */
    public OkHttpClient getHttpClient() {
        return this.httpClient;
    }

    /**
     * 设置调式模式。
     *
     * @param debug true的话，控制台会有日志输出。
     */
    public void setDebug(boolean debug) {
        debugEnabled = debug;
        OwLogger.debugEnabled = debug;
    }

    /**
     * @param url    发送的URL地址.
     * @param params 要传的参数.
     * @param cb     请求完成后的回调内容.
     * @return Call 对象.
     */
    public Call post(String url, Map<String, String> params, final OwCallBack cb) {
        return post(url, null, params, cb);
    }

    /**
     * @param url    发送的URL地址.
     * @param tag    请求的标签, 用于请求的取消, 可为空.
     * @param params 要传的参数.
     * @param cb     请求完成后的回调内容.
     * @return Call 对象.
     */
    public Call post(String url, String tag, Map<String, String> params, final OwCallBack cb) {
        FormBody.Builder builder = new FormBody.Builder();

        // Entries with a null key or value are skipped silently; a failing entry is logged and
        // does not abort the rest.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    try {
                        builder.add(entry.getKey(), entry.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // An empty or null map still posts, with an empty form body.
        return this.post(url, tag, builder.build(), cb);
    }

    /**
     *
     * @param url 发送的URL地址.
     * @param tag 请求的标签, 用于请求的取消, 可为空.
     * @param body 请求体
     * @param cb 请求完成后的回调内容.
     * @return Call 对象, 出错时为null.
     */
    public Call post(String url, String tag, RequestBody body, final OwCallBack cb) {
        // Any failure while building or enqueuing is reported to cb with both arguments null, and
        // null is returned.
        Call call;
        Request request;

        try {
            Request.Builder builder = new Request.Builder().url(url).post(body);

            /*
             * 若tag为非空的话，标记此请求的标记，可用于cancelTag的取消。
             * 前提是这个请求还未执行完成。
             */
            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            }
            request = builder.build();
            call = httpClient.newCall(request);
            call.enqueue(new CallBackAdapter(cb));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            if (cb != null) {
                cb.onFailure(null, null);
            }
        }

        return null;
    }

    /**
     * 使用POST方式发送数据(JSON格式)
     *
     * @param url  发送的URL地址.
     * @param tag  请求的标签, 用于请求的取消, 可为空.
     * @param body 字符串形式的参数.
     * @param cb   请求完成后的回调内容.
     * @return Call 对象.
     */
    public Call post(String url, String tag, String body, final OwCallBack cb) {
        // Unlike the form variant, a failure here returns null without notifying cb.
        Call call;
        Request request;

        try {
            // The string is sent as it stands with the JSON media type; it is not validated or
            // encoded.
            RequestBody requestBody = RequestBody.create(jsonMediaType, body);

            Request.Builder builder = new Request.Builder().url(url).post(requestBody);

            if (!TextUtils.isEmpty(tag)) {
                builder.tag(tag);
            }

            request = builder.build();
            call = httpClient.newCall(request);
            call.enqueue(new CallBackAdapter(cb));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用GET方式发送数据
     *
     * @param url    发送的URL地址.
     * @param params 要传的参数.
     * @param cb     请求完成后的回调内容.
     * @return Call 对象.
     */
    public Call get(String url, Map<String, String> params, final OwCallBack cb) {
        return this.get(url, null, params, cb);
    }

    /**
     * @param url    发送的URL地址.
     * @param tag    请求的标签, 用于请求的取消, 可为空.
     * @param params 要传的参数.
     * @param cb     请求完成后的回调内容.
     * @return Call 对象.
     */
    public Call get(String url, String tag, Map<String, String> params, final OwCallBack cb) {
        // Parameters are URL-encoded and added after any query the URL already has.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Example: {a=1, b=2} gives url + "?a=1&b=2"; the order follows the map's
                    // iteration order.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        url = urlBuilder.build().toString();

        OwLogger.log("Get request url: " + url);

        // Unlike post, building errors here are not caught and propagate to the caller.
        Request.Builder builder = new Request.Builder().url(url);

        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }

        Request request = builder.build();

        Call call = httpClient.newCall(request);
        call.enqueue(new CallBackAdapter(cb));
        return call;
    }

    /**
     * 下载文件
     *
     * @param url      下载文件的地址
     * @param savePath 文件的保存路径
     * @param callback 下载回调
     */
    public Call download(String url, String savePath, OwDownloadCallBack callback) {
        return download(url, null, savePath, callback);
    }

    /**
     * 下载文件
     *
     * @param url      下载文件的地址
     * @param tag      请求的标签
     * @param savePath 文件的保存路径
     * @param callback 下载回调
     */
    public Call download(String url, String tag, String savePath, OwDownloadCallBack callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        Request request = builder.build();

        // The interceptor is per download, so progress goes only to this callback.
        ProgressInterceptor interceptor = new ProgressInterceptor(this, callback);//为了获取进度的添加拦截器。

        // Builds a derived client for each download so the interceptor applies only here; it
        // shares the base client's dispatcher, so cancelAll and cancelTag still reach it.
        Call call = httpClient.newBuilder().addNetworkInterceptor(interceptor).build().newCall(request);
        call.enqueue(new DownloadCallback(callback, savePath));//异步执行
        return call;
    }

    /**
     * 上传文件（二进制/流形式）
     *
     * @param url      上传的地址。
     * @param tag      请求的标签
     * @param body     请求体，important!
     * @param callback 上传回调。
     */
    public Call upload(String url, String tag, RequestBody body, OwUploadCallBack callback) {
        // Progress is reported while the body is written; results still arrive through the same
        // callback as post.
        return this.post(url, tag, new ProgressRequestBody(body, callback), callback);
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        httpClient.dispatcher().cancelAll();
    }

    /**
     * 取消指定标签的请求
     *
     * @param tag 请求的标签
     */
    public void cancelTag(Object tag) {
        // A null tag cancels nothing, rather than matching untagged calls.
        if (tag == null) {
            return;
        }

        // Queued calls are checked first, then running ones; each matching call is cancelled.
        for (Call call : httpClient.dispatcher().queuedCalls()) {
            if (call.request().tag().equals(tag)) {
                call.cancel();
            }
        }

        for (Call call : httpClient.dispatcher().runningCalls()) {
            if (call.request().tag().equals(tag)) {
                call.cancel();
            }
        }
    }
}
