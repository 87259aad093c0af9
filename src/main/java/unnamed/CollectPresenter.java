/*
 * Shared presenter for fun items, covering collect, like and report toggles and their stored
 * state, collected-list paging and removal, and file download. Each database task is built as a
 * Flowable whose work runs on the io scheduler and whose result reaches a consumer on the Android
 * main thread. The two constructors serve two kinds of screen: one fills callback for item screens
 * and the other fills view for the Collect list. Each leaves the other field null, so a presenter
 * should only use the methods for its own side.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.dalvivan.plusme.bean.FunBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 趣事共用交互逻辑
 */

public class CollectPresenter {

    /**
     * Package-visible so the task, consumer and adapter classes can reach it through their
     * presenter reference.
     */
    CollectListenerContract.CollectListener callback;
    /**
     * Forwards DownloadManager events to callback, reading it at event time, so it needs the
     * callback constructor.
     */
    private DownloadListener downloadListener = new DownloadCallbackAdapter(this);

    public CollectPresenter(CollectListenerContract.CollectListener callback) {
        this.callback = callback;
    }

    CollectContract.View view;

    /**
     * For the Collect screen: pages of 21 collected items, newest first, and their removal.
     */
    public CollectPresenter(CollectContract.View view) {
        this.view = view;
    }

    public void loadPage(int page) {
        loadCollects(page, false);
    }

    public void loadMorePage(int page) {
        loadCollects(page, true);
    }

    private void loadCollects(final int page, final boolean more) {
        // Loads 21 items per page on the io thread. Success and failure are routed by more to the
        // first-page or next-page view method, with -1 as the error code.
        Flowable.fromCallable(() -> AppDatabase.getInstance().loadCollects(page, 21))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (more) view.onMoreLoaded(list); else view.onListLoaded(list);
                }, t -> {
                    if (more) view.onMoreLoadError(t.getMessage(), -1); else view.onLoadError(t.getMessage(), -1);
                });
    }

    public void removeCollect(final FunBean bean) {
        // The true is fixed: reaching it means no exception was thrown, and any exception reports
        // false for the same bean.
        Flowable.fromCallable(() -> {
            AppDatabase.getInstance().removeCollect(bean);
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> view.onCancelResult(bean, true), t -> view.onCancelResult(bean, false));
    }

    public void download(FunBean bean) {
        if (bean == null) {
            callback.onFailed("bean is null", -1, false);
            return;
        }

        // The second download argument is the item's tags. When those are empty, it falls back to
        // the image URL in Base64 without '=' padding, so "ab" gives "YWI" rather than "YWI=". If
        // encoding throws, the tags value is kept and the download still starts.
        String mimeType = bean.getTags();
        try {
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = new String(Base64.encode(bean.getImgurl().getBytes(),
                        Base64.NO_PADDING));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadManager.getInstance().download(bean.getImgurl(), mimeType, downloadListener);
    }

    /**
     * The progress dialog's button: stops the download of url.
     */
    public void cancelDownload(String url) {
        DownloadManager.getInstance().cancel(url);
    }

    /**
     * Yes on "download finished": deletes the saved file at path.
     */
    public void removeFile(String path) {
        ActivityStyler.removeFile(path);
    }

    public void toggleCollect(FunBean bean) {
        // Null beans are ignored without any callback, as in every toggle and state method below.
        if (bean == null) return;

        Flowable
                .create(new ToggleCollectTask(this, bean), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectResultConsumer(this));
    }

    public void loadCollectState(FunBean bean) {
        if (bean == null) return;
        Flowable.create(new FunBeanStateSource(this, bean), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectStateConsumer(this));
    }

    public void toggleLike(FunBean bean) {
        if (bean == null) return;
        Flowable.create(new LikeToggleSource(this, bean), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyBooleanConsumer(this));
    }

    public void loadLikeState(FunBean bean) {
        if (bean == null) return;
        Flowable.create(new LikeStatusSource(this, bean), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeResultConsumer(this));
    }

    public void report(FunBean bean, String eventName) {
        if (bean == null) return;
        // ReportEventTask writes only the first report for an item and emits nothing, so the
        // screen learns the new state only through loadReportState.
        Flowable.create(new ReportEventTask(this, bean, eventName), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportEventConsumer(this));
    }

    /**
     * The report state reaches the view through onReportChanged.
     */
    public void loadReportState(FunBean bean) {
        if (bean == null) return;

        Flowable.create(new ReportStateTask(this, bean), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportStateConsumer(this));
    }
}
