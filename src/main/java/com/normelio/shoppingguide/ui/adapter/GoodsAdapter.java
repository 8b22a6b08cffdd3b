/*
 * Feeds goods rows to a RecyclerView and keeps a set of selected goods ids for bulk management.
 * setGoods and setCheckable both clear that selection and redraw; setChecked adds or removes ids
 * across all goods or only the invalid ones. When setEmptyRow has supplied a reminder and the list
 * is empty, one EmptyDdqVH row replaces the goods rows.
 */
package com.normelio.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.model.GoodsBean;
import com.normelio.shoppingguide.page.ddq.adapter.vh.EmptyDdqVH;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表 Adapter：所有商品列表共用；收藏管理时每行带勾选框；可设置无商品时的提示行
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 1;

    private List<GoodsBean> goods;
    /**
     * Holds GoodsBean ids rather than positions, so a selection stays on the same goods; being a
     * set, checking twice stores one id.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    private boolean checkable;
    private Activity emptyActivity;
    private String emptyRemind;

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
        // A new list drops the old selection, since its ids may no longer be present.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * 无商品时显示一行 EmptyDdqVH
     */
    public void setEmptyRow(Activity activity, String remind) {
        emptyActivity = activity;
        emptyRemind = remind;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Switching mode in either direction starts with nothing selected.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 勾选或取消：全部，或只是失效的商品
     */
    public void setChecked(boolean invalidOnly, boolean checked) {
        // goods must already be set, because the loop reads it directly. Example: with invalidOnly
        // true and checked false, only the ids of goods whose isValid is false are removed, and
        // valid goods keep their state.
        for (GoodsBean bean : goods) {
            if (!invalidOnly || !bean.isValid()) {
                if (checked) {
                    selectedIds.add(bean.getId());
                } else {
                    selectedIds.remove(bean.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy, so callers see later checkbox taps and can change the
     * selection.
     */
    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    private boolean showsEmptyRow() {
        return goods != null && goods.isEmpty() && emptyRemind != null;
    }

    @Override
    public int getItemCount() {
        // Null goods gives zero rows, an empty list with a reminder gives one row, and an empty
        // list without a reminder gives zero rows.
        return goods == null ? 0 : showsEmptyRow() ? 1 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, since the empty row only ever appears alone.
        return showsEmptyRow() ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new EmptyDdqVH(inflater.inflate(R.layout.layout_empty, parent, false), emptyActivity);
        }
        return new GoodsVH(inflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty holder is recognised by its class rather than its position, and it receives
        // only the reminder text.
        if (holder instanceof EmptyDdqVH) {
            ((EmptyDdqVH) holder).bindItem(emptyRemind);
            return;
        }
        final GoodsBean bean = goods.get(position);
        GoodsVH vh = (GoodsVH) holder;
        vh.title.setText(bean.getTitle());
        vh.price.setText("¥" + bean.getPrice());
        vh.coupon.setText("券" + bean.getCoupon());
        vh.checkbox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // The checked state is restored from selectedIds on every bind, because a recycled holder
        // still shows the previous row's state.
        vh.checkbox.setChecked(selectedIds.contains(bean.getId()));
        vh.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was absent, so one tap toggles: absent ids are
                // added and present ones removed. No notify follows, since the CheckBox has
                // already drawn its own new state.
                if (!selectedIds.remove(bean.getId())) {
                    selectedIds.add(bean.getId());
                }
            }
        });
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView coupon;
        final CheckBox checkbox;

        GoodsVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
        }
    }
}
