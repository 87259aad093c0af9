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
        // Passes the cause, not the exception itself, so the message may be that of the cause or
        // null.
        callback.notifyError(exception == null ? null : exception.getCause());
    }
}
