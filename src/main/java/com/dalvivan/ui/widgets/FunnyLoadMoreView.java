package com.dalvivan.ui.widgets;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.medy.funny.plus.R;

/**
 * Load-more footer of the Home and Hot feeds, and the look of the other lists' footers: loading, failed (tap to retry) and end views.
 */
public class FunnyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
