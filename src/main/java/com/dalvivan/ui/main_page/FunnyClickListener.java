/*
 * Shared click handler for the list fragment: taps on the error icon or its message start a new
 * refresh, and the add button opens the GIF maker screen.
 */
package com.dalvivan.ui.main_page;

import android.view.View;

import com.dalvivan.ui.gif_maker.GifMakerActivity;
import com.medy.funny.plus.R;

class FunnyClickListener implements View.OnClickListener {
    final FunnyListFragment fragment;

    FunnyClickListener(FunnyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exception:
            case R.id.tv_exception_msg:
                // The spinner is turned on here because refresh() itself never touches the swipe
                // layout's indicator.
                fragment.refreshLayout.setRefreshing(true);
                fragment.refresh();
                break;
            case R.id.iv_add:
                fragment.openActivity(GifMakerActivity.class);
                break;
        }
    }
}
