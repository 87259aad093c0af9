package com.ad.rc.show;

import android.view.View;

/**
 * Native views need this subtype; INativeAbsView falls back to the plain path for any other
 * callback.
 */
public abstract class IABNativeCallback extends IABCallback {

    public abstract void onLoadedAbs(View view, NativeAb nativeAb);
}
