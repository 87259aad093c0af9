/*
 * Watches the adapter's pager. When a page is selected, it starts the video player on that page or
 * stops playback, depending on the item's type. The scroll callbacks are left empty on purpose.
 */
package com.dalvivan.ui.main_page;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.widgets.VideoView;
import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final FunnyPreviewPagerAdapter owner;

    VideoPageChangeListener(FunnyPreviewPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page views are found by a tag equal to their position, so this is null when no view
        // carries that tag.
        View view = owner.viewPager.findViewWithTag(position);
        FunBean funBean = owner.items.get(position);

        Logger.e("selected id: " + funBean.getId());

        // 判断item是否是视频
        if(funBean.getItemType() == 18) {
            // An item of type 18 whose view is not found gets neither play nor stop.
            if(view != null) {
                VideoView videoView = view.findViewById(R.id.videoplayer);
                owner.playVideo(videoView);
            }
        } else {
            owner.stopVideo();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
