package com.dalvivan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.StubServer;
import unnamed.AppDatabase;
import unnamed.DownloadManager;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one stub server that the app is pointed at, a fresh store for each test, and the
 * main looper's clock, which Robolectric keeps paused.
 */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    /** Starts the stub server once and points the app at it; call before the app's first request. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("funny.api.base", server.baseUrl());
            System.setProperty("funny.stats.url", server.statsUrl());
        }
        return server;
    }

    /** Stops the stub server, so that requests fail. */
    public static synchronized void stopServer() {
        server.stop();
    }

    /** Starts the stub server again at the same address. */
    public static synchronized void restartServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_MEDIA_DIR, server.port());
    }

    /** Robolectric gives each test a new application; the app's stores must follow it. */
    public static void resetApp() throws Exception {
        server();
        for (Class<?> type : new Class<?>[]{AppDatabase.class, DownloadManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper's work due in the next millis. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Closes the screen once ready holds, before its tip's one-second timer ends: no tip may show on it. */
    public static void closeBeforeTheTip(ActivityController<?> screen, Callable<Boolean> ready) throws Exception {
        waitUntil(ready);
        screen.pause().stop().destroy();
        Thread.sleep(1500);
        idle(2000);
        // Screens of earlier tests may still show theirs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != screen.get()) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            assertNotSame(screen.get(), context);
        }
    }

    /** Lets background threads (network, database) and the main looper run until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
