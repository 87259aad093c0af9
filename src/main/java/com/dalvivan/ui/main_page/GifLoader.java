/*
 * Loads plain images through the app's ImageManager and GIFs through a Flowable-driven download,
 * tracking pending GIF requests per view so a view's old request can be cleared before a new load.
 * GifLoadListener shows the downloaded file as a GifDrawable or the error image, drops the view's
 * entry, then hands the result to the caller's listener. cancelAll clears every tracked request
 * and empties the map.
 */
package com.dalvivan.ui.main_page;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GifLoader {
    /**
     * Pending GIF file requests keyed by view; entries leave on load success or failure, and all
     * together in cancelAll. The synchronized wrapper makes single get and remove calls atomic.
     */
    static Map<GifImageView, FutureTarget<File>> loadingTargets
            = Collections.synchronizedMap(new HashMap<GifImageView, FutureTarget<File>>());

    public static void loadImage(final Context context, ImageView target,
                                 String url, RequestListener listener) {
        // Only a GifImageView is tracked in the map, so only then is an earlier GIF request
        // cleared, keeping it from landing over the new image.
        if(target instanceof GifImageView) {
            if (loadingTargets.get(target) != null) {
                com.dalvivan.plusme.app.ImageManager.with(context).clear(loadingTargets.get(target));
            }
        }

        // The placeholder colour shows during the load and the small failed icon on error;
        // listener receives Glide's callbacks.
        com.dalvivan.plusme.app.ImageManager.with(context)
                .load(url)
                .placeholder(R.color.placeholder)
                .error(R.mipmap.icon_pic_load_failed_small)
                .listener(listener)
                .into(target);
    }

    // Cancels any pending load for the view before starting a new one.
    public static void loadGif(final Context context, String url, final GifImageView target,
                               int errorResId, RequestListener listener) {
        Logger.e("url: " + url);
        if (loadingTargets.get(target) != null) {
            com.dalvivan.plusme.app.ImageManager.with(context).clear(loadingTargets.get(target));
        }

        // Runs on the main thread, as GifLoadListener resets the view when built. Results reach the
        // view only through the listener; subscribe() takes no value or error handlers here.
        Flowable.create(new GifDownloadSource(context, url, errorResId, target, listener), BackpressureStrategy
                .DROP)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static void cancelAll(Context context) {
        // Iterating a synchronized map's values needs the map's own lock, which also holds off
        // other map calls until clear has run.
        synchronized (loadingTargets) {
            for (FutureTarget<File> request : loadingTargets.values()) {
                com.dalvivan.plusme.app.ImageManager.with(context).clear(request);
            }

            loadingTargets.clear();
        }
    }

    static class GifLoadListener implements RequestListener<File> {

        int errorResId;
        RequestListener delegate;
        /**
         * Weak so a pending request does not keep a gone view alive; each callback checks it
         * first.
         */
        WeakReference<GifImageView> targetRef;

        public GifLoadListener(int errorResId, GifImageView target, RequestListener callback) {
            this.errorResId = errorResId;
            this.delegate = callback;
            this.targetRef = new WeakReference<>(target);
            // The view is blanked to the placeholder colour as soon as the listener is built, so
            // the previous image is gone during the download.
            target.setImageDrawable(null);
            target.setBackgroundColor(target.getResources().getColor(R.color.placeholder));
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException ex, Object model, Target<File> target, boolean isFirstResource) {
            // The entry is dropped and the placeholder background cleared before the error image
            // is set; the delegate's return value goes back to Glide, or false without one.
            if (targetRef.get() != null) {
                loadingTargets.remove(targetRef.get());
                targetRef.get().setBackground(null);
                targetRef.get().setImageResource(errorResId);
            }

            if (delegate != null) {
                return delegate.onLoadFailed(ex, model, target, isFirstResource);
            }
            return false;
        }


        @Override
        public boolean onResourceReady(File resource, Object model, Target<File> target,
                         com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            if (targetRef.get() != null) {
                // Same order as on failure: entry removed, background cleared, then the downloaded
                // file decoded as a GIF.
                loadingTargets.remove(targetRef.get());
                targetRef.get().setBackground(null);
                try {
                    // A file that does not decode shows the error image.
                    GifDrawable gif = new GifDrawable(resource);
                    targetRef.get().setImageDrawable(gif);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    targetRef.get().setImageResource(errorResId);
                }

            }

            // The caller's listener still sees the file, and its return value goes back to Glide.
            if (delegate != null) {
                return delegate.onResourceReady(resource, model, target, dataSource,
                        isFirstResource);
            }
            return false;
        }

    }
}
