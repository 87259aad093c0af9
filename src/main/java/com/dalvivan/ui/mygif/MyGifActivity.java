/*
 * Shows the user's saved GIFs in a three-column grid with swipe-to-refresh, paged load-more, an
 * empty/error panel and an ad banner. It acts as the view for an EntityListPresenter:
 * reloadFirstPage and loadNextPage send page requests, and the onRefresh, onLoadMore and
 * onDeleteResult callbacks update the grid. The small listener classes in this package call its
 * package-private fields and methods.
 */
package com.dalvivan.ui.mygif;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.plusme.db.gen.GifProd;
import com.dalvivan.ui.base.BaseActivity;
import com.dalvivan.ui.widgets.LoadMoreView;
import com.cydenia.framework.sysbar.ImmersionBar;
import com.cydenia.framework.utils.BarUtil;
import com.cydenia.framework.utils.ListUtil;
import com.cydenia.framework.utils.Logger;
import com.cydenia.rx.rxlifecycle.LifecycleEvent;
import com.cydenia.rx.rxlifecycle.RxLifecycle;
import com.medy.funny.plus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityStyler;
import unnamed.AdBannerLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.EntityListContract;
import unnamed.EntityListPresenter;
import io.reactivex.Observable;
import unnamed.PageIndexStore;
import io.reactivex.schedulers.Schedulers;

public class MyGifActivity extends BaseActivity implements EntityListContract.EntityListView {
    private Toolbar toolbar;
    private ImmersionBar immersionBar;
    private RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;
    private MyGifAdapter adapter;

    private LinearLayout exceptionLayout;
    private ImageView exceptionIcon;
    private TextView exceptionMsg;

    EntityListPresenter presenter;
    /**
     * The adapter is built over this same instance. The list is cleared and refilled rather than
     * replaced, and each change is followed by a notify call.
     */
    List<GifProd> gifs = new ArrayList<>();
    /**
     * Zero-based index of the last page requested. loadNextPage raises it before requesting, and
     * onLoadMoreError lowers it again.
     */
    private int pageIndex = 0;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new LoadMoreListener(this);
    private View.OnClickListener exceptionClickListener = new ExceptionClickListener(this);
    private FrameLayout bannerContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_production_list);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        immersionBar.destroy();
        presenter.cancelRequest();
        gifs.clear();
    }

    private void initViews() {
        presenter = new EntityListPresenter(this);
        toolbar = findViewById(R.id.toolbar);
        ActivityStyler.setupToolbar(this, toolbar);

        // 顶部状态栏做了全屏布局调整
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        BarUtil.addStatusViewWithColor(this, getResources().getColor(R.color.appColor));

        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The spinner is turned on here because the first load is started in code, not by a swipe.
        // The refresh callbacks turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView = findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyGifAdapter(getBaseContext(), gifs);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        // Load-more stays off until a first page comes back with at least 15 items.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GifItemClickListener(this));
        adapter.setOnItemLongClickListener(new GifItemLongClickListener(this));

        exceptionLayout = findViewById(R.id.layout_exception);
        exceptionIcon = findViewById(R.id.iv_exception);
        exceptionMsg = findViewById(R.id.tv_exception_msg);
        exceptionIcon.setOnClickListener(exceptionClickListener);
        exceptionMsg.setOnClickListener(exceptionClickListener);

        // reloadFirstPage reads exceptionLayout, adapter and presenter, so it must run after all
        // three are assigned above.
        reloadFirstPage();

        bannerContainer = findViewById(R.id.rl_banner);
        AdBannerLoader.showBanner(getApplicationContext(), bannerContainer);
    }

    /**
     * show a dialog before delete entity
     * @param position list item position
     */
    final void confirmDelete(int position) {
        // Only the position is captured. ConfirmDeleteListener looks the item up in gifs when the
        // button is pressed.
        new AlertDialog.Builder(this)
                .setTitle(R.string.fun_dialog_tips)
                .setMessage(R.string.fun_cancel_collect_or_not)
                .setPositiveButton(R.string.fun_yes, new ConfirmDeleteListener(this,position))
                .setNegativeButton(R.string.fun_cancel, new CancelDialogListener(this))
                .create()
                .show();
    }

    /**
     * After each non-empty refresh, while the stored flag allows it, this schedules the tip.
     * intervalRange(0, 2, 0, 1, SECONDS) emits 0 at once and 1 a second later, then completes, so
     * DeleteTipCallback runs on the main thread about one second later.
     */
    private void scheduleDeleteTip() {
        if (!PageIndexStore.shouldShowDeleteTip())
            return;

        // The stream is bound to the DESTROY lifecycle event, so it is disposed when the screen is
        // destroyed.
        Observable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new DeleteTipCallback(this))
                .compose(RxLifecycle.bind(this).<Long>disposeObservableWhen(LifecycleEvent.DESTROY))
                .subscribe();
    }


    /**
     * reload first page data
     */
    final void reloadFirstPage() {
        if (exceptionLayout.getVisibility() != View.GONE)
            exceptionLayout.setVisibility(View.GONE);

        // A pending load-more is ended and load-more is turned off, so no next page is requested
        // during the refresh. onRefreshSuccess decides whether to turn it back on.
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

    @Override
    public void onRefreshSuccess(List<GifProd> data) {
        refreshLayout.setRefreshing(false);

        // An empty result keeps the current list. The empty panel appears only if that list is
        // already empty.
        if(!ListUtil.isEmpty(data)) {
            scheduleDeleteTip();

            // 刷新数据
            gifs.clear();
            gifs.addAll(data);
            adapter.notifyDataSetChanged();

            // For example, 15 or 20 items turn load-more on, while 12 items turn it off.
            if (data != null && data.size() >= 15) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        // The panel is shown only when no items are left, for example after the last one is
        // deleted, and here it is not clickable.
        if (gifs.isEmpty()) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setClickable(false);
            exceptionMsg.setText(R.string.fun_no_gif);
            exceptionIcon.setImageResource(R.mipmap.icon_empty_b);
        }
    }

    @Override
    public void onRefreshError(String errorMsg, int errorCode) {
        Logger.e("refresh data failed: " + errorMsg);
        refreshLayout.setRefreshing(false);
        // 刷新失败，显示异常布局
        if (gifs.isEmpty()) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setClickable(true);
            exceptionMsg.setText(R.string.fun_refresh_data_failed);
            exceptionIcon.setImageResource(R.mipmap.icon_empty_error);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<GifProd> data) {
        if (ListUtil.isEmpty(data)) {
            // An empty page ends paging for the current list.
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
            gifs.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreError(String errorMsg, int errorCode) {
        // Lowering the index makes the retry ask for the same page: if page 2 fails, the index
        // goes back to 1, and the next loadNextPage requests 2 again.
        pageIndex--;

        adapter.loadMoreFail();
    }

    @Override
    public void onDeleteResult(GifProd entity, boolean isSuccess) {
        showToastById(isSuccess ? R.string.fun_delete_gif_success : R.string.fun_delete_gif_failed);
        if (isSuccess) {
            try {
                // The index is read before removal so the adapter can be told which row went away.
                // showEmptyState then shows the panel if that was the last item.
                int position = gifs.indexOf(entity);
                gifs.remove(entity);
                adapter.notifyItemRemoved(position);
                showEmptyState();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
