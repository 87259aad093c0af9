/*
 * Pairs a native ad's NativeAb with the View showing it; both fields are set only in the
 * constructor.
 */
package com.ad.rc.abs;

import android.view.View;

import com.ad.rc.show.NativeAb;

/**
 * native广告信息类
 */

 public class NativeAdInfo {
    // 存储广告信息
    private NativeAb nativeAb;
     // 存储当前广告
    private View adView;

    public NativeAdInfo(NativeAb nativeAb, View adView){
        this.nativeAb = nativeAb;
        this.adView = adView;
    }
}
