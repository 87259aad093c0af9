/*
 * Receives download progress for one preview image and shows it on that page's circular progress
 * view, hiding the view once the download reports completion. The pager adapter's loadImage
 * registers it under the image URL.
 */
package com.dalvivan.ui.main_page;

import android.view.View;

import com.dalvivan.ui.widgets.CircleProgressView;

import unnamed.DownloadProgressListener;

class PreviewDownloadProgressListener implements DownloadProgressListener {
    final CircleProgressView progressView;
    final FunnyPreviewPagerAdapter pagerAdapter;

    PreviewDownloadProgressListener(FunnyPreviewPagerAdapter pagerAdapter, CircleProgressView progressView) {
        this.pagerAdapter = pagerAdapter;
        this.progressView = progressView;
    }

    @Override
    public void onProgress(boolean isFinish, int percent, long bytesRead, long totalBytes) {
        if (isFinish) {
            progressView.setVisibility(View.GONE);
        } else {
            // Visibility is set on every update so the view shows again if it was hidden before
            // progress arrived.
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(percent);
        }
    }
}
