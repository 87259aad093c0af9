/*
 * Streams a response body into a file at the given path, up to 4096 bytes per read, and returns
 * that File.
 */
package com.cydenia.okhttp;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * io 模块
 *
 */
public class OwIo {

	public static File saveFile(Response response, String path) {
		try {
			if (response == null) {
				throw new IOException("The response can not be null.");
			}

			if (TextUtils.isEmpty(path)) {
				throw new IOException("The file path can not be empty.");
			}

			File file = new File(path);

			// Both streams are closed on success and on error.
			try (Source source = Okio.source(response.body().byteStream());
				 Sink sink = Okio.sink(file)) {

				Buffer buffer = new Buffer();

				long bytesRead;
				// read returns -1 at end of stream; each chunk read into the buffer is written
				// straight through to the file.
				while ((bytesRead = source.read(buffer, 4096)) != -1) {
					sink.write(buffer, bytesRead);
				}

				sink.flush();
			}

			return file;
		} catch (Throwable throwable) {
			// rethrow lets any IOException escape unchanged, even though saveFile declares no
			// checked exception.
			throw rethrow(throwable);
		}
	}

	// 不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
