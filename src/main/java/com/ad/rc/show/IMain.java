/*
 * Describes an ad provider: a name, init with a context and message, and factories for banner,
 * icon, interstitial and native views.
 */
package com.ad.rc.show;

import android.content.Context;
import android.os.Message;

public interface IMain {

    String getName();

    void init(Context context, Message message);

    IAbView ban();

    IAbView icon(Context context);

    IAbView interst(Context context);

    IAbView nativ(Context ctx);
}
