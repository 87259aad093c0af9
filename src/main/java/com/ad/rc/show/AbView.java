/*
 * Public entry point for the reflection-based view: create builds an instance for an id and
 * processor class. Both show overloads forward to the base attach, and the two-argument one passes
 * a null message, so the processor gets type 0.
 */
package com.ad.rc.show;

import android.os.Message;
import android.widget.FrameLayout;

public class AbView extends AbBaseView {

    /**
     * @param pId An AbId available type
     * @return An {@link AbView} instance
     */
    public static AbView create(String pId, Class<? extends ArchProcessor> clazz) {
        return new AbView(pId, clazz);
    }

    private AbView(String pId, Class<? extends ArchProcessor> clazz) {
        super(pId, clazz);
    }

    @Override
    public void show(FrameLayout layout, IABCallback callback, Message msg) {
        attach(layout, callback, msg);
    }

    @Override
    public void show(FrameLayout layout, IABCallback callback) {
        attach(layout, callback, null);
    }
}
