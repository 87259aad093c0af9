/*
 * Ad-load callback for MeFragment that reveals the fragment's banner container once loading
 * finishes successfully; on failure the container is left as it was.
 */
package unnamed;

import android.view.View;

import com.ad.rc.show.IABCallback;

class BannerAdCallback extends IABCallback{
    final MeFragment fragment;
    BannerAdCallback(MeFragment fragment){
        super();
        this.fragment=fragment;
    }
        @Override
        public void onFinish(boolean success) {
            super.onFinish(success);
            if(success){
                fragment.bannerLayout.setVisibility(View.VISIBLE);
            }
        }
    }
