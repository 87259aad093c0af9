/*
 * Adapter that casts each item to AdData and passes it to bindAd, an empty hook for subclasses;
 * the base adapter is given layout resource 0.
 */
package com.dalvivan.ui.recommend.abs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdQuickAdapter extends BaseQuickAdapter {

  @Override protected void convert(BaseViewHolder helper, Object item) {
    this.bindAd(helper, (AdData) item);
  }

  protected void bindAd(BaseViewHolder helper, AdData data) {

  }

  protected AdQuickAdapter() {
    super(0);
  }
}
