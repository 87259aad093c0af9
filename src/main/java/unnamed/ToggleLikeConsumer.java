package unnamed;

import io.reactivex.functions.Consumer;

class ToggleLikeConsumer implements Consumer<Boolean> {
    final CollectPresenter presenter;

    ToggleLikeConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean liked) throws Exception {
        // The like state arrives through onCollectChanged.
        presenter.callback.onCollectChanged(liked);
    }
}
