/*
 * Adapter load-more listener that forwards each request to HotFragment.loadMore, which picks the
 * next lower page.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

    class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener{
        final HotFragment fragment;
        LoadMoreRequestListener(HotFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public void onLoadMoreRequested() {
            fragment.loadMore();
        }
    }
