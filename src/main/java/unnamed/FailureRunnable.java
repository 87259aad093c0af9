package unnamed;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final FunListPresenter.FunCallback callback;
    final IOException exception;

    FailureRunnable(FunListPresenter.FunCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Passes the exception itself, so its own message reaches the view.
        callback.notifyError(exception);
    }
}
