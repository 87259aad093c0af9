package unnamed;

import com.cydenia.framework.utils.FileUtil;
import com.dalvivan.plusme.db.gen.Download;

class DeleteTask implements py<Boolean> {
    final GifItemPresenter presenter;
    final Download item;

    DeleteTask(GifItemPresenter presenter, Download item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void a(px<Boolean> e) throws Exception {
        try {
            // Database row goes first; if it throws, the file is kept and false is reported.
            AppDatabase.getInstance().deleteDownload(item);
            // The file path is stored in the mime type field.
            FileUtil.deleteFile(item.getMimeType());
            e.a(true);
        } catch (Exception e1) {
            e1.printStackTrace();
            e.a(false);
        }
    }
}
