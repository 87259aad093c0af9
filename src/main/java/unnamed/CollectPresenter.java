package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.dalvivan.plusme.bean.FunBean;

/**
 * 趣事共用交互逻辑
 */

public class CollectPresenter {

    CollectListenerContract.CollectListener callback;
    /**
     * One adapter is shared by every download started here.
     */
    private DownloadListener downloadListener = new DownloadCallbackAdapter(this);

    public CollectPresenter(CollectListenerContract.CollectListener callback) {
        this.callback = callback;
    }

    public void download(FunBean bean) {
        if (bean == null) {
            callback.onFailed("bean is null", -1, false);
            return;
        }

        // Tags serve as the download key; when empty, the image URL encoded as Base64 without
        // padding is used.
        String mimeType = bean.getTags();
        try {
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = new String(Base64.encode(bean.getImgurl().getBytes(),
                        Base64.NO_PADDING));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadManager.getInstance().download(bean.getImgurl(), mimeType, downloadListener);
    }

    public void cancelDownload(String url) {
        DownloadManager.getInstance().cancel(url);
    }

    public void removeFile(String path) {
        ActivityStyler.removeFile(path);
    }

    /**
     * Null items are ignored silently; the result shows a toast for added or removed.
     */
    public void toggleCollect(FunBean bean) {
        if (bean == null) return;

        pv
                .create(new ToggleCollectTask(this, bean), pl_2.LATEST)
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new CollectResultConsumer(this));
    }

    /**
     * The result reaches onCollectChanged, not onLikeChanged.
     */
    public void toggleLike(FunBean bean) {
        if (bean == null) return;
        pv.create(new FunBeanStateSource(this, bean), pl_2.LATEST)
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new ToggleLikeConsumer(this));
    }

    public void toggleSubscribe(FunBean bean) {
        if (bean == null) return;
        pv.create(new LikeToggleSource(this, bean), pl_2.LATEST)
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new EmptyBooleanConsumer(this));
    }

    public void toggleShare(FunBean bean) {
        if (bean == null) return;
        pv.create(new LikeStatusSource(this, bean), pl_2.LATEST)
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new LikeResultConsumer(this));
    }

    public void reportEvent(FunBean bean, String eventName) {
        if (bean == null) return;
        pv.create(new ReportEventTask(this, bean, eventName), pl_2.LATEST)
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new ReportEventConsumer(this));
    }

    /**
     * The report state reaches the view through onLikeChanged.
     */
    public void checkReportState(FunBean bean) {
        if (bean == null) return;

        pv.create(new ReportStateTask(this, bean), pl_2.LATEST)
                .subscribeOn(apr.b())
                .observeOn(re.a())
                .subscribe(new ReportStateConsumer(this));
    }
}
