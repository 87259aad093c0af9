/*
 * Pages downloaded items out of the database for a list screen and deletes them. refresh and
 * loadMore first cancel the stored subscription, then run PageLoader on the io scheduler.
 * LoadSubscriber keeps the new subscription until a page arrives and uses its refreshFlag (0 for
 * refresh, 1 for load more) to choose the callback method. Deletion runs DeleteTask the same way
 * and reports through DeleteResultConsumer.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.Download;

import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class GifItemPresenter {

    ImageListContract.ImageListCallback callback;

    /**
     * Set in onSubscribe and cleared on delivery or error, so cancel only affects a load still
     * waiting for its page.
     */
    private Subscription subscription;

    public GifItemPresenter(ImageListContract.ImageListCallback callback) {
        this.callback = callback;
    }

    public void refresh(int page) {
        cancel();
        load(0, page);
    }

    public void loadMore(int page) {
        cancel();
        load(1, page);
    }

    private void load(final int refreshFlag, int page) {
        Flowable.create(new PageLoader(this, page), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSubscriber(refreshFlag));
    }

    private class LoadSubscriber implements Subscriber<List<Download>> {
        private int refreshFlag;

        public LoadSubscriber(int refreshFlag) {
            this.refreshFlag = refreshFlag;
        }

        @Override
        public void onSubscribe(Subscription s) {
            subscription = s;
            // The unbounded request lets the single emitted page through without being held by the
            // LATEST backpressure strategy.
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(List<Download> downloadList) {
            deliver(downloadList);
        }

        public void deliver(List<Download> downloadList) {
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
                // The error code is -1 for both kinds of load, and a null throwable gets a fixed
                // message.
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
     * The row is always deleted; the saved file only when deleteFile is set.
     */
    public void delete(Download download, boolean deleteFile) {
        // A delete is not tracked in subscription, so cancel never stops it.
        Flowable.create(new DeleteTask(this, download, deleteFile), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteResultConsumer(this, download));
    }

    public void cancel() {
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
