// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdView (not served here; no ad network).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner. Loading posts onAdLoaded to the main thread and then shows a plain box of the
 * banner's size with the word "Ad"; a tap on the box is reported as onAdClicked.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                showPlaceholder();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void showPlaceholder() {
        float density = getResources().getDisplayMetrics().density;
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        removeAllViews();
        addView(box, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density), Gravity.CENTER));
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
