/*
 * Full-screen pager previewing the items handed in through the intent, starting at the given
 * index, with like, collect and report buttons, downloads and a heart particle effect on touch.
 * CollectPresenter does the work and reports back through the CollectListener callbacks, which set
 * button states, progress and download results. index and items are what currentItem and
 * updateOptions read, so readIntent must run before initViews. A preview tip may appear about a
 * second after start; pager, bars, downloads and videos are released in onPause when finishing,
 * and the ad in onDestroy.
 */
package com.dalvivan.ui.main_page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;

import com.ad.rc.show.IAbView;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.base.BaseActivity;
import com.dalvivan.ui.widgets.LikeImageView;
import com.dalvivan.ui.widgets.MyViewPager;
import com.dalvivan.ui.widgets.VideoView;
import com.cydenia.framework.network.NetworkUtils;
import com.cydenia.framework.sysbar.ImmersionBar;
import com.cydenia.framework.utils.Logger;
import com.cydenia.rx.rxlifecycle.LifecycleEvent;
import com.cydenia.rx.rxlifecycle.RxLifecycle;
import com.medy.funny.plus.R;
import com.plattysoft.leonids.ParticleSystem;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityStyler;
import unnamed.CollectListenerContract;
import unnamed.CollectPresenter;
import unnamed.ConfirmDialog;
import unnamed.DownloadManager;
import unnamed.PageIndexStore;
import unnamed.StatsReporter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 有趣图片，视频预览界面
 */
