/*
 * Network interceptor that replaces each response body with a ProgressResponseBody, so reading the
 * body reports download progress to the callback.
 */
package com.cydenia.okhttp;

import okhttp3.Interceptor;
import okhttp3.Response;

//拦截器
class ProgressInterceptor implements Interceptor {

	final OwHttp http;
	final OwDownloadCallBack callback;

	//保存Http对象以及下载回调。
	ProgressInterceptor(OwHttp http, OwDownloadCallBack callback) {
		this.http = http;
		this.callback = callback;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) {//这里是对Response进行加工。
		try {
			Response response = chain.proceed(chain.request());
			// Only the body is replaced; the status and headers carry over through the response's
			// builder.
			return response.newBuilder().body(new ProgressResponseBody(response.body(), callback)).build();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// 不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
