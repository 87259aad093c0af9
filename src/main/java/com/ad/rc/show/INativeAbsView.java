/*
 * Extends the message-driven base for native ads, whose loaded views are delivered through
 * IABNativeCallback. The list show fills several layouts through showMulti, and the single-layout
 * show uses showSingle. Both run fetchMessage first to copy the context, message and bundle values
 * into fields. The two-argument show only logs an error.
 */
package com.ad.rc.show;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.List;

public abstract class INativeAbsView extends IAbsView {

    /**
     * Defaults to 1 and is changed only by a nativesCount key in the message bundle.
     */
    protected int nativesCount = 1;
    protected int mediaLayoutId = 0;

    public void show(Context context, List<FrameLayout> layout, IABCallback callback, Message msg) {
        fetchMessage(context, msg);
        showMulti(context, layout, (IABNativeCallback) callback);
    }

    protected abstract void showMulti(Context context, List<FrameLayout> layout, IABNativeCallback callback);

    @Override
    public void show(FrameLayout layout, IABCallback callback, Message msg) {
        // The layout is dereferenced for its context before anything else, so unlike the base
        // class this path needs a non-null layout.
        fetchMessage(layout.getContext(), msg);
        // A non-native callback is routed to the two-argument show, so showSingle runs only with
        // an IABNativeCallback.
        if (!(callback instanceof IABNativeCallback)) {
            show(layout, callback);
            return;
        }
        showSingle(layout, (IABNativeCallback) callback);
    }

    protected abstract void showSingle(FrameLayout layout, IABNativeCallback callback);

    /**
     * Replaces the base context with the one passed in. nativesCount and mediaLayoutId keep their
     * earlier values when the message or bundle is null. A missing mediaLayoutId key gives 0.
     */
    protected void fetchMessage(Context context, Message msg) {
        this.context = context;
        this.message = msg;
        if (msg != null && msg.getData() != null) {
            nativesCount = msg.getData().getInt("nativesCount", 1);
        }
        if (msg != null && msg.getData() != null) {
            nativeType = msg.getData().getInt("type", -100);
            nativeWidth = msg.getData().getInt("width", -100);
            nativeHeight = msg.getData().getInt("height", -100);

            bannerId = msg.getData().getString("bannerId", "");
            iconId = msg.getData().getString("iconId", "");
            interstId = msg.getData().getString("interstId", "");
            nativeId = msg.getData().getString("nativeId", "");
            mediaLayoutId = msg.getData().getInt("mediaLayoutId", 0);
        }
    }

    public void show(FrameLayout layout, IABCallback callback) {
        Log.e("AoErr", "Please invoke show(Context context, List<FrameLayout> layout, IABNativeCallback callback) instead");
    }

    @Override
    public abstract void destroy();
}
