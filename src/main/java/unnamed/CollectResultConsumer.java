/*
 * Shows a toast after a collect toggle. The value is the new state from ToggleCollectTask, so true
 * picks the collected message and false the cancelled one.
 */
package unnamed;

import com.medy.funny.plus.R;

import io.reactivex.functions.Consumer;

class CollectResultConsumer implements Consumer<Boolean> {
    final CollectPresenter presenter;

    CollectResultConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        if (success) {
            presenter.callback.showToastById(R.string.fun_collect_success);
        } else {
            presenter.callback.showToastById(R.string.fun_cancel_collect);
        }
    }
}
