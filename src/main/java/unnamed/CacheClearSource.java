/*
 * Deletes the contents of the app's cache directory on a background thread and emits a single
 * failure flag for the presenter's clear chain.
 */
package unnamed;

import com.cydenia.framework.storage.StorageUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CacheClearSource implements ObservableOnSubscribe<Boolean>{
    final CacheCleanPresenter presenter;
    CacheClearSource(CacheCleanPresenter presenter){
        this.presenter=presenter;
    }

        // Emits false when the cache was deleted, true when deleting failed.
        @Override
        public void subscribe(ObservableEmitter<Boolean> e) {
            try{
                // The folder path comes from the presenter's context, so the presenter must hold a
                // valid context; the true argument is passed to StorageUtils as-is.
                StorageUtils.get().deleteFolderFile(presenter.context.getCacheDir().getPath(),true);
                e.onNext(false);
            } catch (Exception ex){
                ex.printStackTrace();
                // Exceptions become a value instead of an Rx error, so ClearResultConsumer
                // receives the outcome either way.
                e.onNext(true);
            }
        }
    }
