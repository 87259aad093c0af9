package com.dalvivan.plusme.app;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import unnamed.DownloadProgressRegistry;

/**
 * Glide's module: its processor generates ImageManager, and URL loads go through
 * DownloadProgressRegistry's client so the download progress reaches the listeners.
 */
@GlideModule(glideName = "ImageManager")
public final class AppImageModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(DownloadProgressRegistry.getClient()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
