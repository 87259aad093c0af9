package com.cydenia.okhttp;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import unnamed.aqo;
import unnamed.aqp;
import unnamed.arv;

class DownloadCallback implements aqp {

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
	public void onFailure(aqo call, IOException e) {
		// An empty message means there was no exception; cancel reflects call.d().
		notifyFailure(e != null ? e.toString() : "", call.d());
	}

	@Override
	public void onResponse(aqo call, arv response) {
		// A call already cancelled is reported as a failure even if a response arrived.
		if (call.d()) {
			notifyFailure("", call.d());
			return;
		}

		if (TextUtils.isEmpty(filePath)) {
			notifyFailure("The file path can not be empty.", call.d());
			return;
		}

		// Only a successful response is saved; the body is always closed afterwards, on success
		// and on error.
		if (response != null && response.d()) {
			try {
				File file = OwIo.saveFile(response, filePath);
				// Unlike notifyFailure, this assumes callback is non-null; a NullPointerException
				// here would be reported as a download error.
				callback.onFinish(file);
			} catch (Exception e) {
				notifyFailure("Download error(" + e.toString() + ")", call.d());
			} finally {
				response.close();
			}
			return;
		}

		// A failing response is never closed on this path.
		notifyFailure("The response is null or failing.", call.d());
	}

}
