/*
 * A FrameLayout subclass that builds in code a vertical, centred LinearLayout holding a 48dp icon
 * above a one-line grey label. Every constructor calls init, so the child views exist once
 * construction ends. Getters expose them for callers to fill with an image and text. Sizes and
 * margins pass through DensityUtil.dip2px with dp values.
 */
package com.ad.rc.show;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconLabelLayout extends FrameLayout {

    protected LinearLayout linearLayout;
    protected ImageView iconView;
    protected TextView labelView;

    public IconLabelLayout(Context context) {
        super(context);

        init();
    }

    public IconLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public IconLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, which is why the lint
     * check is suppressed; calling this one on older devices fails.
     */
    @SuppressLint("NewApi")
    public IconLabelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    /**
     * Called from every constructor, so an override in a subclass runs before that subclass's own
     * field initialisers have executed.
     */
    protected void init() {
        LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        iconView = new ImageView(getContext());
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 48), DensityUtil.dip2px(getContext(), 48));
        linearLayout.addView(iconView, ll);

        labelView = new TextView(getContext());
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(0xff606060);
        labelView.setLines(1);
        // Marquee scrolling only runs while the TextView is selected or focused; otherwise the
        // single line is just cut.
        labelView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // ll is reused for the label: full width, height wrapping the text, with 6dp above and
        // below.
        ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.topMargin = DensityUtil.dip2px(getContext(), 6);
        ll.bottomMargin = DensityUtil.dip2px(getContext(), 6);
        linearLayout.addView(labelView, ll);
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getLabelView() {
        return labelView;
    }
}
