/*
 * Loads the list of rush-buy rounds and builds one pager page per round, with the round text as
 * the page title in the indicator. Each page is a list fragment given its round and index. A
 * loading flag drops calls while a request is pending, and both success and failure clear it so
 * reload works again. The loading and error layouts are toggled around the request, and the error
 * layout offers reload and a network-settings shortcut.
 */
package com.normelio.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.model.RushBuyRoundBean;
import com.normelio.shoppingguide.network.ApiClient;
import com.normelio.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.normelio.shoppingguide.page.index.ddq.IndexDdqView;
import com.normelio.shoppingguide.ui.adapter.TitlePagerAdapter;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;

import org.json.JSONArray;

/**
 * 咚咚抢：一个场次一页，场次时间在指示条中
 */
public class IndexDdqPagePresenter implements IndexDdqPresenter {
    private final IndexDdqView view;
    private boolean loading;

    public IndexDdqPagePresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Taps on reload during a pending request are ignored instead of starting a second
        // request.
        if (loading) {
            return;
        }
        loading = true;
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // Set on every call; replacing the listener each time keeps a single handler.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Uses the shared listener constant from GoodsListLoader, so the error layout must contain
        // this id.
        view.getNetErrorLayout().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(GoodsListLoader.OPEN_NET_SETTING);
        ApiClient.get(view.getHostActivity(), "rounds", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object json) {
                loading = false;
                JSONArray rounds = (JSONArray) json;
                // A new adapter is built on every success, so a reload replaces all round pages.
                TitlePagerAdapter adapter = new TitlePagerAdapter(view.getSupportFragmentManager());
                for (int i = 0; i < rounds.length(); i++) {
                    RushBuyRoundBean round = new RushBuyRoundBean();
                    // Only round_show is read, and a missing key gives an empty title.
                    round.setRound_show(rounds.optJSONObject(i).optString("round_show"));
                    adapter.addPage(IndexDdqNewListFragment.newInstance(round, i), round.getRound_show());
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getNetErrorLayout().setVisibility(View.GONE);
                // Set after the loop so the pager receives all pages at once; the indicator is
                // then bound to it.
                view.getViewPager().setAdapter(adapter);
                view.getRecyclerIndicator().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure() {
                loading = false;
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getNetErrorLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
