package unnamed;

import android.support.annotation.StringRes;

import java.io.File;

public class CollectListenerContract {

    /**
     * Reports results of download, collect, like and report actions back to the view.
     */
    public interface CollectListener {

        void showToastById(@StringRes int res);

        /**
         * The boolean says whether the task had completed when it failed.
         */
        void onFailed(String msg, int code, boolean taskCompleted);

        void onCollectChanged(boolean collected);

        void onReportChanged(boolean reported);

        void onLikeChanged(boolean liked);

        void onSelectChanged(int selectedIndex);

        void onFileSaved(File file);
    }

}
