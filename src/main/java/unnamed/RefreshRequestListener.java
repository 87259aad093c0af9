/*
 * Pull-to-refresh listener that forwards each swipe gesture to HotFragment.refresh, which advances
 * and stores the page index.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

    class RefreshRequestListener implements SwipeRefreshLayout.OnRefreshListener{
        final HotFragment fragment;
        RefreshRequestListener(HotFragment f){
            fragment=f;
        }

        @Override
        public void onRefresh() {
            fragment.refresh();
        }
    }
