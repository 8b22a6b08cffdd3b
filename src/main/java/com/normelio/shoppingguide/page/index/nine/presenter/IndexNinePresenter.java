/*
 * Loads the 9.9 tab from two independent requests. nav fills a horizontal text list whose taps
 * open NineGatherGoodsListActivity with that entry's title and tag. categories?page=nine builds
 * one pager page per category, bound to the tab strip. A loading flag stops duplicate loads, but
 * refresh always goes through. Only the categories reply clears the flag, through finish, which
 * also stops the indicators and sets the error layout.
 */
package com.normelio.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.normelio.shoppingguide.network.ApiClient;
import com.normelio.shoppingguide.page.index.nine.IndexNineView;
import com.normelio.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.normelio.shoppingguide.ui.adapter.TextListAdapter;
import com.normelio.shoppingguide.ui.adapter.TitlePagerAdapter;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;
import com.normelio.shoppingguide.util.intent.IntentUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 9.9 包邮：导航入口与栏目页
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Set at the start of every load and cleared only by finish after the categories request ends.
     */
    private boolean loading;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(int type) {
        // A pending load blocks another unless the new call is a refresh. For example, two quick
        // reload taps send one pair of requests, but a pull-to-refresh during them sends another
        // pair.
        if (loading && type != GoodsListLoader.TYPE_REFRESH) {
            return;
        }
        loading = true;
        // During a refresh the full loading layout stays hidden; finish stops the pull indicator
        // instead.
        if (type != GoodsListLoader.TYPE_REFRESH) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload re-runs both requests with 70002 as the type.
                loadData(70002);
            }
        });
        final Activity activity = view.getHostActivity();
        ApiClient.get(activity, "nav", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object json) {
                JSONArray array = (JSONArray) json;
                // Raw entries are kept next to the titles, so a tap can read the tag at the same
                // position.
                final List<JSONObject> entries = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    entries.add(array.optJSONObject(i));
                    titles.add(entries.get(i).optString("title"));
                }
                // The layout manager and adapter are replaced on every success.
                view.getRecyclerNavigation().setLayoutManager(
                        new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                view.getRecyclerNavigation().setAdapter(new TextListAdapter(titles, new TextListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
                        // GatherGoodsPresenter reads intent_tag from these extras to build its
                        // path.
                        intent.putExtra("intent_title", entries.get(position).optString("title"));
                        intent.putExtra("intent_tag", entries.get(position).optString("tag"));
                        activity.startActivity(intent);
                    }
                }));
            }

            @Override
            public void onFailure() {
                // A nav failure only shows the error layout; the loading flag and indicators are
                // left to the categories reply.
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
        ApiClient.get(activity, "categories?page=nine", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object json) {
                // finish runs before the pager is rebuilt, clearing the flag and indicators and
                // hiding the error layout.
                finish(View.GONE);
                view.getViewPager().setAdapter(TitlePagerAdapter.ofCategories(view.getSupportFragmentManager(),
                        (JSONArray) json, "nine"));
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure() {
                finish(View.VISIBLE);
            }
        });
    }

    /**
     * Common end of a categories load: errorVisibility is GONE after success and VISIBLE after
     * failure.
     */
    private void finish(int errorVisibility) {
        loading = false;
        view.getLinearLoading().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(errorVisibility);
    }

    public void refresh() {
        // A refresh bypasses the loading guard and skips the full loading layout.
        loadData(GoodsListLoader.TYPE_REFRESH);
    }

    public void jumpPage(String url) {
        // Opens the url in the host activity through IntentUtil.
        IntentUtil.openUrl(view.getHostActivity(), url);
    }
}
