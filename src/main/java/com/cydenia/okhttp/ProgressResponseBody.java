/*
 * Wraps a response body so that reading it reports download progress through a ProgressSource; the
 * type and length are those of the inner body.
 */
package com.cydenia.okhttp;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

	ResponseBody body;
	OwDownloadCallBack callback;

	private BufferedSource source;

	public ProgressResponseBody(ResponseBody body, OwDownloadCallBack callback) {
		this.body = body;
		this.callback = callback;
	}

	@Override
	public MediaType contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() {
		return body.contentLength();
	}

	@Override
	public BufferedSource source() {
		// The wrapped source is built once and cached, so repeated source() calls share one byte
		// count.
		if (this.source == null) {
			this.source = Okio.buffer(wrapSource(body.source()));
		}

		return this.source;
	}

	private Source wrapSource(Source source) {
		return new ProgressSource(this, source);
	}

}
