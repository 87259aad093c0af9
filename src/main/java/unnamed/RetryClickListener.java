/*
 * Click handler for HotFragment's error panel that restarts loading when either its image or its
 * message is tapped.
 */
package unnamed;

import android.view.View;

import com.medy.funny.plus.R;

 class RetryClickListener implements View.OnClickListener{
        final HotFragment fragment;
        RetryClickListener(HotFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public void onClick(View v) {
            int resId=v.getId();
            if(resId==R.id.iv_exception||resId==R.id.tv_exception_msg){
                // The spinner is turned on here because refresh itself does not show it.
                fragment.refreshLayout.setRefreshing(true);
                fragment.refresh();
            }
        }
    }
