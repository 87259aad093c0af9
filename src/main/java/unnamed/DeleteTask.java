/*
 * Deletes a download's database row, and optionally its saved file, on the io thread, then emits
 * true; any exception emits false instead.
 */
package unnamed;

import com.cydenia.framework.utils.FileUtil;
import com.dalvivan.plusme.db.gen.Download;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class DeleteTask implements FlowableOnSubscribe<Boolean> {
    final GifItemPresenter presenter;
    final Download item;
    final boolean deleteFile;

    DeleteTask(GifItemPresenter presenter, Download item, boolean deleteFile) {
        this.presenter = presenter;
        this.item = item;
        this.deleteFile = deleteFile;
    }

    @Override
    public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
        try {
            AppDatabase.getInstance().deleteDownload(item);
            // The saved file goes too only when the user ticked that choice.
            if (deleteFile) FileUtil.deleteFile(item.getPath());
            // If the row is deleted but the file deletion throws, false is still emitted even
            // though the row is gone.
            e.onNext(true);
        } catch (Exception e1) {
            e1.printStackTrace();
            e.onNext(false);
        }
    }
}
