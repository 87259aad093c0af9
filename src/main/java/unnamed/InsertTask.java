/*
 * Stores a record for a generated GIF file and reports true on success, or false if any step
 * throws.
 */
package unnamed;

import com.dalvivan.plusme.db.gen.GifProd;
import com.cydenia.framework.utils.FileUtil;

import java.io.File;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

class InsertTask implements SingleOnSubscribe<Boolean> {
    final GifPresenter presenter;
    final File file;

    InsertTask(GifPresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> e) throws Exception {
        try {
            GifProd gifProd = new GifProd();
            // The fields are reused: description holds the full path, url the file name, parentId
            // the size, and title the path's hash as text, which can be negative, e.g. "-1432".
            gifProd.setDescription(file.getPath());
            gifProd.setUrl(file.getName());
            gifProd.setParentId(FileUtil.getFileSize(file));
            gifProd.setTitle(String.valueOf(file.getPath().hashCode()));
            AppDatabase.getInstance().insertGifProd(gifProd);
            e.onSuccess(true);
        } catch (Exception exception) {
            e.onSuccess(false);
            exception.printStackTrace();
        }
    }
}
