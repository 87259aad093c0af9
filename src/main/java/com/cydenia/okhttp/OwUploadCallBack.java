/*
 * An OwCallBack that ProgressSink also feeds with upload progress.
 */
package com.cydenia.okhttp;

/**
 * 上传时的观察者
 */
public interface OwUploadCallBack extends OwCallBack {

	void onProgress(long bytesRead, long contentLength, boolean done);
}
