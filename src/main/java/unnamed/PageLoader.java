/*
 * Reads one page of 21 downloads from the database on the subscribing thread and emits it once.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.Download;

import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class PageLoader implements FlowableOnSubscribe<List<Download>> {
    final GifItemPresenter presenter;
    final int page;

    PageLoader(GifItemPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void subscribe(FlowableEmitter<List<Download>> e) throws Exception {
        // The stream never completes; the subscriber acts on its first and only item.
        e.onNext(AppDatabase.getInstance().loadDownloads(page, 21));
    }
}
