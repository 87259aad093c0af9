/*
 * Pager adapter that builds one page view per FunBean in the preview screen, choosing an image,
 * video or ad layout by the item's type. Images and video thumbnails load through GifLoader, and a
 * progress listener registered by URL drives a circular progress view until the request listener
 * hides it. Video playback starts for the page that is current when it is created, and the
 * videoPlaying flag lets stopVideo release players only after one was started here. The
 * page-change listener is added in attachViewPager and removed in release, which also destroys the
 * last loaded ad.
 */
package com.dalvivan.ui.main_page;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.rc.show.IAbView;
import com.bumptech.glide.load.DataSource;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.widgets.CircleProgressView;
import com.dalvivan.ui.widgets.VideoView;
import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

import java.lang.ref.WeakReference;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdBannerLoader;
import unnamed.DownloadProgressRegistry;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class FunnyPreviewPagerAdapter extends PagerAdapter {
    private Context context;
    List<FunBean> items;
    ViewPager viewPager;
    /**
     * Created along with the adapter but registered only when attachViewPager is called.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new VideoPageChangeListener(this);

    public FunnyPreviewPagerAdapter(Context context, List<FunBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages.
        if (items == null)
            return 0;
        return items.size();
    }

    /**
     * Must be called before pages are created, because createVideoItem reads the pager's current
     * item.
     */
    public void attachViewPager(ViewPager pager) {
        this.viewPager = pager;
        this.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity because instantiateItem returns the page view itself as
        // the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FunBean item = items.get(position);
        removeItemView(container, (View) object, item);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FunBean item = items.get(position);
        View view = createItemView(container, position, item);
        view.setTag(position);
        return view;
    }


    /**
     * Each builder inflates its layout and adds it to the container itself, as PagerAdapter
     * expects from instantiateItem.
     */
    private View createItemView(ViewGroup parent, int position, FunBean item) {
        if (item == null)
            return null;
        // 17: image, 18: video, 19: ad
        if (item.getItemType() == 17) {
            return createImageItem(parent, item);
        } else if (item.getItemType() == 18) {
            return createVideoItem(parent, position, item);
        } else if (item.getItemType() == 19) {
            return createAdItem(parent);
        }
        return null;
    }

    /**
     * The progress view is optional: video thumbnails pass null, so they load without progress
     * tracking. When present, it is reset to 0 and a progress listener is registered under the
     * URL; the request listener removes it once the load finishes or fails.
     */
    private void loadImage(String url, CircleProgressView progressView, ImageView img) {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(0);
            DownloadProgressRegistry.addListener(url, new PreviewDownloadProgressListener(this, progressView));
        }
        // The GIF decoder path is used only when the target is a GifImageView and the URL ends in
        // ".gif"; any other combination loads as an ordinary image, and only the GIF path gets the
        // failure placeholder.
        if (img instanceof GifImageView && url.endsWith(".gif")) {
            GifLoader.loadGif(context, url, (GifImageView) img,
                    R.mipmap.icon_pic_load_failed_big, new PreviewImageRequestListener(img, progressView, url));
        } else {
            GifLoader.loadImage(context, img, url,
                    new PreviewImageRequestListener(img, progressView, url));
        }
    }

    private View createImageItem(ViewGroup parent, FunBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_preview, parent, false);
        parent.addView(view);

        TextView title = view.findViewById(R.id.tv_title);
        title.setText(item.getTags());
        ImageView img = view.findViewById(R.id.iv_picture);
        CircleProgressView progressView = view.findViewById(R.id.progressView);
        loadImage(item.getImgurl(), progressView, img);
        return view;
    }

    private View createVideoItem(ViewGroup parent, int position, FunBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_video_preview, parent, false);
        parent.addView(view);
        VideoView videoView = view.findViewById(R.id.videoplayer);
        loadImage(item.getImgurl(), null, videoView.thumbImageView);
        videoView.setUp(item.getImgurl(), 0, item.getTags());
        // Only the page that is current at creation starts playing right away.
        if (position == viewPager.getCurrentItem())
            playVideo(videoView);
        return view;
    }

    private View createAdItem(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_ad_preview, parent, false);
        parent.addView(view);
        loadAd(view.findViewById(R.id.native_ad_container));
        return view;
    }

    /**
     * Set by playVideo and cleared by stopVideo, so releaseAllVideos runs only after playback was
     * started here.
     */
    private boolean videoPlaying;

    /**
     * Holds the page's views through weak references so a pending load does not keep a removed
     * page alive. A failed load sets CENTER_INSIDE and a successful one sets CENTER_CROP.
     * Returning false from both callbacks leaves Glide to apply the resource or error drawable to
     * the target as usual.
     */
    private class PreviewImageRequestListener implements RequestListener {
        WeakReference<ImageView> imageRef;
        WeakReference<CircleProgressView> progressRef;
        String url;

        PreviewImageRequestListener(ImageView imageView, CircleProgressView progressView, String url) {
            this.imageRef = new WeakReference<>(imageView);
            this.progressRef = new WeakReference<>(progressView);
            this.url = url;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            if (imageRef.get() != null)
                imageRef.get().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (progressRef.get() != null) {
                progressRef.get().setVisibility(View.GONE);
                DownloadProgressRegistry.removeListener(url);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

            if (imageRef.get() != null)
                imageRef.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (progressRef.get() != null) {
                progressRef.get().setVisibility(View.GONE);
                DownloadProgressRegistry.removeListener(url);
            }
            return false;
        }
    }

    final void stopVideo() {
        if (videoPlaying) {
            Logger.e("stop video...");
            videoPlaying = false;
            VideoView.releaseAllVideos();
        }
    }

    void playVideo(VideoView view) {
        // Returns early when there is no player or it is already the current one, so repeated
        // calls do not restart playback.
        if (view == null || view.isCurrentPlay())
            return;
        videoPlaying = true;
        // start playback silently by clicking the start button
        view.startButton.setSoundEffectsEnabled(false);
        view.startButton.performClick();
        view.startButton.setSoundEffectsEnabled(true);
    }


    /**
     * Holds the ad from the most recent loadAd call; releaseAd destroys this one.
     */
    private IAbView adView;

    private void loadAd(LinearLayout container) {
        if(container == null)
            return;
        // A container that already has children is treated as filled, so a recreated page does not
        // load a second ad into it.
        if(container.getChildCount() > 0)
            return;
        FrameLayout adContainer = new FrameLayout(container.getContext());
        // The ad layout is inflated into a separate FrameLayout, which is handed to
        // AdFinishListener together with the page's container.
        LayoutInflater.from(container.getContext()).inflate(R.layout.fb_na_layout_2, adContainer, true);
        adView = AdBannerLoader.showBanner(container.getContext(), adContainer, new AdFinishListener(this, container, adContainer));
    }



    private void releaseAd() {
        if(adView != null)
            adView.destroy();
    }

    private void removeItemView(ViewGroup container, View object, FunBean item) {
        // Removal errors are printed and swallowed so paging continues.
        try {
            container.removeView(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call when the preview screen is finished with the adapter.
     */
    public void release() {
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(pageChangeListener);
        releaseAd();
    }
}
