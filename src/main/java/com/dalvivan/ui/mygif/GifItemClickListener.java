/*
 * Opens GMPreviewActivity for a tapped grid item and passes the item's description as the "path"
 * extra.
 */
package com.dalvivan.ui.mygif;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.ui.gif_maker.GMPreviewActivity;

class GifItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MyGifActivity activity;

    GifItemClickListener(MyGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, GMPreviewActivity.class);
        // The position indexes the activity's gifs list, which is the same list the adapter shows,
        // so the two must stay in step.
        intent.putExtra("path", activity.gifs.get(position).getDescription());
        activity.startActivity(intent);
    }
}
