// Stands in for JiaoZiVideoPlayer's cn.jzvd.JZVideoPlayer (not served here). No video is decoded.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A video player view whose state follows the calls: set up with a URL, playing or paused,
 * and back to normal when released. At most one player plays at a time.
 */
public abstract class JZVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;

    /**
     * The player started last, until it is released.
     */
    private static JZVideoPlayer currentPlayer;

    public int currentState = -1;
    public String url;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, int screen, Object... objects) {
        if (currentPlayer == this) {
            currentPlayer = null;
        }
        this.url = url;
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Whether this is the player started last and not released since.
     */
    public boolean isCurrentPlay() {
        return currentPlayer == this;
    }

    /**
     * Plays this player's video, releasing the one playing before.
     */
    protected void startVideo() {
        if (currentPlayer != null && currentPlayer != this) {
            currentPlayer.setState(CURRENT_STATE_NORMAL);
        }
        currentPlayer = this;
        setState(CURRENT_STATE_PLAYING);
    }

    protected void setState(int state) {
        currentState = state;
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.setState(CURRENT_STATE_NORMAL);
            currentPlayer = null;
        }
    }

    /**
     * Whether a player took the Back press. A player takes it to leave full screen, which this
     * stand-in never enters.
     */
    public static boolean backPress() {
        return false;
    }
}
