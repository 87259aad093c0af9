/*
 * Counts the bytes read from a response body and reports each read to the download callback, if
 * one is set.
 */
package com.cydenia.okhttp;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

	final ProgressResponseBody body;
	long bytesRead;

	ProgressSource(ProgressResponseBody responseBody, Source delegate) {
		super(delegate);

		this.body = responseBody;
	}

	@Override
	public long read(Buffer sink, long byteCount) {
		try {
			long read = super.read(sink, byteCount);// 更新已下载
			// At end of stream the read returns -1, which adds nothing to the total and sets done
			// to true on that last call.
			bytesRead += read != -1 ? read : 0;
			if (body.callback != null) { // 更新进度
				body.callback.onProgress(bytesRead, body.body.contentLength(), read == -1);
			}
			return read;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// 不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
