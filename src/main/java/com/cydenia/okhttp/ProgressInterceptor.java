package com.cydenia.okhttp;

import unnamed.ark;
import unnamed.arv;

//拦截器
class ProgressInterceptor implements ark {

	final OwHttp http;
	final OwDownloadCallBack callback;

	//保存Http对象以及下载回调。
	ProgressInterceptor(OwHttp http, OwDownloadCallBack callback) {
		this.http = http;
		this.callback = callback;
	}

	@Override
	public arv intercept(ark.a chain) {//这里是对Response进行加工。
		try {
			arv response1 = chain.a(chain.a());
			return response1.i().a(new ProgressResponseBody(response1.h(), callback)).a();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// 不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
