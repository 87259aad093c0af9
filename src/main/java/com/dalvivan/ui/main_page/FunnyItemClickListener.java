/*
 * Opens the full-screen preview for a tapped grid item, passing the tapped position and the whole
 * loaded list as the "gif_index" and "gif_list" extras. On Lollipop and later, when the tapped
 * cell's image view can be found, it launches with a shared-element transition; otherwise it falls
 * back to a plain start.
 */
package com.dalvivan.ui.main_page;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.medy.funny.plus.R;

class FunnyItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final FunnyListFragment fragment;

    FunnyItemClickListener(FunnyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), FunnyThingPreviewActivity.class);
        intent.putExtra("gif_index", position);
        intent.putExtra("gif_list", fragment.funBeans);
        // Returns null when that position has no laid-out cell in the recycler view, which forces
        // the plain launch path.
        View imageView = adapter.getViewByPosition(fragment.recyclerView, position, R.id.iv_image);
        if (fragment.getActivity() != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && imageView != null) {
            // The source view and the animation options use the same transition name string so the
            // shared-element animation can match them.
            imageView.setTransitionName(fragment.getString(R.string.funny_list_activity_transition));
            ActivityOptionsCompat transitionActivityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            fragment.getActivity(),
                            imageView,
                            fragment.getString(R.string.funny_list_activity_transition));
            ActivityCompat.startActivity(fragment.getActivity(), intent, transitionActivityOptions.toBundle());
        } else {
            fragment.startActivity(intent);
        }
    }
}
