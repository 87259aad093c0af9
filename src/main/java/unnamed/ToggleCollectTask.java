/*
 * Flips an item's collected state in the database and emits the new state; for example, an item
 * that was collected is removed and false is emitted.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;
import com.medy.funny.plus.R;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class ToggleCollectTask implements FlowableOnSubscribe<Boolean> {
    final CollectPresenter presenter;
    final FunBean item;

    ToggleCollectTask(CollectPresenter presenter, FunBean item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
        boolean collected = AppDatabase.getInstance().isCollected(item);
        try {
            if (collected) {
                AppDatabase.getInstance().removeCollect(item);
            } else {
                AppDatabase.getInstance().addCollect(item);
            }
            e.onNext(!collected);
        } catch (Exception exception) {
            exception.printStackTrace();
            // On failure nothing is emitted, and the failure toast matches the attempted action,
            // chosen from the state read before the change.
            if (collected) {
                // The call runs on the background thread.
                presenter.callback.showToastById(R.string.fun_cancel_collect_failed);
            } else {
                presenter.callback.showToastById(R.string.fun_collect_failed);
            }
        }
    }
}
