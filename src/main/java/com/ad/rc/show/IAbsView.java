/*
 * Base for ad views configured through a Message. The three-argument show copies the layout's
 * context and the bundle's type, size and id strings into protected fields. It then calls the
 * subclass's two-argument show, which reads those fields.
 */
package com.ad.rc.show;

import android.content.Context;
import android.os.Message;
import android.widget.FrameLayout;

public abstract class IAbsView implements IAbView {
    protected Message message;
    protected Context context;
    /**
     * -100 marks a value that was not given; the same default applies when the bundle lacks the
     * key.
     */
    protected int nativeType = -100;
    protected int nativeWidth = -100;
    protected int nativeHeight = -100;

    protected String bannerId = "";
    protected String iconId = "";
    protected String interstId = "";
    protected String nativeId = "";

    @Override
    public void show(FrameLayout layout, IABCallback callback, Message msg) {
        if (layout != null)//layout can be null
            context = layout.getContext();
        this.message = msg;
        // With a null message or bundle these fields keep the values of an earlier call rather
        // than being reset.
        if (msg != null && msg.getData() != null) {
            nativeType = msg.getData().getInt("type", -100);
            nativeWidth = msg.getData().getInt("width", -100);
            nativeHeight = msg.getData().getInt("height", -100);

            bannerId = msg.getData().getString("bannerId", "");
            iconId = msg.getData().getString("iconId", "");
            interstId = msg.getData().getString("interstId", "");
            nativeId = msg.getData().getString("nativeId", "");
        }
        show(layout,callback);
    }

    @Override
    public abstract void show(FrameLayout layout, IABCallback callback) ;

    @Override
    public abstract void destroy();
}
