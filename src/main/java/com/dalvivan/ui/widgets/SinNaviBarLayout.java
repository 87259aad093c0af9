package com.dalvivan.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Bottom tab bar: child i is the tab of page i, and the tab of the current page is selected.
 */
public class SinNaviBarLayout extends LinearLayout {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener();

    public SinNaviBarLayout(Context context) {
        super(context);
    }

    public SinNaviBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Follows the pager, so a swipe selects the tab of the new page. release() unbinds it.
     */
    public void bindViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Selects the tab at index and deselects the others.
     */
    public void setCurrentItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void release() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager = null;
        }
    }

    private class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    }
}
