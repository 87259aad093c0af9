package unnamed;

import com.dalvivan.plusme.db.gen.GifProd;
import com.cydenia.framework.utils.FileUtil;

import java.io.File;

class InsertTask implements qz<Boolean> {
    final GifPresenter presenter;
    final File file;

    InsertTask(GifPresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void a(qx<Boolean> e) throws Exception {
        try {
            GifProd gifProd = new GifProd();
            // Path goes in description, name in url, file size in parent id, and the path hash in
            // title.
            gifProd.setDescription(file.getPath());
            gifProd.setUrl(file.getName());
            gifProd.setParentId(FileUtil.getFileSize(file));
            gifProd.setTitle(String.valueOf(file.getPath().hashCode()));
            AppDatabase.getInstance().insertGifProd(gifProd);
            e.a(true);
        } catch (Exception exception) {
            // Failure is reported as false rather than an error, so subscribers never see onError.
            e.a(false);
            exception.printStackTrace();
        }
    }
}
