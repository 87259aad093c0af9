package unnamed;

import com.dalvivan.plusme.db.gen.Download;

import java.util.List;

class PageLoader implements py<List<Download>> {
    final GifItemPresenter presenter;
    final int page;

    PageLoader(GifItemPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void a(px<List<Download>> e) throws Exception {
        // Pages hold 21 items each.
        e.a(AppDatabase.getInstance().loadDownloads(page, 21));
    }
}
