/*
 * Hosts a paged tab screen with a top navigation list, pull-to-refresh, and loading and
 * network-error panels, and hands these views to IndexNinePresenter through the IndexNineView
 * getters so the presenter does the loading. inflateViews inflates the root and stores the refresh
 * layout, coordinator and app bar in static fields, which initViews then uses. initViews builds
 * the tab strip, ties pull-to-refresh to the app bar offset, marks the view prepared and calls
 * lazyLoad. onNewIntent forwards push links to the presenter as page jumps, and onDestroyView
 * releases the bound and static views.
 */
package com.normelio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.aapush.bean.IntentDataBean;
import com.normelio.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.normelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.normelio.shoppingguide.ui.widget.HackyViewPager;
import com.normelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.normelio.shoppingguide.util.intent.IntentUtil;
import com.normelio.shoppingguide.util.log.LogUtil;
import com.normelio.shoppingguide.util.statistics.PageStatistics;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * This field is not bound by id: it is found inside the tab layout that initViews inflates
     * into indicatorBase, so it is null until initViews runs.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;                                // 网络错误时跳转到网络设置界面按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * Static, so every instance shares the one presenter last created by initPresenter. lazyLoad,
     * onNewIntent and onRefresh all call through it.
     */
    private static IndexNinePresenter presenter;

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Public and static so other code can reach the refresh layout without the fragment. It is set
     * in inflateViews and cleared in onDestroyView, so it is null outside that span.
     */
    public static SwipeToLoadLayout refreshLayout;

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Returns true for every key except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    @Override
    protected void lazyLoad() {
        // isUserVisible and isPrepared must both be true. initViews sets isPrepared and calls back
        // here, so whichever of becoming visible and finishing view setup happens last starts the
        // load.
        if (!(isUserVisible && isPrepared)) {
            return;
        }
        // 判断是否有数据
        try {
            // An adapter on the pager means data already arrived, so showing the page again does
            // not reload. Any exception from the check or the load is dropped, and the page stays
            // without data.
            if (viewpager.getAdapter() == null) {
                presenter.loadData(70002);
            }
        } catch (Exception ignore) {
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, a page view is recorded with an empty page name.
        PageStatistics.recordPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Holds the link carried by the last push intent; hasPendingJump marks it as not yet handed to
     * the presenter.
     */
    private String pendingUrl = "";           // 待跳转的链接
    private boolean hasPendingJump = false;      // 是否有待跳转的

    @Override
    public void onNewIntent(Intent pushIntent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + pushIntent);
        String intent_from_type = pushIntent.getStringExtra("INTENT_FROM_TYPE");           // 跳转来源
        IntentDataBean intentDataBean = (IntentDataBean) pushIntent.getSerializableExtra("intentBean");

        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Both the source type and the data bean are required; if either extra is absent, the
        // intent is ignored and no jump happens.
        if (intent_from_type == null || intentDataBean == null) {           // 跳转为空
            return;
        }
        pendingUrl = intentDataBean.getUrl();
        hasPendingJump = true;
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pendingUrl);
        // The flag was just set, so the jump always runs here and the flag is reset at once; no
        // jump stays pending after this method returns.
        if (hasPendingJump) {           // 有动作发生
            presenter.jumpPage(pendingUrl);
            hasPendingJump = false;         // 置位
        }
    }


    public void bindNetErrorSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initViews() {
        // The tab layout is inflated without attaching and then added explicitly, after which the
        // tab strip is looked up inside indicatorBase.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // Pull-to-refresh starts disabled and is switched on only by the offset listener below,
        // once the app bar is fully expanded.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshEnabled(false);

        // The float button views are looked up by hand into static fields, which the static
        // getters expose to other classes.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
                // An offset of 0 enables refresh and -120 disables it, so a pull refreshes only at
                // the top of the page.
                IndexNineNewFragment.verticalOffset = verticalOffset;
                if (verticalOffset >= 0) {          // 顶部
                    refreshLayout.setRefreshEnabled(true);
                } else {
                    refreshLayout.setRefreshEnabled(false);
                }

            }
        });
        // isPrepared must be set before lazyLoad, or the guard there would return without loading.
        isPrepared = true;
        lazyLoad();

        bindNetErrorSettingClick();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The refresh layout, coordinator and app bar found here are used by initViews, so this
        // must run first.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Holds the latest app bar offset from the listener in initViews, which is 0 or negative. It
     * is static, so it is shared and not reset by onDestroyView.
     */
    public static int verticalOffset = 0;           // 偏移量
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // 悬浮按钮
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }


    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }


    /**
     * The page tag is stored under the key tag in the arguments, so it survives fragment
     * recreation.
     */
    public static IndexNineNewFragment newInstance(String pageTag) {
        Bundle args = new Bundle();
        args.putString("tag", pageTag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. The static views are then cleared by hand because
        // unbind does not reach them, while presenter and verticalOffset keep their values.
        ButterKnife.unbind(this);
        refreshLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        toTopLayout = null;
        currentNumText = null;
        totalNumText = null;
    }

}
