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
 * Builds the GIF request for url and records it in GifLoader2.loadingTargets, keyed by the target
 * view.
 */
final class GifLoader implements FlowableOnSubscribe<File> {
    final Context context;
    final String url;
    final int placeholderRes;
    final GifImageView view;
    final RequestListener listener;

    GifLoader(Context context, String url, int placeholderRes, GifImageView view, RequestListener listener) {
        this.context = context;
        this.url = url;
        this.placeholderRes = placeholderRes;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void subscribe(FlowableEmitter<File> emitter) throws Exception {
        FutureTarget<File> request = ImageManager.with(context)
                .downloadOnly()
                .load(url)
                .listener(new GifLoader2.GifLoadListener(placeholderRes, view, listener))
                .submit();
        Logger.e("submit to load gif...");
        // Storing the request under its view lets GifLoader2 find the load by view later.
        GifLoader2.loadingTargets.put(view, request);
    }
}
