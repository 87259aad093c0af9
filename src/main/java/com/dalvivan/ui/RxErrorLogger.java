package com.dalvivan.ui;

import com.cydenia.framework.utils.Logger;

import io.reactivex.functions.Consumer;

/**
 * The rxjava global error handler.
 * Register it in {@link FunApplication#initErrorHandler()}
 */
class RxErrorLogger implements Consumer<Throwable> {

    final FunApplication application;

    RxErrorLogger(FunApplication application) {
        this.application = application;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        // Only the message is logged, with no stack trace. A throwable without a message logs the
        // text "null".
        Logger.e("catch rx java error:" + e.getMessage());
    }
}
