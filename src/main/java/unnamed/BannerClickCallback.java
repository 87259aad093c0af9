/*
 * Banner ad callback that keeps the base finish and click handling and also reports a
 * "me_ban_click" event through StatsReporter on each click.
 */
package unnamed;

import android.content.Context;

import com.ad.rc.show.IABCallback;

final class BannerClickCallback extends IABCallback {

    final Context context;

    BannerClickCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFinish(boolean b) {
        super.onFinish(b);
    }

    @Override
    public void onClick(boolean b) {
        super.onClick(b);
        StatsReporter.reportEvent(context, "fb", "me_ban_click");
    }


}
