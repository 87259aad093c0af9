/*
 * Subscribes to report writes and ignores any value; ReportEventTask does not emit one.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class ReportEventConsumer implements Consumer<Boolean> {
    final CollectPresenter presenter;

    ReportEventConsumer(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
    }
}
