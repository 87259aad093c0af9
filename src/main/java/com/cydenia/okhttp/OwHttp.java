package com.cydenia.okhttp;

import android.text.TextUtils;

import java.util.Map;

import unnamed.aqo;
import unnamed.arg;
import unnamed.arl;
import unnamed.arm;
import unnamed.arq;
import unnamed.arr;

/**
 * Process-wide wrapper; init must run before getHttp returns anything other than null.
 */
public final class OwHttp {

    private static final String LOG_TAG = "OwHttp";
    private static OwHttp instance = null;

    private arm httpClient;
    private arl jsonMediaType = arl.a("application/json; charset=utf-8");
    /**
     * Static, so setDebug changes this flag for every instance, together with Logger2's own flag.
     */
    private static boolean debugEnabled = true;

    /**
     * @param client OKHttpClient对象，如果为空，则会新建一个默认的okHttpClient.
     */
    private OwHttp(arm client) {
        if (client == null) {
            httpClient = new arm.a().a();
        } else {
            httpClient = client;
        }
    }

    /**
     * Double-checked creation: only the first init takes effect, and later clients passed in are
     * ignored.
     */
    public static void init(arm okHttpClient) {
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
    public arm getHttpClient() {
        return this.httpClient;
    }

    /**
     * 设置调式模式。
     *
     * @param debug true的话，控制台会有日志输出。
     */
    public void setDebug(boolean debug) {
        debugEnabled = debug;
        Logger2.debugEnabled = debug;
    }

    /**
     * @param url    发送的URL地址.
     * @param params 要传的参数.
     * @param cb     请求完成后的回调内容.
     * @return aqo 对象.
     */
    public aqo post(String url, Map<String, String> params, final OwCallBack cb) {
        return post(url, null, params, cb);
    }

    /**
     * @param url    发送的URL地址.
     * @param tag    请求的标签, 用于请求的取消, 可为空.
     * @param params 要传的参数.
     * @param cb     请求完成后的回调内容.
     * @return aqo 对象.
     */
    public aqo post(String url, String tag, Map<String, String> params, final OwCallBack cb) {
        arg.a builder = new arg.a();

        // Entries with a null key or value are skipped silently; a failing entry is logged and
        // does not abort the rest.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    try {
                        builder.a(entry.getKey(), entry.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // An empty or null map still posts, with an empty form body.
        return this.post(url, tag, builder.a(), cb);
    }

    /**
     *
     * @param url 发送的URL地址.
     * @param tag 请求的标签, 用于请求的取消, 可为空.
     * @param body 请求体
     * @param cb 请求完成后的回调内容.
     * @return aqo 对象, 出错时为null.
     */
    public aqo post(String url, String tag, arr body, final OwCallBack cb) {
        // Any failure while building or enqueuing is reported to cb with both arguments null, and
        // null is returned.
        aqo call;
        arq request;

        try {
            arq.a builder = new arq.a().a(url).a(body);

            /*
             * 若tag为非空的话，标记此请求的标记，可用于cancelTag的取消。
             * 前提是这个请求还未执行完成。
             */
            if (!TextUtils.isEmpty(tag)) {
                builder.a((Object) tag);
            }
            request = builder.a();
            call = httpClient.a(request);
            call.a(new CallBackAdapter(cb));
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
     * @return aqo 对象.
     */
    public aqo post(String url, String tag, String body, final OwCallBack cb) {
        // Unlike the form variant, a failure here returns null without notifying cb.
        aqo call;
        arq request;

        try {
            // The string is sent as it stands with the JSON media type; it is not validated or
            // encoded.
            arr requestBody = arr.create(jsonMediaType, body);

            arq.a builder = new arq.a().a(url).a(requestBody);

            if (!TextUtils.isEmpty(tag)) {
                builder.a((Object) tag);
            }

            request = builder.a();
            call = httpClient.a(request);
            call.a(new CallBackAdapter(cb));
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
     * @return aqo 对象.
     */
    public aqo get(String url, Map<String, String> params, final OwCallBack cb) {
        return this.get(url, null, params, cb);
    }

    /**
     * @param url    发送的URL地址.
     * @param tag    请求的标签, 用于请求的取消, 可为空.
     * @param params 要传的参数.
     * @param cb     请求完成后的回调内容.
     * @return aqo 对象.
     */
    public aqo get(String url, String tag, Map<String, String> params, final OwCallBack cb) {
        // Parameters are appended without URL encoding, and the first one always gets '?', so a
        // URL that already has a query ends up with two.
        String step = "?";
        if (params != null && params.size() > 0) {
            int index = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Example: {a=1, b=2} gives url + "?a=1&b=2"; the order follows the map's
                    // iteration order.
                    url += index++ == 0 ? (step + entry.getKey() + "=" + entry.getValue()) : ("&" + entry.getKey() + "=" + entry.getValue());//注意，第一个参数用？而之后用&
                }
            }
        }

        Logger2.log("Get request url: " + url);

        // Unlike post, building errors here are not caught and propagate to the caller.
        arq.a builder = new arq.a().a(url);

        if (!TextUtils.isEmpty(tag)) {
            builder.a((Object) tag);
        }

        arq request = builder.a();

        aqo call = httpClient.a(request);
        call.a(new CallBackAdapter(cb));
        return call;
    }

    /**
     * 下载文件
     *
     * @param url      下载文件的地址
     * @param savePath 文件的保存路径
     * @param callback 下载回调
     */
    public aqo download(String url, String savePath, OwDownloadCallBack callback) {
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
    public aqo download(String url, String tag, String savePath, OwDownloadCallBack callback) {
        arq.a builder = new arq.a().a(url);
        if (!TextUtils.isEmpty(tag)) {
            builder.a((Object) tag);
        }
        arq request = builder.a();

        // The interceptor is per download, so progress goes only to this callback.
        ProgressInterceptor interceptor = new ProgressInterceptor(this, callback);//为了获取进度的添加拦截器。

        // Builds a derived client for each download so the interceptor applies only here; it
        // shares the base client's dispatcher, so cancelAll and cancelTag still reach it.
        aqo call = httpClient.y().b(interceptor).a().a(request);
        call.a(new DownloadCallback(callback, savePath));//异步执行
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
    public aqo upload(String url, String tag, arr body, OwUploadCallBack callback) {
        // Progress is reported while the body is written; results still arrive through the same
        // callback as post.
        ProgressRequestBody pBody = new ProgressRequestBody(body, callback);
        return this.post(url, tag, pBody, callback);
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        httpClient.s().b();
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
        for (aqo call : httpClient.s().c()) {
            if (call.a().e().equals(tag)) {
                call.b();
            }
        }

        for (aqo call : httpClient.s().d()) {
            if (call.a().e().equals(tag)) {
                call.b();
            }
        }
    }
}
