// Stands in for JiaoZiVideoPlayer's cn.jzvd.JZVideoPlayerStandard (not served here). No video is decoded.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/**
 * The player's standard face: the thumbnail filling the view and a start button in the middle
 * that plays or pauses, showing a play or pause icon to match.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;
    public ImageView startButton;

    public JZVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING) {
                    setState(CURRENT_STATE_PAUSE);
                } else {
                    startVideo();
                }
            }
        });
        setState(currentState);
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
