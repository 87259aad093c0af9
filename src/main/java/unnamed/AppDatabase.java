/*
 * Keeps one SQLiteOpenHelper over funny.db and copies beans to and from five tables, one column at
 * a time, through ContentValues and Cursor. Each list load goes through query, which orders by
 * rowid descending and turns page and size into an SQLite LIMIT offset,count. Collect, likes and
 * report rows are keyed by the item's text id. Gif_prod and download rows get a numeric _id from
 * SQLite, and the insert writes it back onto the bean so later deletes can match it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.plusme.db.gen.Download;
import com.dalvivan.plusme.db.gen.GifProd;
import com.dalvivan.plusme.db.gen.Like;
import com.dalvivan.plusme.db.gen.Report;
import com.dalvivan.ui.FunApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store: collected items, likes, reports, made GIFs and downloads. Pages are
 * page * size rows in, newest first.
 */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * Shared helper, created on the first getInstance call and kept for the life of the process.
     */
    private static AppDatabase instance;

    private AppDatabase() {
        super(FunApplication.getAppContext(), "funny.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two helpers
     * over the same file.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when funny.db does not exist yet. In collect, likes and report the item's text
        // id is the primary key, so a second row for the same item conflicts.
        db.execSQL("CREATE TABLE collect (id TEXT PRIMARY KEY, imgurl TEXT, tags TEXT, type INTEGER)");
        db.execSQL("CREATE TABLE likes (id TEXT PRIMARY KEY, have_liked INTEGER, like_flag INTEGER)");
        db.execSQL("CREATE TABLE report (id TEXT PRIMARY KEY, have_reported INTEGER, report_flag INTEGER, level TEXT)");
        // In gif_prod and download, _id INTEGER PRIMARY KEY is the rowid itself, so SQLite picks
        // its value when an insert leaves it out.
        db.execSQL("CREATE TABLE gif_prod (_id INTEGER PRIMARY KEY, description TEXT, url TEXT, parent_id INTEGER, title TEXT)");
        db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY, url TEXT, path TEXT, total_bytes INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Rows with the given id (all rows when id is null), newest first; a size of 0 means no paging.
     */
    private Cursor query(String table, String[] id, int page, int size) {
        // The limit string uses SQLite's offset,count form: page 2 with size 10 gives "20,10",
        // which skips the 20 newest rows and returns the next 10, and page 0 starts at the newest.
        // The id filter names an id column, which only collect, likes and report have; the
        // gif_prod and download loads pass null for it.
        return getReadableDatabase().query(table, null, id == null ? null : "id = ?", id, null, null, "rowid DESC",
                size > 0 ? page * size + "," + size : null);
    }

    public boolean isCollected(FunBean bean) {
        Cursor c = query("collect", new String[]{bean.getId()}, 0, 0);
        try {
            // moveToFirst is true when at least one row matched; the finally block closes the
            // cursor after that value is computed.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Stores the whole bean; collecting it again moves it to the front.
     */
    public void addCollect(FunBean bean) {
        ContentValues v = new ContentValues();
        v.put("id", bean.getId());
        v.put("imgurl", bean.getImgurl());
        v.put("tags", bean.getTags());
        v.put("type", bean.getItemType());
        // REPLACE deletes any row with the same id before inserting, so the new row takes a fresh
        // rowid and sorts first under rowid DESC. A failed write throws SQLException.
        getWritableDatabase().replaceOrThrow("collect", null, v);
    }

    public void removeCollect(FunBean bean) {
        // Deleting an id that was never collected removes no rows and raises no error.
        getWritableDatabase().delete("collect", "id = ?", new String[]{bean.getId()});
    }

    public List<FunBean> loadCollects(int page, int size) {
        List<FunBean> list = new ArrayList<>();
        Cursor c = query("collect", null, page, size);
        try {
            // Rows come in the newest-first order set by query, and an empty table gives an empty
            // list, not null.
            while (c.moveToNext()) {
                FunBean bean = new FunBean();
                bean.setId(c.getString(c.getColumnIndexOrThrow("id")));
                bean.setImgurl(c.getString(c.getColumnIndexOrThrow("imgurl")));
                bean.setTags(c.getString(c.getColumnIndexOrThrow("tags")));
                bean.setItemType(c.getInt(c.getColumnIndexOrThrow("type")));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Returns null when the item has no like row.
     */
    public Like getLike(FunBean bean) {
        Cursor c = query("likes", new String[]{bean.getId()}, 0, 0);
        try {
            // The early return still runs the finally block, so the cursor is closed on both
            // paths.
            if (!c.moveToFirst()) return null;
            Like like = new Like();
            like.setId(c.getString(c.getColumnIndexOrThrow("id")));
            like.setHaveLiked(c.getInt(c.getColumnIndexOrThrow("have_liked")));
            like.setLikeFlag(c.getInt(c.getColumnIndexOrThrow("like_flag")));
            return like;
        } finally {
            c.close();
        }
    }

    public void insertLike(Like like) {
        // id is the primary key, so insertOrThrow throws SQLException if this item already has a
        // row. Call it only after getLike returned null, and use updateLike otherwise.
        getWritableDatabase().insertOrThrow("likes", null, values(like));
    }

    public void updateLike(Like like) {
        // Matches by id; if no row has that id, nothing is written.
        getWritableDatabase().update("likes", values(like), "id = ?", new String[]{like.getId()});
    }

    private ContentValues values(Like like) {
        ContentValues v = new ContentValues();
        v.put("id", like.getId());
        v.put("have_liked", like.getHaveLiked());
        v.put("like_flag", like.getLikeFlag());
        return v;
    }

    /**
     * Returns null when the item has not been reported.
     */
    public Report findReport(FunBean bean) {
        Cursor c = query("report", new String[]{bean.getId()}, 0, 0);
        try {
            if (!c.moveToFirst()) return null;
            Report report = new Report();
            report.setId(c.getString(c.getColumnIndexOrThrow("id")));
            report.setHaveReported(c.getInt(c.getColumnIndexOrThrow("have_reported")));
            report.setReportFlag(c.getInt(c.getColumnIndexOrThrow("report_flag")));
            report.setLevel(c.getString(c.getColumnIndexOrThrow("level")));
            return report;
        } finally {
            c.close();
        }
    }

    public void insertReport(Report report) {
        ContentValues v = new ContentValues();
        v.put("id", report.getId());
        v.put("have_reported", report.getHaveReported());
        v.put("report_flag", report.getReportFlag());
        v.put("level", report.getLevel());
        // As with likes, a second report row for the same id throws SQLException, since id is the
        // primary key.
        getWritableDatabase().insertOrThrow("report", null, v);
    }

    public void insertGifProd(GifProd gif) {
        ContentValues v = new ContentValues();
        v.put("description", gif.getDescription());
        v.put("url", gif.getUrl());
        v.put("parent_id", gif.getParentId());
        v.put("title", gif.getTitle());
        // _id is left out so that SQLite assigns it. insertOrThrow returns that new rowid, and
        // storing it on gif lets deleteGifProd match the row later.
        gif.setId(getWritableDatabase().insertOrThrow("gif_prod", null, v));
    }

    public List<GifProd> queryPage(int page, int size) {
        List<GifProd> list = new ArrayList<>();
        Cursor c = query("gif_prod", null, page, size);
        try {
            while (c.moveToNext()) {
                GifProd gif = new GifProd();
                gif.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                gif.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                gif.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                gif.setParentId(c.getLong(c.getColumnIndexOrThrow("parent_id")));
                gif.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                list.add(gif);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void deleteGifProd(GifProd gif) {
        // Matches the numeric _id held on the bean, the value set by insertGifProd or queryPage.
        getWritableDatabase().delete("gif_prod", "_id = ?", new String[]{String.valueOf(gif.getId())});
    }

    public void insertDownload(Download download) {
        ContentValues v = new ContentValues();
        v.put("url", download.getUrl());
        v.put("path", download.getPath());
        v.put("total_bytes", download.getTotalBytes());
        // As in insertGifProd, the generated rowid goes back onto download, and deleteDownload
        // relies on it.
        download.setId(getWritableDatabase().insertOrThrow("download", null, v));
    }

    public List<Download> loadDownloads(int page, int size) {
        List<Download> list = new ArrayList<>();
        Cursor c = query("download", null, page, size);
        try {
            while (c.moveToNext()) {
                Download download = new Download();
                download.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                download.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                download.setPath(c.getString(c.getColumnIndexOrThrow("path")));
                // Read back as a long, matching the INTEGER column that insertDownload fills.
                download.setTotalBytes(c.getLong(c.getColumnIndexOrThrow("total_bytes")));
                list.add(download);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void deleteDownload(Download download) {
        getWritableDatabase().delete("download", "_id = ?", new String[]{String.valueOf(download.getId())});
    }
}
