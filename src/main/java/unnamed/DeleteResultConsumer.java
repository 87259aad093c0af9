/*
 * Passes a delete's outcome, together with the item it concerns, to the list screen on the main
 * thread so it can drop or keep the row.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.Download;

import io.reactivex.functions.Consumer;

class DeleteResultConsumer implements Consumer<Boolean> {
    final GifItemPresenter presenter;
    final Download item;

    DeleteResultConsumer(GifItemPresenter presenter, Download item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        presenter.callback.onItemDeleted(item, success);
    }
}
