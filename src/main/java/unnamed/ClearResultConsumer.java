package unnamed;

import io.reactivex.functions.Consumer;

class ClearResultConsumer implements Consumer<Boolean>{
    final CacheCleanPresenter presenter;
    ClearResultConsumer(CacheCleanPresenter p1){
        presenter=p1;
    }
        @Override
        public void accept(Boolean aBoolean) {
            // true means clearing failed.
            presenter.view.showClearResult(aBoolean);
        }
    }
