/*
 * Banner callback that reports "me_ban_click" on each click, then forwards finish and click events
 * to a caller's callback.
 */
package unnamed;

import android.content.Context;

import com.ad.rc.show.IABCallback;

final class ForwardingBannerCallback extends IABCallback {

    final IABCallback callback;
    final Context context;

    ForwardingBannerCallback(IABCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFinish(boolean b) {
        super.onFinish(b);
        // The null checks let showBanner be given no callback while the click is still reported.
        if (callback != null) {
            callback.onFinish(b);
        }
    }

    @Override
    public void onClick(boolean b) {
        super.onClick(b);
        StatsReporter.reportEvent(context, "fb", "me_ban_click");
        if (callback != null) {
            callback.onClick(b);
        }
    }


}
