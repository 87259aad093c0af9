/*
 * Shows the user's collected items in a three-column grid with swipe-to-refresh and paged
 * load-more, driven by CollectPresenter through the CollectContract.View callbacks. refresh and
 * loadNextPage ask the presenter for the page number kept in page. The loaded and error callbacks
 * then update the shared items list, the adapter, and an error or empty view. Removal runs from
 * long press to confirmation dialog to presenter, and ends in onCancelResult. After a non-empty
 * first page, a tip dialog is scheduled until the user confirms it.
 */
package com.dalvivan.ui.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.base.BaseActivity;
import com.dalvivan.ui.main_page.FunnyListAdapter;
import com.dalvivan.ui.widgets.FunLoadMoreView;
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
import unnamed.CollectContract;
import unnamed.CollectPresenter;
import unnamed.PageIndexStore;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The activity that responsible for displaying all collected items.
 */
public class CollectActivity extends BaseActivity implements CollectContract.View {

    CollectPresenter presenter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * The adapter shows this same list, so every change here is followed by a notify call. The
     * click and remove listeners read it by adapter position.
     */
    ArrayList<FunBean> items = new ArrayList<>();

    FunnyListAdapter adapter;
    private LinearLayout exceptionLayout;
    private ImageView exceptionImage;
    private TextView exceptionMessage;

    private Toolbar toolbar;
    private ImmersionBar immersionBar;

    /**
     * Zero-based page index. refresh resets it to 0 and loadNextPage raises it before asking.
     * onMoreLoadError lowers it so the next load-more retries the same page.
     */
    private int page = 0;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(CollectActivity.this);
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new LoadMoreListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resources are released only when the activity is finishing, not on every pause.
        if (isFinishing()) {
            items.clear();
            adapter.release();
            immersionBar.destroy();
        }
    }

    private void initViews() {
        presenter = new CollectPresenter(this);
        toolbar = findViewById(R.id.toolbar);
        ActivityStyler.setupToolbar(this, toolbar);

        immersionBar = ImmersionBar.with(this);
        immersionBar.init();

        BarUtil.addStatusViewWithColor(this, getResources().getColor(R.color.appColor));

        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The spinner stays until onListLoaded or onLoadError turns it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView = findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        layoutManager.setSpanSizeLookup(new FunnySpanSizeLookup(this));
        adapter = new FunnyListAdapter(getBaseContext(), items);
        adapter.setLoadMoreView(new FunLoadMoreView());
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        // Load-more stays off until onListLoaded receives a large enough first page.
        adapter.setEnableLoadMore(false);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new ItemClickOpener(this));
        adapter.setOnItemLongClickListener(new ItemLongClickHandler(this));

        exceptionLayout = findViewById(R.id.layout_exception);
        exceptionImage = findViewById(R.id.iv_exception);
        exceptionMessage = findViewById(R.id.tv_exception_msg);
        exceptionImage.setOnClickListener(clickListener);
        exceptionMessage.setOnClickListener(clickListener);

        refresh();
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener already exists
     * when initViews attaches it.
     */
    private View.OnClickListener clickListener = new ExceptionClickListener(CollectActivity.this);

    final void confirmCancel(int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.fun_dialog_tips)
                .setMessage(R.string.fun_cancel_collect_or_not)
                .setPositiveButton(R.string.fun_yes, new ConfirmRemoveListener(this, pos))
                .setNegativeButton(R.string.fun_cancel, new DismissClickListener(this))
                .create().show();
    }

    /**
     * intervalRange(0, 2, 0, 1, SECONDS) emits 0 at once and 1 a second later, then completes. The
     * tip dialog therefore opens about one second after the list loads, on the main thread. The
     * subscription is disposed on DESTROY, so it cannot fire once the activity is gone. The tip is
     * scheduled on each non-empty load until it is confirmed.
     */
    private void scheduleCancelTip() {
        if (!PageIndexStore.shouldShowCancelCollectTip()) return;
        Observable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new CancelTipCallback(this))
                .compose(RxLifecycle.bind(this).<Long>disposeObservableWhen(LifecycleEvent.DESTROY))
                .subscribe();
    }

    final void refresh() {
        if (exceptionLayout.getVisibility() != View.GONE) {
            exceptionLayout.setVisibility(View.GONE);
        }
        // A pending load-more is ended and switched off. onListLoaded enables it again if the new
        // first page is large enough.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        }
        page = 0;
        presenter.loadPage(page);
    }

    final void loadNextPage() {
        page++;
        presenter.loadMorePage(page);
    }

    @Override
    public void onListLoaded(List<FunBean> results) {
        refreshLayout.setRefreshing(false);
        if (!ListUtil.isEmpty(results)) {
            scheduleCancelTip();
            items.clear();
            items.addAll(results);
            adapter.notifyDataSetChanged();
            // Load-more turns on only for 15 or more results: 15 enables it, 14 leaves it off.
            if (results != null && results.size() >= 15)
                adapter.setEnableLoadMore(true);
            else
                adapter.setEnableLoadMore(false);
        } else {
            // showEmptyState acts only when items is empty, so an empty reload leaves earlier rows
            // on screen.
            showEmptyState();
        }
    }

    final void showEmptyState() {
        if (items.isEmpty()) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setClickable(false);
            exceptionMessage.setText(R.string.fun_no_collect_data);
            exceptionImage.setImageResource(R.mipmap.icon_no_collect_data);
        }
    }

    /**
     * The error view is shown only when there are no rows, so earlier rows stay visible after a
     * failed reload.
     */
    @Override
    public void onLoadError(String error, int code) {
        refreshLayout.setRefreshing(false);
        if (items.isEmpty()) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setClickable(true);
            exceptionMessage.setText(R.string.fun_refresh_data_failed);
            exceptionImage.setImageResource(R.mipmap.icon_empty_error);
        }
    }

    @Override
    public void onMoreLoaded(List<FunBean> results) {
        Logger.e("load more finished: " + results.size());
        // An empty page tells the adapter that no more pages remain.
        if (ListUtil.isEmpty(results))
            adapter.loadMoreEnd(false);
        else {
            adapter.loadMoreComplete();
            items.addAll(results);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMoreLoadError(String error, int code) {
        page -= 1;
        adapter.loadMoreFail();
    }

    @Override
    public void onCancelResult(FunBean item, boolean success) {
        if (success) {
            try {
                // If the item is no longer in items, indexOf returns -1 and remove throws. The
                // catch absorbs that, and the toast below still shows.
                int pos = items.indexOf(item);
                items.remove(pos);
                adapter.notifyItemRemoved(pos);
                showEmptyState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showToastById(success ? R.string.fun_cancel_collect :
                R.string.fun_cancel_collect_failed);
    }
}
