package com.ad.rc.show;

import android.os.Message;
import android.widget.FrameLayout;

/**
 * An .Ab View UI object.
 */
public interface IAbView {

    /**
     * Called when an .Ab is attached to the window.
     * @param layout An {@link FrameLayout} instance.
     * @param callback A {@link IABCallback} instance for an ad's callback.
     * @param msg A {@link Message} instance for custom configurations.
     */
    void show(FrameLayout layout, IABCallback callback, Message msg);

    /**
     * Called when an .Ab is attached to the window.
     * @param layout An {@link FrameLayout} instance.
     * @param callback A {@link IABCallback} instance for an ad's callback.
     */
    void show(FrameLayout layout, IABCallback callback);

    /**
     * Called when a put .Ab is detached from the window.
     */
    void destroy();
}
