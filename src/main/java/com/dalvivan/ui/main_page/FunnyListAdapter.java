/*
 * RecyclerView adapter for a mixed feed: types 17 and 18 show a tagged image or GIF with a
 * download progress ring, and type 19 shows a native ad. Media rows register a ProgressListener
 * per URL in DownloadProgressRegistry, then load through GifLoader with an ImageLoadListener that
 * hides the ring, unregisters the URL and reveals the play icon when Glide finishes. Only one ad
 * view is held at a time, and release tears down the ad, progress listeners and pending loads.
 */
package com.dalvivan.ui.main_page;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ad.rc.show.IAbView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.widgets.CircleProgressView;
import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

import java.lang.ref.WeakReference;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AdBannerLoader;
import unnamed.DownloadProgressListener;
import unnamed.DownloadProgressRegistry;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 有趣列表适配器
 */
public class FunnyListAdapter extends BaseMultiItemQuickAdapter<FunBean, BaseViewHolder> {
    private Context context;
    public long loadTimestamp = 0;
    /**
     * The one live ad view; binding an ad row destroys it and may put a new one here.
     */
    private IAbView adView;

    protected void convert(BaseViewHolder helper, FunBean item) {
        bindItem(helper, item);
    }

    public FunnyListAdapter(Context context, List<FunBean> data) {
        super(data);
        // The application context is kept, so the adapter and the loads it starts hold no
        // reference to the passed activity.
        this.context = context.getApplicationContext();
        addItemType(17, R.layout.layout_item_fun_picture);
        addItemType(18, R.layout.layout_item_fun_video);
        addItemType(19, R.layout.layout_item_fun_ad);
    }

    protected void bindItem(BaseViewHolder holder, FunBean item) {
        try {
            // Any type other than 17 or 18 takes the ad path, which casts the row root to
            // LinearLayout; any exception while binding is printed and the row stays as it was.
            if (item.getItemType() == 17 || item.getItemType() == 18) {
                holder.setText(R.id.tv_name, item.getTags());
                bindMedia(item, holder);
            } else {
                showNativeAd((LinearLayout) holder.itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindMedia(FunBean item, BaseViewHolder holder) {
        ImageView showView = holder.getView(R.id.iv_image);
        ImageView playIcon = holder.getView(R.id.iv_play);
        CircleProgressView progressView = holder.getView(R.id.progressView);
        // A recycled holder may still show the previous item's progress and play icon, so both are
        // reset before the new load.
        progressView.setVisibility(View.VISIBLE);
        progressView.setProgress(0);

        if (playIcon != null) {
            playIcon.setVisibility(View.INVISIBLE);
        }

        // Download progress for this URL drives the ring until ImageLoadListener removes the entry
        // when the load ends.
        DownloadProgressRegistry.addListener(item.getImgurl(), new ProgressListener(progressView));

        // A GIF left from an earlier bind is stopped and recycled to free its frames before the
        // view is cleared.
        if (showView.getDrawable() instanceof GifDrawable) {
            if (((GifDrawable)showView.getDrawable()).isRunning()) {
                ((GifDrawable)showView.getDrawable()).stop();
            }

            if (!((GifDrawable)showView.getDrawable()).isRecycled()) {
                ((GifDrawable)showView.getDrawable()).recycle();
            }
        }

        showView.setImageDrawable(null);

        // The GIF path needs both a GifImageView and a URL ending in .gif; a .gif URL shown in a
        // plain ImageView goes through loadImage.
        if (showView instanceof GifImageView && item.getImgurl().endsWith(".gif")) {
            GifLoader.loadGif(context, item.getImgurl(), (GifImageView) showView,
                                R.mipmap.icon_pic_load_failed_small,
                                new ImageLoadListener(progressView, playIcon, item.getImgurl()));
        } else {
            GifLoader.loadImage(context, showView, item.getImgurl(), new ImageLoadListener(progressView, playIcon, item.getImgurl()));
        }
    }

    private void showNativeAd(LinearLayout linearLayout) {
        releaseAd();

        // Because releaseAd ran first, the held ad is destroyed even when this row keeps its
        // existing views and no new ad is requested.
        if (linearLayout.getChildCount() > 0 && !AdBannerLoader.isCustomAdView(linearLayout)) {
            Logger.d(" linearLayout > 0");
            return;
        }

        linearLayout.removeAllViews();
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutInflater.from(context).inflate(R.layout.fb_na_layout_2, frameLayout, true);
        // AdViewCallback swaps the frame into the row only if the ad loads.
        adView = AdBannerLoader.showBanner(context, frameLayout, new AdViewCallback(this, linearLayout, frameLayout));
    }

    private void releaseAd() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public void release() {
        releaseAd();
        // Order: the ad is destroyed, all progress listeners dropped, pending GIF loads cancelled,
        // then the inherited mContext cleared.
        DownloadProgressRegistry.clearListeners();
        GifLoader.cancelAll(context);
        mContext = null;
    }

    private class ProgressListener implements DownloadProgressListener {
        /**
         * Weak so a registered listener does not keep a recycled or detached view alive.
         */
        WeakReference<CircleProgressView> progressRef;

        ProgressListener(CircleProgressView progressView) {
            this.progressRef = new WeakReference<>(progressView);
        }

        @Override
        public void onProgress(boolean finished, int percentage, long bytesRead, long totalBytes) {
            if (progressRef.get() == null) {
                return;
            }

            // finished hides the ring; otherwise the ring is made visible again and set to
            // percentage, for example 42.
            if (finished) {
                progressRef.get().setVisibility(View.GONE);
            } else {
                progressRef.get().setVisibility(View.VISIBLE);
                progressRef.get().setProgress(percentage);
            }
        }
    }

    private class ImageLoadListener<T> implements RequestListener<T> {
        WeakReference<CircleProgressView> progressRef;
        WeakReference<ImageView> playIconRef;
        String imageUrl;

        ImageLoadListener(CircleProgressView progressView, ImageView playView, String imageUrl) {
            this.progressRef = new WeakReference<>(progressView);
            this.playIconRef = new WeakReference<>(playView);
            this.imageUrl = imageUrl;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            refreshViews();
            // false lets Glide go on to place the error image into the target.
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            refreshViews();
            // false lets Glide set the loaded resource into the target as usual.
            return false;
        }

        /**
         * Hides progress, stops progress updates for this URL and shows the play icon.
         */
        private void refreshViews() {
            if (progressRef.get() != null && progressRef.get() != null) {
                progressRef.get().setVisibility(View.GONE);
            }

            DownloadProgressRegistry.removeListener(imageUrl);

            if (playIconRef.get() != null) {
                playIconRef.get().setVisibility(View.VISIBLE);
            }
        }
    }
}
