/*
 * Measures the cache directory and emits its size as a display string for the presenter's size
 * chain.
 */
package unnamed;

import com.cydenia.framework.storage.StorageUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CacheSizeSource implements ObservableOnSubscribe<String>{
    final CacheCleanPresenter presenter;
    CacheSizeSource(CacheCleanPresenter presenter){
        this.presenter=presenter;
    }
        @Override
        public void subscribe(ObservableEmitter<String> e) {
            // Starts empty so that a failure in measuring or formatting still emits a value
            // instead of an error.
            String msg="";
            try{
                long cacheSize=StorageUtils.getFolderSize(presenter.context.getCacheDir());
                msg=StorageUtils.get().formatSize(cacheSize,false);
            } catch (Exception ex){
                ex.printStackTrace();
            }
            // A null from formatSize is mapped to an empty string as well, since RxJava 2 does not
            // accept null emissions.
            e.onNext(msg==null?"":msg);
        }
    }
