/*
 * Main-thread consumer that reports DeleteSource's outcome to the list view, so the view receives
 * both the item and whether its delete succeeded.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.GifProd;

import io.reactivex.functions.Consumer;

class GifProdDeleteResultConsumer implements Consumer<Boolean>{
    final EntityListPresenter presenter;
    final GifProd entity;
    GifProdDeleteResultConsumer(EntityListPresenter presenter,GifProd entity){
        this.presenter=presenter;
        this.entity=entity;
    }
    @Override
    public void accept(Boolean success) throws Exception {
        presenter.view.onDeleteResult(entity,success);
    }
}
