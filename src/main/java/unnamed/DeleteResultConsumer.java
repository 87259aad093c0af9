package unnamed;

import com.dalvivan.plusme.db.gen.Download;

class DeleteResultConsumer implements rz<Boolean> {
    final GifItemPresenter presenter;
    final Download item;

    DeleteResultConsumer(GifItemPresenter presenter, Download item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void a(Boolean aBoolean) throws Exception {
        // Passes the item back with whether both deletes succeeded.
        presenter.callback.onItemDeleted(item, aBoolean);
    }
}
