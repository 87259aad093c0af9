package unnamed;

class ReportStateConsumer implements rz<Boolean> {
    final CollectPresenter presenter;

    ReportStateConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean yes) throws Exception {
        // A report flag of 1 shows as liked.
        presenter.callback.onLikeChanged(yes);
    }
}
