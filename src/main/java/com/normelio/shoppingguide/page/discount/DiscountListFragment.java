/*
 * Shows one discount sub-category as a vertical goods list with pull-to-refresh. Data loading and
 * list state are left to a DiscountListPresenter, which reads views and page data back through the
 * DiscountListView getters. Page arguments from newInstance are read in inflateViews. initViews
 * then sets up the recycler, marks the fragment prepared and calls lazyLoad, which builds and
 * requests the list when it has no adapter yet and otherwise just reports the last visible
 * position. Visibility changes are forwarded to the presenter and recorded as page statistics, and
 * the floating-button views are borrowed from DiscountActivity's static fields.
 */
package com.normelio.shoppingguide.page.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.normelio.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.normelio.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.normelio.shoppingguide.ui.fragment.base.BaseFragment;
import com.normelio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;
import com.normelio.shoppingguide.util.intent.IntentUtil;
import com.normelio.shoppingguide.util.log.LogUtil;
import com.normelio.shoppingguide.util.recycler.SpaceItemDecoration;
import com.normelio.shoppingguide.util.statistics.PageStatistics;

/**
 * Function:折扣二级栏目内容 承载Fragment
 */
public class DiscountListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, DiscountListView {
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
     * Filled from the arguments in inflateViews, and again in onVisible while pageName is still
     * null. When the arguments lack them, pageId defaults to -1 and pageIndex to 1.
     */
    private int pageId;
    private String pageName;
    private String pageFrom;
    private int pageIndex;
    private String pageParam;

    private LinearLayoutManager layoutManager;
    private DiscountListPresenter presenter;
    private int loadCount = 0;

    /**
     * 新建实例
     *
     * @return DiscountListFragment
     */
    public static DiscountListFragment newInstance(int pageId, String pageName, int pageIndex,
                                                   String pageParam, String from) {
        // These keys must match those read in inflateViews and onVisible. The int values are boxed
        // by putSerializable and read back with getInt.
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_id", pageId);
        bundle.putSerializable("page_name", pageName);
        bundle.putSerializable("page_index", pageIndex);
        bundle.putSerializable("PAGE_STR_PARAM1", pageParam);
        bundle.putString("page_from", from);

        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView returns the root view, and binding against it fills the @Bind fields.
        // onDestroyView undoes this with ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Does nothing until isInitialized is set, so early visibility callbacks neither record
        // statistics nor touch the presenter.
        if (isInitialized) {

            // A null pageName is the sign that the arguments have not been read. A page whose name
            // argument is absent is therefore reread on every visible call.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
                pageParam = getArguments().getString("PAGE_STR_PARAM1");
                pageFrom = getArguments().getString("page_from");
            }
            PageStatistics.recordPage(getContext(), pageName + "");
            // The detail record uses a one-based position, so pageIndex 0 is recorded as "1" and
            // the default 1 as "2". A null pageName becomes the text "null".
            PageStatistics.recordPageDetail(getContext(), (pageIndex + 1) + "", "", pageName, pageId + "");

            LogUtil.log("DiscountListFragment---onVisible--pageId-->" + pageId);

            // The presenter stays null until initPresenter has run, hence the check.
            if (presenter != null) {
                presenter.setVisible(true);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
            if (presenter != null) {
                presenter.setVisible(false);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isUserVisible);
        // Both flags must hold, so a call made while the page is hidden or not yet prepared does
        // nothing.
        if (isUserVisible && isPrepared) {
            // The position is reset to 1 first. When an adapter already exists, it is then
            // replaced by the last visible item position.
            presenter.updatePosition(1);
            if (recyclerGoodsList != null) {
                // A null adapter means the list was never built. The first load therefore
                // initializes it and requests type 70004, and later calls only report the scroll
                // position.
                if (recyclerGoodsList.getAdapter() == null) {
                    if (activity != null) {
                        presenter.initList();
                        presenter.request(70004);
                    }
                } else {
                    // layoutManager is non-null here because initViews assigns it before setting
                    // isPrepared.
                    presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
                }

            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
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
     * These three getters return the static views of the most recently created DiscountActivity,
     * or null if none has run onCreate.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return DiscountActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DiscountActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return DiscountActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * 绑定网络异常时－前往设置
     */
    public void bindNetSettingClick() {
        // getActivity is evaluated at click time, not when the listener is attached.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initViews() {
        // Tells the recycler that item changes do not change its own size, which lets it skip some
        // layout passes.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10015, 5));
        // lazyLoad reads both isPrepared and layoutManager, so both must be set before this call.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindNetSettingClick();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read right after inflation, so the page getters return data from here
        // on. This relies on the arguments that newInstance sets; without them getArguments
        // returns null.
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);

        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageParam = getArguments().getString("PAGE_STR_PARAM1");
        pageFrom = getArguments().getString("page_from");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * 重载
     */
    @Override
    public void onRefresh() {

        // Pull-to-refresh requests GoodsListLoader.TYPE_REFRESH, whereas the first load in
        // lazyLoad uses 70004.
        presenter.request(GoodsListLoader.TYPE_REFRESH);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Static, so all DiscountListFragment instances share it: it is 1 after the latest onResume
     * and 0 after the latest onPause among them.
     */
    public static int resumedState = 0;

    @Override
    public void onResume() {
        super.onResume();
        resumedState = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedState = 0;
    }

}
