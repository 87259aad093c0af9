package unnamed;

import com.dalvivan.ui.FunApplication;
import com.cydenia.framework.network.NetworkUtils;
import com.cydenia.framework.utils.Logger;
import com.cydenia.framework.utils.ThreadUtil;
import com.cydenia.okhttp.OwCallBack;

import java.io.IOException;

/**
 * 趣事列表
 */

public class FunListPresenter {

    FunListContract.FunListCallback callback;
    private int type;
    aqo request;

    public FunListPresenter(FunListContract.FunListCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    private void cancelRequest() {
        // Cancels only when the previous call is still marked active.
        if (request != null && request.c()) {
            request.b();
        }
    }

    public void refresh(int page) {
        Logger.e("refresh data: " + page);
        cancelRequest();
        // Flag 0 marks a refresh; the returned call is kept so the next request can cancel it.
        request = FunApiClient.getInstance().requestFunList(page, type, new FunCallback(0));
    }

    public void loadMore(int page) {
        Logger.e("load more data: " + page);
        cancelRequest();
        request = FunApiClient.getInstance().requestFunList(page, type, new FunCallback(1));
    }

    class FunCallback implements OwCallBack {

        // 外部 Presenter 引用，供回调辅助类访问
        final FunListPresenter presenter = FunListPresenter.this;

        int refreshFlag;

        public FunCallback(int refreshFlag) {
            this.refreshFlag = refreshFlag;
        }

        @Override
        public void onFailure(final aqo call, final IOException e) {
            // Ignores calls that are missing or already cancelled, so a replaced request reports
            // nothing.
            if (call == null || call.d()) return;
            // Failures are posted to the main thread before reaching the callback.
            ThreadUtil.postOnMainThread(new FailureRunnable(this, e));
        }

        @Override
        public void onResponse(aqo call, final arv response) throws IOException {
            if (call == null || call.d()) return;
            // Body is read and parsed in the background, then delivered on the observing thread.
            ql.create(new ResponseBodyFunc(this, response))
                    .map(new FunMapper(this))
                    .subscribeOn(apr.b())
                    .observeOn(re.a())
                    .subscribe(new FunSubscriber(this));
        }

        final void notifyError(Throwable t) {
            if (refreshFlag == 0) {
                // Error code is always 0 here; a null throwable gets a fixed message.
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
