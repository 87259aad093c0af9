/*
 * Forwards each upload write to the real sink, then reports the running byte total to the request
 * body's upload callback.
 */
package com.cydenia.okhttp;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressSink extends ForwardingSink {

	final ProgressRequestBody body;

	long bytesWritten = 0L;

	long contentLength = 0L;

	ProgressSink(ProgressRequestBody requestBody, Sink delegate) {
		super(delegate);

		this.body = requestBody;
	}

	@Override
	public void write(Buffer source, long byteCount) {
		try {
		    super.write(source, byteCount);

		    // The length is fetched on the first write and kept. Done is reported when the total
		    // equals it, e.g. writes of 4096 then 904 bytes of a 5000-byte body.
		    if (contentLength == 0) {
			    contentLength = this.body.contentLength();
		    }

		    bytesWritten += byteCount;

		    body.callback.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// 不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
