/*
 * Fills the home tab from two endpoints. categories?page=home feeds the pager, the tab strip and
 * the fixed first-tab labels, and home feeds the floating ad, the strategy entry and the search
 * word. Each public load method sends its own request, so the replies can finish in any order.
 * loadCategories copies titles from whatever adapter the pager holds, and getTab needs a prior
 * successful refresh because pagerAdapter stays null until then. Login state is read again on
 * every resume.
 */
package com.normelio.shoppingguide.page.index.home1.presenter;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.network.ApiClient;
import com.normelio.shoppingguide.page.index.home1.HomeView;
import com.normelio.shoppingguide.ui.adapter.TitlePagerAdapter;
import com.normelio.shoppingguide.ui.fragment.base.BaseFragment;
import com.normelio.shoppingguide.util.common.LoginUtil;
import com.normelio.shoppingguide.util.intent.IntentUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：栏目页、分类宫格、固定标签、攻略、悬浮广告、搜索、签到状态
 */
public class HomePresenter {
    private final HomeView view;
    /**
     * Set only by a successful refresh and replaced on each one.
     */
    private TitlePagerAdapter pagerAdapter;
    /**
     * Stays null until loadStrategy's reply arrives, and search does nothing before then.
     */
    private String searchUrl;

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    public void refresh() {
        final View errorBase = view.getErrorReloadBase();
        // The reload button inside the error base re-runs this whole refresh.
        errorBase.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        ApiClient.get(view.getHostActivity(), "categories?page=home", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object json) {
                errorBase.setVisibility(View.GONE);
                // Uses the fragment's child fragment manager because the pages live inside the
                // home fragment.
                pagerAdapter = TitlePagerAdapter.ofCategories(view.getFragment().getChildFragmentManager(),
                        (JSONArray) json, "home");
                view.getViewPager().setAdapter(pagerAdapter);
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure() {
                errorBase.setVisibility(View.VISIBLE);
            }
        });
    }

    public BaseFragment getTab(int position) {
        // position indexes the current pagerAdapter, and the cast expects every page to be a
        // BaseFragment.
        return (BaseFragment) pagerAdapter.getItem(position);
    }

    /**
     * 分类宫格：与选项卡相同的栏目名
     */
    public void loadCategories() {
        List<String> names = new ArrayList<>();
        PagerAdapter adapter = view.getViewPager().getAdapter();
        // Checking adapter != null in the loop condition makes a missing adapter give an empty
        // grid. For example, pages titled A, B and C give three grid cells A, B and C.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // String.valueOf turns a null title into the text "null".
            names.add(String.valueOf(adapter.getPageTitle(i)));
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    /**
     * 固定的首个选项卡标签：首个栏目名
     */
    public void loadFixation() {
        // The root view is captured before the request and used on the main thread when the reply
        // arrives.
        final View root = view.getFragment().getView();
        ApiClient.get(view.getHostActivity(), "categories?page=home", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object json) {
                // Only the first category is used. An empty array gives null, which leaves the
                // labels untouched.
                JSONObject first = ((JSONArray) json).optJSONObject(0);
                if (first != null) {
                    // All three fixation labels get the same name.
                    for (int id : new int[]{R.id.tv_index_home_pick_fixation, R.id.tv_index_home_pick_fixation1,
                            R.id.tv_index_home_pick_fixation2}) {
                        ((TextView) root.findViewById(id)).setText(first.optString("name"));
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 悬浮广告
     */
    public void loadBanner() {
        loadHome(new HomeDataListener() {
            @Override
            public void onHomeData(JSONObject home) {
                showLink(view.getFloatAdBase(), view.getFloatContent(), home.optString("float_ad_url"));
                // The close button only hides the ad base.
                view.getFloatClose().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getFloatAdBase().setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 攻略入口与热门搜索词
     */
    public void loadStrategy() {
        loadHome(new HomeDataListener() {
            @Override
            public void onHomeData(JSONObject home) {
                showLink(view.getStrategyBaseLayout(), view.getStrategyButton(), home.optString("strategy_url"));
                // search_word fills the hint text, which search later appends to searchUrl.
                view.getSearchRecommend().setText(home.optString("search_word"));
                searchUrl = home.optString("search_url");
            }
        });
    }

    /**
     * 有链接时显示入口，点击打开链接
     */
    private void showLink(View base, View button, final String url) {
        // An absent or empty url hides the entry. The click listener is set either way and holds
        // the url captured now.
        base.setVisibility(url.isEmpty() ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(url);
            }
        });
    }

    public void search() {
        if (searchUrl != null) {
            // The current search text is URI-encoded and appended directly, so search_url must end
            // ready for a value. For example, a url ending in q= with the word "a b" gives
            // q=a%20b.
            openUrl(searchUrl + Uri.encode(view.getSearchRecommend().getText().toString()));
        }
    }

    public void openUrl(String url) {
        IntentUtil.openUrl(view.getHostActivity(), url);
    }

    /**
     * 签到状态
     */
    public void resume() {
        // Read on every resume, so returning from login swaps the not-signed and signed layouts.
        boolean login = LoginUtil.isLogin(view.getHostActivity());
        view.getNotSignBase().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getSignLayout().setVisibility(login ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets loadBanner and loadStrategy share the home request while each reads different fields.
     */
    private interface HomeDataListener {
        void onHomeData(JSONObject home);
    }

    private void loadHome(final HomeDataListener listener) {
        // Each call makes its own request, so loadBanner and loadStrategy fetch home separately.
        ApiClient.get(view.getHostActivity(), "home", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object json) {
                // The cast expects a JSON object. Failures are silent, which leaves the sections
                // as they were.
                listener.onHomeData((JSONObject) json);
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
