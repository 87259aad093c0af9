/*
 * Presenter for the cache screen. Each request builds an Observable from a source that works on
 * the context's cache directory, runs it on the io scheduler, and delivers the result on the
 * Android main thread. A consumer then calls back into the view with that result. The lifecycle
 * transformer passed in is composed into both chains, so it decides when they stop.
 */
package unnamed;

import android.content.Context;

import com.medy.funny.plus.R;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CacheCleanPresenter implements CacheContract.CachePresenter{
    Context context;
    CacheContract.CacheView view;
    private ObservableTransformer lifecycleTransformer;
    public CacheCleanPresenter(Context context, CacheContract.CacheView view,ObservableTransformer lifecycleTransformer){
            this.context=context;
            this.view=view;
            this.lifecycleTransformer=lifecycleTransformer;
    }

    @Override
    public void calculateCache() {
        // The placeholder text is shown at once, before the size is computed off the main thread,
        // and is later replaced by CacheSizeConsumer.
        view.showCacheSize(context.getString(R.string.fun_clear_cache_calculating));
        Observable.create(new CacheSizeSource(this))
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheSizeConsumer(this));
    }

    @Override
    public void clearCache() {
        Observable.create(new CacheClearSource(this))
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearResultConsumer(this));
    }
}
