/*
 * FrameLayout subclass whose single-argument constructor calls initViews, which adds no child
 * views.
 */
package com.dalvivan.ui.recommend.abs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

public class AdItemView extends FrameLayout {

  public AdItemView(@NonNull Context context) {
    super(context);
    initViews();
  }

  private void initViews() {

  }
}
