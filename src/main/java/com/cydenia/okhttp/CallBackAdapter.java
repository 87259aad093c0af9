/*
 * Wraps a client OwCallBack as the OkHttp Callback for each enqueued request, logging the request
 * URL before passing the failure or response on to the client. When no client callback was given,
 * failures are dropped and responses are closed. Exceptions thrown by the client's onResponse are
 * caught and logged here instead of propagating.
 */
package com.cydenia.okhttp;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求的代理
 *
 */
class CallBackAdapter implements Callback {

    private OwCallBack callback;

    /**
     * 构造方法
     *
     * @param callback 客户端回调函数
     */
    CallBackAdapter(OwCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        OwLogger.log("On failure: " + describeUrl(call));

        if (callback == null) {
            return;
        }

        callback.onFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        OwLogger.log("On response: " + describeUrl(call));

        if (callback == null) {
            // Nothing will read the body, so closing it here is what releases the response.
            closeResponse(response);
            return;
        }

        try {
            callback.onResponse(call, response);
        } catch (Exception e) {
            OwLogger.logException(e);
        }
    }

    /**
     * 获取当前请求的地址
     *
     * @param call 请求
     * @return 地址，为空时返回"empty url"。
     */
    private String describeUrl(Call call) {
        String route = "";
        // Each link is checked, so a null call or request still yields the "empty url" placeholder
        // instead of throwing.
        if (call != null && call.request() != null && call.request().url() != null) {
            route = call.request().url().toString();
        }

        return TextUtils.isEmpty(route) ? "empty url" : route;
    }

    /**
     * 关闭响应体
     *
     * @param response 响应
     */
    private void closeResponse(Response response) {
        if (response == null) {
            return;
        }

        try {
            response.close();
        } catch (Exception e) {
            OwLogger.log("Oops, when close the response occurred: " + e.toString());
        }
    }
}
