/*
 * Receives the save outcome for a GIF record and only logs it; nothing reaches the screen.
 */
package unnamed;

import com.cydenia.framework.utils.Logger;

import io.reactivex.functions.Consumer;

class InsertResultConsumer implements Consumer<Boolean> {
    final GifPresenter presenter;

    InsertResultConsumer(GifPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        Logger.e("insert gif prod success ? " + success);
    }
}
