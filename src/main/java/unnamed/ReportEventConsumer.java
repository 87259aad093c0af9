package unnamed;

class ReportEventConsumer implements rz<Boolean> {
    final CollectPresenter presenter;

    ReportEventConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reporting emits nothing, so this never runs.
     */
    @Override
    public void a(Boolean aBoolean) throws Exception {
    }
}
