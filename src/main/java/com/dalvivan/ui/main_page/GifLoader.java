package com.dalvivan.ui.main_page;

import android.content.Context;

import com.dalvivan.plusme.app.ImageManager;
import com.cydenia.framework.utils.Logger;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import unnamed.in;
import unnamed.ir;
import unnamed.px;
import unnamed.py;

/**
 * Builds the GIF request for url and records it in GifLoader2.loadingTargets, keyed by the target
 * view.
 */
final class GifLoader implements py<File> {
    final Context context;
    final String url;
    final int placeholderRes;
    final GifImageView view;
    final ir listener;

    GifLoader(Context context, String url, int placeholderRes, GifImageView view, ir listener) {
        this.context = context;
        this.url = url;
        this.placeholderRes = placeholderRes;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void a(px<File> px) throws Exception {
        in<File> request = ImageManager.with(context)
                .n()
                .b(url)
                .b(new GifLoader2.GifLoadListener(placeholderRes, view, listener))
                .c();
        Logger.e("submit to load gif...");
        // Storing the request under its view lets GifLoader2 find the load by view later.
        GifLoader2.loadingTargets.put(view, request);
    }
}
