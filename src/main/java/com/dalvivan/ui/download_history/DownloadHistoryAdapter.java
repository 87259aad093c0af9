/*
 * Binds each Download record to one list row. The row shows the file name taken from the stored
 * path and a type icon chosen by the URL suffix. It also shows a status icon, the row opacity and
 * size text, all of which depend on whether the file still exists.
 */
package com.dalvivan.ui.download_history;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.plusme.db.gen.Download;
import com.dalvivan.ui.FunApplication;
import com.cydenia.framework.storage.StorageUtils;
import com.medy.funny.plus.R;

import java.io.File;
import java.util.List;

public class DownloadHistoryAdapter extends BaseQuickAdapter<Download, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Download download) {
        convertItem(baseViewHolder, download);
    }

    public DownloadHistoryAdapter(List<Download> result) {
        // The adapter keeps the list it is given, which is the activity's downloadList, so changes
        // there appear after a notify call.
        super(R.layout.layout_item_download_histroy, result);
    }

    protected void convertItem(BaseViewHolder helper, Download item) {
        try {
            File file = new File(item.getPath());
            helper.setText(R.id.tv_file_name, file.getName());
            String size = StorageUtils.get().formatSize(item.getTotalBytes(), false);
            // The suffix test is case-sensitive and applies to the whole URL. For example, "a.GIF"
            // or "a.gif?x=1" gets the generic file icon.
            if (item.getUrl().endsWith(".gif")) {
                helper.setImageDrawable(R.id.iv_image, getDrawableRes(R.mipmap.icon_gif));
            } else if (item.getUrl().endsWith(".mp4")) {
                helper.setImageDrawable(R.id.iv_image, getDrawableRes(R.mipmap.icon_mp4));
            } else {
                helper.setImageDrawable(R.id.iv_image, getDrawableRes(R.mipmap.icon_file));
            }
            // A missing file gets a question-mark badge and 70% opacity, so it looks dimmed next
            // to rows whose files exist.
            helper.setImageDrawable(R.id.iv_image_status, file.exists() ? getDrawableRes(R.mipmap.icon_downloaded) : getDrawableRes(R.mipmap.icon_question_mark));
            helper.itemView.setAlpha(file.exists() ? 1f : 0.7f);
            ((TextView) helper.getView(R.id.tv_open)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            ((TextView) helper.getView(R.id.tv_open)).getPaint().setFakeBoldText(true);
            // For a missing file, the deleted label comes first, then two spaces, then the
            // formatted size.
            helper.setText(R.id.tv_file_size, file.exists() ? size : getStringRes(R.string.fun_download_file_deleted) + "  " + size);
        } catch (Exception e) {
            // Any failure, such as a null path or URL, leaves the row only partly bound and does
            // not stop the list.
            e.printStackTrace();
        }
    }

    private String getStringRes(int resId) {
        return FunApplication.getAppContext().getString(resId);
    }

    private Drawable getDrawableRes(int resId) {
        return FunApplication.getAppContext().getResources().getDrawable(resId);
    }

}
