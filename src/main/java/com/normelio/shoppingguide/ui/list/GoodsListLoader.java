/*
 * Drives one goods list. attachList wires the RecyclerView, refresh layout and status layouts;
 * attachFloatButton wires the optional floating position and back-to-top button; setPath sets the
 * request path. request then fetches through ApiClient with this object as callback. Success fills
 * the shared GoodsAdapter, hides the error layout and toggles the empty layout, while failure
 * shows the error layout, whose reload button repeats the last request type. attachList and
 * setPath must come before request.
 */
package com.normelio.shoppingguide.ui.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.model.GoodsBean;
import com.normelio.shoppingguide.network.ApiClient;
import com.normelio.shoppingguide.ui.adapter.GoodsAdapter;
import com.normelio.shoppingguide.util.intent.IntentUtil;

import org.json.JSONArray;

import java.util.List;

/**
 * 商品列表的加载，各列表 Presenter 共用：首次加载(70002, 70004)显示加载中，下拉刷新(70001)结束刷新；
 * 无商品显示空布局；请求失败显示网络异常布局，其按钮再次请求，“去设置网络”打开系统网络设置。
 * 悬浮按钮：滚过第一屏后显示，滚动中显示 当前位置/总数，停下显示回到顶部。
 */
public class GoodsListLoader implements ApiClient.Callback {
    /**
     * The pull-to-refresh type; every other type shows the loading layout while the request runs.
     */
    public static final int TYPE_REFRESH = 70001;
    /**
     * One shared listener holding no state: it takes the context from the tapped view, so the same
     * instance serves every error layout.
     */
    public static final View.OnClickListener OPEN_NET_SETTING = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IntentUtil.openNetSetting(v.getContext());
        }
    };

    protected final GoodsAdapter adapter = new GoodsAdapter();
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private View loadingLayout;
    private View errorLayout;
    private View emptyLayout;
    private View floatButton;
    private View floatNumLayout;
    private View toTopLayout;
    private TextView currentText;
    private TextView totalText;
    private String path;
    private int type;
    /**
     * Set by setVisible; while false, the scroll listener leaves the floating button untouched.
     */
    private boolean visible = true;

    protected void attachList(RecyclerView recyclerView, SwipeToLoadLayout swipeLayout, View loadingLayout,
                              View errorLayout, Button reloadButton, View emptyLayout) {
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.emptyLayout = emptyLayout;
        // A layout manager the caller set beforehand is kept, but the scroll code casts it to
        // LinearLayoutManager, so it must be one or a subclass.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        errorLayout.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(OPEN_NET_SETTING);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats with the type of the last request, so a failed refresh retries as a
                // refresh, without the loading layout.
                request(type);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // A null floatButton means attachFloatButton was never called, and the listener
                // then does nothing.
                if (visible && floatButton != null) {
                    boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                    floatNumLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                    toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (visible && floatButton != null) {
                    // Example: in a list 800 px high, the button shows once the scroll offset
                    // passes 800 px, that is, past the first screen.
                    boolean pastFirstScreen = view.computeVerticalScrollOffset() > view.getHeight();
                    floatButton.setVisibility(pastFirstScreen ? View.VISIBLE : View.GONE);
                    // Adding 1 turns the zero-based index of the last visible row into a one-based
                    // count, so index 9 shows as 10.
                    updatePosition(((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() + 1);
                }
            }
        });
    }

    protected void attachFloatButton(View floatButton, View floatNumLayout, View toTopLayout,
                                     TextView currentText, TextView totalText) {
        this.floatButton = floatButton;
        this.floatNumLayout = floatNumLayout;
        this.toTopLayout = toTopLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                // The button is hidden at once rather than left for the next onScrolled to
                // recompute.
                GoodsListLoader.this.floatButton.setVisibility(View.GONE);
            }
        });
    }

    protected void setPath(String path) {
        this.path = path;
    }

    public void request(int type) {
        this.type = type;
        // A refresh keeps the loading layout hidden, and finishLoading later stops the swipe
        // header.
        if (type != TYPE_REFRESH) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        // The context comes from the RecyclerView, so attachList must have run first.
        ApiClient.get(recyclerView.getContext(), path, this);
    }

    @Override
    public void onSuccess(Object json) {
        finishLoading();
        errorLayout.setVisibility(View.GONE);
        // json must be a JSONArray, or the cast throws.
        List<GoodsBean> goods = GoodsBean.listFrom((JSONArray) json);
        adapter.setGoods(goods);
        // emptyLayout may be null; then only the adapter's own empty row, if one was set, signals
        // that the list is empty.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure() {
        finishLoading();
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void finishLoading() {
        loadingLayout.setVisibility(View.GONE);
        // Runs for every type, so setRefreshing(false) is also called after a first load, when no
        // refresh was active.
        swipeLayout.setRefreshing(false);
    }

    public void updatePosition(int position) {
        if (currentText != null) {
            currentText.setText(String.valueOf(position));
            // The total is the adapter's item count, which is 1 when only the empty row shows.
            totalText.setText(String.valueOf(adapter.getItemCount()));
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
