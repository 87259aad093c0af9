/*
 * View callbacks for a paged GifProd list, with separate success and error paths for refresh and
 * for load-more, plus a result for each item delete.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.GifProd;

import java.util.List;

public class EntityListContract {
    public interface EntityListView{
        void onRefreshSuccess(List<GifProd> list);
        /**
         * EntityListPresenter passes -1 as the code on every error.
         */
        void onRefreshError(String message, int code);
        void onLoadMoreSuccess(List<GifProd> list);
        void onLoadMoreError(String message, int code);
        void onDeleteResult(GifProd entity,boolean success);
    }
}
