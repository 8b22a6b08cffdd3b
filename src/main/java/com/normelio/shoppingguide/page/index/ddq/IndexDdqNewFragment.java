/*
 * Hosts the rush-buy page: a tab strip with an indicator over a view pager, plus loading and
 * network-error views, all driven by an IndexDdqPagePresenter created in initPresenter.
 * inflateViews inflates the layout and stores the floating buttons, coordinator and app bar in
 * static fields, which the list fragments read through static getters. initViews then tracks the
 * app bar's offset in the static verticalOffset and triggers lazyLoad. Data is requested when the
 * page is both visible and prepared and the pager still has no adapter, and onDestroyView unbinds
 * and nulls the static views.
 */
package com.normelio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.index.ddq.presenter.IndexDdqPagePresenter;
import com.normelio.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.normelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.normelio.shoppingguide.ui.widget.HackyViewPager;
import com.normelio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.normelio.shoppingguide.util.log.LogUtil;
import com.normelio.shoppingguide.util.statistics.PageStatistics;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Last offset reported by the app bar: 0 when fully expanded, negative by the collapsed
     * distance in pixels. Static, so list fragments read it without a reference to this page;
     * onDestroyView does not reset it.
     */
    public static int verticalOffset = 0;

    /**
     * setArguments is called here, before the fragment is attached, as Android requires; the tag
     * is stored under the key "tag".
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static views from the current layout, assigned in inflateViews and nulled in onDestroyView;
     * a second instance inflating would overwrite them, and the getters return null outside that
     * window.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    private IndexDdqPresenter presenter;

    /**
     * Returns true for every key except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * These static getters let list fragments reach this page's floating-button and app-bar views;
     * each may return null before inflateViews or after onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Both flags must be true; since initViews sets isPrepared and then calls this, a page already
     * visible loads at once.
     */
    @Override
    protected void lazyLoad() {
        if (!isUserVisible || !isPrepared) {
            return;
        }
        // Any exception from loading is logged and swallowed, so the page stays up with whatever
        // views it has.
        try {
            // A null adapter means nothing has been shown yet; once the pager has an adapter,
            // later calls do nothing.
            if (viewpager != null && viewpager.getAdapter() == null) {
                presenter.loadData();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view under an empty name each time the page becomes visible.
        PageStatistics.recordPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isUserVisible) {
        }
    }

    /**
     * Needs inflateViews to have run first, because appBarLayout is the static field assigned
     * there; with it null this call throws. isPrepared is set only after the listener is attached,
     * so the lazyLoad call that follows is the first that can get past its checks.
     */
    @Override
    protected void initViews() {
        // 记录顶部栏的垂直偏移，列表页据此判断是否需要先展开顶部栏
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offsetY) {
                // Example: a bar collapsed by 120 px stores -120; back at full height it stores 0.
                verticalOffset = offsetY;
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static views are looked up from rootView directly rather than through the annotation
        // binding; a cast throws if an id maps to a view of another type.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void initPresenter() {
        // lazyLoad calls loadData on this presenter, so it has to exist before lazyLoad passes its
        // visibility and prepared checks.
        presenter = new IndexDdqPagePresenter(this);
    }

    @Override
    public void onDestroyView() {
        // Unbinds the annotated fields, then nulls the static views so list fragments asking for
        // them afterwards get null instead of views from a destroyed layout; verticalOffset keeps
        // its last value.
        super.onDestroyView();
        ButterKnife.unbind(this);
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Returns the child manager, so fragments added through it are nested in this fragment and
     * follow its lifecycle.
     */
    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
