package com.cydenia.okhttp;

import unnamed.arl;
import unnamed.arr;
import unnamed.avg;
import unnamed.avo;
import unnamed.avz;

/**
 * Wraps a body so each chunk written reports upload progress to the callback.
 */
public class ProgressRequestBody extends arr {

	OwUploadCallBack callback;
	private arr body;
	private avg sink;

	public ProgressRequestBody(arr body, OwUploadCallBack cb) {
		this.callback = cb;
		this.body = body;
	}

	@Override
	public arl contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() {
		try {
			return body.contentLength();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void writeTo(avg sink) {
		try {
			// The wrapped sink is created once and reused, so later writes go to the sink from the
			// first call.
			if (this.sink == null) {
				this.sink = avo.a(wrapSink(sink));
			}
			body.writeTo(this.sink);
			this.sink.flush();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private avz wrapSink(avz sink) {
		return new ProgressSink(this, sink);
	}

	// 不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
