/*
 * Results of a fun-list page: refresh and load-more each get a success with the parsed list and an
 * error with a message and code.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;

import java.util.List;

/**
 * 趣事列表
 */

public class FunListContract {

    public interface FunListCallback {

        void onRefreshed(List<FunBean> funList);

        void onRefreshError(String msg, int code);

        void onLoadMoreSuccess(List<FunBean> funList);

        void onLoadMoreError(String msg, int code);

    }

}
