/*
 * Results a download list screen receives: page loads for refresh and load-more, their errors, and
 * the outcome of deleting one item.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.Download;

import java.util.List;

/**
 * Download list display contract.
 */

public class ImageListContract {

    public interface ImageListCallback {
        void onRefreshed(List<Download> items);

        void onRefreshError(String msg, int code);

        void onLoadMoreSuccess(List<Download> items);

        void onLoadMoreError(String msg, int code);

        void onItemDeleted(Download download, boolean success);
    }
}
