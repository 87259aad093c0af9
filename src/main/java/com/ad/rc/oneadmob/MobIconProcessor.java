/*
 * Renders a small icon-and-headline native ad. attach keeps the owner's context and starts an
 * AdLoader for a unified native ad, with a MobAdListener that relays load results and clicks to
 * the callback. When an ad arrives, it is stored and doAdLoaded builds an IconLabelLayout, binds
 * it into a UnifiedNativeAdView and adds that view to the owner. destroy releases the ad and
 * clears the context.
 */
package com.ad.rc.oneadmob;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.rc.show.ArchProcessor;
import com.ad.rc.show.IABCallback;
import com.ad.rc.show.IconLabelLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class MobIconProcessor extends ArchProcessor {
    private Context context;
    public MobIconProcessor(String abId) {
        super(abId);
    }

    UnifiedNativeAd nativeAd;

    @Override
    public void attach(final FrameLayout owner, IABCallback callback, Message msg, int type) {

        context =owner.getContext();

        AdLoader.Builder builder =new AdLoader.Builder(context, getAbId());

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A null result is ignored, so nothing is added to the owner.
                if (unifiedNativeAd == null) {
                    return;
                }

                // The ad is stored before doAdLoaded runs, since doAdLoaded reads it from the
                // field.
                MobIconProcessor.this.nativeAd =unifiedNativeAd;
                doAdLoaded(owner);
            }
        }).withAdListener(new MobAdListener(callback));

        AdLoader adLoader =builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    final  void doAdLoaded(FrameLayout owner) {

        // If destroy ran before the load completed, context is null and the loaded ad is not
        // shown. The field still holds the ad stored by the listener.
        if (context ==null || owner == null || nativeAd == null) {
            return;
        }
        IconLabelLayout iconLabelLayout =new IconLabelLayout(context);
        LinearLayout linearLayout =iconLabelLayout.getLinearLayout();

        ImageView imageView =iconLabelLayout.getIconView();
        // An ad without an icon hides the ImageView, so only the headline label remains visible.
        if (nativeAd.getIcon() == null) {
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            imageView.setVisibility(View.VISIBLE);
        }
        // 始终显示label
        TextView textView =iconLabelLayout.getLabelView();
        textView.setText(nativeAd.getHeadline());

        UnifiedNativeAdView adView =new UnifiedNativeAdView(owner.getContext());
        // The headline and icon views are registered with the ad view before setNativeAd is
        // called.
        adView.setHeadlineView(textView);
        adView.setIconView(imageView);
        adView.setNativeAd(nativeAd);

        // The layout that holds the registered views becomes the child of the ad view, which is
        // then added to the owner.
        adView.addView(linearLayout);


        owner.addView(adView);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        context = null;
    }
}
