package unnamed;

class ToggleLikeConsumer implements rz<Boolean> {
    final CollectPresenter presenter;

    ToggleLikeConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean liked) throws Exception {
        // The like state arrives through onCollectChanged.
        presenter.callback.onCollectChanged(liked);
    }
}
