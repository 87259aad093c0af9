/*
 * On subscription, reads one page of GifProd rows from the database, tags each with item type 17
 * and emits the list once for EntityListPresenter.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.GifProd;
import com.cydenia.framework.utils.ListUtil;

import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class MyGifPageSource implements FlowableOnSubscribe<List<GifProd>> {
    final EntityListPresenter presenter;
    final int page;

    MyGifPageSource(EntityListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void subscribe(FlowableEmitter<List<GifProd>> e) throws Exception {
        List<GifProd> list = AppDatabase.getInstance().queryPage(page, 21);
        // An empty list skips the tagging and is still emitted as a success. RxJava 2 turns a null
        // emission into an error, so a null result reaches ListSubscriber.onError.
        if (!ListUtil.isEmpty(list)) {
            for (GifProd gifProd : list) {
                gifProd.setItemType(17);
            }
        }
        e.onNext(list);
    }
}
