package unnamed;

import java.io.File;
import java.util.List;

public class GifPresenter {

    private GifProgressContract.GifProgressCallback callback;

    private GifSubscriber subscriber;

    public GifPresenter(GifProgressContract.GifProgressCallback callback) {
        this.callback = callback;
    }

    public void makeGif(int frameDelay, String fileName, List<String> paths) {
        // Any earlier encoding is dropped so only the newest request reports back.
        disposeSubscriber();
        subscriber = new GifSubscriber();
        ql.create(new GifEncodeTask(paths, fileName, frameDelay))
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(subscriber);
    }

    /**
     * Drops the running encode and reports through onStart, not onError.
     */
    public void cancelWithError() {
        disposeSubscriber();
        callback.onStart();
    }

    public void saveRecord(File file) {
        // Stores a record of the finished file; the result is only logged.
        qv.create(new InsertTask(this, file))
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new InsertResultConsumer(this));
    }

    private class GifSubscriber extends api<File> {

        @Override
        public void onNext(File file) {
            onGifReady(file);
        }

        @Override
        public void onError(Throwable e) {
            // A null throwable gets a fixed message.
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
            // Disposes the subscriber so no late result reaches the callback.
            subscriber.b();
            subscriber = null;
        }
    }

    public void cancel() {
        disposeSubscriber();
    }
}
