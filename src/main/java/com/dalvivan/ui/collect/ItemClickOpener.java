/*
 * Opens the preview screen for a tapped item, passing the tapped position and the activity's whole
 * items list as extras. It uses a shared-element transition on the item image when possible and a
 * plain start otherwise.
 */
package com.dalvivan.ui.collect;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.ui.main_page.FunnyThingPreviewActivity;
import com.medy.funny.plus.R;

class ItemClickOpener implements BaseQuickAdapter.OnItemClickListener {

    final CollectActivity activity;

    ItemClickOpener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, FunnyThingPreviewActivity.class);
        intent.putExtra("gif_index", position);
        // The ArrayList goes through the Serializable overload, so every FunBean in it must be
        // serializable as well.
        intent.putExtra("gif_list", activity.items);

        // getViewByPosition returns null when the row's view is not available, which falls through
        // to the plain start below.
        View imageView = adapter.getViewByPosition(activity.recyclerView, position, R.id.iv_image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && imageView != null) {
            // The same transition name is set on the view and passed to the animation, so the
            // preview screen can match the shared element by that name. Scene transitions need API
            // 21 or higher.
            imageView.setTransitionName(activity.getString(R.string.funny_list_activity_transition));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, imageView, activity.getString(R.string.funny_list_activity_transition));

            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
