package unnamed;

import com.dalvivan.plusme.db.gen.GifProd;

import io.reactivex.functions.Consumer;

class DeleteResultConsumer2 implements Consumer<Boolean>{
    final EntityListPresenter presenter;
    final GifProd entity;
    DeleteResultConsumer2(EntityListPresenter p1,GifProd e){
        presenter=p1;
        entity=e;
    }
    @Override
    public void accept(Boolean success) throws Exception {
        // Reports the entity it was built with, together with the delete outcome.
        presenter.view.onDeleteResult(entity,success);
    }
}
