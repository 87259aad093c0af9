package com.ad.rc.show;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px, rounded: 48 dp at density 2.0 gives 96 px.
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
