package com.ad.rc.show;

import android.view.View;

/**
 * Native views need this subtype; with any other callback INativeAbsView's single-layout show
 * only logs an error and its list show throws ClassCastException.
 */
public abstract class IABNativeCallback extends IABCallback {

    public abstract void onLoadedAbs(View view, NativeAb nativeAb);
}
