/*
 * Main-thread consumer that passes a like-state flag to the CollectPresenter's callback through
 * onLikeChanged.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class LikeResultConsumer implements Consumer<Boolean>{
    final CollectPresenter presenter;
    LikeResultConsumer(CollectPresenter presenter){
        this.presenter=presenter;
    }

        @Override
        public void accept(Boolean isliked) throws Exception {
            presenter.callback.onLikeChanged(isliked);
        }
    }
