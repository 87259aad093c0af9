/*
 * Fetches pages of fun items from MediaApi; each refresh or loadMore first cancels the stored call
 * and then stores the new one in request. Responses go through FunCallback, whose refreshFlag (0
 * for refresh, 1 for load more) picks which callback method gets the result. Body reading and
 * parsing run on the io scheduler and delivery on the main thread, where FunSubscriber clears
 * request.
 */
package unnamed;

import com.dalvivan.ui.FunApplication;
import com.cydenia.framework.network.NetworkUtils;
import com.cydenia.framework.utils.Logger;
import com.cydenia.framework.utils.ThreadUtil;
import com.cydenia.okhttp.OwCallBack;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 趣事列表
 */

public class FunListPresenter {

    FunListContract.FunListCallback callback;
    private int type;
    Call request;

    public FunListPresenter(FunListContract.FunListCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    private void cancelRequest() {
        // Only a call that has started executing is cancelled; request itself is not cleared here
        // and is overwritten by the caller.
        if (request != null && request.isExecuted()) {
            request.cancel();
        }
    }

    public void refresh(int page) {
        Logger.e("refresh data: " + page);
        cancelRequest();
        request = MediaApi.getInstance().fetchMedia(page, type, new FunCallback(0));
    }

    public void loadMore(int page) {
        Logger.e("load more data: " + page);
        cancelRequest();
        request = MediaApi.getInstance().fetchMedia(page, type, new FunCallback(1));
    }

    class FunCallback implements OwCallBack {

        // 外部 Presenter 引用，供回调辅助类访问
        final FunListPresenter presenter = FunListPresenter.this;

        int refreshFlag;

        public FunCallback(int refreshFlag) {
            this.refreshFlag = refreshFlag;
        }

        @Override
        public void onFailure(final Call call, final IOException e) {
            // Failures of cancelled calls are dropped, so a superseded page never reports an
            // error; other failures are posted to the main thread.
            if (call == null || call.isCanceled()) return;
            ThreadUtil.postOnMainThread(new FailureRunnable(this, e));
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            if (call == null || call.isCanceled()) return;
            Observable.create(new ResponseBodyFunc(this, response))
                    .map(new FunMapper(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FunSubscriber(this));
        }

        final void notifyError(Throwable t) {
            if (refreshFlag == 0) {
                // The error code is always 0 here, and a null throwable gets a fixed message.
                callback.onRefreshError(t == null ? "Throwable is null." : t.getMessage(), 0);
            } else {
                callback.onLoadMoreError(t == null ? "Throwable is null." : t.getMessage(), 0);
            }
        }

    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected(FunApplication.getAppContext());
    }

    public void cancel() {
        cancelRequest();
    }
}
