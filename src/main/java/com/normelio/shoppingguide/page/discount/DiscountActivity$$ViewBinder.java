/*
 * Connects the views of a DiscountActivity's layout to its fields through ButterKnife's ViewBinder
 * contract. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it. unbind clears the same seven fields so the activity stops holding its views.
 */
package com.normelio.shoppingguide.page.discount;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1193336.R;

/**
 * ButterKnife辅助类
 */
public class DiscountActivity$$ViewBinder<T extends DiscountActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds one view and casts it into its field. The quoted description names
     * the field, so a missing or wrongly typed view can be reported by name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.img_title, "field 'img_title'");
        target.img_title = finder.castView(view, R.id.img_title, "field 'img_title'");

        //无网络时
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");

        // The tab frame is bound here so that initView can inflate the custom indicator into it.
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");

    }

    /**
     * Nulls exactly the fields that bind assigned, so any field added to bind must also be cleared
     * here.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.tv_title = null;
        target.img_title = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.tab = null;

    }
}
