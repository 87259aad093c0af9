/*
 * Shows the stored download records in a paged list that can be swiped to refresh, and lets the
 * user open, delete and page through them. Requests go to the presenter with a zero-based page
 * index, and its callbacks (onRefreshed, onLoadMoreSuccess and the error and delete callbacks)
 * update downloadList, which the adapter displays. Small listener classes in this package hold a
 * reference to this activity. They read its package-private presenter and downloadList and call
 * reloadData, loadNextPage, openFile and showDeleteDialog. A long press leads to showDeleteDialog,
 * then ConfirmDeleteClickListener, then presenter.delete, and finally onItemDeleted.
 */
package com.dalvivan.ui.download_history;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.plusme.db.gen.Download;
import com.dalvivan.ui.FunApplication;
import com.dalvivan.ui.base.BaseActivity;
import com.dalvivan.ui.widgets.CustomLoadMoreView;
import com.cydenia.framework.sysbar.ImmersionBar;
import com.cydenia.framework.utils.BarUtil;
import com.cydenia.framework.utils.ListUtil;
import com.cydenia.framework.utils.Logger;
import com.cydenia.framework.utils.OpenFileUtil;
import com.cydenia.rx.rxlifecycle.LifecycleEvent;
import com.cydenia.rx.rxlifecycle.RxLifecycle;
import com.medy.funny.plus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityStyler;
import unnamed.AdBannerLoader;
import unnamed.GifItemPresenter;
import unnamed.ImageListContract;
import unnamed.PageIndexStore;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DownloadHistoryActivity extends BaseActivity implements ImageListContract.ImageListCallback {

    GifItemPresenter presenter;
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private LinearLayout exceptionLayout;
    private ImageView exceptionIcon;
    private TextView exceptionText;
    private Toolbar toolbar;
    private FrameLayout bannerLayout;
    /**
     * The adapter is built over this same list object, so every update changes it in place and
     * then notifies the adapter rather than replacing the reference.
     */
    List<Download> downloadList = new ArrayList<>();
    private DownloadHistoryAdapter adapter;
    /**
     * Zero-based page number. It is reset to 0 on reload, raised before each load-more request,
     * and lowered again when that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 0;
    private ImmersionBar immersionBar;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new LoadMoreListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_history);
        initViews();
    }

    private void initViews() {
        presenter = new GifItemPresenter(this);
        toolbar = findViewById(R.id.toolbar);
        ActivityStyler.setupToolbar(this, toolbar);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        BarUtil.addStatusViewWithColor(this, getResources().getColor(R.color.appColor));

        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Starts the spinner for the first load, which reloadData triggers below. onRefreshed or
        // onRefreshError stops it.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new DownloadHistoryAdapter(downloadList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        // Paging stays off until a first page arrives with enough rows (see onRefreshed).
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        adapter.setOnItemLongClickListener(new ItemLongClickListener(this));

        exceptionLayout = findViewById(R.id.layout_exception);
        exceptionIcon = findViewById(R.id.iv_exception);
        exceptionText = findViewById(R.id.tv_exception_msg);
        // clickListener is declared at the bottom of the class, but instance initializers run when
        // the object is constructed, so it is already set here.
        exceptionIcon.setOnClickListener(clickListener);
        exceptionText.setOnClickListener(clickListener);
        // This must come after the adapter and the error views are set up, because reloadData
        // reads both.
        reloadData();

        bannerLayout = findViewById(R.id.rl_banner);
        AdBannerLoader.showBanner(getApplicationContext(), bannerLayout);
    }

    // Shows the long-press-to-delete hint dialog after a short delay, if still enabled.
    private void scheduleDeleteTip() {
        if (!PageIndexStore.shouldShowDeleteHistoryTip()) return;
        // intervalRange emits 0 at once and 1 after one second, then completes. The hint therefore
        // appears about one second after subscription. Binding to DESTROY drops the timer if the
        // activity is destroyed first.
        Observable.intervalRange(0L, 2L, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new DeleteHistoryTipCallback(this))
                .compose(RxLifecycle.bind(this).<Long>disposeObservableWhen(LifecycleEvent.DESTROY))
                .subscribe();
    }

    /**
     * Starts a viewer intent from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added. If that fails with any exception, it falls back to a chooser intent that accepts all
     * MIME types.
     */
    public void openFile(String path) {
        try {
            Logger.e("open file path: " + path);
            Intent intent = OpenFileUtil.getIntent(path);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FunApplication.getAppContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openFileWithChooser(path);
        }
    }

    private void openFileWithChooser(String path) {
        try {
            Intent intent = OpenFileUtil.getAllMIMEIntent(path);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FunApplication.getAppContext().startActivity(intent);
        } catch (Exception e1) {
            // Both the typed intent and the all-MIME intent failed, so the user sees a failure
            // toast.
            showToastById(R.string.fun_open_file_failed);
            e1.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup happens only when the activity is leaving for good, not on an ordinary pause.
        if (isFinishing()) {
            downloadList.clear();
            immersionBar.destroy();
        }
    }

    /**
     * Hides any error page and stops a load-more that is in flight, keeping paging off until the
     * new first page decides it. Then it requests page 0.
     */
    final void reloadData() {
        if (exceptionLayout.getVisibility() != View.GONE) {
            exceptionLayout.setVisibility(View.GONE);
        }

        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        }

        pageIndex = 0;
        presenter.refresh(pageIndex);
    }

    final void loadNextPage() {
        pageIndex++;
        presenter.loadMore(pageIndex);
    }

    /**
     * A non-empty result replaces the whole list. An empty result leaves the rows already shown in
     * place.
     */
    @Override
    public void onRefreshed(List<Download> results) {
        refreshLayout.setRefreshing(false);

        if (!ListUtil.isEmpty(results)) {
            // This runs on every non-empty refresh. The stored flag inside scheduleDeleteTip
            // decides whether the hint is actually shown.
            scheduleDeleteTip();
            downloadList.clear();
            downloadList.addAll(results);
            adapter.notifyDataSetChanged();
            // A first page of 15 or more rows turns paging on. For example, 15 rows enable
            // load-more, while 14 rows disable it.
            if (results != null && results.size() >= 15) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * The empty page is shown only when no rows remain. It is marked not clickable, unlike the
     * error page. onItemDeleted also calls this, so removing the last row brings up the empty
     * page.
     */
    private void showEmptyState() {
        if (downloadList.isEmpty()) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setClickable(false);
            exceptionText.setText(R.string.fun_no_download_data);
            exceptionIcon.setImageResource(R.mipmap.icon_download_empty);
        }
    }

    @Override
    public void onRefreshError(String msg, int errorCode) {
        refreshLayout.setRefreshing(false);

        // The error page is shown only when nothing is listed. A failed refresh over existing rows
        // just stops the spinner.
        if (downloadList.isEmpty()) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setClickable(true);
            exceptionText.setText(R.string.fun_refresh_data_failed);
            exceptionIcon.setImageResource(R.mipmap.icon_empty_error);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<Download> results) {
        Logger.e("load more finished: " + results);
        if (ListUtil.isEmpty(results)) {
            // An empty page ends paging, so no further load-more requests are made.
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
            downloadList.addAll(results);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreError(String msg, int errorCode) {
        pageIndex--;
        adapter.loadMoreFail();
    }

    @Override
    public void onItemDeleted(Download download, boolean success) {
        showToastById(success ? R.string.fun_delete_download_success : R.string.fun_delete_download_failure);
        if (success) {
            try {
                // The index is taken before removal because notifyItemRemoved needs the row's old
                // position.
                int index = downloadList.indexOf(download);
                downloadList.remove(download);
                adapter.notifyItemRemoved(index);
                showEmptyState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The position is captured now and resolved against downloadList when Yes is pressed. The
     * delete-file option is shown only if a file exists at the record's path.
     */
    void showDeleteDialog(int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_delete_download_history, null);
        final RadioButton rbDeleteFile = view.findViewById(R.id.rb_delete_file);
        boolean fileExists = new File(downloadList.get(position).getPath()).exists();
        rbDeleteFile.setVisibility(fileExists ? View.VISIBLE : View.GONE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.fun_download_delete)
                .setView(view)
                .setPositiveButton(R.string.fun_yes, new ConfirmDeleteClickListener(this, position, rbDeleteFile))
                .setNegativeButton(R.string.fun_cancel, new CancelClickListener(this))
                .create()
                .show();
    }

    /**
     * Listener for the error icon and text, which were wired up in initViews.
     */
    private View.OnClickListener clickListener = new ExceptionClickListener(this);
}
