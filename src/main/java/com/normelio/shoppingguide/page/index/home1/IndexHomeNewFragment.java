/*
 * Builds the home page: a view pager of category tabs below a search bar, a sign-in entry, a
 * category picker popup, fading overlay layers, floating buttons and a draggable floating ad.
 * inflateViews inflates the layout and keeps many views in static fields, onCreateView binds the
 * annotated instance fields, and initPresenter creates the shared HomePresenter. initViews then
 * wires listeners and asks the presenter to load data, so it needs all three steps done first. The
 * presenter reaches views through the HomeView getters, and the static getters expose the static
 * views. Within this class the popup is opened and closed only through setCategoryPopOpen, which
 * keeps categoryPopOpen, categoryPopState, the overlays and the floating views in step.
 */
package com.normelio.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.aapush.bean.IntentDataBean;
import com.normelio.shoppingguide.cache.tab.TabCache;
import com.normelio.shoppingguide.page.index.home1.presenter.HomePresenter;
import com.normelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.normelio.shoppingguide.page.point.SignInActivity;
import com.normelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.normelio.shoppingguide.ui.widget.HackyViewPager;
import com.normelio.shoppingguide.ui.widget.MyGridView;
import com.normelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.normelio.shoppingguide.util.common.DimenUtil;
import com.normelio.shoppingguide.util.log.LogUtil;
import com.normelio.shoppingguide.util.common.LoginUtil;
import com.normelio.shoppingguide.util.intent.IntentUtil;
import com.normelio.shoppingguide.util.statistics.PageStatistics;

/**
 * 首页-今日资讯
 */

public class IndexHomeNewFragment extends BaseChildFragment implements HomeView, View.OnClickListener {

    @Bind(R.id.v_p_holder)
    View v_p_holder;

    /**
     * Static view fields are shared by all instances and are reassigned by each inflateViews call,
     * so they point at the most recently inflated layout. Static methods that dereference them,
     * such as handleBackKey and setCategoryPopOpen, need inflateViews to have run first.
     */
    private static View homeBacBanner;
    private static View homeBacNor, homeBacNor1, homeBacNor2;
    /**
     * Public and cleared in onDestroyView; no other code in this class reads or sets it.
     */
    public static boolean tabSwitched = false;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;//搜索
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;//热门搜索推荐

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;//签到图标，动画

    private static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;

    /**
     * Called with true from onVisible and with false from onInvisible, and only when
     * visibilityListener is non-null.
     */
    public static interface VisibilityListener {
        public void onVisibilityChanged(boolean isVisibleToUser);
    }

    private VisibilityListener visibilityListener;

    //吸附
    private static View snapTopLine, snapBottomLine;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;

    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    public static HackyViewPager hackyViewPager;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;

    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    /**
     * 0 means the category popup is closed and 1 means it is open. The open button's listener
     * reads it to choose between opening and closing, and setCategoryPopOpen updates it.
     */
    private static int categoryPopState;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    private static TextView floatNumCurrent, floatNumTotal;

    private static LinearLayout floatBtnNum, floatBtnToTop;
    private static RelativeLayout floatBtn;

    /**
     * Reloaded on every open and every real close, so it holds the latest show or dismiss
     * animation.
     */
    private static Animation popAnimation;

    /**
     * Assigned on every setCategoryPopOpen call, even a close while the popup is hidden.
     * categoryPopState changes only when the popup really opens or closes.
     */
    public static boolean categoryPopOpen = false;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//bottom悬浮广告，关闭按钮
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;//bottom悬浮广告，图片内容

    static LinearLayout dragFloatView;//可拖动的bottom悬浮广告
    /**
     * Static, so the static refresh can reach it. Each initPresenter call replaces it with a
     * presenter bound to the newest instance.
     */
    private static HomePresenter presenter;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private CustomTabLayout tabLayout;


    /**
     * 点击分类按钮，跳转到对应选项卡
     */
    private void selectPage(int position) {
        // Closes the category popup first, then smooth-scrolls the pager to position. The grid
        // passes its clicked position here, and the fixed first-tab button passes 0.
        setCategoryPopOpen(false);
        hackyViewPager.setCurrentItem(position, true);
    }


