package com.cydenia.okhttp;

import java.io.File;

/**
 * Receives download results: onFailure and onFinish through DownloadCallback, onProgress through
 * ProgressSource.
 */
public interface OwDownloadCallBack {

    /**
     *  下载失败
     */
    void onFailure(String message, boolean cancel);

    /**
     * 文件下载完成
     */
    void onFinish(File file);

    /**
     * 下载进度
     *
     * @param contentLength 文件总大小
     * @param bytesRead     已下载的文件的大小
     * @param done          是否下载完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
