package com.dalvivan.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The preview's video player. releaseAllVideos(), isCurrentPlay(), thumbImageView and startButton
 * come from JZVideoPlayer.
 */
public class VideoView extends JZVideoPlayerStandard {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
