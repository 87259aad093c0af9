/*
 * Tells HotFragment's three-column grid how many columns each adapter position takes, based on the
 * adapter's item view type.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

class HotSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    final HotFragment fragment;
    HotSpanSizeLookup(HotFragment fragment){
        this.fragment=fragment;
    }
    // View types 19 and 546 span the full row.
    @Override
    public int getSpanSize(int position) {
        if(fragment.adapter.getItemViewType(position)==19||fragment.adapter.getItemViewType(position)==BaseQuickAdapter.LOADING_VIEW){
            return 3;
        }
        // Every other item fills one of the three columns.
        return 1;
    }
}
