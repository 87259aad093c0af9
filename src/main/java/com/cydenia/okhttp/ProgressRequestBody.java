/*
 * Wraps a request body so that writing it reports upload progress. writeTo routes the inner body's
 * output through a ProgressSink, which calls the OwUploadCallBack after each write, while content
 * type and length come from the inner body.
 */
package com.cydenia.okhttp;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

	OwUploadCallBack callback;
	private RequestBody body;
	private BufferedSink sink;

	public ProgressRequestBody(RequestBody body, OwUploadCallBack cb) {
		this.callback = cb;
		this.body = body;
	}

	@Override
	public MediaType contentType() {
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
	public void writeTo(BufferedSink sink) {
		try {
			// Each write, as on a retry or redirect, wraps the sink it is given.
			this.sink = Okio.buffer(wrapSink(sink));
			body.writeTo(this.sink);
			// Flushing pushes the bytes still held in the buffered wrapper through ProgressSink to
			// the real sink, so the last progress call happens before writeTo returns.
			this.sink.flush();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private Sink wrapSink(Sink sink) {
		return new ProgressSink(this, sink);
	}

	// 不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
