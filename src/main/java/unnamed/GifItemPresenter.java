package unnamed;

import com.dalvivan.plusme.db.gen.Download;

import java.util.List;

public class GifItemPresenter {

    ImageListContract.ImageListCallback callback;

    private awh subscription;

    public GifItemPresenter(ImageListContract.ImageListCallback callback) {
        this.callback = callback;
    }

    /**
     * Cancels any running load first so an older page cannot arrive after the new one.
     */
    public void refresh(int page) {
        cancel();
        load(0, page);
    }

    public void loadMore(int page) {
        cancel();
        load(1, page);
    }

    /**
     * Flag 0 means refresh, 1 means load more; the work runs in the background and results come
     * back on the observing thread.
     */
    private void load(final int refreshFlag, int page) {
        pv.create(new PageLoader(this, page), pl_2.LATEST)
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new LoadSubscriber(refreshFlag));
    }

    private class LoadSubscriber implements awg<List<Download>> {
        private int refreshFlag;

        public LoadSubscriber(int refreshFlag) {
            this.refreshFlag = refreshFlag;
        }

        @Override
        public void onSubscribe(awh s) {
            // Kept so cancel() can stop this load; requests all items at once.
            subscription = s;
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(List<Download> downloadList) {
            deliver(downloadList);
        }

        public void deliver(List<Download> downloadList) {
            // Cleared once a result arrives so a later cancel() does not touch a finished load.
            subscription = null;
            if (refreshFlag == 0) {
                callback.onRefreshed(downloadList);
            } else {
                callback.onLoadMoreSuccess(downloadList);
            }
        }

        @Override
        public void onError(Throwable t) {
            subscription = null;
            if (refreshFlag == 0) {
                // Errors always report code -1; a null throwable gets a fixed message.
                callback.onRefreshError(t == null ? "No error msg" : t.getMessage(), -1);
            } else {
                callback.onLoadMoreError(t == null ? "No error msg" : t.getMessage(), -1);
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * The confirmed flag is not used; the delete runs regardless.
     */
    public void delete(Download download, boolean confirmed) {
        pv.create(new DeleteTask(this, download), pl_2.LATEST)
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new DeleteResultConsumer(this, download));
    }

    public void cancel() {
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
