/*
 * Hosts the discount tab page: it binds the title bar, the network-error panel and the tab frame,
 * then inflates a custom tab strip into that frame. Loading is handed to a presenter, which
 * reaches the tab layout, view pager and error views through the DiscountActivityView getters.
 * initView calls presenter.loadData, so initPresenter must already have set the presenter.
 * onCreate also stores the view pager and the floating-button views in static fields, so list
 * fragments can reach them through the static getters without holding the activity instance.
 */
package com.normelio.shoppingguide.page.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.discount.presenter.DiscountActivityPresenter;
import com.normelio.shoppingguide.page.discount.presenter.DiscountActivityPresenterImpl;
import com.normelio.shoppingguide.ui.activity.base.BaseFgActivity;
import com.normelio.shoppingguide.ui.widget.HackyViewPager;
import com.normelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.normelio.shoppingguide.util.intent.IntentUtil;
import com.normelio.shoppingguide.util.statistics.PageStatistics;

/**
 * 类描述：折扣tab页 承载Activity
 */
public class DiscountActivity extends BaseFgActivity implements DiscountActivityView {
    /**
     * Static, so getViewPager and other classes share one pager. Every onCreate overwrites it, so
     * it points at the view of the most recently created activity.
     */
    public static HackyViewPager viewPager;
    /**
     * A placeholder until initView replaces it with the intent_title extra, which is null when
     * that extra is absent.
     */
    private String title = "Title";

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_title)
    ImageView img_title;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Floating-button views, set in onCreate and read by DiscountListFragment through the static
     * getters below. They are null until some DiscountActivity has run onCreate.
     */
    private static TextView currentNumText, totalNumText;
    private static LinearLayout floatNumLayout, toTopLayout;
    private static RelativeLayout floatButtonLayout;
    @Bind(R.id.tab)
    FrameLayout tab;
    private CustomTabLayout tabLayout;
    private DiscountActivityPresenter presenter;

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount;
    }

    /**
     * The indicator is inflated with attachToRoot false and then added explicitly. After that, the
     * CustomTabLayout is looked up inside the tab frame, so the tab frame must already be bound.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //自定义tab
        View indicatorView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_discount, tab, false);
        tab.addView(indicatorView);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);
        // tabLayout is assigned before this call, so getTabLayout is non-null if it is asked for
        // during loading.
        presenter.loadData();

        linear_left_back.setOnClickListener(this);

        bindNetSettingClick();
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountActivityPresenterImpl(this);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void releaseExtra() {

    }

    /**
     * Only the back button is given this listener in initView, and any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
            default:
                break;
        }
    }


    /**
     * These lookups run after super.onCreate. They only find views once the content view from
     * getLayoutId has been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);

        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page under an empty page name.
        PageStatistics.recordPage(getApplicationContext(), "");

    }

    public void goBack() {
        finish();
    }

    /**
     * Opens the system network settings when the go-to-settings text in the error panel is tapped.
     */
    public void bindNetSettingClick() {
        /**
         * 网络加载失败－前往设置
         */
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(DiscountActivity.this);
            }
        });
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }
}
