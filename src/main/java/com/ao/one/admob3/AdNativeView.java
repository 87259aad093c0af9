/*
 * Loads AdMob unified native ads and hands each one to the native callback as a
 * UnifiedNativeAdView, together with a NativeAb holding its text and image URLs. showSingle loads
 * one ad for one layout. showMulti asks AdLoader for as many ads as there are layouts and fills
 * them in order. Both first store the callback and pick the unit id, so that step must come before
 * loading. Load failures and clicks reach the same callback through AdMobListener.
 */
package com.ao.one.admob3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ad.rc.show.IABNativeCallback;
import com.ad.rc.show.INativeAbsView;
import com.ad.rc.show.NativeAb;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class AdNativeView extends INativeAbsView {

    /**
     * Kept so the multi-ad listener can query it; destroy only drops the reference.
     */
    AdLoader adLoader;
    private IABNativeCallback callback;

    /**
     * Unit id chosen by initSetId and read when the loader is built.
     */
    private String nId;

    @Override
    protected void showMulti(Context context, List<FrameLayout> layout, IABNativeCallback callback) {
        this.initSetId(callback);
        this.loadAds(context,layout);
    }

    @Override
    protected void showSingle(FrameLayout layout, IABNativeCallback callback) {
        this.initSetId(callback);
        this.loadAd(layout);
    }

    @Override
    public void destroy() {
        if (adLoader != null){
            adLoader = null;
        }
    }

    /**
     * nativeId comes from fetchMessage, so it is the last message's value or empty, and empty
     * falls back to the config default.
     */
    private void initSetId(IABNativeCallback callback){
        this.callback = callback;
        nId = Admod3Config.NATIVE_ID;
        if (!TextUtils.isEmpty(nativeId)) {
            nId = nativeId;
        }
    }

    /**
     * The layout is final so the anonymous listener can still reach it when the ad arrives later
     * from the SDK.
     */
    private void loadAd(final FrameLayout layout){
        adLoader = new AdLoader.Builder(context,nId)
                .forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                               showUnifiedNativeAdView(layout,unifiedNativeAd);
                            }
                        })
                .withAdListener(new AdMobListener(callback) {

                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills NativeAb from the headline, body, call-to-action, icon URI and the first image's URI,
     * leaving the icon or image unset when the ad lacks them. A null callback drops the ad after
     * the view has been created. The caller's layout becomes a child and the click target of the
     * native ad view, and that wrapping view is what the callback receives.
     */
    final void showUnifiedNativeAdView(FrameLayout layout, UnifiedNativeAd unifiedNativeAd){
        UnifiedNativeAdView unifiedNativeAdView = new UnifiedNativeAdView(context);
        if (callback == null) return;

        NativeAb nativeAb = new NativeAb();
        nativeAb.setTitle(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getIcon() != null && unifiedNativeAd.getIcon().getUri() != null){
            nativeAb.setIcon(unifiedNativeAd.getIcon().getUri().toString());
        }
        nativeAb.setDescription(unifiedNativeAd.getBody());
        if (unifiedNativeAd.getImages() != null && unifiedNativeAd.getImages().size() > 0){
            if (unifiedNativeAd.getImages().get(0).getUri() != null){
                nativeAb.setLargeImage(unifiedNativeAd.getImages().get(0).getUri().toString());
            }

        }

        nativeAb.setButtonStr(unifiedNativeAd.getCallToAction());
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        unifiedNativeAdView.addView(layout);
        unifiedNativeAdView.setCallToActionView(layout);
        callback.onLoadedAbs(unifiedNativeAdView,nativeAb);
    }

    private void loadAds(final Context context, final List<FrameLayout> list){
        adLoader = new AdLoader.Builder(context,nId)
                .forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            // The index lives in this listener, which is created anew for each
                            // loadAds call, so it restarts at 0 on every call.
                            int index = 0;
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                if (adLoader != null){
                                    adLoader.isLoading();
                                }
                                // each loaded ad goes into the next layout of the list
                                if (index >= list.size()) return;
                                FrameLayout layout = list.get(index);
                                showUnifiedNativeAdView(layout,unifiedNativeAd);
                                // Advanced only after a layout is filled, so with two layouts the
                                // first ad goes to list.get(0), the second to list.get(1), and any
                                // later ad returns at the size check.
                                ++ index;
                            }
                        })
                .withAdListener(new AdMobListener(callback) {

                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        // Asks for list.size() ads, the same bound the listener checks against.
        adLoader.loadAds(new AdRequest.Builder().build(),list.size());
    }
}
