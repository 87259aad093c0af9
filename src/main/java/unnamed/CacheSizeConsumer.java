/*
 * Main-thread consumer that forwards the formatted cache size from CacheSizeSource to the
 * presenter's view, replacing the calculating placeholder.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class CacheSizeConsumer implements Consumer<String>{
    final CacheCleanPresenter presenter;
    CacheSizeConsumer(CacheCleanPresenter presenter){
        this.presenter=presenter;
    }
        @Override
        public void accept(String msg) {
            presenter.view.showCacheSize(msg);
        }
    }
