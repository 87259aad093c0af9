package com.dalvivan.ui.main_page;

import android.content.Context;

import com.dalvivan.plusme.app.ImageManager;
import com.cydenia.framework.utils.Logger;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Builds the GIF request for url and records it in GifLoader.loadingTargets, keyed by the target
 * view.
 */
final class GifDownloadSource implements FlowableOnSubscribe<File> {
    final Context context;
    final String url;
    final int errorResId;
    final GifImageView view;
    final RequestListener listener;

    GifDownloadSource(Context context, String url, int errorResId, GifImageView view, RequestListener listener) {
        this.context = context;
        this.url = url;
        this.errorResId = errorResId;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void subscribe(FlowableEmitter<File> emitter) throws Exception {
        FutureTarget<File> request = ImageManager.with(context)
                .downloadOnly()
                .load(url)
                .listener(new GifLoader.GifLoadListener(errorResId, view, listener))
                .submit();
        Logger.e("submit to load gif...");
        // Storing the request under its view lets GifLoader find the load by view later.
        GifLoader.loadingTargets.put(view, request);
    }
}
