/*
 * Runs GIF creation for a progress screen. makeGif disposes any running job, subscribes a fresh
 * GifSubscriber to GifEncodeTask on the io scheduler, and delivers the file or error message on
 * the main thread. saveRecord separately stores a database row for a finished file, and its result
 * is only logged.
 */
package unnamed;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class GifPresenter {

    private GifProgressContract.GifProgressCallback callback;

    private GifSubscriber subscriber;

    public GifPresenter(GifProgressContract.GifProgressCallback callback) {
        this.callback = callback;
    }

    public void makeGif(int frameDelay, String fileName, List<String> paths) {
        // Disposing the old subscriber makes a still-running GifEncodeTask delete its output
        // instead of emitting it.
        disposeSubscriber();
        subscriber = new GifSubscriber();
        Observable.create(new GifEncodeTask(paths, fileName, frameDelay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void cancelWithError() {
        disposeSubscriber();
        // After disposing, the callback's onStart is invoked; no error message is sent.
        callback.onStart();
    }

    public void saveRecord(File file) {
        Single.create(new InsertTask(this, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InsertResultConsumer(this));
    }

    private class GifSubscriber extends DisposableObserver<File> {

        @Override
        public void onNext(File file) {
            onGifReady(file);
        }

        @Override
        public void onError(Throwable e) {
            callback.onError(e == null ? "No error msg" : e.getMessage());
        }

        @Override
        public void onComplete() {

        }

        public void onGifReady(File file) {
            callback.onSuccess(file);
        }
    }

    private void disposeSubscriber() {
        if (subscriber != null) {
            subscriber.dispose();
            subscriber = null;
        }
    }

    public void cancel() {
        disposeSubscriber();
    }
}
