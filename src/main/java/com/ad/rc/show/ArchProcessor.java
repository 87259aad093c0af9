package com.ad.rc.show;

import android.os.Message;
import android.widget.FrameLayout;

/**
 * Implementations need a public (String) constructor, because AbBaseView creates them reflectively
 * with the id.
 */
public abstract class ArchProcessor {
    private String abId;

    public ArchProcessor(String abId) {
        this.abId = abId;
    }

    public String getAbId() {
        return abId;
    }

    /**
     * Called when an ab is attached to the window.
     *
     * @param callback A {@link IABCallback} instance for an ad's callback.
     * @param type     The int "type" from the message data, 0 when absent.
     */
    public abstract void attach(FrameLayout root, IABCallback callback, Message msg, int type) throws Exception;

    /**
     * Called when a put ab is detached from the window.
     */
    public abstract void destroy();
}
