package unnamed;

import com.dalvivan.plusme.bean.FunBean;

import java.util.List;

public class CollectContract {

    /**
     * Receives the pages of collected items and the result of removing one.
     */
    public interface View {

        void onListLoaded(List<FunBean> list);

        void onLoadError(String msg, int code);

        void onMoreLoaded(List<FunBean> list);

        void onMoreLoadError(String msg, int code);

        void onCancelResult(FunBean bean, boolean success);
    }

}