public class FunnyThingPreviewActivity extends BaseActivity
        implements View.OnClickListener, CollectListenerContract.CollectListener {

    private FunnyPreviewPagerAdapter adapter;
    List<FunBean> items;
    private MyViewPager viewPager;
    private ImageView closeButton;
    private LinearLayout optionsLayout;
    private LikeImageView likeButton;
    private ImageView collectButton;
    private ImageView reportButton;
    private AlertDialog downloadDialog;
    private ConfirmDialog progressDialog;
    private ImmersionBar immersionBar;
    private ParticleSystem particleSystem;
    /**
     * Position of the item the option buttons act on; it starts from the gif_index extra.
     */
    int index = 0;
    /**
     * Created first in onCreate because updateOptions, run from initViews, already asks it for
     * states.
     */
    CollectPresenter presenter;
    IAbView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        presenter = new CollectPresenter(this);
        readIntent();
        initViews();
        initDialogs();
        schedulePreviewTip();
    }

    private void readIntent() {
        index = getIntent().getIntExtra("gif_index", 0);
        // gif_index defaults to 0; the list comes back as a Serializable and is cast unchecked.
        items = (List<FunBean>)getIntent().getSerializableExtra("gif_list");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released on every pause, not only when finishing, so none keeps playing in
        // the background.
        VideoView.releaseAllVideos();

        if (isFinishing()) {
            immersionBar.destroy();
            adapter.release();
            DownloadManager.getInstance().release();
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAd();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes back, such as leaving full screen, the activity stays
        // open.
        if(JZVideoPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }

    private void initViews() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        optionsLayout = findViewById(R.id.ll_options);
        viewPager = findViewById(R.id.viewpager);
        // The adapter is attached to the pager before the start page is set, and updateOptions
        // runs last since it needs items, index and the option buttons.
        adapter = new FunnyPreviewPagerAdapter(getBaseContext(), items);
        viewPager.setAdapter(adapter);
        adapter.attachViewPager(viewPager);
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(pageChangeListener);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        likeButton = findViewById(R.id.iv_like);
        likeButton.setOnClickListener(this);
        reportButton = findViewById(R.id.iv_report);
        reportButton.setOnClickListener(this);
        collectButton = findViewById(R.id.iv_collect);
        collectButton.setOnClickListener(this);
        updateOptions();
    }

    private void initDialogs() {
        // Built once and reused by each onDownload; its positive button is handled by
        // StoragePermissionClickListener.
        downloadDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.fun_dialog_tips)
                        .setMessage(R.string.fun_download_tip)
                        .setPositiveButton(R.string.fun_yes, new StoragePermissionClickListener(this))
                        .setNegativeButton(R.string.fun_cancel, new DismissDialogListener(this))
                        .create();
        progressDialog = new ConfirmDialog(this);
        // Cancelling from the progress dialog is routed to CancelDownloadListener.
        progressDialog.setListener(new CancelDownloadListener(this));
    }

    final void updateOptions() {
        // Type 19 is the ad row type, for which the options are hidden; other items refresh all
        // three states, and the matching changed callbacks set the buttons.
        if (items.get(index).getItemType() == 19) {
            optionsLayout.setVisibility(View.INVISIBLE);
        } else {
            optionsLayout.setVisibility(View.VISIBLE);
            presenter.loadCollectState(currentItem());
            presenter.loadLikeState(currentItem());
            presenter.loadReportState(currentItem());
        }
    }

    private void schedulePreviewTip() {
        // The preview-tip flag decides whether PreviewTipCallback is scheduled at all.
        if (!PageIndexStore.shouldShowPreviewTip()) {
            return;
        }

        // Emits 0 at once and 1 one second later, then completes, so PreviewTipCallback runs on
        // the main thread about one second in; binding to DESTROY disposes the chain, and the
        // callback does not run if the activity is destroyed first.
        Observable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new PreviewTipCallback(this))
                .compose(RxLifecycle.bind(this).<Long>disposeObservableWhen(LifecycleEvent.DESTROY))
                .subscribe();
    }

    private void showDownloadFailed() {
        showToastText(getString(R.string.fun_download_failed));
    }

    private void showDownloadFinished(String filePath) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.fun_dialog_tips)
                .setMessage(R.string.fun_download_finished)
                .setPositiveButton(R.string.fun_yes, new RemoveFileListener(this, filePath))
                .setNegativeButton(R.string.fun_cancel, new CancelDialogListener(this))
                .create()
                .show();
    }

    public void onDownload(View v) {
        // Bounds are checked against the pager's current page, while startDownload later reads
        // currentItem, which uses index.
        if (items == null || viewPager.getCurrentItem() < 0 || viewPager.getCurrentItem() >= items.size()) {
            showDownloadFailed();
            return;
        }

        downloadDialog.show();
        // A stats event is recorded each time the confirm dialog opens, whether or not the user
        // goes on.
        StatsReporter.reportEvent(this, "12");
    }

    final void startDownload() {
        Logger.e("start 2 download");

        // Checks run in order: empty URL, no connection, low storage; each shows its own message
        // and stops before the progress dialog opens.
        if (TextUtils.isEmpty(currentItem().getImgurl())) {
            showDownloadFailed();
            return;
        }

        if (!NetworkUtils.isConnected(getApplicationContext())) {
            showToastText(getString(R.string.fun_no_net));
            return;
        }

        if (!ActivityStyler.hasEnoughStorage()) {
            showToastById(R.string.fun_saved_dir_memory_low);
            return;
        }
        // Progress starts at 0. onDownloadProgress moves it, and onFileSaved sets it to 100 before
        // dismissing.
        progressDialog.show();
        progressDialog.updateProgress(0);
        presenter.download(currentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each press replaces any running effect with a new system of up to 100 hearts living 800
        // ms, emitted at 40 per second from the touch point; a move follows the finger and a
        // release stops emission. The event always goes on to super, so views still get their
        // touches.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (particleSystem != null) {
                    particleSystem.cancel();
                }

                particleSystem = new ParticleSystem(this, 100, R.mipmap.icon_small_love, 800L);
                particleSystem.setScaleRange(0.7f, 1.3f);
                particleSystem.setSpeedRange(0.05f, 0.1f);
                particleSystem.setRotationSpeedRange(90, 180);
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.emit((int) ev.getX(), (int) ev.getY(), 40);
                break;

            case MotionEvent.ACTION_UP:
                if (particleSystem != null) {
                    particleSystem.stopEmitting();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (particleSystem != null) {
                    particleSystem.updateEmitPoint((int) ev.getX(), (int) ev.getY());
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDownloadProgress(int percent) {
        // show is called on every update, so a dismissed dialog reappears while progress keeps
        // coming.
        progressDialog.show();
        progressDialog.updateProgress(percent);
    }

    @Override
    public void onFileSaved(File file) {
        Logger.e("download finished: " + file);
        progressDialog.updateProgress(100);
        progressDialog.dismiss();

        // A null file is treated as a failed download.
        if (file != null) {
            showDownloadFinished(file.getPath());
        } else {
            showDownloadFailed();
        }
    }

    @Override
    public void onFailed(String msg, int errorCode, boolean canceled) {
        Logger.e("download failed: " + msg);
        progressDialog.dismiss();

        // A canceled download gets its own message instead of the generic failure.
        if (canceled) {
            showToastText(getString(R.string.fun_have_canceled_download));
            return;
        }

        showDownloadFailed();
    }

    @Override
    public void showToastById(int resId) {
        showToastText(getString(resId));
    }

    final FunBean currentItem() {
        // Returns null for an index outside items; callers pass the result straight to the
        // presenter.
        if (index < 0 || index >= items.size()) {
            return null;
        }

        return items.get(index);
    }

    private void toggleCollect() {
        // The button flips at once for feedback; onCollectChanged later sets it to the state it is
        // given.
        collectButton.setSelected(!collectButton.isSelected());
        presenter.toggleCollect(currentItem());
    }

    @Override
    public void onCollectChanged(boolean collected) {
        collectButton.setSelected(collected);
    }

    private void toggleLike() {
        // Same pattern as toggleCollect, with onLikeChanged setting the final state.
        likeButton.setSelected(!likeButton.isSelected());
        presenter.toggleLike(currentItem());
    }

    @Override
    public void onReportChanged(boolean reported) {
        reportButton.setSelected(reported);
    }

    /**
     * Called with the chosen reason; the button flips before the presenter is asked, and
     * onReportChanged later sets the state it is given.
     */
    void reportItem(String reason) {
        reportButton.setSelected(!reportButton.isSelected());
        presenter.report(currentItem(), reason);
    }

    @Override
    public void onLikeChanged(boolean liked) {
        likeButton.setSelected(liked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Finishes after any shared-element return transition instead of at once.
                supportFinishAfterTransition();
                break;

            case R.id.iv_like:
                toggleLike();
                break;

            case R.id.iv_report:
                showReportDialog();
                break;

            case R.id.iv_collect:
                toggleCollect();
                break;

            default:break;
        }
    }

    private void showReportDialog() {
        // A selected report button means this item was already reported, so only a toast shows.
        if (reportButton.isSelected()) {
            showToastById(R.string.fun_have_reported);
            return;
        }

        View reportDialog = this.getLayoutInflater().inflate(R.layout.dialog_layout_report, null);
        View report_sex = reportDialog.findViewById(R.id.dialog_report_sex);
        View report_violence = reportDialog.findViewById(R.id.dialog_report_violence);
        View report_illegal = reportDialog.findViewById(R.id.dialog_report_illegal);
        View report_invalid_source = reportDialog.findViewById(R.id.dialog_report_invalid_resource);
        AlertDialog dialog = new AlertDialog.Builder(this)
                            .setView(reportDialog)
                            .setTitle(R.string.fun_dialog_report_title)
                            .create();
        // Each of the four reason views gets its own listener, built with this activity and the
        // dialog.
        report_sex.setOnClickListener(new ReportReasonThreeClickListener(this, dialog));
        report_violence.setOnClickListener(new ReportReasonFourClickListener(this, dialog));
        report_illegal.setOnClickListener(new ReportReasonFiveClickListener(this, dialog));
        report_invalid_source.setOnClickListener(new ReportReasonSixClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Built with the activity object, before onCreate, so initViews adds it and onPause removes
     * the same instance.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);

    final void releaseAd() {
        // Destroys the held ad and clears the field, so a second call does nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
