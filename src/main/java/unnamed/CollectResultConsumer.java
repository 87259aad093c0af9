package unnamed;

import com.medy.funny.plus.R;

class CollectResultConsumer implements rz<Boolean> {
    final CollectPresenter presenter;

    CollectResultConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean success) throws Exception {
        // True means the item is now collected, false that it was removed.
        if (success) {
            presenter.callback.showToastById(R.string.fun_collect_success);
        } else {
            presenter.callback.showToastById(R.string.fun_cancel_collect);
        }
    }
}
