/*
 * Hosts four bottom tabs in one container. Each tab's fragment is built on first selection and
 * afterwards only shown or hidden, so fragments and their state survive tab switches. An index
 * into TAB_IDS is also the index into tabs and the case in newTab, and currentTab records which
 * tab is shown. The back key is offered first to the home tab's static handler, and new intents go
 * to the visible tab.
 */
package com.normelio.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.normelio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.normelio.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.normelio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.normelio.shoppingguide.ui.activity.base.BaseFgActivity;
import com.normelio.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页：首页、咚咚抢、9.9、收藏 四个选项卡
 */
public class IndexActivity extends BaseFgActivity {
    /**
     * Order matters: position i here is tab i in tabs and case i in newTab.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_collect};
    /**
     * Filled on demand by showTab; an entry stays null until its tab is first opened.
     */
    private final BaseFragment[] tabs = new BaseFragment[TAB_IDS.length];
    /**
     * -1 means nothing has been shown yet, which lets showTab skip the hide on its first call.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Opens the home tab once the click listeners are in place.
        showTab(0);
    }

    @Override
    protected void releaseExtra() {
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view's id back to its index. Reselecting the shown tab runs showTab
        // again, which simply shows it again.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit creates and adds the fragment; later visits only show the existing one.
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.frame_index_container, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // Hides the previous tab. The hide is skipped when there is no previous tab, or when the
        // same tab is reselected, since that would hide what was just shown.
        if (currentTab >= 0 && currentTab != index) {
            transaction.hide(tabs[currentTab]);
        }
        transaction.commit();
        currentTab = index;
        // Marks only the chosen tab label as selected, so its selected-state styling applies.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    private BaseFragment newTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("home");
            case 1:
                return IndexDdqNewFragment.newInstance("ddq");
            case 2:
                return IndexNineNewFragment.newInstance("nine");
            // Index 3 and any other value fall through to the favorites tab.
            default:
                return IndexCollectFragment.newInstance("collect");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The static handler gets the back key only while the home tab is shown. When it returns
        // true, the key is consumed and the default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentTab == 0
                && IndexHomeNewFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 推送：交给当前显示的选项卡
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded only to the tab shown at that moment, not to all tabs.
        tabs[currentTab].onNewIntent(intent);
    }
}
