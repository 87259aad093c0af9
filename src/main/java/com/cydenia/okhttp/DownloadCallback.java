/*
 * Turns the result of a download call into OwDownloadCallBack events: a successful body is written
 * to the path given at construction, and onFinish receives the saved file. Every other outcome
 * (cancelled call, empty path, unsuccessful or null response, write error) closes the response
 * where there is one and reports onFailure with a message and the call's cancelled flag.
 */
package com.cydenia.okhttp;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {

	private OwDownloadCallBack callback;
	private String filePath;

	public DownloadCallback(OwDownloadCallBack callback, String filePath) {
		this.callback = callback;
		this.filePath = filePath;
	}

	private void notifyFailure(String msg, boolean cancelled) {
		if (callback != null) {
			callback.onFailure(msg, cancelled);
		}
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// An empty message means there was no exception; cancel reflects call.isCanceled().
		notifyFailure(e != null ? e.toString() : "", call.isCanceled());
	}

	@Override
	public void onResponse(Call call, Response response) {
		if (call.isCanceled()) {
			response.close();
			notifyFailure("", call.isCanceled());
			return;
		}

		if (TextUtils.isEmpty(filePath)) {
			response.close();
			notifyFailure("The file path can not be empty.", call.isCanceled());
			return;
		}

		if (response != null && response.isSuccessful()) {
			try {
				File file = OwIo.saveFile(response, filePath);
				callback.onFinish(file);
			} catch (Exception e) {
				notifyFailure("Download error(" + e.toString() + ")", call.isCanceled());
			} finally {
				// Closed in finally, so the body is released whether saving succeeds or throws.
				response.close();
			}
			return;
		}

		if (response != null) {
			response.close();
		}
		notifyFailure("The response is null or failing.", call.isCanceled());
	}

}
