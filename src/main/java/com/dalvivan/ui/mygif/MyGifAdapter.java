/*
 * Grid adapter for saved GIFs. Only item type 17 is registered, with the GIF item layout. Each
 * item of that type shows its URL text in the name field and a thumbnail loaded from its
 * description.
 */
package com.dalvivan.ui.mygif;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.plusme.app.ImageManager;
import com.dalvivan.plusme.db.gen.GifProd;
import com.medy.funny.plus.R;

import java.util.List;

public class MyGifAdapter extends BaseMultiItemQuickAdapter {
    private Context context;

    public MyGifAdapter(Context context, List<GifProd> items) {
        super(items);
        this.context = context;

        addItemType(17, R.layout.layout_item_my_gif);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to GifProd, so the list must contain only GifProd entries.
        bindGifItem(helper, (GifProd) item);
    }

    protected void bindGifItem(BaseViewHolder helper, GifProd item) {
        // Any exception during binding is printed and swallowed, so one bad item leaves its cell
        // partly bound without stopping the list. Items of other types get no binding at all.
        try {
            switch (item.getItemType()) {
                case 17:
                    helper.setText(R.id.tv_name, item.getUrl());
                    loadThumbnail(item, helper);
                    break;

                default:
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void loadThumbnail(GifProd gif, BaseViewHolder helper) {
        ImageView image = helper.getView(R.id.iv_image);
        // While the image loads, the cell shows the placeholder colour; if the load fails, it
        // shows the small failure icon.
        ImageManager.with(context)
                .load(gif.getDescription())
                .placeholder(R.color.placeholder)
                .error(R.mipmap.icon_pic_load_failed_small)
                .into(image);

    }

}
