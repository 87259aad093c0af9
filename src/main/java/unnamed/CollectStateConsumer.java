/*
 * Consumer for a Boolean stream: each collect state it receives is passed on unchanged to the
 * presenter's callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class CollectStateConsumer implements Consumer<Boolean> {
    final CollectPresenter presenter;

    CollectStateConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean collected) throws Exception {
        // The collect state goes to onCollectChanged.
        presenter.callback.onCollectChanged(collected);
    }
}
