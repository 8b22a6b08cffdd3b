/*
 * Shows one goods list screen whose title and page tag come from the launching intent, with
 * pull-to-refresh, a floating counter and to-top button, and loading and network-error panels.
 * GatherGoodsPresenter does the loading and drives these views through the NineGatherGoodsView
 * getters. initView wires the refresh listener, back button, title and settings link. lazyLoad
 * initializes the presenter and loads the first page only while the list has no adapter, and a
 * pull refresh asks the presenter to reload.
 */
package com.normelio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.normelio.shoppingguide.page.index.nine.presenter.GoodsListPresenter;
import com.normelio.shoppingguide.ui.activity.base.BaseActivity;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;
import com.normelio.shoppingguide.util.intent.IntentUtil;

/**
 * 类描述：九块九聚合商品列表
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsView {

    /**
     * Placeholder title; initView replaces it with the intent extra before it is shown.
     */
    private String title = "Title";

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    // 自定义 ActionBar
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    // 悬浮按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    // 网络异常处理布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;                                // 网络错误时跳转到网络设置界面按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /**
     * Typed as GoodsListPresenter but created as GatherGoodsPresenter in initPresenter; every load
     * goes through it.
     */
    private GoodsListPresenter presenter;

    @Override
    protected void initPageTag() {
        // The intent extra is prefixed with an underscore, so an intent_tag of abc gives _abc and
        // a missing extra gives _null.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initPresenter() {
        presenter = new GatherGoodsPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The back view is routed to this activity's onClick, which finishes the screen.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        bindNetErrorSettingClick();
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    /**
     * The activity itself serves as the view's host activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads in the list loader's refresh mode.
        presenter.loadData(GoodsListLoader.TYPE_REFRESH);
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getCurrentNumText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTotalNumText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    protected void lazyLoad() {
        // With no adapter, no data has been shown yet, so init runs before the first load; once
        // the list has an adapter, later calls do nothing.
        if (recyclerGoodsList.getAdapter() == null) {           // 没有数据
            presenter.init();
            presenter.loadData(70002);
        }
    }


    @Override
    public void onClick(View view) {
        // Only the back view is handled; clicks from any other id fall through and are ignored.
        switch (view.getId()) {
            case R.id.linear_left_back:                                         // 返回键
                finish();
                break;
        }
    }

    public void bindNetErrorSettingClick() {
        // Tapping the network-error hint opens the system network settings.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
