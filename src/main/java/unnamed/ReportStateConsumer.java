/*
 * Hands an item's stored report state to the screen on the main thread.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class ReportStateConsumer implements Consumer<Boolean> {
    final CollectPresenter presenter;

    ReportStateConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean reported) throws Exception {
        // A report flag of 1 shows as reported.
        presenter.callback.onReportChanged(reported);
    }
}
