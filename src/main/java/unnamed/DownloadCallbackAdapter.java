/*
 * Relays each DownloadListener event unchanged to the presenter's callback. The callback is read
 * at event time, so it must have been set through the callback constructor.
 */
package unnamed;

import java.io.File;

class DownloadCallbackAdapter implements DownloadListener {
    final CollectPresenter presenter;

    DownloadCallbackAdapter(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int percent) {
        presenter.callback.onDownloadProgress(percent);
    }

    @Override
    public void onSuccess(File file) {
        presenter.callback.onFileSaved(file);
    }

    @Override
    public void onFailed(String msg, int code, boolean canceled) {
        presenter.callback.onFailed(msg, code, canceled);
    }
}
