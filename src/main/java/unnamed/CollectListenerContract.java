/*
 * Callbacks a screen implements to receive CollectPresenter's results: toasts by string resource,
 * collect, report and like state, and download progress, the saved file or a failure.
 */
package unnamed;

import android.support.annotation.StringRes;

import java.io.File;

public class CollectListenerContract {

    public interface CollectListener {

        void showToastById(@StringRes int res);

        /**
         * canceled is true when the user stopped the download.
         */
        void onFailed(String msg, int code, boolean canceled);

        void onCollectChanged(boolean collected);

        void onReportChanged(boolean reported);

        void onLikeChanged(boolean liked);

        void onDownloadProgress(int percent);

        void onFileSaved(File file);
    }

}
