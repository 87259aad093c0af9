/*
 * Deletes one GifProd row from the database and emits whether the delete finished without an
 * exception, for EntityListPresenter.deleteEntity.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.GifProd;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class DeleteSource implements FlowableOnSubscribe<Boolean>{
    final EntityListPresenter presenter;
    final GifProd entity;
    DeleteSource(EntityListPresenter presenter,GifProd entity){
        this.presenter=presenter;
        this.entity=entity;
    }
        @Override
        public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
        try{
            AppDatabase.getInstance().deleteGifProd(entity);
            e.onNext(true);
        } catch (Exception ex){
            ex.printStackTrace();
            // A failure becomes false instead of onError, so GifProdDeleteResultConsumer receives
            // every outcome.
            e.onNext(false);
        }
        }
    }
