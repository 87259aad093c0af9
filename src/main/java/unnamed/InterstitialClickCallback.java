/*
 * Interstitial ad callback that keeps the base handling and reports an "interst_click" event
 * through StatsReporter on each click.
 */
package unnamed;

import android.content.Context;

import com.ad.rc.show.IABCallback;

final class InterstitialClickCallback extends IABCallback {

    final Context context;

    InterstitialClickCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFinish(boolean b) {
        super.onFinish(b);
    }

    @Override
    public void onClick(boolean b) {
        super.onClick(b);
        StatsReporter.reportEvent(context, "fb", "interst_click");
    }


}
