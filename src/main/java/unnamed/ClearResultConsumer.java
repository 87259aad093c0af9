/*
 * Main-thread consumer that passes CacheClearSource's flag straight to the view; true means the
 * deletion threw an exception.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class ClearResultConsumer implements Consumer<Boolean>{
    final CacheCleanPresenter presenter;
    ClearResultConsumer(CacheCleanPresenter presenter){
        this.presenter=presenter;
    }
        @Override
        public void accept(Boolean failed) {
            presenter.view.showClearResult(failed);
        }
    }
