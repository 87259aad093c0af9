package unnamed;

import com.cydenia.framework.utils.Logger;

class InsertResultConsumer implements rz<Boolean> {
    final GifPresenter presenter;

    InsertResultConsumer(GifPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean success) throws Exception {
        // Only logs the outcome; nothing is shown to the user.
        Logger.e("insert gif prod success ? " + success);
    }
}
