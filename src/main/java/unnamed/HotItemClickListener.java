/*
 * Opens the preview screen for a tapped grid item, passing the tapped position and the fragment's
 * whole item list as extras. On Lollipop and later, when the item's image view can be found, the
 * image is used as a shared element so the transition animates from it. In every other case the
 * activity starts without that animation.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.ui.main_page.FunnyThingPreviewActivity;
import com.medy.funny.plus.R;

class HotItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    final HotFragment fragment;
    HotItemClickListener(HotFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), FunnyThingPreviewActivity.class);
        intent.putExtra("gif_index", position);
        // Together with gif_index, the receiver gets the list and the position within it.
        intent.putExtra("gif_list", fragment.funBeans);
        View targetView = adapter.getViewByPosition(fragment.recyclerView, position, R.id.iv_image);
        // setTransitionName exists only from Lollipop on, and targetView is null when
        // getViewByPosition finds no image view for that position.
        if (fragment.getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&targetView!=null) {
            targetView.setTransitionName(fragment.getString(R.string.funny_list_activity_transition));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), targetView, fragment.getString(R.string.funny_list_activity_transition));
            ActivityCompat.startActivity(fragment.getActivity(), intent, options.toBundle());
        } else {
            fragment.startActivity(intent);
        }
    }
}