    /**
     * 处理返回键事件
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // A key other than back returns true. Back returns true and closes the popup when the
        // popup is shown, and returns false only when the popup is hidden.
        boolean ishandled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopOpen(false);
            } else {
                ishandled = false;
            }
        }
        return ishandled;
    }


    /**
     * 分类搜索选项卡
     */
    private void setupCategoryGrid() {
        // Asks the presenter to load categories each time the popup is opened, then installs the
        // item listener again. The clicked grid position is used directly as the pager index, so
        // the grid's item order must match the pager's page order.
        presenter.loadCategories();

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索点击
     */
    private void onSearchClick() {
        setCategoryPopOpen(false);
        presenter.search();
    }

    /**
     * 签到点击
     */
    private void onSignClick() {
        // Closes the popup, then starts the sign-in screen if LoginUtil reports a logged-in user,
        // or the login screen otherwise. Both screens are started from the base class's activity
        // field.
        setCategoryPopOpen(false);
        if (LoginUtil.isLogin(getContext())) {
            Intent intentSign = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intentSign);
        } else {
            Intent intentUserLogin = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intentUserLogin);
        }

    }

    /**
     * The static getters hand out the views stored by inflateViews and return null until it has
     * run.
     */
    public static View getHomeBacBanner() {
        return homeBacBanner;
    }

    public static View getHomeBacNor() {
        return homeBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * Forwards to the shared presenter; calling it before initPresenter has run throws a
     * NullPointerException.
     */
    public static void refresh() {
        presenter.refresh();
    }

    /**
     * Stores tag in the argument bundle under the key "tag" before returning the new fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新背景透明度
     */
    private static void setBacNor1Alpha(float f) {
        // Visibility changes only at the exact end values. 1 shows homeBacNor1 and
        // pickFixationBase3, 0 hides them, and a value between them, such as 0.5, only sets alpha
        // and leaves visibility unchanged. Exceptions are caught and ignored, for example those
        // raised when this runs before inflateViews has found the views.
        try {
            if (f == 1f) {
                homeBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (f == 0f) {
                homeBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            homeBacNor1.setAlpha(f);
            pickFixationBase3.setAlpha(f);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same rules for homeBacNor2 and pickFixationBase4. setCategoryPopOpen drives it
     * with 1 on open and 0 on close.
     */
    private static void setBacNor2Alpha(float f) {
        try {
            if (f == 1f) {
                homeBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (f == 0f) {
                homeBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            homeBacNor2.setAlpha(f);
            pickFixationBase4.setAlpha(f);
        } catch (Exception e) {
        }
    }

    /**
     * On open it shows the second overlay and swaps the picker icon to the close image. It then
     * shows the popup, plays the show animation on the grid, shows the remind strip, sets the
     * state to 1, and hides both the floating button and the floating ad.
     */
    private static void setCategoryPopOpen(boolean isOpen) {
        categoryPopOpen = isOpen;
        if (isOpen) {
            setBacNor2Alpha(1.0f);
            categoryPickPic
                    .setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(categoryGrid.getContext(),
                    R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(popAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.GONE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            // On close the icon is reset at once, but the rest runs only when the popup is shown.
            // It hides the overlay, shows the floating ad again and plays the dismiss animation.
            // The remind strip is hidden when the animation starts, and the popup base only when
            // it ends, so the grid stays visible while it animates out. floatBtn, hidden on open,
            // is not shown again here.
            categoryPickPic
                    .setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setBacNor2Alpha(0.0f);
                dragFloatView.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(categoryGrid.getContext(),
                        R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(popAnimation);
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // The state drops to 0 as soon as the dismiss animation is started, not when it
                // ends.
                categoryPopState = 0;
            }
        }

    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    /**
     * Returns the static strategyBase from inflateViews, which is looked up by the same id as the
     * bound index_home_strategy_base field.
     */
    @Override
    public LinearLayout getStrategyBaseLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    //HomeView getFragment
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatAdBase() {
        return dragFloatView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's onCreateView supplies the root view. ButterKnife then fills the @Bind
        // fields from it, so every bound id must be in that layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        /* 绑定控件 */
        ButterKnife.bind(this, rootView);

        LogUtil.info("IndexTodayNewsFragment_onCreateView---->");

        return rootView;
    }

    @Override
    public TextView getSearchRecommend() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Nothing happens unless the intent carries both the INTENT_FROM_TYPE string and an
     * intentBean. Type 6 closes the popup and passes the bean's URL to the presenter. Type 13
     * jumps to page 0 without animation and forwards the intent to the presenter's tab 0. Any
     * other type is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.info("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.info("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            int type = intentBean.getType();
            if (type == 6) {
                String url = intentBean.getUrl();
                setCategoryPopOpen(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                hackyViewPager.setCurrentItem(0, false);
                presenter.getTab(0).onNewIntent(intent);
            }
        }

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Records the page under an empty name and asks the presenter to resume, ignoring any
     * exception, such as one raised when the presenter has not been created yet. It then reports
     * true to the listener if one is set.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatistics.recordPage(getContext(), "");

        try {
            presenter.resume();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Reports false to the listener. isPrepared comes from the base class and only gates the log
     * line.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            LogUtil.info("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Gives only the go-to-settings text a listener, which opens the system network settings
     * through IntentUtil with the hosting activity.
     */
    public void setNetErrorListener() {
        //网络设置设置监听
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    /**
     * Uses the bound fields, the static views from inflateViews and the presenter from
     * initPresenter, so all three must be in place before this runs.
     */
    @Override
    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The indicator layout is inflated without being attached, then added to the frame
        // explicitly, and the tab layout is found inside that frame by its id.
        frame_index_home_tab_base.addView(inflater.inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // The offset is 28 dp converted to pixels and negated; at a density of 2 that gives -56
        // px.
        int tabOffset = -DimenUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(tabOffset);

        // Refresh is requested before the fixation, banner and strategy loads, and all four go
        // through the shared presenter.
        presenter.refresh();

        presenter.loadFixation();
        presenter.loadBanner();
        presenter.loadStrategy();

        //搜索按钮点击
        linear_index_home_search_base.setOnClickListener(this);
        //签到点击事件
        relative_index_home_sign_base.setOnClickListener(this);

        //分类选项卡
        categoryPickPic
                .setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Reset because the static field may still hold 1 from an earlier instance whose popup was
        // open.
        categoryPopState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        linear_index_home_category_pick_open
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At state 0 the listener reloads the grid and opens the popup. At state 1
                        // it closes the popup and makes the pager non-focusable.
                        if (categoryPopState == 0) {
                            setupCategoryGrid();//搜索宫格生成
                            setCategoryPopOpen(true);
                        } else if (categoryPopState == 1) {
                            setCategoryPopOpen(false);
                            hackyViewPager.setFocusable(false);
                        }
                    }
                });

        hackyViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed label in color_white and hides the first overlay. Any
                // other page uses color_white_70 and shows the overlay at full alpha.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setBacNor1Alpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setBacNor1Alpha(1.0f);
                }
            }
        });

        //悬浮白框，点击特价位置时，滚动到首个选项卡位置
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the tab strip's scroll to its start, then selects page 0, which also
                // closes the popup.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        //初始化签到gif动态图
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setNetErrorListener();

    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * 页面
         */
        rootView = inflater.inflate(R.layout.fragment_index_home_new,
                container, false);
        /*初始化首页蒙板*/
        homeBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        homeBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        homeBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        homeBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView
                .findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView
                .findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView
                .findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView
                .findViewById(R.id.linear_index_home_pick_fixation_base4);
        setBacNor1Alpha(0.0f);// 初始化首页透明度
        setBacNor2Alpha(0.0f);

        //吸附
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);


        //标签选项卡
        categoryPopBase = (LinearLayout) rootView
                .findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView
                .findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);

        hackyViewPager = (HackyViewPager) rootView
                .findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView
                .findViewById(R.id.linear_index_home_category_pick_remind);

        categoryPickPic = (ImageView) rootView
                .findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = (TextView) rootView
                .findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView
                .findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView
                .findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView
                .findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView
                .findViewById(R.id.relative_float_btn);

        dragFloatView = (LinearLayout) rootView
                .findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void initPresenter() {
        // Each call replaces the static presenter with one bound to this instance, so the static
        // refresh reaches the newest fragment from then on.
        presenter = new HomePresenter(this);

    }

    /*签到状态栏设置*/
    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        TabCache.resetTab("-1");
        tabSwitched = false;
        LogUtil.info("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return hackyViewPager;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public void onClick(View v) {

        // initViews registers only the search and sign-in areas with this listener; any other id
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
        }
    }

    @Override
    public LinearLayout getFloatClose() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContent() {
        return imageFloatContent;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.info("IndexTodayNewsFragment_onResume---->");

    }
}
