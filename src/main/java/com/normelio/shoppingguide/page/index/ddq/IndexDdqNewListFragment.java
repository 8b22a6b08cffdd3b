/*
 * Shows one rush-buy round's goods list with pull-to-refresh, loading, empty and network-error
 * views, driving an IndexDdqListPagePresenter that requests data and reads state through the
 * IndexDdqListView methods. The round bean and page index arrive as arguments from newInstance and
 * are read in inflateViews. Floating-button and app-bar views are not owned here: their getters
 * forward to IndexDdqNewFragment's static fields, and a touch listener uses that page's static
 * verticalOffset to expand the app bar before a pull-to-refresh is allowed. Loading starts from
 * lazyLoad once the page is visible and prepared.
 */
package com.normelio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.model.RushBuyRoundBean;
import com.normelio.shoppingguide.page.index.ddq.presenter.IndexDdqListPagePresenter;
import com.normelio.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.normelio.shoppingguide.ui.fragment.base.BaseFragment;
import com.normelio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;
import com.normelio.shoppingguide.util.log.LogUtil;
import com.normelio.shoppingguide.util.statistics.PageStatistics;
import com.normelio.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    /**
     * putSerializable autoboxes the page index to an Integer, which Bundle.getInt in inflateViews
     * reads back; index 2, for example, is later reported to statistics as page "3".
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Round label taken from the bean; used as the page name in statistics.
     */
    private String roundShow;
    private int pageIndex;
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    /**
     * Static and shared by every instance: set to 1 by any instance's onResume and to 0 by any
     * instance's onPause, so the last call wins.
     */
    public static int pageVisibility = 0;

    /**
     * Starts as an empty bean so getRoundBean returns a non-null bean until inflateViews replaces
     * it with the argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    // 记录最近一次滑动的X轴和Y轴的位置
    int lastTouchX = 0;
    int lastTouchY = 0;

    private int loadCount = 0;

    /**
     * Binds the annotated fields to the view built by the base class; ButterKnife.unbind in
     * onDestroyView undoes this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * No title or subtitle is supplied for this page; both getters return null.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * These five getters forward to IndexDdqNewFragment's static views, so they return null
     * whenever that page has no live view.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // page_obj must be present, because getRound_show is called on the bean right away.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    /**
     * Order matters: the layout manager is attached before isPrepared is set, so lazyLoad can ask
     * it for the last visible position; the refresh listener is attached only after that first
     * lazyLoad.
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Observes raw touches on the swipe layout without consuming them, since it returns false,
        // so the layout still handles the drag itself.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    // Deltas are measured from the previous event, not from the down point,
                    // because the last position is updated on every move.
                    case MotionEvent.ACTION_MOVE:
                        // 移动中动态设置位置
                        int deltaX = x - lastTouchX;
                        int deltaY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        // 下拉时若顶部栏未完全展开，先展开顶部栏并暂停下拉刷新
                        if (deltaY > 0) {
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + deltaY);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * When user-visible, reloads the round from the arguments if roundBean is null, then records
     * the page; string concatenation turns a null roundShow into "null", and pageIndex is reported
     * one-based, so 0 becomes "1".
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageStatistics.recordPage(getContext(), "" + roundShow);
            PageStatistics.recordPageDetail(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isUserVisible)
            return;
        if (roundBean.getRound_show() == null)
            return;
    }

    /**
     * updatePosition(1) is sent on every pass; when the list already has an adapter it is followed
     * by the last visible item position, for example 7 when the eighth row is the last one on
     * screen.
     */
    @Override
    protected void lazyLoad() {
        if (!isUserVisible)
            return;
        if (!isPrepared)
            return;
        presenter.updatePosition(1);
        // No adapter yet means no data has been loaded for this view, so the presenter prepares
        // the list and requests the first load; the request is skipped while activity is null.
        if (recyclerGoodsList.getAdapter() == null) {
            if (activity != null) {
                // 请求数据
                presenter.prepareList();
                presenter.requestData(70004);
            }
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPagePresenter(this);
    }

    /**
     * Pull-to-refresh asks for a reload with the loader's refresh type, distinct from the numeric
     * type lazyLoad passes for the first request.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(GoodsListLoader.TYPE_REFRESH);
    }

    /**
     * After unbinding, the getters for bound views such as getRecyclerView and getSwipeLayout
     * return null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisibility = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisibility = 0;
    }

    /**
     * Gives the presenter the activity held by the base class.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }
}
