/*
 * Application entry point. In onCreate it records itself in a static field and turns Logger debug
 * off. It then initializes the framework, a shared HTTP client, ads, storage and activity
 * tracking, replaces the VM policy on newer platforms, and installs a global RxJava error handler.
 * The static getAppContext and getAppName read through that field, so they work only after
 * onCreate has run.
 */
package com.dalvivan.ui;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.ad.rc.abs.AbsLib;
import com.medy.funny.plus.R;
import com.cydenia.framework.storage.StorageUtils;
import com.cydenia.framework.utils.Logger;
import com.cydenia.okhttp.OwHttp;

import java.io.File;

import unnamed.ActivityTracker;
import unnamed.AppInitializer;
import unnamed.CacheInterceptor;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The custom application for initialization and global configurations.
 */
public class FunApplication extends Application {

    private static FunApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, because StorageUtils and ActivityTracker are given
        // getAppContext(), which reads this field.
        instance = this;

        Logger.DEBUG = false;

        AppInitializer.init(getApplicationContext());

        initHttp();

        AbsLib.init(this);

        StorageUtils.init(getAppContext());

        ActivityTracker.init(getAppContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Replace the VM policy with an empty one that detects nothing
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        initErrorHandler();
    }

    /**
     * Initialize http library.
     */
    private void initHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        File file = new File(getCacheDir() + File.separator + "http");
        // 50 * 1024 * 1024 = 52,428,800 bytes of response cache, kept in the http folder under the
        // app cache directory.
        Cache cache = new Cache(file, 50 * 1024 * 1024);
        // One interceptor instance is registered at both the application and network stages. It
        // runs around the cache and also on requests that actually go out to the network.
        CacheInterceptor interceptor = new CacheInterceptor();

        builder.addInterceptor(interceptor)
                .addNetworkInterceptor(interceptor)
                .cache(cache);

        OwHttp.init(builder.build());
    }

    /**
     * Initialize Rxjava error handler.
     */
    private void initErrorHandler() {
        RxJavaPlugins.setErrorHandler(new RxErrorLogger(this));
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static String getAppName() {
        return getAppContext().getString(R.string.app_name);
    }
}
