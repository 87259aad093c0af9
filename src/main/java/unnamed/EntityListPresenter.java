/*
 * Loads pages of GifProd rows from the local database and deletes rows, reporting back through the
 * EntityListView. Both refresh and loadMore first cancel any running page request. Each then
 * subscribes a ListSubscriber whose mode, 0 for refresh and 1 for load more, picks which view
 * callback gets the result. The current page Subscription is shared between the subscriber and
 * cancelRequest: it is set in onSubscribe and cleared when a result or error arrives.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.GifProd;

import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EntityListPresenter {
    EntityListContract.EntityListView view;

    public EntityListPresenter(EntityListContract.EntityListView view) {
        this.view = view;
    }

    /**
     * Holds page-load subscriptions only; deletes are not stored here, so cancelRequest does not
     * stop them.
     */
    private Subscription subscription;

    public void refresh(int page) {
        cancelRequest();
        loadList(0, page);
    }

    public void loadMore(int page) {
        cancelRequest();
        loadList(1, page);
    }


    /**
     * The query runs on the io scheduler and the subscriber is called on the main thread, so every
     * view callback happens there.
     */
    private void loadList(final int mode, int page) {
        Flowable.create(new MyGifPageSource(this, page), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber(mode));
    }

    private class ListSubscriber implements Subscriber<List<GifProd>> {
        private int mode;

        public ListSubscriber(int mode) {
            this.mode = mode;
        }

        @Override
        public void onSubscribe(Subscription s) {
            subscription = s;
            // Requests without limit; the source emits one list per subscription.
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(List<GifProd> list) {
            dispatchList(list);
        }

        void dispatchList(List<GifProd> list) {
            // Cleared before dispatching so that a later cancelRequest does not act on a request
            // that has already delivered.
            subscription = null;
            if (mode == 0) {//刷新
                view.onRefreshSuccess(list);
            } else {
                view.onLoadMoreSuccess(list);
            }
        }

        @Override
        public void onError(Throwable t) {
            subscription = null;
            if (mode == 0) {
                // A null throwable gets a fallback message.
                view.onRefreshError(t == null ? "No error msg" : t.getMessage(), -1);
            } else {
                view.onLoadMoreError(t == null ? "No error msg" : t.getMessage(), -1);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    public void deleteEntity(GifProd entity) {
        Flowable.create(new DeleteSource(this, entity), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GifProdDeleteResultConsumer(this, entity));
    }


    public void cancelRequest() {
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
