/*
 * Ad load callback that puts the inflated ad frame into its row layout when loading succeeds; on
 * failure the layout is left untouched.
 */
package com.dalvivan.ui.main_page;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ad.rc.show.IABCallback;

class AdViewCallback extends IABCallback {
    final FunnyListAdapter adapter;
    final LinearLayout layout;
    final FrameLayout adView;

    AdViewCallback(FunnyListAdapter adapter, LinearLayout layout, FrameLayout adView) {
        this.adapter = adapter;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onFinish(boolean success) {
        if (success) {
            // Old children are cleared so the row holds only the new ad frame.
            if (layout.getChildCount() > 0) {
                layout.removeAllViews();
            }

            layout.addView(adView);
        }
    }
}
