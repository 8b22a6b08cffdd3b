/*
 * Shows the favorites list as a child fragment that serves as the CollectView of a
 * CollectPresenter. Its layout is inflated into rootView, ButterKnife binds the annotated view
 * fields, and the presenter reads those views back through the getters. It uses them to drive the
 * list, the manage, select-all and invalid rows, and the loading, error and not-logged-in layouts.
 * Data is requested through the presenter from initViews, from onVisible while isUserVisible is
 * set, and from pull-to-refresh. initPresenter must run before any of those, and the getters
 * return null outside the span from binding in onCreateView to unbinding in onDestroyView.
 */
package com.normelio.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.favorite.CollectView;
import com.normelio.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.normelio.shoppingguide.page.favorite.presenter.CollectPresenterApi;
import com.normelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.normelio.shoppingguide.ui.adapter.GoodsAdapter;
import com.normelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;
import com.normelio.shoppingguide.util.log.LogUtil;
import com.normelio.shoppingguide.util.common.LoginUtil;
import com.normelio.shoppingguide.util.statistics.PageStatistics;

/**
 * 类描述：收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    // Presenter
    private CollectPresenterApi presenter;
    // 标题
    private String title = "Title";
    // 登录判断-YES-已经判断过了
    private boolean loginChecked = false;

    // Adapter
    protected GoodsAdapter adapter;
    // 标题
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    // 返回
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    // 【管理】
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    /**
     * Bound separately from the manage container, so its label can be read and changed through
     * getCollectManageText.
     */
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    // 【失效】布局
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    // 【失效】CheckBox布局
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    // 【失效】CheckBox
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    // 【失效】提醒文案
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    // 【失效】(
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    // 【失效】数量
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    // 【失效】)
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    // 全选布局
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    // 全选CheckBox布局
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    // 全选CheckBox
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    // 全选提醒文案
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    // 全选(
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    // 全选数量
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    // 全选)
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    // 删除
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    // 内容-商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    // 刷新
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 去顶部，跳转悬浮按钮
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

    // 网络请求错误
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * Exposed through getErrorReloadButton, apart from the surrounding error layout that
     * getErrorReloadLayout returns.
     */
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    // 加载中
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * The loading message uses the id custom_dialog_progress_message, not one named after this
     * field; getLoadingMessageView returns it.
     */
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    // 未登录
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    /**
     * Declared as a TextView although named as a button, so the view under btn_to_login can be any
     * TextView subclass.
     */
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * 唯一入口
     *
     * @param tag 页面标记
     * @return Fragment
     */
    public static IndexCollectFragment newInstance(String tag) {
        // The tag is stored in a Bundle under the key "tag" and attached with setArguments before
        // the fragment is returned. Arguments set this way are restored with the fragment when the
        // system recreates it.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 实现-CollectView
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        // The presenter reaches bound views through these getters rather than through fields. Each
        // returns whatever ButterKnife last assigned, which is null before onCreateView binds and
        // after onDestroyView unbinds.
        return this.checkbox_collect_all;
    }

    @Override
    public TextView getCollectManageText() {
        return this.tv_collect_manage;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return this.tv_collect_all_remind;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return this.linear_invalid_cbx;
    }

    @Override
    public TextView getCollectAllBracketLeft() {
        return this.tv_collect_all_bracket1;
    }

    @Override
    public TextView getCollectAllNumText() {
        return this.tv_collect_all_num;
    }

    @Override
    public TextView getCollectAllBracketRight() {
        return this.tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return this.linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return this.recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return this.mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return this.linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return this.linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return this.btnErrorReload;
    }

    @Override
    public TextView getLoadingMessageView() {
        return this.tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return this.linear_not_login;
    }

    /**
     * View已经创建完
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class's onCreateView, so binding has to follow that
        // call. Binding against any other view would fail at the first required id it lacks.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        // 可见且已初始化时才处理
        if (!isUserVisible || !isPrepared) {
            // Both flags are base-class state. initViews sets isPrepared before calling this
            // method, so on that path only the visibility flag can cause the early return.
            return;
        }
        try {
            isUserVisible = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * 变成可见状态
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            // Each switch to visible requests a fresh list with TYPE_REFRESH, in addition to the
            // request made in initViews. The login check follows, and then the page is recorded
            // with an empty name.
            presenter.requestData(GoodsListLoader.TYPE_REFRESH);
            LogUtil.info("IndexPersonalFragment-onVisible->");

            // 登录判断
            checkLogin();

            // 统计
            PageStatistics.recordPage(getContext(), "");
        }
    }

    /**
     * 变成不可见状态
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initViews() {
        // 设置已经初始化标志
        isPrepared = true;
        // 刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 页面标题
        title = "";
        // title was set to the empty string just above, so the header shows no text, and the
        // field's initial value is replaced before it is ever displayed here.
        tvGoodsListTitle.setText(title);
        // init is called before the first request, and presenter must already exist at this point,
        // so initPresenter has to run before initViews.
        presenter.init();
        // The request type here is the literal 70002, not the GoodsListLoader.TYPE_REFRESH that
        // onVisible and onRefresh pass.
        presenter.requestData(70002);
        // lazyLoad runs last, after isPrepared has been set at the top of this method, so its
        // guard here depends only on isUserVisible.
        lazyLoad();
    }

    /**
     * 加载布局
     */
    @Override
    protected void inflateViews(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so inflate returns the layout itself rather than container, and
        // the layout is not added to container here.
        rootView = inflaterView.inflate(R.layout.fragment_index_collect, container, false);
        // Adapter
        adapter = new GoodsAdapter();
    }

    /**
     * 初始化Presenter
     */
    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its CollectView. This is the only place
        // presenter is assigned, so every call through presenter elsewhere in the class depends on
        // this having run first.
        presenter = new CollectPresenter(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull because initViews registered the fragment as its
        // listener. It issues the same refresh request as onVisible.
        presenter.requestData(GoodsListLoader.TYPE_REFRESH);
    }

    //------------------------------------------ 业务逻辑，功能 ------------------------------------

    /**
     * 未登录-直接弹出登录界面
     */
    private void checkLogin() {
        // loginChecked is set to true in both branches, so the check runs once per fragment
        // instance, on the first visible pass. The login screen opens then only if the user is not
        // logged in, and later passes skip the check even if the user leaves without logging in.
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                // The intent targets UserLoginActivity and is started from the host activity
                // rather than from the fragment.
                Intent mIntentLogin = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(mIntentLogin);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    // ========================================== 触摸、点击 =========================================

    /**
     * View点击回调
     */
    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public LinearLayout getInvalidLayout() {
        return this.linear_invalid_base;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears every bound field, so views fetched through
        // the getters are null from this point on.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity, as Fragment.getActivity
        // does.
        return this.getActivity();
    }

    @Override
    public CheckBox getInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeft() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRight() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }
}
