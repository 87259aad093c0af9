package unnamed;

import java.io.File;

class DownloadCallbackAdapter implements DownloadListener {
    final CollectPresenter presenter;

    DownloadCallbackAdapter(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int index) {
        // Download progress is passed on as the selected index.
        presenter.callback.onSelectChanged(index);
    }

    @Override
    public void onSuccess(File file) {
        presenter.callback.onFileSaved(file);
    }

    @Override
    public void onFailed(String msg, int type, boolean force) {
        presenter.callback.onFailed(msg, type, force);
    }
}
